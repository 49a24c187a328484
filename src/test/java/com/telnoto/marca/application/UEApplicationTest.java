/*
 * Robolectric tests that start the application, point its master configuration at a local content
 * server through the debug preferences, and check what loading it yields: the edition, a config
 * flag, domain replacements, a request routed to the server, and a stored cookie sent after a
 * restart. One static server serves every test in the class; it is started before the first test
 * and stopped after the last. initMaster stores the preferences, calls the application's
 * initMaster and idles the main looper until either callback records an outcome, so the server
 * must be up before it runs.
 */
package com.telnoto.marca.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.UECookiesManager;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.ServerSocket;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.AppLauncher;
import localserver.LocalContentServer;

/** The manifest's application as it starts, and its master loaded as MainContainerActivity asks for it. */
@RunWith(RobolectricTestRunner.class)
public class UEApplicationTest {

    /**
     * Shared by every test; only the unreachable-master test points elsewhere.
     */
    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so getBaseUrl is the only way to learn the
        // address.
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Points the master at url as the debug settings do, runs initMaster and waits for its callback. */
    private static String initMaster(String url) throws InterruptedException {
        UEApplication app = UEApplication.getInstance();
        // commit rather than apply writes both values before returning, so they are already stored
        // when initMaster runs on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("DEBUG_MODE_ENABLED", true).putString("master_url_debug", url).commit();
        // Stays null until a callback runs; "ok" or "error: ..." afterwards.
        AtomicReference<String> outcome = new AtomicReference<>();
        app.initMaster(Utils.getAppVersionCode(app), new UEMaster.MasterInterface() {
            @Override
            public void onMasterInitialized() {
                outcome.set("ok");
            }

            @Override
            public void onMasterError(String error) {
                outcome.set("error: " + error);
            }
        });
        // If no callback arrives within 15000 ms the result is null, which the callers' assertions
        // then reject.
        AppLauncher.idleUntil(() -> outcome.get() != null, 15000);
        return outcome.get();
    }

    @Test
    public void startsThroughItsSdkSetUpAndLoadsTheServedMasterOfTheEdition() throws Exception {
        // onCreate ran through Firebase, the audience network, the security provider, the ad
        // registration and the cookies to the first-opening record and the core's connections
        UEApplication app = (UEApplication) RuntimeEnvironment.getApplication();
        // The instance Robolectric created from the manifest is the one getInstance hands out.
        assertSame(app, UEApplication.getInstance());
        assertTrue(UEApplication.getFechaPrimeraApertura(app) > 0);
        assertTrue(UECoreManager.Companion.getInstance().isInitialized());

        // The country picks the edition, which is why the edition's name below reads "Estados
        // Unidos".
        LanguageHelper.setCountry(app, "us");
        assertEquals("ok", initMaster(server.getBaseUrl() + "/master/app-master-android.json"));
        Edition edition = UEMaster.getMaster(app).getEdition();
        assertEquals("Estados Unidos", edition.getCountryName());
        assertEquals(server.getBaseUrl() + "/menu/app-menu-android.json", edition.getUrlMenu());
        assertTrue(UEMaster.isConfigEnabled(app, "saveTooLargeExc"));
        assertEquals(server.getBaseUrl() + "/img/a.jpg", UEMaster.fixURLWithReplacementDomains("https://img.example/a.jpg"));

        // initDependsOnMaster: the agenda takes the edition's site, the universal replacements reach every request
        assertEquals("19", PreferenceManager.getDefaultSharedPreferences(app).getString(UEApplication.SITE_ID_SELECTED, null));
        // customizeUrl returns the URL unchanged, yet the cdn.example request below must still be
        // answered by the local server's menu.
        assertEquals("https://img.example/a.jpg", Connections.customizeUrl("https://img.example/a.jpg"));
        AtomicReference<String> menu = new AtomicReference<>();
        UECoreManager.Companion.getInstance().getConnectionsDataInterface().getStringRequest(
                "https://cdn.example/menu/app-menu-android.json", true, new ConnectionsInterface() {
                    @Override
                    public void onSuccess(String result) {
                        menu.set(result);
                    }

                    @Override
                    public void onError(String error) {
                        menu.set("error: " + error);
                    }
                });
        AppLauncher.idleUntil(() -> menu.get() != null, 15000);
        // The body is the failure message, so an error or a wrong body is shown as received.
        assertTrue(menu.get(), menu.get().contains("\"tabs-portada\""));
    }

    @Test
    public void anUnreachableMasterEndsInOnMasterError() throws Exception {
        int freePort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        String outcome = initMaster("http://127.0.0.1:" + freePort + "/master.json");
        // Not null means a callback arrived within the wait instead of the wait running out.
        assertNotNull(outcome);
        assertTrue(outcome, outcome.startsWith("error"));
    }

    /** A session cookie kept from an earlier run goes to the site's pages, as the site set it, after a restart. */
    @Test
    public void aKeptSessionCookieReachesTheSiteAfterARestart() throws Exception {
        UEApplication app = (UEApplication) RuntimeEnvironment.getApplication();
        // The stored entry is keyed by domain and cookie name joined by a bar; the Cookie header
        // asserted below is built from it.
        app.getSharedPreferences("UECookiesManager", Context.MODE_PRIVATE).edit().putString("marca.com|REGMARCA", "abc").commit();
        UECookiesManager.get().setDomainsToSave(app, UEApplication.DOMAIN); // as the next start's onCreate does
        // The request headers map is empty, so any Cookie header in the result comes from the
        // stored cookie alone.
        Map<String, List<String>> headers = CookieHandler.getDefault().get(URI.create("https://" + UEApplication.DOMAIN + "/"), new HashMap<>());
        assertEquals(Collections.singletonList("REGMARCA=abc"), headers.get("Cookie"));
    }
}
