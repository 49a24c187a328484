/*
 * Launches the app with a menu whose only entry is the cars section, taps it in the drawer and
 * checks that the news list shows a known headline even though the section's filters file is not
 * served. The headline comes from a front-page feed that the test does not write itself.
 */
package com.telnoto.marca.fragments.marcamotor;

import static org.junit.Assert.assertTrue;

import com.telnoto.marca.activities.MainContainerActivity;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The cars section of the motor site, as the drawer opens it. */
@RunWith(RobolectricTestRunner.class)
public class MarcaMotorFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * json points to futbol/portada.json and json_filtros to marcamotor/filtros.json; the test
     * writes neither, only the menu.
     */
    private static final String ENTRY = ("{'id':'coches','texto':'Coches','tipo_elemento':'normal','tipo_contenido':'cochesMarcaMotor',"
            + "'json':'{{BASE_URL}}/futbol/portada.json','json_filtros':'{{BASE_URL}}/marcamotor/filtros.json'}").replace('\'', '"');

    /** Its filters file not served, the section still lists all its news. */
    @Test
    public void withoutItsFiltersTheSectionListsAllItsNews() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", LocalContentServer.sampleMenuWith(ENTRY))), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> AppLauncher.tapDrawerEntry(activity, "coches"), 20000));
            // The result is kept instead of asserted here, so that the next line can show the rows
            // present at the time of failure.
            boolean listed = AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).toString().contains("El entrenador renueva dos temporadas más"), 10000);
            // The message is the rows as read after the wait, which shows what was listed instead
            // of the headline.
            assertTrue(AppLauncher.listRows(activity).toString(), listed);
        } finally {
            server.stop();
        }
    }
}
