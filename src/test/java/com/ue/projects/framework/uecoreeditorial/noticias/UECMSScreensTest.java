/*
 * Runs a front-page list fragment and an article detail fragment in a Robolectric activity,
 * loading their JSON over HTTP from a LocalContentServer that serves sample data. The server is
 * started once for the class and stopped after all tests. Before each test, the core manager
 * receives a connection interface that forwards GETs to Volley and an image loader that loads
 * nothing. Responses arrive asynchronously, so waitUntil drives the main looper while it polls.
 * Rendered content is read back by walking view trees for TextViews with a given id.
 */
package com.ue.projects.framework.uecoreeditorial.noticias;

import static org.junit.Assert.assertEquals;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.AsyncLoadInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionDataInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uecoreeditorial.interfaces.ImageLoaderInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalContentServer;

/** A front page list and an article detail, loaded from the local content server. */
@RunWith(RobolectricTestRunner.class)
public class UECMSScreensTest {

    /**
     * The sample article whose title, entradilla and body text the second test checks.
     */
    private static final String ARTICLE = "/futbol/primera-division/2024/05/12/derbi-ultimo-minuto.json";
    /**
     * Shared by both tests. Every URL is built from its getBaseUrl, never from a fixed address.
     */
    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Ad slots of the screens under test: none. */
    static final class NoAds {
    }

    /**
     * getHuecosClass hands the list the empty NoAds class as its ad slot type.
     */
    public static class FrontPage extends UECMSListFragment<NoAds> {
        @Override
        protected Class<NoAds> getHuecosClass() {
            return NoAds.class;
        }
    }

    /**
     * A public static subclass that adds nothing, giving the test a detail fragment it can create
     * with new.
     */
    public static class Article extends UENoticiaDetailFragment<NoAds> {
    }

    /** The host: it opens the supported items of a list. */
    public static class Host extends AppCompatActivity implements UECMSListFragment.OnUECMSIndexInteractionListener {
        /**
         * opened stays null and openedPosition stays -1 until a row click calls onCMSIndexClicked,
         * so a set value shows that the click reached the host.
         */
        CMSList opened;
        int openedPosition = -1;

        @Override
        public void onCMSIndexAttached(MenuItem menuItem) {
        }

        @Override
        public void onCMSIndexClicked(CMSList cmsList, int position, View sharedView) {
            opened = cmsList;
            openedPosition = position;
        }
    }

