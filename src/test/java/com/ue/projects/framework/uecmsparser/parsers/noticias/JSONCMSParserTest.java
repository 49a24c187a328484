package com.ue.projects.framework.uecmsparser.parsers.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.UEBlock;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementUList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser.TypeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Front pages and articles read the way the app reads them (PortadillasParser, ParseCMSTask). */
@RunWith(RobolectricTestRunner.class)
public class JSONCMSParserTest {

    private static final String NOTICIA = "{'type':'noticia','id':'n1','titulo':'Uno','url':'https://x/n1.html',"
            + "'publishedAt':'2024-05-12T10:30:00+02:00','firmas':[{'name':'Ana'}],'tags':[{'idTag':'t1','nameTag':'Liga'}],"
            + "'multimedia':[{'type':'image','id':'m0','url':'https://img/0.jpg'},{'type':'image','id':'m1','url':'https://img/1.jpg','position':'principal'}]}";

    @Test
    public void readsAFrontPageWithBlocksAndDropsWhatTheAppDoesNotShow() {
        String portada = json("{'id':'home','titulo':'Portada','cts':[" + NOTICIA + ","
                + "{'type':'album','id':'a1','titulo':'Fotos','url':'https://x/a1.html','multimedia':["
                + "{'type':'image','id':'p1','url':'https://img/p1.jpg'},{'type':'image','id':'p2','url':'https://img/p2.jpg'}]},"
                + "{'type':'video','id':'v1','assignedBlock':'marca_tv'},{'type':'video','id':'v2','assignedBlock':'marca_tv'},"
                + "{'type':'noticia','id':'r1','redireccion':1,'url_redireccion':'https://y'},"
                + "{'type':'noticia','id':'h1','url':'https://x/h1','noMostrarEnApp':true},{'type':'otro','id':'u1','url':'https://x/u'}]}");
        CMSList list = UECMSParser.getInstance(TypeService.JSON, false, false)
                .parseList(portada, true, -1, null, null, new ArrayList<>(Arrays.asList("marca_tv")));

        assertEquals("Portada", list.getTitulo());
        assertEquals(3, list.size());
        NoticiaItem noticia = (NoticiaItem) list.get(0);
        assertEquals("https://img/1.jpg", ((MultimediaImage) noticia.getThumbnail()).getUrl());
        assertEquals("Ana", noticia.getFirmas().get(0).getName());
        assertEquals("Liga", noticia.getTags().get(0).getNameTag());
        assertTrue(noticia.getPublishedAtTimestamp() > 0);
        assertEquals("p1", ((AlbumItem) list.get(1)).getThumbnailKey());
        UEBlock block = (UEBlock) list.get(2);
        assertEquals("marca_tv", block.getAssignedBlock());
        assertEquals(2, block.getItems().size());

        CMSList xml = UECMSParser.getInstance(TypeService.XML, false, false).parseList(
                "<portada><cts><item><type>noticia</type><id>x1</id><url>https://x/x1</url></item></cts></portada>", true, null);
        assertEquals("x1", xml.get(0).getId());
    }

    @Test
    public void splitsAnAtomArticleIntoParagraphsByTheAtomRules() {
        String articulo = json("{'type':'noticia','id':'a9','titulo':'Cronica','url':'https://x/a9.html','multimedia':["
                + "{'type':'image','id':'img1','url':'https://img/a.jpg','position':'principal'},{'type':'video','id':'vid1','position':'principal'}],"
                + "'normalizedtext':[{'type':'paragraph','content':'Entrada','visualStates':['entradilla']},"
                + "{'type':'text','content':'Primero'},{'type':'headline','content':'Ladillo'},{'type':'image-reference','id':'img1'},"
                + "{'type':'youtube','id':'yt1','width':'640','height':'360'},{'type':'ad-slot'},{'type':'twitter','id':'123'},"
                + "{'type':'snippet-keysblock','title':'Claves','content':[{'type':'snippet-keysblock-item','content':"
                + "[{'type':'key','content':'K1'},{'type':'key-description','content':'D1'}]}]},{'type':'paragraph','content':'Fin'}]}");
        String reglasAtomos = json("{'atomos':{'paragraph':{'alias':['text']},'headline':{'nuevoParrafo':false}}}");
        NoticiaItem item = (NoticiaItem) UECMSParser.getInstance(TypeService.JSON, true, false)
                .parseItem(articulo, true, false, false, null, reglasAtomos);

        assertEquals("ElementEntradilla|ElementTexto|ElementLadillo,MultimediaImage|ElementYoutube|ElementTwitterTweet|"
                + "ElementClavesTitle,ElementClaves|ElementTexto", kinds(item.getTexto()));
        assertEquals("Primero", ((ElementTexto) item.getTexto().get(1).getElements().get(0)).getTexto());
        assertEquals(360, ((ElementYoutube) item.getTexto().get(3).getElements().get(0)).getHeight());
        assertEquals(Arrays.asList("K1"), ((ElementClaves) item.getTexto().get(5).getElements().get(1)).getTexts());
        assertEquals(4, (int) item.getAds().get(0).getNumParagraph());
        assertEquals(Integer.valueOf(9), item.getParagraphsToElementsPositiions().get(7));
        assertEquals("img1", item.getThumbnailKey());
        assertTrue(item.getHasVideo());

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NoticiaItem copy = NoticiaItem.CREATOR.createFromParcel(parcel);
        assertEquals(kinds(item.getTexto()), kinds(copy.getTexto()));
        assertEquals("https://img/a.jpg", ((MultimediaImage) copy.getThumbnail()).getUrl());
        assertEquals("123", ((ElementTwitterTweet) copy.getTexto().get(4).getElements().get(0)).getId());
    }

