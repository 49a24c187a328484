/*
 * Tests the menu in two ways. The first test launches the main activity against a local content
 * server and reads the drawer it builds. The second calls the parser directly on a small inline
 * JSON menu and inspects the resulting tree. The parser gets a list of allowed content types, a
 * list of types whose items are not selectable, and the extras keys from a string array resource;
 * its result is registered with the menu manager singleton. getMenuFromIds on that manager
 * resolves a parent and tab pair and writes the chosen tab into the parent's extras, which a
 * Parcel round trip then keeps.
 */
package com.ue.projects.framework.uemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;
import com.ue.projects.framework.uemenu.conectivity.MobileServiceInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.parser.MenuParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import localserver.AppLauncher;
import localserver.LocalContentServer;

/**
 * The menu as MainContainerActivity loads it: the edition's menu JSON, ParseMenuTask (MenuParser
 * with the app's white list, its not-selectable list and the extras keys of
 * R.array.menu_item_custom_keys), the drawer's MenuFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class UEMenuTest {

    @Test
    public void theServedMenuBecomesTheDrawerEntriesOfMainContainerActivity() throws Exception {
        // Each run uses its own server, stopped in finally so that a failing assertion does not
        // leave it running.
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            // Waits up to 20 seconds for the menu to be fetched, parsed and shown in the drawer.
            AppLauncher.idleUntil(() -> !AppLauncher.drawerEntries(activity).isEmpty(), 20000);

            List<String> entries = new ArrayList<>();
            for (MenuItem item : AppLauncher.drawerEntries(activity)) entries.add(item.getId() + "=" + item.getName());
            assertEquals(Arrays.asList("tabs-portada=Portada", "separador-secciones=Secciones", "futbol=Fútbol",
                    "tabs-directos=Directos", "blogs=Blogs", "ajustes=Ajustes"), entries);
            ListView list = activity.findViewById(R.id.menu_listview);
            // The list can hold rows that are not MenuItem, so rows are scanned until the one
            // whose id is futbol; the scan expects that row to exist.
            int futbolRow = 0;
            while (!(list.getItemAtPosition(futbolRow) instanceof MenuItem)
                    || !"futbol".equals(((MenuItem) list.getItemAtPosition(futbolRow)).getId())) futbolRow++;
            // A null convertView makes the adapter inflate a fresh row, whose bound text is then
            // checked.
            TextView futbolText = list.getAdapter().getView(futbolRow, null, list).findViewById(R.id.menu_item_text);
            assertEquals("Fútbol", futbolText.getText().toString());

            MenuItem tabs = AppLauncher.drawerEntries(activity).get(0);
            // The tab id ultimahora is stored in the parent's extras under the key
            // tabSeleccionada, and the parent comes back as the first element of the pair.
            Pair<MenuItem, MenuItem> found = UEMenuManager.Companion.getInstance().getMenuFromIds("tabs-portada", "ultimahora", "tabSeleccionada", null);
            assertSame(tabs, found.getFirst());
            assertEquals("ultimahora", tabs.getExtras().getString("tabSeleccionada"));
        } finally {
            server.stop();
        }
    }

    /**
     * Top-level items: a tabs entry with three children, one of them of an unknown content type; a
     * separator; a hidden item; a tabs entry whose only tab has an unknown type; and a featured
     * app link carrying two custom extras keys.
     */
    private static final String MENU = "{\"app\":\"marca\",\"version\":\"3\",\"conf\":{\"exoplayer\":\"true\"},\"elementos\":["
            + "{\"id\":\"tabs-portada\",\"texto\":\"Portada\",\"tipo_elemento\":\"normal\",\"tipo_contenido\":\"tabs\",\"elementos\":["
            + "{\"id\":\"portada\",\"texto\":\"Inicio\",\"tipo_elemento\":\"tab\",\"tipo_contenido\":\"portada\",\"json\":\"http://127.0.0.1/portada.json\"},"
            + "{\"id\":\"futbol\",\"texto\":\"Fútbol\",\"tipo_elemento\":\"tab\",\"tipo_contenido\":\"web\",\"url\":\"http://127.0.0.1/f.html\",\"url_huawei\":\"http://127.0.0.1/h.html\"},"
            + "{\"id\":\"raro\",\"tipo_elemento\":\"tab\",\"tipo_contenido\":\"desconocido\"}]},"
            + "{\"id\":\"sep\",\"tipo_elemento\":\"separador\"},"
            + "{\"id\":\"oculta\",\"tipo_elemento\":\"normal\",\"tipo_contenido\":\"portada\",\"hidden\":true},"
            + "{\"id\":\"tabs-vacio\",\"tipo_elemento\":\"normal\",\"tipo_contenido\":\"tabs\",\"elementos\":[{\"id\":\"x\",\"tipo_elemento\":\"tab\",\"tipo_contenido\":\"otro\"}]},"
            + "{\"id\":\"apps\",\"texto\":\"Apps\",\"tipo_elemento\":\"destacado\",\"tipo_contenido\":\"link_app\",\"scheme_android\":\"app://x\","
            + "\"oculto\":\"suscriptor\",\"boton_id_nav\":\"futbol\"}]}";

    @Test
    public void theParserDropsWhatTheAppCannotOpenAndGetMenuFromIdsResolvesTabs() {
        UEMenuManager manager = UEMenuManager.Companion.getInstance();
        // With the alternate mobile services reported as present, the web tab takes its alternate
        // URL field, as the futbol assertion below shows.
        manager.addMobibleServiceInterface(new MobileServiceInterface() {
            @Override public boolean isGoogleServices() { return false; }
            @Override public boolean isHuaweiServices() { return true; }
        });
        String[] extrasKeys = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.menu_item_custom_keys);
        // Only the content types portada, tabs, web and link_app are kept. The second list names
        // types whose items are not selectable; link_app is in it, so the apps item cannot be
        // selected.
        MenuConfiguration menu = MenuParser.getMenuFromJSON(MENU, new ArrayList<>(Arrays.asList("portada", "tabs", "web", "link_app")),
                new ArrayList<>(Arrays.asList("", "link_app")), extrasKeys);

        assertSame(menu, manager.getMenuConfig());
        assertEquals("true", menu.getConf().get("exoplayer"));
        // hidden, unknown action types and tabs left without tabs are dropped
        List<String> ids = new ArrayList<>();
        for (MenuItem item : menu.getItems()) ids.add(item.getId());
        // Six served items become three.
        assertEquals(Arrays.asList("tabs-portada", "sep", "apps"), ids);

        MenuItem tabs = menu.getItems().get(0);
        // tabs-portada keeps two of its three children; raro, with an unknown content type, is
        // dropped.
        assertEquals(2, tabs.size());
        assertTrue(tabs.hasTabs());
        MenuItem futbol = tabs.get(1);
        assertSame(tabs, futbol.getParent());
        assertSame(menu, tabs.getParent());
        assertEquals(21, futbol.getElementType());
        // Level 1 is one step below the top. positionInLevel 1 is the second child. positionInMenu
        // counts across the flattened menu, numbered tabs-portada 0, portada 1, futbol 2.
        assertEquals(1, futbol.getLevel());
        assertEquals(1, futbol.getPositionInLevel());
        assertEquals(2, futbol.getPositionInMenu());
        assertEquals("http://127.0.0.1/h.html", futbol.getUrl());
        assertEquals("http://127.0.0.1/portada.json", tabs.get(0).getUrlJSON());

        MenuItem sep = menu.getItems().get(1);
        MenuItem apps = menu.getItems().get(2);
        assertFalse(sep.isSelectable());
        assertFalse(apps.isSelectable());
        assertEquals(18, apps.getElementType());
        assertEquals("app://x", apps.getAndroidScheme());
        assertEquals("suscriptor", apps.getExtras().getString("oculto"));
        assertEquals("futbol", apps.getExtras().getString("boton_id_nav"));

        List<String> all = new ArrayList<>();
        for (MenuItem item : menu.getAsUniqueList()) all.add(item.getId());
        assertEquals(Arrays.asList("tabs-portada", "portada", "futbol", "sep", "apps"), all);
        // Text that is not JSON yields null; this overload takes only the allowed types.
        assertNull(MenuParser.getMenuFromJSON("not json", new ArrayList<>(Arrays.asList("portada"))));

        // Resolving futbol under tabs-portada returns the tabs item as second and sets the flag
        // named by the fourth argument in its extras.
        Pair<MenuItem, MenuItem> found = manager.getMenuFromIds("tabs-portada", "futbol", "tabSeleccionada", "ignoreNvl2");
        assertSame(tabs, found.getSecond());
        assertTrue(tabs.getExtras().getBoolean("ignoreNvl2"));
        // an entry without children is its own parent; unknown tabs or parents find nothing
        Pair<MenuItem, MenuItem> own = manager.getMenuFromIds("apps", "whatever");
        assertSame(apps, own.getFirst());
        assertSame(apps, own.getSecond());
        assertNull(manager.getMenuFromIds("tabs-portada", "baloncesto"));
        assertNull(manager.getMenuFromIds("nada", "futbol"));

        // the tab handed to its fragment in a Bundle keeps its parent and the parent's extras
        Bundle args = new Bundle();
        // The tab is stored in a Bundle, written to a Parcel and read back with MenuItem's class
        // loader set, as a fragment argument would be.
        args.putParcelable("viewitem", futbol);
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(MenuItem.class.getClassLoader());
        MenuItem copy = read.getParcelable("viewitem");
        parcel.recycle();
        assertEquals(futbol, copy);
        MenuItem parent = (MenuItem) copy.getParent();
        assertEquals("tabs-portada", parent.getId());
        // The parent's extras still carry futbol as the selected tab, written by the
        // getMenuFromIds call above.
        assertEquals("futbol", parent.getExtras().getString("tabSeleccionada"));
    }
}
