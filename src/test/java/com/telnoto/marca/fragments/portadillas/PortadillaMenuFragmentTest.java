/*
 * Checks under Robolectric that a menu news list restored from saved state shows the news it was
 * created with. One fragment is attached with the tag "menu", and a second instance is built with
 * the same menu item and position but different news, and is never attached. The activity state is
 * then saved and the activity torn down. A new activity is built from that bundle, and the
 * restored fragment's rows are read through the AppLauncher helpers. The unattached second
 * instance is the later list whose news the restored one must not show.
 */
package com.telnoto.marca.fragments.portadillas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.portadilla.MarcaNoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import localserver.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The news list of a menu, with the news shown marked. */
@RunWith(RobolectricTestRunner.class)
public class PortadillaMenuFragmentTest {

    /** A bare host: the menu list asks nothing of its activity. */
    public static class Host extends AppCompatActivity {
    }

    /**
     * Builds a one-item list whose id and title are both the given text, and marks the item as
     * supported. The title is the text the final assertion looks for in the rendered row.
     */
    private static CMSList news(String title) {
        MarcaNoticiaItem item = new MarcaNoticiaItem();
        item.setId(title);
        item.setTitulo(title);
        item.setSoportado(true);
        return new CMSList(List.of(item), "", "");
    }

    /** A menu list rebuilt from its saved state shows its own news, not those of a menu list made later. */
    @Test
    public void aMenuListRebuiltFromItsSavedStateShowsItsOwnNews() throws Exception {
        MenuItem menuItem = new MenuItem();
        menuItem.setId("futbol");
        // setup takes the activity to resumed, so the fragment can be committed at once with
        // commitNow and exists before the state is saved.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                PortadillaMenuFragment.newInstance(menuItem, 0, news("Noticia del primer menú")), "menu").commitNow();
        // Never added to any fragment manager. It only has to be constructed after the first
        // fragment, with the same menu item and position 0, for the test to check that the
        // restored list ignores it.
        PortadillaMenuFragment.newInstance(menuItem, 0, news("Noticia del segundo menú"));
        Bundle saved = new Bundle();
        // The state is saved before pause, stop and destroy, so the bundle holds the tagged
        // fragment as it was while resumed.
        controller.saveInstanceState(saved).pause().stop().destroy();

        // setup(saved) recreates the fragment from the bundle, so it can be found by the same tag;
        // requireView fails if the restored fragment has no view.
        Host rebuilt = Robolectric.buildActivity(Host.class).setup(saved).get();
        RecyclerView list = rebuilt.getSupportFragmentManager().findFragmentByTag("menu").requireView().findViewById(R.id.cms_list);
        // Rows can appear only after the list loads and binds, so the helper is polled until at
        // least one row exists, with 5000 passed as its limit.
        assertTrue(AppLauncher.idleUntil(() -> !AppLauncher.listRows(list).isEmpty(), 5000));
        assertEquals(1, AppLauncher.listRows(list).size());
        // The row text doubles as the failure message, so a wrong row shows what was actually
        // displayed.
        assertTrue(AppLauncher.listRows(list).get(0), AppLauncher.listRows(list).get(0).contains("Noticia del primer menú"));
    }
}
