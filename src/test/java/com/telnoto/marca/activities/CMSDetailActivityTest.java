package com.telnoto.marca.activities;

import static com.telnoto.marca.activities.MainContainerActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.data.database.favoritos.DatabaseNoticias;
import com.telnoto.marca.fragments.WebFragment;
import com.telnoto.marca.fragments.detalles.CMSPagerFragment;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;

import localserver.AppLauncher;
import localserver.LocalContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The article pager from the app's start: its toolbar on top and its actions (the favourite, the
 * font size); an article image shown over the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CMSDetailActivityTest {

    private static final String ARTICLE = "El líder gana el derbi en el último minuto";
    private static final String ALBUM = "Las imágenes del derbi";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalContentServer server;
    private MainContainerActivity main;

    /**
     * The sample data with a Favoritos drawer entry and a front page of the sample article with an
     * album beside it; the app is started on it and the article tapped, as a user does.
     */
    private CMSDetailActivity openArticle() throws Exception {
        return openArticle(null, null);
    }

    /**
     * The same with this item in place of the album beside the article, and this image as the
     * article's multimedia, each when not null.
     */
    private CMSDetailActivity openArticle(JSONObject neighbour, JSONObject image) throws Exception {
        Path sample = LocalContentServer.sampleData().toPath();
        Path data = folder.newFolder().toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Files.createDirectories(data.resolve(sample.relativize(file)).getParent());
                Files.copy(file, data.resolve(sample.relativize(file)));
            }
        }
        JSONObject menu = new JSONObject(read(data, "menu/app-menu-android.json"));
        menu.getJSONArray("elementos").put(new JSONObject().put("id", "favoritos").put("texto", "Favoritos")
                .put("tipo_elemento", "normal").put("tipo_contenido", "favoritos"));
        JSONObject portada = new JSONObject(read(data, "portadas/portada.json"));
        JSONObject album = new JSONObject().put("type", "album").put("id", "a-2001").put("titulo", ALBUM)
                .put("url", "https://www.marca.com/album/2024/05/12/imagenes-derbi.html");
        portada.put("cts", new JSONArray().put(portada.getJSONArray("cts").getJSONObject(0)).put(neighbour != null ? neighbour : album));
        write(data, "menu/app-menu-android.json", menu);
        write(data, "portadas/portada.json", portada);
        write(data, "album/2024/05/12/imagenes-derbi.json", album);
        String path = "futbol/primera-division/2024/05/12/derbi-ultimo-minuto.json";
        JSONObject article = new JSONObject(read(data, path));
        write(data, path, article.put("texto", article.getString("texto") + "<img src=\"https://img.example/gol.jpg\"/>"));
        if (image != null) {
            write(data, path, article.put("multimedia", new JSONArray().put(image)));
        }

        server = LocalContentServer.start(data.toFile(), 0);
        main = AppLauncher.launch(server).get();
        String beside = neighbour != null ? neighbour.getString("titulo") : ALBUM;
        AppLauncher.idleUntil(() -> String.join("\n", AppLauncher.listRows(main)).contains(beside), 20000);
        RecyclerView list = main.findViewById(R.id.container).findViewById(R.id.cms_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(ARTICLE)) {
                list.getChildAt(i).performClick();
            }
        }
        CMSDetailActivity detail = Robolectric.buildActivity(CMSDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View page = detail.findViewById(R.id.noticias_detail_activity_content);
        AppLauncher.idleUntil(() -> texts(page).contains("minuto 94"), 10000);
        assertTrue(texts(page).contains("minuto 94"));
        return detail;
    }

    /**
     * The favourite action saves the article shown, and only it (not the album on the next page),
     * in the favourites screen; a second tap takes it out again.
     */
    @Test
    public void theFavouriteActionSavesTheArticleInTheFavouritesAndASecondTapRemovesIt() throws Exception {
        try {
            CMSDetailActivity detail = openArticle();
            Toolbar toolbar = detail.findViewById(R.id.toolbar);
            DatabaseNoticias database = new DatabaseNoticias(detail);
            database.open();

            tap(toolbar, R.id.action_fav);
            AppLauncher.idleUntil(() -> DatabaseNoticias.getFavCount(database) > 0, 5000);
            AppLauncher.idleUntil(() -> false, 1000); // the album's answer, had it asked too
            assertTrue(AppLauncher.tapDrawerEntry(main, "favoritos"));
            AppLauncher.idleUntil(() -> texts(main.findViewById(R.id.container)).contains(ARTICLE), 5000);
            String shown = texts(main.findViewById(R.id.container));
            assertTrue(shown, shown.contains(ARTICLE));
            assertFalse(shown, shown.contains(ALBUM));

            tap(toolbar, R.id.action_fav);
            AppLauncher.idleUntil(() -> DatabaseNoticias.getFavCount(database) == 0, 5000);
            assertTrue(AppLauncher.tapDrawerEntry(main, "favoritos"));
            AppLauncher.idleUntil(() -> !texts(main.findViewById(R.id.container)).contains(ARTICLE), 5000);
            assertFalse(texts(main.findViewById(R.id.container)).contains(ARTICLE));
            database.close();
        } finally {
            server.stop();
        }
    }

    /** The font-size action's dialog, one step up and confirmed, makes the article's text larger. */
    @Test
    public void theFontSizeActionMakesTheArticleTextLarger() throws Exception {
        try {
            CMSDetailActivity detail = openArticle();
            View page = detail.findViewById(R.id.noticias_detail_activity_content);
            float before = paragraph(page).getTextSize();

            Toolbar toolbar = detail.findViewById(R.id.toolbar);
            tap(toolbar, R.id.action_font_size);
            AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 2000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.font_increment).performClick();
            dialog.findViewById(R.id.button_fontsize).performClick();
            AppLauncher.idleUntil(() -> paragraph(page).getTextSize() > before, 5000);
            assertEquals(before + detail.getResources().getDisplayMetrics().scaledDensity, paragraph(page).getTextSize(), 0.5f);
        } finally {
            server.stop();
        }
    }

    /**
     * The toolbar is on top with the page below it; an article image's tap shows the image over
     * the page, one back closes it and the next leaves the pager.
     */
    @Test
    public void theToolbarIsOnTopAndAnImageShowsOverThePageUntilBack() throws Exception {
        try {
            CMSDetailActivity detail = openArticle();
            View page = detail.findViewById(R.id.noticias_detail_activity_content);
            View expanded = detail.findViewById(R.id.noticias_detail_expanded_image);
            assertEquals(0, detail.findViewById(R.id.toolbar).getTop());
            assertTrue(page.getTop() >= detail.findViewById(R.id.toolbar).getBottom());
            assertFalse(expanded.isShown());

            page.findViewById(R.id.ue_noticia_detail_image).performClick();
            assertTrue(AppLauncher.idleUntil(() -> expanded.isShown() && expanded.getHeight() > 0, 2000));
            assertTrue(expanded.getTop() < page.getBottom());
            detail.onBackPressed();
            assertFalse(expanded.isShown());
            assertFalse(detail.isFinishing());
            detail.onBackPressed();
            assertTrue(detail.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * A live item of a sport without live pages beside the article is built as the pager's next
     * page without opening anything by itself: it is a web page of its link in the pager.
     */
    @Test
    public void aLiveItemOfASportWithoutLivePagesBesideTheArticleOpensNothingByItself() throws Exception {
        try {
            CMSDetailActivity detail = openArticle(new JSONObject().put("type", "directo").put("id", "d-2001").put("idapisportevent", "03_555")
                    .put("titulo", "La regata, en directo").put("url", "https://www.marca.com/remo/directo/regata.html"), null);
            AppLauncher.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 2000);
            assertNull(shadowOf(detail).getNextStartedActivity());
            CMSPagerFragment pager = (CMSPagerFragment) detail.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CMSPagerFragment).findFirst().get();
            assertTrue(pager.getChildFragmentManager().findFragmentByTag("f1") instanceof WebFragment);
        } finally {
            server.stop();
        }
    }

    /**
     * A second pager opened on another list while the first is alive leaves the first on its own
     * list: its next page, the album, still turns.
     */
    @Test
    public void aSecondPagerOnAnotherListLeavesTheFirstOnItsOwnList() throws Exception {
        try {
            CMSDetailActivity detail = openArticle();
            CMSPagerFragment pager = (CMSPagerFragment) detail.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CMSPagerFragment).findFirst().get();
            NoticiaItem other = new NoticiaItem();
            other.setTitulo("Otra noticia");
            Robolectric.buildActivity(CMSDetailActivity.class, CMSDetailActivity.newIntent(detail,
                    new CMSList(List.of(other), "", ""), 0, null)).setup();

            pager.onNextClick();
            AppLauncher.idleUntil(() -> pager.getPositionSelected() == 1, 2000);
            assertEquals(1, pager.getPositionSelected());
            assertEquals(ALBUM, pager.getCMSList().get(1).getTitulo());
        } finally {
            server.stop();
        }
    }

    /** A vertical main image with a title and an author shows both as its caption. */
    @Test
    public void aVerticalMainImageShowsItsTitleAndAuthorAsItsCaption() throws Exception {
        try {
            CMSDetailActivity detail = openArticle(null, new JSONObject().put("type", "image").put("id", "i-1")
                    .put("url", "https://img.example/grada.jpg").put("titulo", "La grada celebra el gol")
                    .put("autor", "EFE").put("position", "vertical"));
            View page = detail.findViewById(R.id.noticias_detail_activity_content);
            TextView caption = page.findViewById(R.id.ue_noticia_detail_image_principal_vertical_title_item);
            assertTrue(page.findViewById(R.id.ue_noticia_detail_image_principal_vertical_text_container_item).isShown());
            assertTrue(caption.isShown());
            assertEquals("La grada celebra el gol / EFE", caption.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Taps the toolbar's action, which must be there. */
    private static void tap(Toolbar toolbar, int id) {
        assertNotNull(toolbar.getMenu().findItem(id));
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static TextView paragraph(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains("minuto 94")) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = paragraph(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String read(Path data, String path) throws Exception {
        return new String(Files.readAllBytes(data.resolve(path)), StandardCharsets.UTF_8);
    }

    private static void write(Path data, String path, JSONObject json) throws Exception {
        Files.createDirectories(data.resolve(path).getParent());
        Files.write(data.resolve(path), json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
