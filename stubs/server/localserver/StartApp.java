/*
 * The start command (run it with -Dtest=StartApp): the local content server on stubs/data, then
 * MainContainerActivity under Robolectric as the launcher starts it. Once the master and the menu
 * have loaded it prints the toolbar title, the drawer's entries and the rows of the list shown,
 * and writes a PNG of the window (-Dpng, default target/start/screen.png). With -Dmenu=<id> it
 * then opens that drawer entry as a tap does and prints the new screen.
 */
package localserver;

import android.app.Activity;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @Config(qualifiers = "h1000dp") // a tall screen, so that the sample sections show whole
    public void start() throws Exception {
        LocalContentServer server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        try {
            System.out.println("Local content server: " + server.getBaseUrl());
            MainContainerActivity activity = AppLauncher.launch(server).get();
            AppLauncher.idleUntil(() -> !AppLauncher.listRows(activity).isEmpty(), 20000);
            show(activity);
            String menu = System.getProperty("menu", "");
            if (!menu.isEmpty()) {
                if (AppLauncher.tapDrawerEntry(activity, menu)) {
                    AppLauncher.idleUntil(() -> !AppLauncher.listRows(activity).isEmpty(), 20000);
                    System.out.println("\nOpened menu entry " + menu);
                    show(activity);
                } else {
                    System.out.println("\nThe menu has no entry " + menu);
                }
            }
            File png = new File(System.getProperty("png", "target/start/screen.png"));
            AppLauncher.writePng(activity, png);
            System.out.println("\nScreen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) {
        System.out.println("Toolbar: " + ((TextView) activity.findViewById(R.id.title_toolbar)).getText());
        System.out.println("Drawer:");
        for (MenuItem item : AppLauncher.drawerEntries(activity)) {
            System.out.println("  [" + item.getId() + "] " + item.getName());
        }
        System.out.println("List:");
        for (String row : AppLauncher.listRows(activity)) {
            System.out.println("  " + row);
        }
    }
}
