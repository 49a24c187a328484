/*
 * Turns article HTML into numbered paragraphs of body elements, and offers small JSON, URL and
 * regex helpers used by the element classes. getCells first rewrites the HTML with the validation
 * replacements in map order, parses it as XML, then walks the top-level nodes: getTipo picks a
 * kind for each tag from the rules or its markup, newElement builds the element for that kind, and
 * splitText breaks text tags into text runs and embedded elements. toHtml and innerHtml turn nodes
 * back into markup with one shared Transformer. The public newElement runs the same path on one
 * fragment without rules.
 */
package com.ue.projects.framework.uecmsparser.utils;

import android.text.Html;
import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCitas;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevista;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementGlosario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRanking;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementUList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * JSON reading helpers and the splitting of article HTML into paragraphs of body elements.
 */
public class Utils {

    /**
     * Kind names that getCells and splitText test for: text tags are kept (and split when dividir
     * is set), while discarded tags produce nothing.
     */
    private static final String TEXTO = "texto";
    private static final String DESCARTAR = "descartar";

    /** The string under key, or "" when it is missing or JSON null. */
    public static String optString(JSONObject json, String key) {
        return optString(json, key, "");
    }

    /** The string under key, or fallback when it is missing or JSON null. */
    public static String optString(JSONObject json, String key, String fallback) {
        // The has and isNull checks make a key holding JSON null give fallback rather than the
        // string "null".
        if (json == null || !json.has(key) || json.isNull(key)) {
            return fallback;
        }
        return json.optString(key, fallback);
    }

