/*
 * Builds a calendar agenda screen from a menu item by packing its JSON URL, preset, origin flag
 * and the item itself into the fragment arguments. On creation the item is read back. Each results
 * fragment the base calendar asks for is then tied to that same menu item and the inherited
 * tournaments URL.
 */
package tv.obs.ovp.android.AMXGEN.fragments.agenda;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda.Tournament;
import com.ue.projects.framework.ueeventosdeportivos.fragments.UECalendarioFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.Calendar;
import java.util.List;

public class MCAgendaCalendar extends UECalendarioFragment {

    public static final String ARG_MENU_ITEM = "ARG_MENU_ITEM";
    MenuItem mMenuItem;

    public static MCAgendaCalendar newInstance(MenuItem menuItem, boolean fromMenu) {

        // Delegates with a null selected date.
        return MCAgendaCalendar.newInstance(menuItem, fromMenu, null);
    }

    public static MCAgendaCalendar newInstance(MenuItem menuItem, boolean fromMenu, Calendar selectedDate) {

        Bundle args = new Bundle();
        args.putString("ARG_URL_AGENDA", menuItem.getUrlJSON());
        args.putString("ARG_PRESET_AGENDA", menuItem.getPreset());
        args.putBoolean("ARG_FROM_MENU", fromMenu);
        args.putParcelable(ARG_MENU_ITEM,menuItem);

        MCAgendaCalendar fragment = new MCAgendaCalendar();
        fragment.setArguments(args);
        // The selected date is set on the field directly and is not stored in the arguments
        // bundle.
        fragment.mSelectedDate = selectedDate;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(false);
        if (getArguments() != null) {
            mMenuItem = getArguments().getParcelable(MCAgendaCalendar.ARG_MENU_ITEM);
        }
    }

    @Override
    protected MCResultadosAgendaFragment getResultsFragment(Calendar calendar, List<Tournament> tournaments) {
        // Passes false so the results list does not auto-load a child item.
        return MCResultadosAgendaFragment.newInstance(mMenuItem, calendar, tournaments, mTournamentsURL, false);
    }
}
