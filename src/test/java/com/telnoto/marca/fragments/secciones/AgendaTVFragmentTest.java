/*
 * Serves a three-broadcast TV guide, opens it from the drawer and waits for the last title to be
 * listed. It then finds each broadcast's row by its title and checks its image: the one with
 * idIcon 1 shows a drawable, while the one with 999 and the one with no idIcon show none. icon
 * reads only the RecyclerView's current children, so every row has to be on screen, which the tall
 * screen qualifier on the test provides.
 */
package com.telnoto.marca.fragments.secciones;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The TV guide lists every broadcast, with its channel icon where the app has one. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTVFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final String ENTRY = ("{'id':'guia-tv','texto':'Guía TV','tipo_elemento':'normal','tipo_contenido':'agendatv','json':'{{BASE_URL}}/agendatv/hoy.json'}")
            .replace('\'', '"');

    /**
     * All three broadcasts are on the same day; idIcon is '1', '999' and missing, in that order,
     * and the last two have no textoAuxiliar.
     */
    private static final String GUIDE = ("[{'nombreDeporte':'Fútbol','fecha':'05112026','hora':'18:30','textoPrincipal':'Osasuna - Getafe',"
            + "'textoAuxiliar':'LaLiga','tv':'Canal Uno','idIcon':'1'},"
            + "{'nombreDeporte':'Remo','fecha':'05112026','hora':'19:00','textoPrincipal':'Regata de traineras','tv':'Canal Nuevo','idIcon':'999'},"
            + "{'nombreDeporte':'Vela','fecha':'05112026','hora':'20:00','textoPrincipal':'Vuelta a la isla','tv':'Canal Libre'}]")
            .replace('\'', '"');

    @Test
    @Config(qualifiers = "h1500dp") // the whole day on one screen
    public void aBroadcastWithoutAKnownIconIsListedWithoutIt() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", LocalContentServer.sampleMenuWith(ENTRY), "agendatv/hoy.json", GUIDE)), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, "guia-tv"), 20000));
            // The result is kept so that the assertion below can print the rows when the last
            // title never shows up.
            boolean listed = AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).toString().contains("Vuelta a la isla"), 20000);
            assertTrue(AppLauncher.listRows(activity).toString(), listed);

            RecyclerView list = activity.findViewById(R.id.marcadores_list);
            // A null check on the drawable alone tells a row with an icon from one without,
            // whatever the image view's visibility.
            assertNotNull(icon(list, "Osasuna - Getafe").getDrawable());
            assertNull(icon(list, "Regata de traineras").getDrawable());
            assertNull(icon(list, "Vuelta a la isla").getDrawable());
        } finally {
            server.stop();
        }
    }

    /**
     * A RecyclerView holds children only for rows that are laid out, so a row scrolled off screen
     * is not found. When no title matches, it throws an AssertionError naming the title, so a
     * missing row fails with a clear message instead of a null pointer.
     */
    private static ImageView icon(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.title_text);
            // Children without a title_text view, if any, are skipped by the null check.
            if (text != null && title.contentEquals(text.getText())) {
                return row.findViewById(R.id.image);
            }
        }
        throw new AssertionError(title + " is not listed");
    }
}