    /** True when the URL's path ends in ".extension", whatever its case and query. */
    public static boolean isExtension(String url, String extension) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(extension)) {
            return false;
        }
        // Query and fragment are cut off first, so isExtension("a/B.MP4?x=1#t", "mp4") checks
        // "a/b.mp4" and is true.
        String path = url.split("[?#]")[0].toLowerCase();
        return path.endsWith("." + extension.toLowerCase());
    }

    /** Group 1 of every match of the pattern (any case, across lines), trimmed. */
    public static List<String> findAll(String html, String regex) {
        List<String> found = new ArrayList<>();
        if (html != null) {
            // The pattern is compiled on every call; CASE_INSENSITIVE and DOTALL let patterns
            // match upper-case tags and content that spans lines.
            Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
            while (matcher.find()) {
                found.add(matcher.group(1).trim());
            }
        }
        return found;
    }

    /** Group 1 of the first match of the pattern, or "". */
    public static String firstGroup(String html, String regex) {
        List<String> found = findAll(html, regex);
        return found.isEmpty() ? "" : found.get(0);
    }

    /** The text of some HTML, without its tags and with its entities read. */
    public static String stripTags(String html) {
        // Html.fromHtml drops tags and decodes entities, so "<b>A &amp; B</b>" gives "A & B"; null
        // or empty input gives "".
        return TextUtils.isEmpty(html) ? "" : Html.fromHtml(html).toString().trim();
    }

    /**
     * Splits an HTML document into paragraphs: each top-level node of its root (or of its body) is
     * one paragraph, numbered from numInicial (0 when null). A tag becomes the element its rule
     * names (reglas, by tag name), or else the one its kind of markup stands for; tags of kind
     * "descartar" are left out. With dividir, embeds inside a text paragraph (an iframe or image in
     * a p) are split out of the text into elements of their own, in place. validaciones are the
     * replacements that make the HTML well-formed XML before it is read.
     */
    public static List<Paragraph> getCells(String html, Map<String, List<Regla>> reglas, Map<String, String> validaciones,
                                           Integer numInicial, boolean dividir)
            throws IOException, ParserConfigurationException, TransformerException, SAXException {
        // Replacements run in the map's iteration order; with ReglasParser.validacionesHtml the
        // named entities are rewritten before the last rule escapes the remaining ampersands,
        // otherwise &nbsp; would become &amp;nbsp;.
        if (validaciones != null) {
            for (Map.Entry<String, String> validacion : validaciones.entrySet()) {
                html = html.replaceAll(validacion.getKey(), validacion.getValue());
            }
        }
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // External entities and DTDs read as empty, so nothing outside the document is fetched.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        // Throws SAXException when the rewritten HTML is still not well-formed XML.
        Document document = builder.parse(new InputSource(new StringReader(html)));
        Element root = document.getDocumentElement();
        NodeList bodies = root.getElementsByTagName("body");
        // A full document walks the children of body; a fragment wrapped in one root walks the
        // root's children.
        if (bodies.getLength() > 0) {
            root = (Element) bodies.item(0);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Without this every serialized node would begin with an XML declaration.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

        List<Paragraph> paragraphs = new ArrayList<>();
        int num = numInicial != null ? numInicial : 0;
        NodeList nodes = root.getChildNodes();
        // Each top-level node yields at most one paragraph; comments and other non-text nodes
        // yield none.
        for (int i = 0; i < nodes.getLength(); i++) {
            List<ParagraphElement> elements = new ArrayList<>();
            Node node = nodes.item(i);
            if (node instanceof Element) {
                Element tag = (Element) node;
                String tipo = getTipo(tag, reglas);
                // Without dividir a text tag goes to newElement like any other tag and becomes one
                // text element.
                if (TEXTO.equals(tipo) && dividir) {
                    splitText(tag, reglas, transformer, elements);
                } else if (!DESCARTAR.equals(tipo)) {
                    // newElement can return null (an image with no src); addElement drops it,
                    // which can leave the paragraph empty.
                    addElement(elements, newElement(tipo, tag, transformer));
                }
            } else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
                // Loose text between top-level tags becomes a text element in a paragraph of its
                // own, escaped by toHtml.
                addText(elements, toHtml(node, transformer));
            }
            // Empty results use up no number, so paragraph numbers stay consecutive:
            // <p>a</p><script/><p>b</p> starting at 3 gives paragraphs 3 and 4.
            if (!elements.isEmpty()) {
                Paragraph paragraph = new Paragraph(num);
                for (ParagraphElement element : elements) {
                    paragraph.setElements(element);
                }
                for (ParagraphElement element : paragraph.getElements()) {
                    // The number is set on the elements the paragraph holds once all are added, so
                    // each element reports its own paragraph.
                    element.setNumParagraph(num);
                }
                paragraphs.add(paragraph);
                num++;
            }
        }
        return paragraphs;
    }

    /** Text runs of a text tag become text elements; the tags in it that are not text, elements of their own. */
    private static void splitText(Element tag, Map<String, List<Regla>> reglas, Transformer transformer, List<ParagraphElement> elements)
            throws TransformerException {
        StringBuilder text = new StringBuilder();
        NodeList children = tag.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Text and CDATA children count as text, and so do other non-element children, which
            // toHtml turns into "".
            String tipo = child instanceof Element ? getTipo((Element) child, reglas) : TEXTO;
            if (TEXTO.equals(tipo)) {
                text.append(toHtml(child, transformer));
            } else if (!DESCARTAR.equals(tipo)) {
                // The pending text is flushed before the embed so order is kept: <p>Hola <iframe
                // src="..."/> adiós</p> gives text "Hola", a video element, then text "adiós".
                addText(elements, text.toString());
                text.setLength(0);
                addElement(elements, newElement(tipo, (Element) child, transformer));
            }
        }
        addText(elements, text.toString());
    }

    /** The kind of element a tag stands for: its first matching rule, or its markup. */
    private static String getTipo(Element tag, Map<String, List<Regla>> reglas) {
        String name = tag.getTagName().toLowerCase();
        List<Regla> tagRules = reglas != null ? reglas.get(name) : null;
        for (int i = 0; tagRules != null && i < tagRules.size(); i++) {
            // Rules are tried in file order and the first one whose matches accepts the tag
            // decides; rule keys are lower case, hence the lower-cased name.
            if (tagRules.get(i).matches(tag)) {
                return tagRules.get(i).getTipo();
            }
        }
        String clase = tag.getAttribute("class");
        switch (name) {
            case "h2":
            case "h3":
                return "ladillo";
            case "iframe":
                // Any iframe whose src lacks "dailymotion" is taken as YouTube.
                return tag.getAttribute("src").contains("dailymotion") ? "dailymotion" : "youtube";
            case "ul":
                return "ulist";
            case "ol":
                return "olist";
            case "img":
                return "imagen";
            case "figure":
                return clase.contains("multimedia-item") ? "imagen" : TEXTO;
            case "blockquote":
                // The twitter kind needs the class to be exactly twitter-tweet, while instagram
                // only needs the class to contain that word.
                return clase.equals("twitter-tweet") ? "twitter" : clase.contains("instagram") ? "instagram" : TEXTO;
            case "aside":
            case "section":
            case "snippet":
                // Only the first class word names the kind: class="claves destacado" gives
                // "claves", "entrevista-2" gives "entrevista", and an empty class splits to "" and
                // gives text. A kind that newElement has no case for becomes a text element.
                String kind = clase.trim().split("\\s+")[0];
                return kind.equals("interview") || kind.startsWith("entrevista") ? "entrevista" : kind.isEmpty() ? TEXTO : kind;
            case "script":
            case "style":
                return DESCARTAR;
            default:
                return TEXTO;
        }
    }

    private static ParagraphElement newElement(String tipo, Element tag, Transformer transformer) throws TransformerException {
        // The tag is serialized once, before the switch picks what to build from it.
        String html = toHtml(tag, transformer);
        switch (tipo) {
            case "entradilla":
                // The lead-in keeps only the tag's content, without the wrapping tag.
                return new ElementEntradilla(innerHtml(tag, transformer));
            case "ladillo":
                return new ElementLadillo(html);
            case "youtube":
                return new ElementYoutube(html);
            case "dailymotion":
                return new ElementDailymotion(html);
            case "twitter":
                String tweet = firstGroup(html, "/status(?:es)?/(\\d+)");
                // A blockquote with no status link stays as text rather than being lost.
                return tweet.isEmpty() ? new ElementTexto(html) : new ElementTwitterTweet(tweet);
            case "instagram":
                String post = firstGroup(html, "(https?://(?:www\\.)?instagram\\.com/(?:p|reel|tv)/[\\w-]+)");
                return post.isEmpty() ? new ElementTexto(html) : new ElementInstagram(post);
            case "ulist":
                return new ElementUList(html);
            case "olist":
                return new ElementOList(html);
            case "claves":
                return new ElementClaves(html);
            case "glosario":
                return new ElementGlosario(html);
            case "ranking":
                return new ElementRanking(html);
            case "ficha":
                return new ElementFicha(html);
            case "entrevista":
                return new ElementEntrevista(html);
            case "citas":
                return new ElementCitas(html);
            case "imagen":
                String src = firstGroup(html, "<img[^>]*?src=\"([^\"]*)\"");
                // No src gives null, which the callers skip, so the image is dropped.
                return src.isEmpty() ? null : new MultimediaImage(src);
            default:
                // A p keeps only its inner HTML; any other tag keeps its own markup.
                return new ElementTexto(tag.getTagName().equalsIgnoreCase("p") ? innerHtml(tag, transformer) : html);
        }
    }

    /**
     * The element a piece of article HTML stands for, by its markup alone, numbered num. HTML
     * that can't be read as one tag is text.
     */
    public static ParagraphElement newElement(String html, int num) {
        ParagraphElement element = null;
        try {
            // The <html> wrapper gives a fragment of several nodes a single XML root; with no
            // rules and no splitting only markup decides, and numbering starts at num.
            List<Paragraph> cells = getCells("<html>" + html + "</html>", null, ReglasParser.validacionesHtml, num, false);
            // A result is taken only when it is exactly one paragraph holding one element;
            // "<p>a</p><p>b</p>" gives two paragraphs and falls back to text.
            if (cells.size() == 1 && cells.get(0).getElementsCount() == 1) {
                element = cells.get(0).getElements().get(0);
            }
        } catch (Exception e) {
            // Parse errors are printed and also lead to the text fallback.
            e.printStackTrace();
        }
        if (element == null) {
            element = new ElementTexto(html);
            // The fallback does not pass through getCells, so its number is set here.
            element.setNumParagraph(num);
        }
        return element;
    }

    private static void addElement(List<ParagraphElement> elements, ParagraphElement element) {
        if (element != null) {
            elements.add(element);
        }
    }

    private static void addText(List<ParagraphElement> elements, String html) {
        // Whitespace-only runs add nothing, and kept text is trimmed at both ends.
        if (!TextUtils.isEmpty(html.trim())) {
            elements.add(new ElementTexto(html.trim()));
        }
    }

    private static String innerHtml(Element tag, Transformer transformer) throws TransformerException {
        StringBuilder html = new StringBuilder();
        NodeList children = tag.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            html.append(toHtml(children.item(i), transformer));
        }
        return html.toString().trim();
    }

    private static String toHtml(Node node, Transformer transformer) throws TransformerException {
        if (!(node instanceof Element)) {
            // getNodeValue gives decoded text, so it is escaped again with htmlEncode; otherwise a
            // literal < in the text would read as markup. Comments and other nodes give "".
            return node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE
                    ? TextUtils.htmlEncode(node.getNodeValue()) : "";
        }
        StringWriter writer = new StringWriter();
        // Serializes the element with its whole subtree.
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }
}
