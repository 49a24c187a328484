/*
 * Shows a pager of fifteen days centred on the selected date, each page a results fragment the
 * subclass builds for that day and the tournament list. When the view is created, it loads the
 * tournament list once (by request, or an empty list when there is no address or connection) and
 * then builds the pager; views created later reuse the stored list. Each time the fragment is
 * resumed and visible, it requests a count of live events built from the tournament ids and passes
 * it to onResultCount. mTournaments stays null until the list arrives, which holds back both the
 * pager and the count.
 */
package com.ue.projects.framework.ueeventosdeportivos.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ue.projects.framework.ueeventosdeportivos.R;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.Tournament;
import com.ue.projects.framework.ueeventosdeportivos.fragments.agenda.UEResultadosAgendaFragment;
import com.ue.projects.framework.ueeventosdeportivos.listeners.ConnectionDataInterface;
import com.ue.projects.framework.ueeventosdeportivos.listeners.RequestListener;
import com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils.ParserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The sports agenda by day: pages of days around the selected date, each the results list the
 * subclass builds for that day. The tournaments the lists keep come first from ARG_URL_AGENDA
 * ({"data": [{"id", "name"}...]}); without that address every tournament is shown.
 */
public abstract class UECalendarioFragment extends Fragment {

    /**
     * Argument keys read in onCreate: the address of the tournaments list, and the preset used in
     * the live count address.
     */
    public static final String ARG_URL_AGENDA = "ARG_URL_AGENDA";
    public static final String ARG_PRESET_AGENDA = "ARG_PRESET_AGENDA";

    /** Days reachable before and after the selected date. */
    private static final int DAYS = 7;

    /**
     * Day the pager is centred on and shown in the header; it is updated whenever the user swipes
     * to another page.
     */
    protected Calendar mSelectedDate;
    protected String mTournamentsURL;
    protected String mPreset;
    /** Null until the tournaments are loaded (empty when there is no tournaments address). */
    protected List<Tournament> mTournaments;
    /** Live events of the preset, -1 until counted. */
    protected int mResultCount = -1;

    /**
     * First pager day, DAYS before the selected date when the adapter was built; page positions
     * are day offsets from it.
     */
    private Calendar mFirstDay;
    private ViewPager mViewPager;
    private TextView mSelectedDateView;
    private View mProgress;

