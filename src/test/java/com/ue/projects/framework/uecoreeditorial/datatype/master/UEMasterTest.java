package com.ue.projects.framework.uecoreeditorial.datatype.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionDataInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalContentServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UEMasterTest {

    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The connection UEApplication.initCoreImpl lends the core: Volley GETs. */
    @Before
    public void lendTheConnection() {
        UECoreManager.Companion.getInstance().addConnectionDataInterface(new ConnectionDataInterface() {
            @Override
            public void onUrlClicked(android.view.View view, String url, com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag tag) {
            }

            @Override
            public void getStringRequest(String url, boolean encodeUTF8, ConnectionsInterface connectionsInterface) {
                VolleyConnection.getInstance(RuntimeEnvironment.getApplication()).createGetRequest(url, encodeUTF8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        connectionsInterface.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        connectionsInterface.onError(error.getMessage() == null ? "error" : error.getMessage());
                    }
                });
            }

            @Override
            public void getStringRequestWithHeaders(String url, Map<String, String> headers, ConnectionsInterface connectionsInterface) {
            }
        });
    }

    /** Runs init and waits for its callback: "ok" or "error: ...". */
    private static String init(Context context, String url, String country) {
        AtomicReference<String> outcome = new AtomicReference<>();
        UEMaster.init(context, url, 0, country, new UEMaster.MasterInterface() {
            @Override
            public void onMasterInitialized() {
                outcome.set("ok");
            }

            @Override
            public void onMasterError(String error) {
                outcome.set("error: " + error);
            }
        });
        waitFor(outcome);
        return outcome.get();
    }

    private static void waitFor(AtomicReference<String> outcome) {
        long end = System.currentTimeMillis() + 15000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void loadsTheServedMasterPicksTheEditionAndRoutesRequestsToTheServer() {
        Context app = RuntimeEnvironment.getApplication();
        LanguageHelper.setCountry(app, "us");

        assertEquals("ok", init(app, server.getBaseUrl() + "/master/app-master-android.json", LanguageHelper.getCountry(app)));
        Edition edition = UEMaster.getMaster(app).getEdition();
        assertEquals("Estados Unidos", edition.getCountryName());
        assertEquals("19", edition.getIdSite());
        assertEquals(server.getBaseUrl() + "/menu/app-menu-android.json", edition.getUrlMenu());
        assertTrue(UEMaster.isConfigEnabled(app, "saveTooLargeExc"));
        assertEquals(server.getBaseUrl() + "/img/a.jpg", UEMaster.fixURLWithReplacementDomains("https://img.example/a.jpg"));

        // As UEApplication.initDependsOnMaster does: the universal replacements reach every request
        Connections.setReplacementDomains(UEMaster.getMaster(app).getUniversalReplacementDomains());
        assertEquals(server.getBaseUrl() + "/x.json", Connections.customizeUrl("https://cdn.example/x.json"));
        assertEquals("https://img.example/a.jpg", Connections.customizeUrl("https://img.example/a.jpg"));
        AtomicReference<String> menu = new AtomicReference<>();
        VolleyConnection.getInstance(app).createGetRequest("https://cdn.example/menu/app-menu-android.json", true,
                new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        menu.set(result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        menu.set("error");
                    }
                });
        waitFor(menu);
        assertTrue(menu.get(), menu.get().contains("\"tabs-portada\""));
    }

    @Test
    public void anUnreachableMasterEndsInTheErrorCallback() throws Exception {
        int freePort;
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        String outcome = init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + freePort + "/master.json", "mx");
        assertNotNull(outcome);
        assertTrue(outcome, outcome.startsWith("error"));
    }
}
