/*
 * Tests the jobs behind the drawer's header and entries by launching MainContainerActivity against
 * a LocalContentServer serving a copy of the sample data. Before each test, start copies the
 * sample tree into a temporary folder and appends six entries to its menu. It also writes two
 * small HTML pages and starts the server, which stop ends after the test. Each test calls launch
 * so it begins from a loaded front page, then taps drawer entries through AppLauncher and finds
 * views with shown or firstWebView. WebView clients, services, broadcasts and result intents are
 * driven by hand through Robolectric's shadows to check what the app starts, logs or sends to the
 * server.
 */
package com.telnoto.marca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.notifications.UEMessagingService;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Jobs of the drawer's header and entries, started as the launcher does against the local
 * server: the sample data with the entries these screens hang from added to its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainContainerJobsTest {

    /**
     * apps.html links to this store address. The "Our apps" test expects the web client to hand it
     * to an ACTION_VIEW intent instead of loading it.
     */
    private static final String APP_LINK = "market://details?id=com.example.otra";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A new server is made in start and stopped in stop, so no state on the server carries from
     * one test to the next.
     */
    private LocalContentServer server;

    /**
     * Serves stubs/data, its menu with an embedded page, "Our apps", the notifications' entries, a
     * web page without address and a section whose file is missing.
     */
    @Before
    public void start() throws Exception {
        Path data = folder.newFolder("data").toPath();
        Path sample = LocalContentServer.sampleData().toPath();
        // The stream from Files.walk holds open directory handles, hence the try-with-resources.
        try (Stream<Path> files = Files.walk(sample)) {
            // Casting the method reference to Iterable lets the walk run as a for-each loop, where
            // the checked IOException of Files.copy can simply propagate.
            for (Path file : (Iterable<Path>) files::iterator) {
                // Maps each walked path onto the same relative path under data. For the sample
                // root itself the relative path is empty and resolves to data.
                Path to = data.resolve(sample.relativize(file).toString());
                // Files.walk visits a directory before its contents, and Files.copy of a directory
                // creates it empty, so each directory exists before its files are copied. The
                // check skips only data itself, the one target that already exists.
                if (!Files.isDirectory(to)) Files.copy(file, to);
            }
        }
        // The menu of the copy is read, extended and written back over itself, leaving the sample
        // files as they were.
        File menuFile = data.resolve("menu/app-menu-android.json").toFile();
        JSONObject menu = new JSONObject(new String(Files.readAllBytes(menuFile.toPath()), StandardCharsets.UTF_8));
        // Six entries are appended after the sample's own. web-sin-direccion gets no url, and
        // seccion-sin-fichero points at a path for which no file is written.
        menu.getJSONArray("elementos")
                .put(entry("web-embebida", "embeddedWebview").put("json", "{{BASE_URL}}/web/embebida.html"))
                .put(entry("conoce-apps", "conoce-apps").put("url", "{{BASE_URL}}/web/apps.html"))
                .put(entry("notificaciones", "notificaciones"))
                .put(entry("web-sin-direccion", "web"))
                .put(entry("web-pagina", "web").put("url", "{{BASE_URL}}/web/embebida.html"))
                .put(entry("seccion-sin-fichero", "noticias").put("json", "{{BASE_URL}}/no-existe/portada.json"));
        Files.write(menuFile.toPath(), menu.toString().getBytes(StandardCharsets.UTF_8));
        // The pages below are written into web, and createDirectories does nothing if the
        // directory already exists.
        Files.createDirectories(data.resolve("web"));
        Files.write(data.resolve("web/embebida.html"), "<p>Embebida</p>".getBytes(StandardCharsets.UTF_8));
        Files.write(data.resolve("web/apps.html"), ("<a href=\"" + APP_LINK + "\">Otra app</a>").getBytes(StandardCharsets.UTF_8));
        server = LocalContentServer.start(data.toFile(), 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds a menu entry whose id is also its text, with tipo_contenido naming what the drawer
     * opens for it. Callers add url or json themselves.
     */
    private static JSONObject entry(String id, String action) throws Exception {
        return new JSONObject().put("id", id).put("texto", id).put("tipo_elemento", "normal").put("tipo_contenido", action);
    }

    /**
     * Waits for front page rows so that every drawer tap happens on an activity that has loaded
     * its menu and first section.
     */
    private MainContainerActivity launch() throws Exception {
        MainContainerActivity activity = AppLauncher.launch(server).get();
        AppLauncher.idleUntil(() -> !AppLauncher.listRows(activity).isEmpty(), 20000);
        return activity;
    }

    /**
     * Waits up to 10000 for a view with the id inside the container, then looks it up again. If it
     * never appears the result is null and the caller fails. T is inferred from the assignment,
     * with no check on the view's class.
     */
    private static <T extends View> T shown(MainContainerActivity activity, int id) throws Exception {
        AppLauncher.idleUntil(() -> activity.findViewById(R.id.container).findViewById(id) != null, 10000);
        return activity.findViewById(R.id.container).findViewById(id);
    }

    /** The header's login, done on the registration stand-in, comes back to the activity's login branch. */
    @Test
    public void theHeadersLoginReachesTheActivitysLoginBranch() throws Exception {
        // Registers the account on the server's registration side so the two-step login below can
        // succeed.
        server.getRegistro().addUser("lector@example.com", "clave-secreta");
        MainContainerActivity activity = launch();
        ListView drawer = activity.findViewById(R.id.menu_listview);
        // Calls the drawer's click listener directly for position 0 with no row view.
        drawer.getOnItemClickListener().onItemClick(drawer, null, 0, 0); // the header, row 0
        // The login is started for a result, and the request code must be REQUEST_LOGIN for the
        // result to come back under it.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegistroActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(MainContainerActivity.REQUEST_LOGIN, login.requestCode);

        RegistroActivity registro = Robolectric.buildActivity(RegistroActivity.class, login.intent).setup().get();
        ((UEEditMailLayout) registro.findViewById(com.ue.projects.framework.library.R.id.input_mail_registro_unico)).setText("lector@example.com");
        // Submitting the mail brings up the password field, so the test waits for that field
        // before filling it and submitting again.
        registro.findViewById(com.ue.projects.framework.library.R.id.boton_principal_registro_unico).performClick();
        AppLauncher.idleUntil(() -> registro.findViewById(com.ue.projects.framework.library.R.id.input_password_registro_unico) != null, 10000);
        ((UEEditPasswordLayout) registro.findViewById(com.ue.projects.framework.library.R.id.input_password_registro_unico)).setText("clave-secreta");
        registro.findViewById(com.ue.projects.framework.library.R.id.boton_principal_registro_unico).performClick();
        // Once registro is finishing, its result code and intent are set and can be read from its
        // shadow.
        AppLauncher.idleUntil(registro::isFinishing, 10000);

        // Clearing the log first means only lines written while handling the result are searched.
        ShadowLog.clear();
        // Hands registro's result to the main activity for the original login intent, as the
        // system would on return.
        shadowOf(activity).receiveResult(login.intent, shadowOf(registro).getResultCode(), shadowOf(registro).getResultIntent());
        assertTrue(ShadowLog.getLogsForTag("ElMundoApplication").stream().anyMatch(log -> log.msg.startsWith("onLoginUsuario")));
    }

    /** The embedded-web entry shows its page. */
    @Test
    public void theEmbeddedWebEntryShowsItsPage() throws Exception {
        MainContainerActivity activity = launch();
        AppLauncher.tapDrawerEntry(activity, "web-embebida");
        WebView web = shown(activity, R.id.embedded_web_view);
        // The {{BASE_URL}} in the entry's json is expected to have become the server's base
        // address.
        assertEquals(server.getBaseUrl() + "/web/embebida.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A web entry with an empty address shows the generic error text. */
    @Test
    public void aWebEntryWithoutAddressShowsTheGenericError() throws Exception {
        MainContainerActivity activity = launch();
        AppLauncher.tapDrawerEntry(activity, "web-sin-direccion");
        // The error view must be visible and carry the generic error message in its text field.
        View error = shown(activity, R.id.marca_webview_error);
        assertTrue(error.isShown());
        assertEquals(activity.getString(R.string.mensaje_error_generico),
                ((TextView) error.findViewById(R.id.ue_cms_item_error_text)).getText().toString());
    }

    /** A web entry whose page loads but one image of it fails keeps the page, not the error view. */
    @Test
    public void aWebPageWhoseImageFailsStaysShown() throws Exception {
        MainContainerActivity activity = launch();
        AppLauncher.tapDrawerEntry(activity, "web-pagina");
        View error = shown(activity, R.id.marca_webview_error);
        WebView web = shown(activity, R.id.ue_web_content);
        String page = server.getBaseUrl() + "/web/embebida.html";
        // The test calls the client's callbacks itself in a page load's order: started, an HTTP
        // 404 for an image of the page, then finished. Since only the image request fails, the
        // error view must end hidden.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, page, null);
        client.onReceivedHttpError(web, subResource(page.replace("embebida.html", "foto.jpg")),
                new WebResourceResponse("image/jpeg", null, 404, "Not Found", null, null));
        client.onPageFinished(web, page);
        AppLauncher.idleUntil(() -> !error.isShown(), 5000);
        assertFalse(error.isShown());
    }

    /**
     * Builds a request for a sub-resource. isForMainFrame returning false is what marks the
     * failure as not being the page, and the other methods return fixed values.
     */
    private static WebResourceRequest subResource(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** A section whose file is missing shows its error view. */
    @Test
    public void aSectionWhoseFileIsMissingShowsItsError() throws Exception {
        MainContainerActivity activity = launch();
        AppLauncher.tapDrawerEntry(activity, "seccion-sin-fichero");
        // The view exists before the load fails, so the test waits again for it to become shown.
        View error = shown(activity, R.id.portadilla_error);
        assertTrue(AppLauncher.idleUntil(error::isShown, 10000));
    }

    /** In "Our apps" an app's store link goes to the app that opens it; a web link stays in the page. */
    @Test
    public void anAppLinkInOurAppsOpensItsStorePage() throws Exception {
        MainContainerActivity activity = launch();
        AppLauncher.tapDrawerEntry(activity, "conoce-apps");
        // The WebView of this screen is found by searching the container rather than by id.
        AppLauncher.idleUntil(() -> firstWebView(activity.findViewById(R.id.container)) != null, 10000);
        WebView web = firstWebView(activity.findViewById(R.id.container));
        assertEquals(server.getBaseUrl() + "/web/apps.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false leaves an ordinary page to load in the WebView. true for the store link means the
        // client handled it by starting the ACTION_VIEW intent checked below.
        assertFalse(client.shouldOverrideUrlLoading(web, server.getBaseUrl() + "/web/embebida.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, APP_LINK));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(APP_LINK), store.getData());
    }

    /**
     * Searches depth-first in child order and returns the first WebView met, or null if the tree
     * has none.
     */
    private static WebView firstWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = firstWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** With a token given as Firebase gives it, the notifications switch unsubscribes and subscribes again on the server. */
    @Test
    public void theNotificationSwitchChangesTheServersSubscriptions() throws Exception {
        MainContainerActivity activity = launch();
        // Calls onNewToken on a service Robolectric builds, as Firebase would. The app is then
        // expected to register the token on the server with the "claro-us" subscription.
        Robolectric.setupService(UEMessagingService.class).onNewToken("token-1");
        AppLauncher.idleUntil(() -> server.getSuscripciones().getServicios("token-1").contains("claro-us"), 10000);
        assertEquals("[claro-us]", server.getSuscripciones().getServicios("token-1").toString());

        AppLauncher.tapDrawerEntry(activity, "notificaciones");
        RecyclerView list = shown(activity, R.id.servicios_notificaciones_container);
        SwitchCompat toggle = shown(activity, R.id.servicio_notificacion_switch);
        AppLauncher.idleUntil(toggle::isShown, 10000);
        assertTrue(toggle.isChecked());
        // Keeps the switch's adapter position because, after the server answers, the row is bound
        // again and the old view may no longer be its switch.
        int row = list.getChildAdapterPosition(list.findContainingItemView(toggle));
        toggle.performClick();
        AppLauncher.idleUntil(() -> server.getSuscripciones().getServicios("token-1").isEmpty(), 10000);
        assertTrue(server.getSuscripciones().getServicios("token-1").isEmpty());
        // the row as bound again with the answer
        Supplier<SwitchCompat> bound = () -> list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.servicio_notificacion_switch);
        // The switch's state is read only once it is enabled again.
        AppLauncher.idleUntil(() -> bound.get().isEnabled(), 5000);
        assertFalse(bound.get().isChecked());
        // Clicking the unchecked switch must subscribe the token to "claro-us" again.
        bound.get().performClick();
        AppLauncher.idleUntil(() -> !server.getSuscripciones().getServicios("token-1").isEmpty(), 10000);
        assertEquals("[claro-us]", server.getSuscripciones().getServicios("token-1").toString());
    }

    /** The notifications list, its view made again (as a pager or the back stack does), shows each service once. */
    @Test
    public void theNotificationListShowsEachServiceOnceWhenItsViewIsMadeAgain() throws Exception {
        MainContainerActivity activity = launch();
        Robolectric.setupService(UEMessagingService.class).onNewToken("token-1");
        AppLauncher.idleUntil(() -> server.getSuscripciones().getServicios("token-1").contains("claro-us"), 10000);
        AppLauncher.tapDrawerEntry(activity, "notificaciones");
        SwitchCompat toggle = shown(activity, R.id.servicio_notificacion_switch);
        AppLauncher.idleUntil(toggle::isShown, 10000);
        List<String> rows = AppLauncher.listRows(activity);
        assertFalse(rows.isEmpty());

        // Detaching and reattaching destroys and recreates the fragment's view while keeping the
        // fragment and its state, and commitNow runs each change at once.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment notificaciones = fragments.findFragmentById(R.id.container);
        fragments.beginTransaction().detach(notificaciones).commitNow();
        fragments.beginTransaction().attach(notificaciones).commitNow();
        // rows was captured before the view was remade, so exact equality also catches any service
        // listed twice.
        AppLauncher.idleUntil(() -> rows.equals(AppLauncher.listRows(activity)), 5000);
        assertEquals(rows, AppLauncher.listRows(activity));
    }

    /** A message as Play services delivers it reaches the app's messaging service. */
    @Test
    public void aPlayServicesMessageReachesTheMessagingService() throws Exception {
        launch();
        Application app = RuntimeEnvironment.getApplication();
        // Sends the broadcast as Play services does: the c2dm RECEIVE action, limited to this
        // package, in the foreground, with the message id and text as extras.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra(UEMessagingService.NOTIFICATION_ID, "7").putExtra(UEMessagingService.NOTIFICATION_MESSAGE, "Gol en el derbi"));
        // Robolectric records started services instead of running them, so the test builds
        // UEMessagingService from the recorded intent and runs startCommand itself.
        AppLauncher.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 10000);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UEMessagingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UEMessagingService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id sent as the string "7" is expected to become notification id 7 under the tag
        // "Marca".
        AppLauncher.idleUntil(() -> shadowOf(notifications).getNotification("Marca", 7) != null, 10000);
        assertEquals("Gol en el derbi", shadowOf(notifications).getNotification("Marca", 7).extras.getString(Notification.EXTRA_TEXT));
    }

    /** Rating the app on a device without a store app leaves settings open. */
    @Test
    public void ratingWithoutAStoreAppLeavesSettingsOpen() throws Exception {
        MainContainerActivity activity = launch();
        AppLauncher.tapDrawerEntry(activity, "ajustes");
        View rate = shown(activity, R.id.ajustes_valorar);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // no installed activity handles, as on a device without a store app. The test then expects
        // no activity started and the settings row still shown.
        shadowOf(activity.getApplication()).checkActivities(true);
        rate.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(rate.isShown());
    }

    /** Settings' share hands the chooser the receiver, which hears the app the user picked. */
    @Test
    public void aShareReportsItsTargetToTheReceiver() throws Exception {
        MainContainerActivity activity = launch();
        AppLauncher.tapDrawerEntry(activity, "ajustes");
        View share = shown(activity, R.id.ajustes_compartir);
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries an IntentSender that Android fires, with EXTRA_CHOSEN_COMPONENT,
        // once the user picks a target.
        IntentSender receiver = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        assertNotNull(receiver);
        ShadowLog.clear();
        // Fires the sender by hand with a chosen component. The receiver must log that component's
        // package under the tag SharingBroadCast.
        receiver.sendIntent(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.example.mensajes", "com.example.mensajes.Compartir")), null, null);
        AppLauncher.idleUntil(() -> !ShadowLog.getLogsForTag("SharingBroadCast").isEmpty(), 5000);
        assertEquals("onReceive: com.example.mensajes", ShadowLog.getLogsForTag("SharingBroadCast").get(0).msg);
    }
}
