/*
 * Shows one day's agenda results, filtered to a list of tournaments, with ad slots interleaved
 * into the list. The ad list and raw slot positions come from the ad helper, keyed by the menu
 * item's id and ad model. Those positions are remapped onto the rows the list actually shows. Each
 * slot inflates a banner row, loads it with or without Amazon ads, and refreshes its adapter row
 * when the ad loads or fails. The menu item is read in onCreate and feeds the ad lookups and
 * analytics tags, so those calls rely on onCreate having run first.
 */
package tv.obs.ovp.android.AMXGEN.fragments.agenda;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.Tournament;
import com.ue.projects.framework.ueeventosdeportivos.fragments.agenda.UEResultadosAgendaFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.Calendar;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class MCResultadosAgendaFragment extends UEResultadosAgendaFragment<UEAdItem> {


    public static final String ARG_MENU_ITEM = "ARG_MENU_ITEM";
    /**
     * Filled from the arguments in onCreate; the ad and analytics methods dereference it.
     */
    private MenuItem mMenuItem;

    public static MCResultadosAgendaFragment newInstance(MenuItem menuItem, Calendar calendar, List<Tournament> tournaments, String tournamentsURL, boolean permiteLoadChild) {

        Bundle args = new Bundle();
        args.putLong("ARG_DATE", calendar.getTimeInMillis());
        args.putString("ARG_PRESET", menuItem.getPreset());
        args.putBoolean("ARG_AUTOLOAD_ITEM", permiteLoadChild);
        args.putString("ARG_TOURNAMENTS_URL", tournamentsURL);
        args.putParcelable(ARG_MENU_ITEM, menuItem);

        MCResultadosAgendaFragment fragment = new MCResultadosAgendaFragment();
        // The tournament filter is set on the field directly and is not stored in the arguments.
        fragment.mTournamentsFilter = tournaments;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);

        if (getArguments() != null) {
            mMenuItem = getArguments().getParcelable(MCResultadosAgendaFragment.ARG_MENU_ITEM);
        }
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        return UEDFPHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    @Override
    protected Integer[] getHuecosPositions() {
        Integer[] adPositions = UEDFPHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());

        if(adPositions != null) {
            int adsSize = adPositions.length;

            int numItemsWithTournaments = getEventosDeportivos().size();

            // Last usable list position derived from the number of events; slots mapped beyond it
            // count as out of range.
            int positionsSize = getRealPositionByTournamentsAndEvents(numItemsWithTournaments);

            // Number of ad entries handled so far; each ad placed earlier pushes later rows down
            // by one.
            int numItemsLess = 0;

            int firstAdOutOfBounds = -1;

            for (int i = 0; i < adsSize; i++) {

                if (adPositions[i] == -1) { // Skip ads that are not shown.
                    continue;
                }

                if (adPositions[i] > 0) { // Don't change ads with position 0.
                    // For example, if raw position 3 maps to row 5 and one ad was already handled,
                    // this ad lands at 6.
                    adPositions[i] = getRealPositionByTournamentsAndEvents(adPositions[i]) + numItemsLess;
                }

                // The last valid index grows by one per ad already handled; with positionsSize 8
                // and two earlier ads, anything above 9 is out of range. Only the first
                // out-of-range ad keeps its position, and later ones are disabled with -1.
                if (adPositions[i] > positionsSize + numItemsLess - 1) {
                    if(firstAdOutOfBounds != -1){
                        adPositions[i] = -1;
                    }else{
                        firstAdOutOfBounds = adPositions[i];
                    }
                }

                // Incremented even for an ad just disabled above, since only entries that arrived
                // as -1 are skipped.
                numItemsLess += 1;
            }
        }
        return adPositions;
    }

    @Override
    public void pauseHueco(View view) {
        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null)
            bannerView.pause();
    }

    @Override
    public void resumeHueco(View view) {
        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null)
            bannerView.resume();
    }

    @Override
    public boolean hasToPreload(UEAdItem ueAdItem) {
        return ueAdItem.isPreload();
    }

    @Override
    public View getHuecoView(int position, UEAdItem ueAdItem, ViewGroup viewGroup) {
        return View.inflate(getContext(), R.layout.dfp_roba_list_item, null);
    }

    @Override
    protected void startLoadHueco(final View view, final UEAdItem ueAdItem) {
        super.startLoadHueco(view, ueAdItem);

        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);

        // Amazon ads are requested only on KitKat or newer, and only when the ad configuration
        // enables them.
        final boolean useAmazon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && UEDFPStructureContainer.getInstance().hasToShowAmazonAds());

        UEDFPHelper.getInstance().showAds(bannerView, ueAdItem, useAmazon, new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                bannerView.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    // Refresh only the ad's own row when its position is set and inside the
                    // adapter's range; otherwise refresh the whole list.
                    if (ueAdItem.getPosition()!=-1 && ueAdItem.getPosition() < mAdapter.getItemCount()) {

                        mAdapter.notifyItemChanged(ueAdItem.getPosition());
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {
                bannerView.setVisibility(View.GONE);
                if (mAdapter != null) {
                    // The failed slot is hidden in the adapter, then its row is refreshed, or the
                    // whole list when the slot has no position.
                    mAdapter.hideHueco(ueAdItem, null);
                    if (ueAdItem.getPosition() != -1)
                        mAdapter.notifyItemChanged(ueAdItem.getPosition());
                    else
                        mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    @Override
    protected void sendAnalytics() {

        String[] tags = Utils.getAnaliticaTags(mMenuItem);

        Context ctx = getContext();

        // Tracking is skipped when the menu item yields no tags or the fragment has no context.
        if (tags != null && ctx != null) {

            UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();

            if (omnitureTracker != null) {
                // Sends one tracking event with the fixed section value "clasificados", the
                // default shared preferences and the app version; the remaining optional fields
                // are null and both flags are false.
                omnitureTracker.trackData(omnitureTracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(ctx), Utils.getAppVersionName(ctx), tags, null, null, null, null, "clasificados", null,null,null, null, null,false,false));
            }
        }
    }
}
