/*
 * A calendar screen that builds one results list per chosen date and tournament filter, and passes
 * scroll-to-top requests on to the newest list. It lends that list a sticky ad manager through
 * StickyListener, created on first request and then shared. It guards the result-count request and
 * hands the count to an enclosing TabsFragment. When it becomes visible to the user, it logs a GfK
 * impression for its menu item.
 */
package com.telnoto.marca.fragments.agenda;

import android.os.Bundle;

import com.telnoto.marca.fragments.TabsFragment;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.UEDeportivosManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.Tournament;
import com.ue.projects.framework.ueeventosdeportivos.fragments.UECalendarioFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MCAgendaCalendar extends UECalendarioFragment implements ScrollToTopListener, MCResultadosAgendaFragment.StickyListener {
    //region CONSTANTS

    public static final String ARG_MENU_ITEM = "ARG_MENU_ITEM";

    //endregion

    //region DATA

    private MenuItem mMenuItem;
    /**
     * Null until getStickyManager is first called; after that the same instance is handed to every
     * results fragment built here.
     */
    private IStickyManager mStickyManager;

    //endregion

    //region NEWINSTANCE

    public static MCAgendaCalendar newInstance(MenuItem menuItem, boolean fromMenu) {
        // Defaults the selected date to the current moment.
        return newInstance(menuItem, fromMenu, Calendar.getInstance());
    }

    /**
     * Only the URL, preset, from-menu flag and menu item go into the arguments bundle. The
     * selected date is written straight to the field, so it is not part of the saved arguments.
     */
    public static MCAgendaCalendar newInstance(MenuItem menuItem, boolean fromMenu, Calendar selectedDate) {
        Bundle args = new Bundle();
        args.putString("ARG_URL_AGENDA", menuItem.getUrlJSON());
        args.putString("ARG_PRESET_AGENDA", menuItem.getPreset());
        args.putBoolean("ARG_FROM_MENU", fromMenu);
        args.putParcelable(ARG_MENU_ITEM, menuItem);
        MCAgendaCalendar fragment = new MCAgendaCalendar();
        fragment.setArguments(args);
        fragment.mSelectedDate = selectedDate;
        return fragment;
    }

    //endregion

    //region LIFE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Stays null when there are no arguments; getResultsFragment and the impression
            // tracking both read it afterwards.
            mMenuItem = (MenuItem) args.getParcelable(ARG_MENU_ITEM);
        }
    }

    @Override
    public MCResultadosAgendaFragment getResultsFragment(Calendar fecha, List<Tournament> torneos) {
        // Each call replaces the stored child, so scrollToTop always reaches the most recently
        // built list. Autoload is passed as false, and this fragment acts as the child's
        // StickyListener.
        mcResultadosAgendaFragment = MCResultadosAgendaFragment.newInstance(mMenuItem, fecha, torneos, mTournamentsURL, this, false);

        return mcResultadosAgendaFragment;
    }

    //endregion

    //region MCResultadosAgendaFragment.StickyListener

    private MCResultadosAgendaFragment mcResultadosAgendaFragment;

    @Override
    public void scrollToTop() {
        if (mcResultadosAgendaFragment != null) {
            mcResultadosAgendaFragment.scrollToTop();
        }
    }

    @Override
    public IStickyManager getStickyManager() {
        // init runs only on the first call, and only if the view exists at that moment. Later
        // calls return the stored instance without calling init again.
        if (mStickyManager == null) {
            mStickyManager = StickyManager.newInstance();
            if (getView() != null) {
                mStickyManager.init(getView());
            }
        }
        return mStickyManager;
    }

    @Override
    public void loadResultCount() {
        // No count request is made until tournaments are loaded and the shared manager has a count
        // URL.
        if (mTournaments == null) {
            return;
        }

        if (UEDeportivosManager.Companion.getInstance().mUrlCountEventos == null) {
            return;
        }

        super.loadResultCount();
    }

    /** The count goes on the agenda tab of the home page's tabs, when the calendar is one of them. */
    @Override
    protected void onResultCount(int count) {
        // If the parent is not a TabsFragment, the count is dropped.
        if (getParentFragment() instanceof TabsFragment) {
            ((TabsFragment) getParentFragment()).updateCountResultados(getContext(), count);
        }
    }

    @Override
    protected String getFinalUrlCountEvent(UEDeportivosManager eventosDeportivosManager, String idTorneos, int idMax, SimpleDateFormat dateFormat) {
        // An empty string comes back instead of a built URL when either the manager or its count
        // URL is missing.
        if (eventosDeportivosManager == null) {
            return "";
        }
        if (eventosDeportivosManager.mUrlCountEventos == null) {
            return "";
        }
        return super.getFinalUrlCountEvent(eventosDeportivosManager, idTorneos, idMax, dateFormat);
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();

        // Tracks the impression only while the user-visible hint is true and both the analytics
        // interface and the menu item exist.
        if (getUserVisibleHint()) {
            UEAnalyticInterface analiticaInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if (analiticaInterface != null && mMenuItem != null) {
                analiticaInterface.trackGfkImpression(mMenuItem.getActionType());
            }
        }
    }

    //endregion
}
