package com.telnoto.marca.fragments.secciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.telnoto.marca.R;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalContentServer;

/** A MARCA TV channel, as a channel tap opens it, lists the videos its feed on the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MarcaTVFragmentTest {

    /**
     * Hosts the fragment as an activity that implements its listener. The callback does nothing
     * here.
     */
    public static class Host extends AppCompatActivity implements MarcaTVFragment.OnMarcaTVInteractionListener {
        @Override
        public void onMarcaTVFragmentAttached(MenuItem menuItem) {
        }
    }

    @Test
    public void aChannelListsTheVideosOfItsFeed() throws Exception {
        // Picasso.get() takes its context from this provider. Without it, image loading in the
        // list would fail.
        Robolectric.setupContentProvider(PicassoProvider.class); // as Android starts the manifest's providers
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            // The feed URL argument points the channel at this server's canal-futbol.json.
            MenuItem channel = new MenuItem("marcatv", 15, "Fútbol", -1, -1, -1, null, "marcatv-futbol", "marcatv",
                    "marcatv-futbol", null, null, server.getBaseUrl() + "/marcatv/canal-futbol.json", null, true);
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MarcaTVFragment.newInstance(channel)).commitNow();

            RecyclerView list = host.findViewById(R.id.marcatv_list);
            // Polls for up to 15 s until three rows are drawn, idling the main looper so the
            // loaded feed reaches the list.
            long end = System.currentTimeMillis() + 15000;
            while (list.getChildCount() < 3 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            List<String> titles = new ArrayList<>();
            // Rows without a title view are skipped, so only video rows are compared.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.marcatv_item_titulo);
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
            assertEquals(Arrays.asList("Los goles de la jornada en Primera", "La rueda de prensa del entrenador",
                    "El entrenamiento antes del derbi"), titles);
            // The refresh container is checked only after the rows have loaded.
            assertTrue(host.findViewById(R.id.marcatv_refresh_container).isShown());
        } finally {
            server.stop();
        }
    }
}
