/*
 * Checks the signwall on a subscriber article seen while logged out. The activity is launched
 * against the sample data, the futbol section is opened and an article tapped. CMSDetailActivity
 * is then built from the recorded intent. The test reads the wall's texts and checks that both its
 * controls start RegistroActivity: the login line with GO_CREAR_CUENTA false, the create-account
 * button with it true.
 */
package com.telnoto.marca.activities;

import static com.telnoto.marca.activities.BlogDetailPostActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignwallTest {

    /**
     * Logged out, a signwall preview (the sample master's edition turns the signwall on) ends its
     * text with the wall: its login line opens the login, its button the account creation.
     */
    @Test
    public void aSignwallArticleShowsThePromptAndItsButtonsOpenLoginAndRegistration() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            AppLauncher.idleUntil(() -> !AppLauncher.listRows(activity).isEmpty(), 20000);
            // Waiting for the front page first means the menu has loaded, so the drawer has a
            // futbol entry to tap.
            AppLauncher.tapDrawerEntry(activity, "futbol");
            // Waits for a row containing "renueva", part of the title that tapRow, shared from
            // BlogDetailPostActivityTest, taps next.
            AppLauncher.idleUntil(() -> AppLauncher.listRows(activity).toString().contains("renueva"), 10000);
            tapRow(activity.findViewById(R.id.container), "El entrenador renueva dos temporadas más");

            Intent opened = shadowOf(activity).getNextStartedActivity();
            CMSDetailActivity detail = Robolectric.buildActivity(CMSDetailActivity.class, opened).setup().get();
            // The wall appears only after the article content loads, so the test waits for the
            // login line to exist.
            AppLauncher.idleUntil(() -> detail.findViewById(R.id.signwall_login) != null, 10000);
            TextView login = detail.findViewById(R.id.signwall_login);
            View createAccount = detail.findViewById(R.id.crearCuentaButton);
            assertEquals("¿Ya eres suscriptor? Inicia sesión", login.getText().toString());
            assertEquals("Crear cuenta", ((TextView) createAccount).getText().toString());
            // The login line, the button and the gradient must all be visible, not merely present
            // in the layout.
            assertTrue(login.isShown() && createAccount.isShown() && detail.findViewById(R.id.gradient_signwall).isShown());

            login.performClick();
            Intent loginIntent = shadowOf(detail).getNextStartedActivity();
            assertEquals(RegistroActivity.class.getName(), loginIntent.getComponent().getClassName());
            // Both controls start the same activity, and only the GO_CREAR_CUENTA extra tells the
            // two intents apart.
            assertFalse(loginIntent.getBooleanExtra("GO_CREAR_CUENTA", false));
            createAccount.performClick();
            Intent createIntent = shadowOf(detail).getNextStartedActivity();
            assertEquals(RegistroActivity.class.getName(), createIntent.getComponent().getClassName());
            assertTrue(createIntent.getBooleanExtra("GO_CREAR_CUENTA", false));
        } finally {
            server.stop();
        }
    }
}
