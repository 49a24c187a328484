/*
 * Runs the registration screens against a LocalContentServer started once for the whole class.
 * Tests that talk to it first call startAsTheApp, which loads the master configuration from that
 * server, applies the master's replacement domains to Connections, and gives UERegistroManager a
 * connection layer built on Volley. waitUntil pumps the main looper so that Volley responses and
 * fragment transactions are delivered while the test waits. UERegistroManager is reached through
 * getInstance, so a connection layer set by one test stays in place until another test sets its
 * own. The tests cover e-mail-then-password login and logout, a password recovery answered after
 * the screen is recreated, a password field's declared font, and an age read from stored
 * preferences.
 */
package com.ue.projects.framework.ueregistro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.ue.projects.framework.library.R;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONObjectConnectionListener;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionDataInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseStringInterface;
import com.ue.projects.framework.ueregistro.fragments.FragmentLoginPassword;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import localserver.LocalContentServer;

@RunWith(RobolectricTestRunner.class)
public class RegistroActivityTest {

    /**
     * Shared by every test; tests build URLs from getBaseUrl and never from a fixed port.
     */
    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed to start, so the address is known only through getBaseUrl.
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The condition is checked before any idling, so one that already holds returns at once. After
     * 15000 ms the loop stops, and the final assertTrue reports the timeout as a failure.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs work posted to the main thread, such as Volley response delivery, between
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What the app wires at start: the master's replacements, and Volley under the registration. */
    private static void startAsTheApp(Context app) {
        // Set only by onMasterError's sibling callback. onMasterError does nothing, so a master
        // that fails to load shows up as a waitUntil timeout.
        AtomicBoolean master = new AtomicBoolean();
        UEMaster.init(app, server.getBaseUrl() + "/master/app-master-android.json", 0, "mx", new UEMaster.MasterInterface() {
            @Override
            public void onMasterInitialized() {
                master.set(true);
            }

            @Override
            public void onMasterError(String error) {
            }
        });
        waitUntil(master::get);
        // Runs only after the master callback has fired, so the domains come from the master just
        // loaded.
        Connections.setReplacementDomains(UEMaster.getMaster(app).getUniversalReplacementDomains());
        // Only postJSONRequest is implemented; every other request method throws
        // UnsupportedOperationException, so any flow that reaches one fails straight away.
        UERegistroManager.getInstance().setConnectionDataInterface(new ConnectionDataInterface() {
            @Override
            public void postJSONRequest(String url, JSONObject parameters, boolean encodeUtf8, ConnectionsResponseJSONInterface listener) {
                // A Volley JSON result is passed on unchanged. Any Volley error is reduced to the
                // string "error", so tests can see that a request failed but not why.
                VolleyConnection.getInstance(app).createPostRequestWithParameters(url, encodeUtf8, parameters, new VolleyJSONObjectConnectionListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        listener.onError("error");
                    }
                });
            }

            @Override
            public void getStringRequest(String url, boolean encodeUtf8, Map<String, String> headers, ConnectionsResponseStringInterface listener) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void getStringRequest(String url, boolean encodeUtf8, ConnectionsResponseStringInterface listener) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void putJSONRequest(String url, JSONObject parameters, boolean encodeUtf8, ConnectionsResponseJSONInterface listener) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void postStringRequest(String url, boolean encodeUtf8, ConnectionsResponseStringInterface listener) {
                throw new UnsupportedOperationException();
            }
        });
    }

    /**
     * Types a password into the password step, submits it, and returns the field's error: null
     * after a successful login, the error text otherwise.
     */
    private static CharSequence loginWith(Activity activity, String password) {
        UEEditPasswordLayout input = activity.findViewById(R.id.input_password_registro_unico);
        TextInputLayout field = input.findViewById(R.id.ue_text_input_layout);
        // Clears the previous error first, so an error left by an earlier attempt cannot end the
        // wait below.
        input.removeError();
        input.setText(password);
        activity.findViewById(R.id.boton_principal_registro_unico).performClick();
        // Either outcome ends the wait: the activity finishing, or an error on the password field.
        waitUntil(() -> activity.isFinishing() || field.getError() != null);
        return field.getError();
    }

    @Test
    public void theLoginScreenLogsInAgainstTheServiceAndRefusesAnEmptyOrWrongPassword() {
        Context app = RuntimeEnvironment.getApplication();
        startAsTheApp(app);
        // The account exists only on the local server and is used by the login attempts below.
        server.getRegistro().addUser("lector@example.com", "clave-secreta");
        UERegistroManager manager = UERegistroManager.getInstance();

        // As the menu opens it
        Intent intent = new Intent(app, RegistroActivity.class)
                .putExtra("extra_registro_codigo_portal", "2").putExtra("is_dark_theme", false);
        ActivityController<RegistroActivity> controller = Robolectric.buildActivity(RegistroActivity.class, intent).setup();
        RegistroActivity activity = controller.get();
        ((UEEditMailLayout) activity.findViewById(R.id.input_mail_registro_unico)).setText("lector@example.com");
        // Submitting only the e-mail moves to the password step. Idling lets that fragment change
        // settle before the instanceof check.
        activity.findViewById(R.id.boton_principal_registro_unico).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutUERegistro) instanceof FragmentLoginPassword);

        // An empty password must give some error, whatever its text. A wrong password gets the
        // exact refusal message and leaves the activity open with nobody logged in.
        assertNotNull(loginWith(activity, ""));
        assertEquals("El correo electrónico o la contraseña no son correctos.", loginWith(activity, "otra-clave").toString());
        assertFalse(activity.isFinishing());
        assertFalse(manager.isUsuarioLogado(activity));

        // A null error, a finishing activity and RESULT_OK together make the success path. The
        // session is then also visible through the application context.
        assertNull(loginWith(activity, "clave-secreta"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(manager.isUsuarioLogado(app));
        assertNotNull(manager.getNilLogin(app));
        assertEquals("lector@example.com", manager.getDatoPersonalUsuario(app, "email"));

        // The session ends on the service, then here
        manager.logout(app, "2");
        // Logout involves the service, so the local session is polled until it clears instead of
        // being checked right after the call.
        waitUntil(() -> !manager.isUsuarioLogado(app));
    }

    /** A password recovery answered after the screen was turned leaves no progress dialog over the new screen. */
    @Test
    public void aRecoveryAnsweredAfterTheScreenTurnedLeavesNoProgressDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        startAsTheApp(app);
        // Keeps each request's callback instead of answering it, so the test decides when the
        // recovery answer arrives.
        List<ConnectionsResponseJSONInterface> held = new ArrayList<>();
        // The proxy handles every interface method alike: it stores args[3] as a JSON listener and
        // returns null either way. A call with fewer than four arguments, or with a different
        // listener in that position, would throw instead.
        UERegistroManager.getInstance().setConnectionDataInterface((ConnectionDataInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ConnectionDataInterface.class},
                (proxy, method, args) -> held.add((ConnectionsResponseJSONInterface) args[3]) ? null : null));
        Intent intent = new Intent(app, RegistroActivity.class)
                .putExtra("extra_registro_codigo_portal", "2").putExtra("is_dark_theme", false);
        ActivityController<RegistroActivity> controller = Robolectric.buildActivity(RegistroActivity.class, intent).setup();
        // Opens the recovery step directly and idles, so its fields exist before they are filled
        // in.
        controller.get().irRecuperarPassword();
        shadowOf(Looper.getMainLooper()).idle();
        ((UEEditMailLayout) controller.get().findViewById(R.id.input_mail_registro_unico)).setText("lector@example.com");
        controller.get().findViewById(R.id.boton_principal_registro_unico).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one request left the screen, and it is still unanswered.
        assertEquals(1, held.size());

        // The activity is recreated while the request is pending. The answer then goes to the
        // listener that the first screen registered.
        controller.recreate();
        held.get(0).onSuccess(new JSONObject().put("status", "OK"));
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity's fragment manager must hold no fragment tagged "dialogFragment".
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialogFragment"));
    }

    /** A password field declared with a font keeps that font, not the monospace of a password input. */
    @Test
    public void aPasswordFieldDeclaredWithAFontKeepsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set declares ue_font as "1", and the test expects that declaration to end
        // as a bold typeface despite the password input.
        UEEditPasswordLayout input = new UEEditPasswordLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.ue_font, "1").build());
        // ue_edit_text is the EditText inside the layout; its typeface is read straight after
        // construction.
        Typeface typeface = ((EditText) input.findViewById(R.id.ue_edit_text)).getTypeface();
        assertEquals(Typeface.BOLD, typeface.getStyle());
    }

    /** A profile with a stored age and no birth date gives that age. */
    @Test
    public void aProfileWithAnAgeButNoBirthDateGivesThatAge() {
        Context app = RuntimeEnvironment.getApplication();
        // commit, unlike apply, finishes writing before it returns, so the read below sees the
        // age. No birth date is stored in this test.
        app.getSharedPreferences("UERegistroPreferences", Context.MODE_PRIVATE).edit().putString("edad", "30").commit();
        // The stored age comes back as the same string, "30".
        assertEquals("30", UERegistroManager.getInstance().getEdadLogin(app));
    }
}