    @Test
    public void splitsAnHtmlArticleByTheParserRulesAndFallsBackOnBadDocuments() {
        String articulo = json("{'type':'noticia','id':'h1','url':'https://x/h1.html','texto':'<p>Hola <b>mundo</b></p><h2>Sub</h2>"
                + "<p>Mira<iframe src=\\'https://www.youtube.com/embed/abc123\\' allowfullscreen></iframe>esto</p>"
                + "<blockquote class=\\'twitter-tweet\\'><a href=\\'https://twitter.com/x/status/987\\'>t</a></blockquote>"
                + "<ul><li>a</li><li>b</li></ul><aside class=\\'destacado\\'>Nota&nbsp;clave</aside><script>x()</script>'}");
        String reglas = json("{'reglas':[{'etiqueta':'aside','atributo':'class','valor':'destacado','tipo':'ladillo'}]}");
        UECMSParser parser = UECMSParser.getInstance(TypeService.JSON, false, false);
        NoticiaItem item = (NoticiaItem) parser.parseItem(articulo, true, false, false, reglas, null);

        assertEquals("ElementTexto|ElementLadillo|ElementTexto,ElementYoutube,ElementTexto|ElementTwitterTweet|ElementUList|ElementLadillo",
                kinds(item.getTexto()));
        assertEquals("Hola <b>mundo</b>", ((ElementTexto) item.getTexto().get(0).getElements().get(0)).getTexto());
        assertEquals("abc123", ((ElementYoutube) item.getTexto().get(2).getElements().get(1)).getVideoId());
        assertEquals("987", ((ElementTwitterTweet) item.getTexto().get(3).getElements().get(0)).getId());
        assertEquals(Arrays.asList("a", "b"), ((ElementUList) item.getTexto().get(4).getElements().get(0)).getTexts());
        assertTrue(((ElementLadillo) item.getTexto().get(5).getElements().get(0)).getTexto().startsWith("Nota"));

        NoticiaItem roto = (NoticiaItem) parser.parseItem(json("{'type':'noticia','id':'b1','url':'https://x/b1','texto':'<p>sin <b>cerrar</p>'}"),
                true, false, false, reglas, null);
        assertEquals("ElementTexto", kinds(roto.getTexto()));
        assertEquals("<p>sin <b>cerrar</p>", ((ElementTexto) roto.getTexto().get(0).getElements().get(0)).getTexto());
        assertNull(parser.parseItem("no es json", true, false, false, reglas, null));
        assertNull(parser.parseList("{'cts':[", true, -1, null, null, new ArrayList<String>()));
    }

    @Test
    public void anXmlArticleReadsItsAtomsWhenAskedTo() {
        NoticiaItem item = (NoticiaItem) UECMSParser.getInstance(TypeService.XML, true, false).parseItem(
                "<noticia><type>noticia</type><id>x2</id><url>https://x/x2.html</url>"
                        + "<normalizedtext><item><type>paragraph</type><content>Hola</content></item></normalizedtext></noticia>",
                true, false, false, null, null);
        assertEquals("ElementTexto", kinds(item.getTexto()));
        assertEquals("Hola", ((ElementTexto) item.getTexto().get(0).getElements().get(0)).getTexto());
    }

    @Test
    public void aClassListNamingHiddenLeavesTheArticleSplit() {
        NoticiaItem item = (NoticiaItem) UECMSParser.getInstance(TypeService.JSON, false, false).parseItem(
                json("{'type':'noticia','id':'h2','url':'https://x/h2.html','texto':'<p class=\\\"nota hidden movil\\\">Hola</p><h2>Sub</h2>'}"),
                true, false, false, null, null);
        assertEquals("ElementTexto|ElementLadillo", kinds(item.getTexto()));
        assertEquals("Hola", ((ElementTexto) item.getTexto().get(0).getElements().get(0)).getTexto());
    }

    private static String json(String singleQuoted) {
        return singleQuoted.replace("\\'", "\u0000").replace('\'', '"').replace('\u0000', '\'');
    }

    /** Element class names, comma-separated within a paragraph and |-separated between paragraphs. */
    private static String kinds(List<Paragraph> paragraphs) {
        StringBuilder out = new StringBuilder();
        for (Paragraph paragraph : paragraphs) {
            out.append(out.length() > 0 ? "|" : "");
            for (ParagraphElement element : paragraph.getElements()) {
                out.append(out.length() > 0 && out.charAt(out.length() - 1) != '|' ? "," : "").append(element.getClass().getSimpleName());
            }
        }
        return out.toString();
    }
}