    public abstract UEResultadosAgendaFragment<?> getResultsFragment(Calendar fecha, List<Tournament> torneos);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTournamentsURL = args.getString(ARG_URL_AGENDA);
            mPreset = args.getString(ARG_PRESET_AGENDA);
        }
        // Keeps a date already set on this instance; only a fresh fragment starts at the current
        // moment.
        if (mSelectedDate == null) {
            mSelectedDate = Calendar.getInstance();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda, container, false);
        mViewPager = view.findViewById(R.id.viewPager);
        mSelectedDateView = view.findViewById(R.id.selectedDate);
        mProgress = view.findViewById(R.id.progressbar_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view rebuilt after the list arrived reuses that list and builds the pager at once,
        // without a new request.
        if (mTournaments != null) {
            showDays();
        } else {
            loadTournaments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both this and setUserVisibleHint lead here, so the count is asked whenever the fragment
        // is both resumed and visible, whichever of the two happens last.
        if (getUserVisibleHint()) {
            fragmentIsVisibleToUser();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentIsVisibleToUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null pager tells onTournamentsLoaded that the view is gone, so a late response only
        // stores the list.
        mViewPager = null;
    }

    /** The calendar came on screen: the live count is asked again. */
    public void fragmentIsVisibleToUser() {
        loadResultCount();
    }

    /** Off screen: paused, or a page of its pager that is not shown. */
    public boolean isBackground() {
        return !isResumed() || !getUserVisibleHint();
    }

    private void loadTournaments() {
        ConnectionDataInterface connection = UEDeportivosManager.Companion.getInstance().getConnectionsDataInterface();
        // Without an address or a connection, the empty list means no filter and the pager is
        // built immediately.
        if (TextUtils.isEmpty(mTournamentsURL) || connection == null) {
            onTournamentsLoaded(new ArrayList<Tournament>());
            return;
        }
        mProgress.setVisibility(View.VISIBLE);
        // Both callbacks end in onTournamentsLoaded, so the progress view is hidden and the pager
        // built even when the request fails.
        connection.getStringRequest(mTournamentsURL, true, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                onTournamentsLoaded(parseTournaments(result));
            }

            @Override
            public void onError(String error) {
                onTournamentsLoaded(new ArrayList<Tournament>());
            }
        });
    }

    private static List<Tournament> parseTournaments(String json) {
        List<Tournament> tournaments = new ArrayList<>();
        try {
            // A missing data array or a non-object entry is skipped; malformed JSON is caught and
            // gives an empty list.
            JSONArray data = new JSONObject(json).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject objTournament = data.optJSONObject(i);
                if (objTournament != null) {
                    tournaments.add(new Tournament(objTournament.optString("id"), ParserUtils.getAlternateName(objTournament)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tournaments;
    }

    private void onTournamentsLoaded(List<Tournament> tournaments) {
        mTournaments = tournaments;
        // Skipped when the view was destroyed during the request; onViewCreated uses the stored
        // list later.
        if (mViewPager != null) {
            mProgress.setVisibility(View.GONE);
            showDays();
            // The count is asked only when the fragment is resumed and visible; otherwise
            // fragmentIsVisibleToUser asks later.
            if (!isBackground()) {
                loadResultCount();
            }
        }
    }

    private void showDays() {
        // Example: a selected day of the 20th gives a first day of the 13th. The fifteen pages run
        // from the 13th (page 0) to the 27th (page 14), with page DAYS on the 20th; Calendar.add
        // rolls across month and year ends.
        mFirstDay = (Calendar) mSelectedDate.clone();
        mFirstDay.add(Calendar.DAY_OF_YEAR, -DAYS);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2 * DAYS + 1;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return getResultsFragment(getDay(position), mTournaments);
            }
        });
        // Swiping moves mSelectedDate, so a later showDays centres the new pager on the day last
        // viewed.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelectedDate = getDay(position);
                showSelectedDate();
            }
        });
        // Without smooth scrolling, the pager opens directly on the middle page, the selected day.
        mViewPager.setCurrentItem(DAYS, false);
        showSelectedDate();
    }

    private Calendar getDay(int position) {
        Calendar day = (Calendar) mFirstDay.clone();
        day.add(Calendar.DAY_OF_YEAR, position);
        return day;
    }

    private void showSelectedDate() {
        // Full weekday name, day of month and month name, in the device locale.
        mSelectedDateView.setText(new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(mSelectedDate.getTime()));
    }

    /** Counts the live events of the preset ({"data": {"count": n}}) once the tournaments are in. */
    public void loadResultCount() {
        UEDeportivosManager manager = UEDeportivosManager.Companion.getInstance();
        ConnectionDataInterface connection = manager.getConnectionsDataInterface();
        // Nothing is asked before the tournament list exists; onTournamentsLoaded calls this again
        // once it does.
        if (mTournaments == null || connection == null) {
            return;
        }
        StringBuilder idTorneos = new StringBuilder();
        // Example: ids 12, 7 and abc give idTorneos "12,7,abc" and idMax 12. An empty list gives
        // an empty string and 0.
        int idMax = 0;
        for (Tournament tournament : mTournaments) {
            idTorneos.append(idTorneos.length() > 0 ? "," : "").append(tournament.getId());
            try {
                idMax = Math.max(idMax, Integer.parseInt(tournament.getId()));
            } catch (NumberFormatException e) {
                // Ids that aren't numbers don't take part in the highest id.
            }
        }
        // Locale.US keeps the formatted date independent of the device language.
        String url = getFinalUrlCountEvent(manager, idTorneos.toString(), idMax,
                new SimpleDateFormat(UEDeportivosManager.DATE_FORMAT, Locale.US));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        connection.getStringRequest(url, true, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("data");
                    if (data != null) {
                        // A missing count keeps the previous value, and the callback still fires
                        // whenever the data object is present.
                        mResultCount = data.optInt("count", mResultCount);
                        onResultCount(mResultCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /** The live count came in; the subclass shows it where its screen has a place for it. */
    protected void onResultCount(int count) {
    }

    /**
     * The live count address: the manager's, with the preset, tournaments ({idTorneos}), highest
     * tournament id ({idMax}) and today ({date}) filled in; "" when there is none.
     */
    protected String getFinalUrlCountEvent(UEDeportivosManager eventosDeportivosManager, String idTorneos, int idMax, SimpleDateFormat dateFormat) {
        // A null address turns the count off; loadResultCount treats the empty result as nothing
        // to request.
        String url = eventosDeportivosManager.mUrlCountEventos;
        if (url == null) {
            return "";
        }
        // Every occurrence of each placeholder is replaced. A missing preset becomes an empty
        // string, and the date is today, not the selected day.
        return url.replace(UEDeportivosManager.KEY_ID_PRESET, mPreset != null ? mPreset : "")
                .replace(UEDeportivosManager.KEY_ID_TORNEOS, idTorneos)
                .replace(UEDeportivosManager.KEY_ID_MAX, String.valueOf(idMax))
                .replace(UEDeportivosManager.KEY_DATE, dateFormat.format(Calendar.getInstance().getTime()));
    }
}
