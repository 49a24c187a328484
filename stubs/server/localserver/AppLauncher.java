/*
 * Starts the app as the launcher does, under Robolectric, against the local content server, and
 * reads what the screen shows. The PNG comes from a plain stand-in renderer (java.awt): Robolectric
 * draws no pixels on every platform, so each visible view is painted as its box, its background
 * colour and its text, at the place the layout gave it.
 */
package localserver;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.MainContainerActivity;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

public final class AppLauncher {

    private AppLauncher() {
    }

    /**
     * Points the master at the server (debug mode and master_url_debug, as the debug settings do)
     * and starts MainContainerActivity with the launcher intent of the package, after creating the
     * manifest's content providers as Android does (Picasso's hands Picasso.get() the context).
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainContainerActivity> launch(LocalContentServer server) {
        Context context = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("DEBUG_MODE_ENABLED", true)
                .putString("master_url_debug", server.getBaseUrl() + "/master/app-master-android.json")
                .commit();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainContainerActivity.class, launcher).setup();
    }

    /** Runs the main looper (network answers, tasks' results) until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // Robolectric's paused main looper runs posted work only when idled. The sleep gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The entries of the drawer menu, in order. */
    public static List<MenuItem> drawerEntries(Activity activity) {
        List<MenuItem> entries = new ArrayList<>();
        ListView list = activity.findViewById(R.id.menu_listview);
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MenuItem) {
                    entries.add((MenuItem) item);
                }
            }
        }
        return entries;
    }

    /** Taps the drawer entry with this id, as a user does; false when the menu has none. */
    public static boolean tapDrawerEntry(Activity activity, String id) {
        ListView list = activity.findViewById(R.id.menu_listview);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof MenuItem && id.equals(((MenuItem) item).getId())) {
                AdapterView.OnItemClickListener listener = list.getOnItemClickListener();
                listener.onItemClick(list, null, i, list.getItemIdAtPosition(i));
                return true;
            }
        }
        return false;
    }

    /** The texts of each row of the first visible list with rows in the content frame. */
    public static List<String> listRows(Activity activity) {
        return listRows(firstShown(activity.findViewById(R.id.container), RecyclerView.class));
    }

    /** The visible texts of each row of this list, a row's joined by " | ". */
    public static List<String> listRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collectTexts(list.getChildAt(i), texts);
                if (!texts.isEmpty()) {
                    rows.add(String.join(" | ", texts));
                }
            }
        }
        return rows;
    }

    private static <T extends View> T firstShown(View view, Class<T> type) {
        if (view == null || !view.isShown()) {
            return null;
        }
        // An empty list (a screen's unused list beside its own) is passed over.
        if (type.isInstance(view) && ((ViewGroup) view).getChildCount() > 0) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Paints the window's views into a PNG. */
    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has size 0, and BufferedImage rejects a width or height of 0,
        // hence at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        paint(root, g);
        g.dispose();
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        ImageIO.write(image, "png", file);
    }

    private static void paint(View view, Graphics2D g) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView) {
            // No image pixels are drawn. An image shows only as a grey outline of its box.
            g.setColor(Color.LIGHT_GRAY);
            g.drawRect(at[0], at[1], view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(g.getFont().deriveFont(Math.max(text.getTextSize(), 10f)));
            // drawString places the text by its baseline, so the ascent is added to put the text's
            // top at the padding.
            g.drawString(text.getText().toString(), at[0] + text.getPaddingLeft(),
                    at[1] + text.getPaddingTop() + g.getFontMetrics().getAscent());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(((ViewGroup) view).getChildAt(i), g);
            }
        }
    }
}
