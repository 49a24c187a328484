/*
 * Shows one date's sports events and hides events whose sport code and state match a fixed list.
 * It inserts ad slots, taken from the menu item's ad model, at list positions adjusted for
 * tournament rows and earlier ads. The parent supplies a sticky ad manager through StickyListener:
 * ad units it marks sticky are hidden in the list, and the sticky ad is placed and loaded on the
 * first slot load. Full-screen ads are requested both before slots load and on each CMS update.
 * Page-view analytics are sent from the menu item's tags.
 */
package com.telnoto.marca.fragments.agenda;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.Tournament;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.fragments.UECalendarioFragment;
import com.ue.projects.framework.ueeventosdeportivos.fragments.agenda.UEResultadosAgendaFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.Calendar;
import java.util.List;

public class MCResultadosAgendaFragment extends UEResultadosAgendaFragment<UEAdItem> implements ScrollToTopListener {
    /**
     * Implemented by the parent calendar, which hands the same manager to every results list it
     * builds.
     */
    public interface StickyListener {
        IStickyManager getStickyManager();
    }

    //region CONSTANTS

    public static final String ARG_MENU_ITEM = "ARG_MENU_ITEM";

    //endregion

    //region DATA

    private MenuItem mMenuItem;
    private StickyListener mStickyListener;

    //endregion

    //region NEWINSTANCE

    public static MCResultadosAgendaFragment newInstance(MenuItem menuItem, Calendar fecha, List<Tournament> torneos, String urlTournaments, StickyListener stickyListener, boolean autoLoad) {
        // The date is stored as epoch milliseconds. The tournament filter and the listener are set
        // on fields directly rather than in the bundle.
        Bundle args = new Bundle();
        args.putLong("ARG_DATE", fecha.getTimeInMillis());
        args.putString("ARG_PRESET", menuItem.getPreset());
        args.putString("ARG_TOURNAMENTS_URL", urlTournaments);
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        args.putBoolean("ARG_AUTOLOAD_ITEM", autoLoad);
        MCResultadosAgendaFragment fragment = new MCResultadosAgendaFragment();
        fragment.setArguments(args);
        fragment.mTournamentsFilter = torneos;
        fragment.mStickyListener = stickyListener;
        return fragment;
    }

    //endregion

    //region LIFE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is retained across configuration changes only when the config flag is
        // enabled.
        if (UEMaster.isConfigEnabled(getContext(), "saveTooLargeExc")) {
            setRetainInstance(true);
        }