    /** What UEApplication.initCoreImpl lends the core: Volley GETs and an image loader. */
    @Before
    public void lendTheCore() {
        Context app = RuntimeEnvironment.getApplication();
        // Every content request of the core goes through this interface, which runs it as a Volley
        // GET.
        UECoreManager.Companion.getInstance().addConnectionDataInterface(new ConnectionDataInterface() {
            @Override
            public void onUrlClicked(View view, String url, com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag tag) {
            }

            @Override
            public void getStringRequest(String url, boolean encodeUTF8, ConnectionsInterface callback) {
                // Volley delivers results on the main looper, which is why waitUntil idles that
                // looper.
                VolleyConnection.getInstance(app).createGetRequest(url, encodeUTF8, new VolleyConnectionListener() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // String.valueOf turns the error into text, giving "null" if there is no
                        // error object.
                        callback.onError(String.valueOf(error));
                    }
                });
            }

            @Override
            public void getStringRequestWithHeaders(String url, Map<String, String> headers, ConnectionsInterface callback) {
                // The headers are ignored, and the request always asks for UTF-8 encoding.
                getStringRequest(url, true, callback);
            }
        });
        // Every method is empty or returns null, so image views are left without images.
        UECoreManager.Companion.getInstance().addImageLoaderInterface(new ImageLoaderInterface() {
            public Bitmap getImage(String url) {
                return null;
            }

            public void loadImage(Context c, String url, ImageView v) {
            }

            public void loadImage(Context c, String url, ImageView v, int width) {
            }

            public void loadImage(Context c, String url, ImageView v, AsyncLoadInterface l) {
            }

            public void loadImage(Context c, String url, ImageView v, int width, AsyncLoadInterface l) {
            }

            public void loadImage(Context c, String url, ImageView v, int width, int height, AsyncLoadInterface l) {
            }
        });
    }

    private static void waitUntil(BooleanSupplier condition) {
        // The deadline is 15 seconds after the call.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper, such as Volley results and the
            // fragment updates that follow them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the network threads time before the next poll.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails once the deadline passes with the condition still false, and passes if it became
        // true by the last check.
        assertTrue(condition.getAsBoolean());
    }

    private static Host show(Fragment fragment) {
        // setup takes the activity through its creation and resume, so it can host a fragment at
        // once.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, so requireView works as soon as show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static FrontPage frontPage(String path) {
        MenuItem menuItem = new MenuItem();
        menuItem.setId("portada");
        // The list's content URL is the server's base URL plus the given path.
        menuItem.setUrlJSON(server.getBaseUrl() + path);
        Bundle args = new Bundle();
        args.putParcelable(UECMSListFragment.ARG_MENU_ITEM, menuItem);
        FrontPage fragment = new FrontPage();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks the tree depth first, parent before children, so the texts keep their on-screen order
     * of views, such as the titles of rows 0 to 3.
     */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    @Test
    public void aFrontPageShowsTheServedItemsOpensOneAndShowsAnErrorWhenItCannotLoad() {
        FrontPage fragment = frontPage("/portadas/portada.json");
        Host host = show(fragment);
        waitUntil(() -> fragment.getCMSList() != null);

        RecyclerView list = fragment.requireView().findViewById(R.id.cms_list);
        // Measuring and laying out at 1080×4000 makes the RecyclerView create child views for its
        // rows; without this it has no children to search or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> titles = texts(list, R.id.ue_cms_list_item_title);
        assertEquals("El líder gana el derbi en el último minuto", titles.get(0));
        assertEquals(4, titles.size());

        // The list starts unscrolled, so child 1 is the second row, and the host gets the whole
        // list with position 1.
        list.getChildAt(1).performClick();
        assertEquals(4, host.opened.size());
        assertEquals(1, host.openedPosition);
        assertEquals("n-1002", host.opened.get(1).getId());

        // A path with no sample data, so loading fails.
        FrontPage missing = frontPage("/portadas/no-existe.json");
        show(missing);
        View error = missing.requireView().findViewById(R.id.ue_cms_list_error);
        // Waits for the error view and then checks that the progress view has been hidden.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.requireView().findViewById(R.id.ue_cms_list_progress).getVisibility());
    }

    @Test
    public void anArticleFromAFrontPageRowShowsItsTitleAndThenItsFullBody() {
        // A lite item with only its title, like one taken from a front-page row. The full article
        // is loaded from the URL passed in the bundle.
        NoticiaItem lite = new NoticiaItem();
        lite.setTitulo("El líder gana el derbi en el último minuto");
        lite.setLiteVersion(true);
        Article fragment = new Article();
        fragment.setArguments(UECMSItemDetailFragment.getBundleArgs(lite, server.getBaseUrl() + ARTICLE, null, null, true, "futbol", null));
        show(fragment);

        ViewGroup cells = fragment.requireView().findViewById(R.id.ue_cms_item_detail_container);
        // Body text appears only after the full article has loaded, so the checks below start from
        // here.
        waitUntil(() -> !texts(cells, R.id.ue_noticia_text_item).isEmpty());
        assertEquals(List.of("El líder gana el derbi en el último minuto"), texts(cells, R.id.ue_cms_item_detail_title));
        assertEquals(List.of("Un gol en el descuento decide un partido que parecía cerrado."),
                texts(cells, R.id.ue_cms_item_detail_entradilla));
        List<String> body = texts(cells, R.id.ue_noticia_text_item);
        // The whole body list is the failure message, so a mismatch shows every paragraph read.
        assertTrue(body.toString(), body.get(0).startsWith("El equipo local se llevó el derbi"));
        assertTrue(body.toString(), body.get(body.size() - 1).contains("desató la euforia"));
    }
}
