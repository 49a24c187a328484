package com.telnoto.marca.fragments.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The home page's agenda tab carries the number of live events. */
@RunWith(RobolectricTestRunner.class)
public class AgendaLiveCountTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final String MENU = ("{'app':'marca-claro','version':'1','conf':{},'elementos':["
            + "{'id':'tabs-portada','texto':'Portada','tipo_elemento':'normal','tipo_contenido':'tabs_android','elementos':["
            + "{'id':'portada','texto':'Portada','tipo_elemento':'tab','tipo_contenido':'portada','json':'{{BASE_URL}}/portadas/portada.json'},"
            + "{'id':'agenda','texto':'Agenda','tipo_elemento':'tab','tipo_contenido':'resultadosAgenda','preset':'agenda'}]}]}")
            .replace('\'', '"');

    @Test
    public void theAgendaTabShowsTheLiveCountOnceShown() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleDataWith(folder.newFolder(), Map.of(
                "menu/app-menu-android.json", MENU, "sports/v1/events/count/live/preset/agenda", "{\"data\": {\"count\": 3}}")), 0);
        try {
            MainContainerActivity activity = AppLauncher.launch(server).get();
            assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.tab_layout) != null
                    && ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount() == 2, 20000));
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            tabs.getTabAt(1).select();

            assertTrue(AppLauncher.idleUntil(() -> tabs.getTabAt(1).getCustomView() != null, 20000));
            TextView count = tabs.getTabAt(1).getCustomView().findViewById(R.id.count_tab_tv);
            assertEquals("3", count.getText().toString());
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals("Agenda", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.title_tab_tv)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
