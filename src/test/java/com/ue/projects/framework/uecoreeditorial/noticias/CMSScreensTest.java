package com.ue.projects.framework.uecoreeditorial.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.AsyncLoadInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ImageLoaderInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalContentServer;

/** A front page list and an article detail, loaded from the local content server. */
@RunWith(RobolectricTestRunner.class)
public class CMSScreensTest {

    private static LocalContentServer server;

    public static class FrontPage extends UECMSListFragment<Object> {
    }

    public static class Article extends UENoticiaDetailFragment<Object> {
    }

    @BeforeClass
    public static void start() throws Exception {
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
        UECoreManager.Companion.getInstance().addImageLoaderInterface(new ImageLoaderInterface() {
            @Override public Bitmap getImage(String url) { return null; }
            @Override public void loadImage(Context c, String url, ImageView v) { }
            @Override public void loadImage(Context c, String url, ImageView v, int w) { }
            @Override public void loadImage(Context c, String url, ImageView v, AsyncLoadInterface l) { }
            @Override public void loadImage(Context c, String url, ImageView v, int w, AsyncLoadInterface l) { }
            @Override public void loadImage(Context c, String url, ImageView v, int w, int h, AsyncLoadInterface l) { }
        });
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MenuItem section(String path) {
        MenuItem item = new MenuItem();
        item.setId("portada");
        item.setUrlJSON(server.getBaseUrl() + path);
        return item;
    }

    private static FrontPage frontPage(String path) {
        FrontPage fragment = new FrontPage();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", section(path));
        fragment.setArguments(args);
        return show(fragment);
    }

    private static String titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.ue_cms_list_item_title);
            out.append(i > 0 ? " | " : "").append(title != null ? title.getText() : "-");
        }
        return out.toString();
    }

    @Test
    public void frontPageShowsTheServedItemsAndOpensTheTappedOne() {
        FrontPage fragment = frontPage("/portadas/portada.json");
        waitUntil(() -> fragment.mAdapter != null);

        assertEquals(4, fragment.getCMSList().size());
        RecyclerView list = fragment.getView().findViewById(R.id.cms_list);
        assertEquals("El equipo local gana la final en la prórroga | La selección anuncia su lista para el torneo"
                + " | Una temporada para recordar | Las imágenes de la celebración", titles(list));
        assertEquals(View.VISIBLE, list.getVisibility());

        List<String> opened = new ArrayList<>();
        fragment.mListener = new UECMSListFragment.OnUECMSIndexInteractionListener() {
            @Override public void onCMSIndexAttached(MenuItem menuItem) { }
            @Override public void onCMSIndexClicked(CMSList cmsList, int position, View view) {
                opened.add(cmsList.get(position).getId());
            }
        };
        list.getChildAt(1).performClick();
        assertEquals("[n2]", opened.toString());

        // A section that is not on the server shows the error view instead of the list
        FrontPage missing = frontPage("/portadas/no-existe.json");
        waitUntil(() -> missing.mErrorView != null && missing.mErrorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, missing.mErrorView.getVisibility());
        assertEquals(View.GONE, missing.mCMSItemRecyclerView.getVisibility());
    }

    @Test
    public void articleDetailShowsTitleAndBodyCells() {
        Article fragment = new Article();
        fragment.setArguments(UECMSItemDetailFragment.getBundleArgs(null, server.getBaseUrl() + "/noticias/n1.json",
                null, null, true, "futbol", null));
        show(fragment);
        waitUntil(() -> fragment.itemLoaded);

        ViewGroup cells = (ViewGroup) fragment.getContentView();
        assertNotNull(cells);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            collect(cells.getChildAt(i), texts);
        }
        String shown = texts.toString();
        assertTrue(shown, shown.startsWith("El equipo local gana la final en la prórroga|"
                + "Un gol en el minuto 118 decidió un partido igualado de principio a fin.|Ana Pérez|"));
        assertTrue(shown, shown.contains("El partido empezó con dominio visitante.|La prórroga|El gol llegó en la última jugada."));
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
