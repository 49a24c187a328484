/*
 * Binds single article and live-narration cells through their holders' static create and bind
 * methods, then reads the views those holders inflated. A FrameLayout parent inside a Robolectric
 * activity is enough for inflation; no RecyclerView is involved. The four tests cover four cells:
 * a key-points cell whose text mixes paragraphs and ordered lists, a subheading holder bound twice
 * as a recycled holder would be, a web embed whose script names neither video nor channel, and a
 * survey web view asked to open a link that no installed app handles. Both fields are instance
 * fields, so JUnit gives each test a fresh activity and parent.
 */
package com.telnoto.marca.holders.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementQualifio;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementWebViewGraph;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.GraphWebViewCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.QualifioItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Cells of an article or a live narration, bound as their lists bind them. */
@RunWith(RobolectricTestRunner.class)
public class NarrationCellsTest {

    /**
     * A started activity provides a themed context for inflation. Its application is also used by
     * the last test to switch on the activity check.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Passed only to the create methods, so inflated cells get layout params; it is never added to
     * the activity's window.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    @Test
    public void aKeyPointWithTwoListsShowsBothListsAndTheTextAfterThem() {
        ClavesCMSItemViewHolder holder = (ClavesCMSItemViewHolder) ClavesCMSItemViewHolder.onCreateViewHolderClavesCell(parent);
        ElementClaves claves = new ElementClaves();
        // A single key text arranged as paragraph, list, paragraph, list, paragraph. Every piece
        // after the opening paragraph must reach the one text view, including the text between the
        // lists and the text after the last one.
        claves.setTexts(List.of("<p>Antes</p><ol><li>Primer gol</li></ol><p>Entre medias</p>"
                + "<ol><li>Segundo gol</li></ol><p>Final del partido</p>"));
        // Bound with position 0 and the element, as the article list would bind it.
        holder.onBindViewHolderClavesCell(0, claves, 1);

        String shown = ((TextView) holder.itemView.findViewById(R.id.noticia_detail_ficha_cell_item_text)).getText().toString();
        assertTrue(shown, shown.contains("Primer gol"));
        assertTrue(shown, shown.contains("Entre medias"));
        assertTrue(shown, shown.contains("Segundo gol"));
        assertTrue(shown, shown.contains("Final del partido"));
    }

    @Test
    public void aRecycledSubheadingBoundTwiceShowsTheLastItem() {
        LadilloViewHolder holder = (LadilloViewHolder) LadilloViewHolder.onCreateViewHolderLadilloCellDirecto(parent);
        holder.onBindViewHolderLadilloCell(0, new ElementLadillo("<h3>Primera parte</h3>"));
        // Binding positions 0 and then 5 on the same holder reproduces a recycled cell. Only the
        // second heading may remain, with its h3 tags stripped.
        holder.onBindViewHolderLadilloCell(5, new ElementLadillo("<h3>Segunda parte</h3>"));

        TextView text = holder.itemView.findViewById(R.id.ue_noticia_ladillo_text_item);
        assertEquals("Segunda parte", text.getText().toString());
    }

    @Test
    public void aTwitchEmbedWithNeitherVideoNorChannelIsShownAsItsHtml() {
        GraphWebViewCellViewHolder holder = (GraphWebViewCellViewHolder) MCGraphWebViewCellViewHolder.onCreateGraphViewHolderWebViewCell(parent);
        // The player options hold only a collection, with no video and no channel, so the holder
        // has nothing to build a player from and must keep the markup as it is.
        String html = "<div id='twitchPlayer_1'></div><script>new Twitch.Player('twitchPlayer_1', {collection: 'abc'});</script>";
        holder.onBindViewHolderWebViewCell(new ElementWebViewGraph(null, html), "futbol");

        WebView webView = holder.itemView.findViewById(R.id.ue_cms_item_detail_webview);
        // getLastLoadData records the last loadData call on the shadow web view, so equality means
        // the HTML was handed over unchanged.
        assertEquals(html, shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void aSurveyLinkThatNoInstalledAppOpensIsLeftAlone() {
        // The link given to the survey element only fills the web view; the test then drives the
        // web view's client directly.
        QualifioItemViewHolder holder = (QualifioItemViewHolder) QualifioItemViewHolder.onCreateViewHolderQualifioCell(parent);
        holder.onBindViewHolder(new ElementQualifio("https://surveys.portal.example/encuesta"));
        WebView webView = holder.itemView.findViewById(R.id.ue_cms_item_detail_webview);

        // With activity checking on, Robolectric's startActivity throws when no activity resolves
        // the intent, and nothing here resolves this scheme.
        shadowOf(activity.getApplication()).checkActivities(true); // no app handles the link's scheme
        // true means the web view does not load the link itself. The call must also return
        // normally, so a failed attempt to open the link cannot escape from the client.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "whatsapp://send?text=encuesta"));
    }
}