        Bundle args = getArguments();
        if (args != null) {
            mMenuItem = (MenuItem) args.getParcelable(ARG_MENU_ITEM);
        }
    }

    //endregion

    //region ACTIONS

    @Override
    public boolean hasToShowEvent(EventoDeportivo eventoDeportivo) {
        // An event is hidden when its sport type is one of six listed codes and its state id is
        // "5"; every other event is left to the base check. With a null event the outer test is
        // false, so the negation gives true and super alone decides.
        return !((eventoDeportivo != null && ((eventoDeportivo.getTipoDeporte() == 4631 && eventoDeportivo.getEstado().getId().equals("5"))
                || (eventoDeportivo.getTipoDeporte() == 4637 && eventoDeportivo.getEstado().getId().equals("5"))
                || (eventoDeportivo.getTipoDeporte() == 4638 && eventoDeportivo.getEstado().getId().equals("5"))
                || (eventoDeportivo.getTipoDeporte() == 4633 && eventoDeportivo.getEstado().getId().equals("5"))
                || (eventoDeportivo.getTipoDeporte() == 4632 && eventoDeportivo.getEstado().getId().equals("5"))
                || (eventoDeportivo.getTipoDeporte() == 4634 && eventoDeportivo.getEstado().getId().equals("5"))))
        ) && super.hasToShowEvent(eventoDeportivo);
    }

    //endregion

    //region OVERRIDES

    @Override
    protected boolean reloadAdsWhenVisibilityChanges() {
        // Delegates the decision to the shared AdHelper setting.
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    @Override
    protected void reloadAds() {
        super.reloadAds();

        // The sticky ad reloads alongside the list ads only when the parent supplies a manager and
        // visibility-driven reloading is enabled.
        if (mStickyListener != null && mStickyListener.getStickyManager() != null && reloadAdsWhenVisibilityChanges()) {
            mStickyListener.getStickyManager().loadSticky();
        }
    }

    //endregion

    //region HUECOS

    @Override
    public List<UEAdItem> getHuecosList() {
        // Reads mMenuItem, which onCreate restores from the arguments.
        return UEDFPHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
    }

    @Override
    public Integer[] getHuecosPositions() {
        // A slot value of -1 marks an unused slot; the loop leaves it untouched and it does not
        // move later slots.
        Integer[] positions = UEDFPHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());

        if (positions != null) {
            int size = positions.length;

            // Maps the event count through the same position mapping as the ads, giving the number
            // of rows the list actually has.
            int limitedItmesSize = getRealPositionByTournamentsAndEvents((getEventosDeportivos()).size());

            // positionDelta counts the slots handled so far, since each inserted ad pushes later
            // rows down by one. Slots that get dropped still add to it, because the increment runs
            // for every slot that started non -1.
            int positionDelta = 0;
            int positionToSaveOverflowAd = -1;

            for (int i = 0; i < size; i++) {
                if (positions[i] != -1) {

                    if (positions[i] > 0){
                        // Position 0 skips the mapping and stays at the top of the list.
                        positions[i] = getRealPositionByTournamentsAndEvents(positions[i]) + positionDelta;
                    }

                    // only the first ad beyond the list end is kept
                    if (positions[i] > limitedItmesSize + positionDelta - 1) {
                        // Example with a list of 10 rows: a slot mapped to 3 with delta 0 stays at
                        // 3. A slot mapped to 12 with delta 1 becomes 13, which is above 10, so it
                        // is kept as the overflow ad. A slot mapped to 15 with delta 2 becomes 17
                        // and is set to -1.
                        if (positionToSaveOverflowAd == -1) {
                            positionToSaveOverflowAd = positions[i];
                        } else {
                            positions[i] = -1;
                        }
                    }
                    positionDelta++;
                }
            }
        }

        // Returns null when the helper has no positions for this model.
        return positions;
    }

    @Override
    public Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    @Override
    public View getHuecoView(int viewType, UEAdItem hueco, ViewGroup parent) {
        // The slot layout is inflated without a parent.
        View view = View.inflate(getContext(), R.layout.dfp_roba_list_item, null);
        // When the manager marks this unit as sticky, the list copy is hidden instead of being
        // sized.
        if (mStickyListener != null && mStickyListener.getStickyManager() != null && mStickyListener.getStickyManager().isAdUnitSticky(hueco)) {
            //Adds sticky invisibilty
            view.setVisibility(View.GONE);
        } else {
            AdHelper.getInstance().setMaxSize(hueco, view);
        }
        return view;
    }

    @Override
    protected void startLoadHueco(View view, UEAdItem aduniWrapper) {
        if (mStickyListener != null && mStickyListener.getStickyManager() != null && mStickyListener.getStickyManager().isAdUnitSticky(aduniWrapper)) {
            //Adds sticky invisibilty
            view.setVisibility(View.GONE);
        } else {
            // After a successful load, the adapter recomputes slot visibility using the ad refresh
            // time; load failures are ignored.
            AdHelper.getInstance().startLoadDefaultHuecoList(view, aduniWrapper, mAdapter, false, new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    if (mAdapter != null) {
                        mAdapter.updateHuecosVisibility(mRecyclerView, AdHelper.getInstance().getAdsRefreshTime());
                    }
                }

                @Override
                public void onBannerViewAdFailedToLoad(int i) {

                }
            });
        }
    }

    @Override
    public void pauseHueco(View view) {
        // Only slots whose view contains a banner view are paused or resumed.
        UEBannerView uebv = view.findViewById(R.id.bannerview);
        if (uebv != null) {
            uebv.pause();
        }
    }

    @Override
    public void resumeHueco(View view) {
        UEBannerView uebv = view.findViewById(R.id.bannerview);
        if (uebv != null) {
            uebv.resume();
        }
    }

    @Override
    public boolean hasToPreload(UEAdItem o) {
        return o.isPreload();
    }

    @Override
    public void reloadHueco(ViewGroup viewGroup, UEAdItem o) {
        Log.d("AUTORELOAD_ADS", "reloadHueco: " + o.getId() + " p=" + o.getParams().get("p"));
        // Adds rfrsh=1 only if the key is missing, then uses the same path as the first load, so
        // the sticky check runs again.
        if (!o.getParams().containsKey("rfrsh")) {
            Bundle params = new Bundle();
            params.putString("rfrsh", "1");
            o.addParams(params);
        }
        startLoadHueco(viewGroup, o);
    }

    @Override
    public boolean isHuecoLoaded(View view, UEAdItem o) {
        Log.d("AUTORELOAD_ADS", "isHuecoLoaded: " + o.getId() + " p=" + o.getParams().get("p"));
        // A slot counts as not loaded while the parent calendar is in the background, or when the
        // view or its banner view is missing.
        return !isBackground()
                && view != null
                && view.findViewById(R.id.bannerview) != null
                && ((UEBannerView) view.findViewById(R.id.bannerview)).isLoaded();
    }

    @Override
    public boolean hasToRefresh(UEAdItem o) {
        return o != null && o.isRefresh();
    }

    //endregion

    //region ANALYTICS

    @Override
    protected void sendAnalytics() {
        // The page view is sent only when the menu item yields tags and the fragment is attached
        // to a context.
        String[] tags = Utils.getAnaliticaTags(mMenuItem);

        Context context = getContext();
        if (tags != null && context != null) {
            Analitica.sendAnalyticPageView(context, tags, null, null, null, null, "clasificados", null, null, null, null, null, null, false);
        }
    }

    //endregion

    //region STARTLOADHUECOS

    @Override
    protected String getUrlFlags() {
        return "https://cdn.news-site.example/assets/sports/flags/png/144x144/%s.png";
    }

    @Override
    public void startLoadHuecos() {
        // Full-screen ads are requested first. The sticky ad gets its fixed position from the slot
        // list and loads only while the manager is not yet initialized, and both happen before
        // super loads the inline slots.
        showFullScreenAds();
        if (mListHuecos != null && mStickyListener != null && mStickyListener.getStickyManager() != null) {
            if (!mStickyListener.getStickyManager().isStickyInitialized()) {
                mStickyListener.getStickyManager().setFixedPosition(mListHuecos);
                mStickyListener.getStickyManager().loadSticky();
            }
        }
        super.startLoadHuecos();
    }

    @Override
    protected void updateCMSList(List<EventoDeportivo> data) {
        // Each CMS list update triggers a fresh full-screen ad request before the list is rebuilt.
        showFullScreenAds();
        super.updateCMSList(data);
    }

    private void showFullScreenAds() {
        if (getActivity() != null && mMenuItem != null) {
            // Uses a default site URL when the menu item has none. The completion callback clears
            // isFirstTime.
            AdHelper.getInstance().requestFullScreenAds(getActivity(), mMenuItem.getId(), mMenuItem.getAdModel(),
                    TextUtils.isEmpty(mMenuItem.getUrlWeb()) ? "http://www.news-site.example" : mMenuItem.getUrlWeb(),
                    () -> isFirstTime = false);
        }
    }

    //endregion

    //region HELPERS

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            // Jumps to the first row without animation; this does nothing before the recycler view
            // exists.
            mRecyclerView.scrollToPosition(0);
        }
    }

    private boolean isBackground() {
        // Background state is taken from the parent, and only when the parent is a calendar
        // fragment.
        return getParentFragment() instanceof UECalendarioFragment && ((UECalendarioFragment) getParentFragment()).isBackground();
    }

    //endregion
}
