/*
 * Parses CMS JSON into the CMSList and CMSItem models. A list response is walked through its "cts"
 * array, and each entry is dispatched by its "type" to an album builder or an article builder;
 * these also read multimedia, tags, signatures, summaries and ratings. An article body is either
 * kept as raw text or, when atoms are enabled, rebuilt from a "normalizedtext" array. Each typed
 * atom in that array becomes ParagraphElement objects, which are gathered into numbered Paragraph
 * cells next to ad-slot markers. An optional rules string lets the CMS alias element types and
 * decide which atoms close a cell. Cells are built through the instance fields allCells, elements
 * and adsSlots, so a parser instance assembles one article body at a time.
 */
package com.ue.projects.framework.uecmsparser.parsers.noticias;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.UEAuthor;
import com.ue.projects.framework.uecmsparser.datatypes.UEBlock;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Clip;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaGraphic;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.ApoyoItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCinemaCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingGastroCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingMusicCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.SubtituloItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementAd;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementBazar;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardCompetitor;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCardPlayer;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCitas;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClavesTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaPreguntaRespuesta;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementJWPlayer;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOoyala;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementPlayBuzz;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementQualifio;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRanking;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRankingTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementRelatedNews;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementUList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementWebViewGraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses adapt the parser through protected hooks: getDefaultItem for unknown item types,
 * isCustomElement and parseCustomElement for extra atom types, and sendMessage for reporting
 * exceptions. Here each hook does nothing or returns false or null.
 */
public class JSONCMSParser extends UECMSParser {

    /**
     * These are keys read from each per-product object in parseBazarElements, where the response
     * object itself is keyed by each element's getAsin value.
     */
    private static final String BAZAR_AVAILABLE = "disponible";
    private static final String BAZAR_CURRENCY = "divisa";
    private static final String BAZAR_DISCOUNT = "descuento";
    private static final String BAZAR_MEMBER = "afiliado";
    private static final String BAZAR_PRICE = "precio";
    private static final String BAZAR_VALID = "valido";
    /**
     * This is the JSON key for the discriminator of items, multimedia entries and normalized atoms
     * alike.
     */
    private static final String TYPE = "type";
    /**
     * When true, an article that carries a normalized atom array gets its body built element by
     * element; otherwise setTextoElements receives the raw "texto" string.
     */
    protected final boolean useAtomos;
    /**
     * When true and the article has a "normalizedtext_app" key, that array is read instead of
     * "normalizedtext"; it only has an effect when useAtomos is also true.
     */
    protected final boolean useAtomosForAds;
    /**
     * Holds the finished cells of the article being parsed; it is reassigned at the start of every
     * normalized-body parse.
     */
    protected List<Paragraph> allCells;
    /**
     * Holds the elements gathered since the last cell was closed; addElementsToCellList hands this
     * list to a new Paragraph and replaces it with an empty one.
     */
    protected List<ParagraphElement> elements;
    /**
     * Holds the ad markers collected during a normalized parse; each marker records the index of
     * the cell that will be created next, not an element position.
     */
    protected List<ElementAd> adsSlots;

    public JSONCMSParser(boolean useAtomos, boolean useAtomosForAds) {
        this.useAtomos = useAtomos;
        this.useAtomosForAds = useAtomosForAds;
    }

    /**
     * With both flags false, parseNoticiaObject never takes the normalized-atom path.
     */
    public JSONCMSParser() {
        useAtomos = false;
        this.useAtomosForAds = false;
    }

    @Override
    public CMSList parseList(String result, boolean forWeb, String idSection) {
        // A max of -1 means the number of items is not capped.
        return parseList(result, forWeb, -1, idSection, null);
    }

    @Override
    public CMSList parseList(String result, String idSection, String rules) {
        // This overload always parses for web, so parseItemObject drops redirected items.
        return parseList(result, true, -1, idSection, rules);
    }

    @Override
    public CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules) {
        // An empty block-id list makes the grouping overload treat every item as standalone,
        // because no assigned block can be contained in it.
        return parseList(result, forWeb, max, idSection, rules, new ArrayList<String>());
    }

    @Override
    public CMSList parseList(String result, boolean forWeb, String idSection, String rules) {
        return parseList(result, forWeb, -1, idSection, rules);
    }

    /**
     * Appends into the caller's list instead of a new one and returns that same list, skipping any
     * parsed item whose id is already present; null is returned only when an exception escapes.
     */
    @Override
    public CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules, CMSList items) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.optJSONArray("cts");
            if (jsonArray != null) {
                int count = 0;
                // Normalizes the cap: with 5 entries, a max of -1 or 9 becomes 5, while a max of 3
                // stays 3. Count grows only for items actually added, so skipped or duplicate
                // entries do not use up the cap.
                if (max == -1 || max > jsonArray.length())
                    max = jsonArray.length();
                for (int i = 0; i < jsonArray.length() && count < max; i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    if (jsonObj != null) {
                        // List entries are always parsed as lite, non-preview items, so they carry
                        // only the reduced multimedia selection and no body.
                        CMSItem item = parseItemObject(jsonObj, forWeb, true, false, idSection, rules);
                        if (item != null && !isIdInList(item.getId(), items)) {
                            items.add(item);
                            count++;
                        }
                    }
                }
            }
            return items;
        } catch (Exception e) {
            sendMessage(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does a linear scan by id; TextUtils.equals treats two null ids as equal, so a second item
     * without an id also counts as a duplicate.
     */
    protected boolean isIdInList(String id, CMSList items) {
        for (int i = 0; i < items.size(); i++) {
            CMSItem item = items.get(i);
            if(TextUtils.equals(item.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh list carrying header fields (id, title, section, author), then groups
     * consecutive items whose assignedBlock appears in idBlocks into UEBlock entries. A block
     * counts once toward max, however many items it holds.
     */
    @Override
    public CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules, ArrayList<String> idBlocks) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            CMSList items = new CMSList();
            String id = Utils.optString(jsonObject, "id");
            String titulo = Utils.optString(jsonObject, "titulo");
            String sectionId = Utils.optString(jsonObject, "sectionId");
            JSONObject authorJSONObject = jsonObject.optJSONObject("author");
            items.setId(id);
            items.setTitulo(titulo);
            items.setIdSeccion(sectionId);
            if (authorJSONObject != null) {
                // The author is only set when an "author" object is present, so the list's author
                // is otherwise left at its default.
                items.setAuthor(getAuthor(authorJSONObject));
            }
            JSONArray jsonArray = jsonObject.optJSONArray("cts");
            if (jsonArray != null) {
                int count = 0;
                if (max == -1 || max > jsonArray.length())
                    max = jsonArray.length();
                else {
                    max = Math.min(max, jsonArray.length());
                }
                // block collects the items of the open group, currentIdBlock names that group, and
                // idBlocksDetected remembers group ids that have already been emitted inside the
                // loop.
                ArrayList<CMSItem> block = new ArrayList<>();
                List<String> idBlocksDetected = new ArrayList<>();
                String currentIdBlock = null;
                for (int i = 0; i < jsonArray.length() && count < max; i++) {
                    JSONObject jsonItem = jsonArray.optJSONObject(i);
                    if (jsonItem != null) {
                        CMSItem item = parseItemObject(jsonItem, forWeb, true, false, idSection, rules);
                        if (item != null) {
                            // Breaks the open group when the item's block is not a requested one
                            // or differs from the open group's id. Trace with idBlocks ["b1"] and
                            // items x (no block), y (b1), z (b1), w (b2): x is added alone, y
                            // opens b1, z joins it, and w first flushes UEBlock b1 holding [y, z]
                            // and is then added alone, giving [x, b1, w].
                            if (!idBlocks.contains(item.getAssignedBlock()) || (currentIdBlock != null && !currentIdBlock.equals(item.getAssignedBlock()))) {
                                // Inside the loop a group is emitted at most once per id. After
                                // flushing, currentIdBlock is reset to null, so the test below is
                                // re-evaluated with no group open.
                                if (!block.isEmpty() && !idBlocksDetected.contains(currentIdBlock)) {
                                    UEBlock uBlock = new UEBlock(currentIdBlock, block);
                                    items.add(uBlock);
                                    block = new ArrayList<>();
                                    idBlocksDetected.add(currentIdBlock);
                                    currentIdBlock = null;
                                    count++;
                                }
                                // This is the same test as above, run again after a possible
                                // flush. An item of a requested block that only differed from the
                                // previous group now fails it and falls through to open a new
                                // group.
                                if (!idBlocks.contains(item.getAssignedBlock()) || (currentIdBlock != null && !currentIdBlock.equals(item.getAssignedBlock()))) {
                                    items.add(item);
                                    count++;
                                    continue;
                                }
                            }
                            // Reached for an item of a requested block when no group is open or
                            // when the item matches the open group.
                            currentIdBlock = item.getAssignedBlock();
                            block.add(item);
                        }
                    }
                }
                // Emits a group that is still open when the array ends; this emission sits outside
                // the max check and the idBlocksDetected check.
                if (currentIdBlock != null && !block.isEmpty()) {
                    UEBlock uBlock = new UEBlock(currentIdBlock, block);
                    items.add(uBlock);
                    idBlocksDetected.add(currentIdBlock);
                }
            }
            return items;
        } catch (Exception e) {
            sendMessage(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the author profile fields with optString, which yields an empty string for missing
     * keys; "temas" goes through the tag parser.
     */
    private UEAuthor getAuthor(JSONObject jsonObject) {
        String name = jsonObject.optString("name");
        String imagen = jsonObject.optString("imagen");
        String puesto = jsonObject.optString("puesto");
        String localizacion = jsonObject.optString("localizacion");
        String presentacion = jsonObject.optString("presentacion");
        String texto = jsonObject.optString("texto");
        String idiomas = jsonObject.optString("idiomas");
        String email = jsonObject.optString("email");
        String twitter = jsonObject.optString("twitter");
        String linkedIn = jsonObject.optString("linkedIn");
        String instagram = jsonObject.optString("instagram");
        ArrayList<Tag> temas = parseTagsList(jsonObject.optJSONArray("temas"));
        return new UEAuthor(name, imagen, puesto, localizacion, presentacion, texto, idiomas, email, twitter, linkedIn, instagram, temas);
    }

    @Override
    public CMSItem parseItem(String result, String idSection, String rules) {
        // Defaults to web parsing, the full version and no preview.
        return parseItem(result, true, idSection, rules);
    }

    @Override
    public CMSItem parseItem(String result, boolean forWeb, String idSection, String rules) {
        return parseItem(result, forWeb, false, idSection, rules);
    }

    @Override
    public CMSItem parseItem(String result, boolean forWeb, boolean liteVersion, String idSection, String rules) {
        return parseItem(result, forWeb, liteVersion, false, idSection, rules);
    }

    @Override
    public CMSItem parseItem(String result, boolean forWeb, boolean liteVersion, boolean forPreview, String idSection) {
        return parseItem(result, forWeb, liteVersion, forPreview, idSection, null);
    }

    @Override
    public CMSItem parseItem(String result, boolean forWeb, boolean liteVersion, boolean forPreview, String idSection, String rules) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
        } catch (Exception e) {
            sendMessage(e);
            e.printStackTrace();
            return null;
        }
        CMSItem item = parseItemObject(jsonObject, forWeb, liteVersion, forPreview, idSection, rules);
        if (item instanceof NoticiaItem) {
            NoticiaItem noticiaItem = (NoticiaItem) item;
            String igUrl = null;
            for (Paragraph cell : noticiaItem.getTexto()) {
                // Removal waits until after the inner loop, because removing from the list that
                // the for-each is iterating would throw ConcurrentModificationException.
                List<ParagraphElement> elementsToRemove = new ArrayList<>();
                for (ParagraphElement element : cell.getElements()) {
                    if (element instanceof ElementInstagram) {
                        if (igUrl == null) igUrl = ((ElementInstagram) element).getUrl();
                        else {
                            if (TextUtils.equals(igUrl, ((ElementInstagram) element).getUrl())) {
                                elementsToRemove.add(element);
                                igUrl = null;
                            }
                        }
                    }
                }
                cell.getElements().removeAll(elementsToRemove);
            }
        }
        return item;
    }

    /**
     * Returns null for a null object, for items flagged "noMostrarEnApp", for redirected items
     * when forWeb is set, for types that no builder handles, and for items with no usable link
     * unless their type is "video". On an exception it reports through sendMessage and returns
     * whatever item had been built, which is null if the builder itself threw.
     */
    protected CMSItem parseItemObject(JSONObject jsonObject, boolean forWeb, boolean liteVersion, boolean forPreview, String idSection, String rules) {

        if (jsonObject != null) {
            CMSItem item = null;
            try {
                if (jsonObject.optBoolean("noMostrarEnApp", false))
                    return null;

                boolean isRedireccion = false;
                // Only the exact value 1 marks a redirect; a missing key reads as 0.
                int redireccion = jsonObject.optInt("redireccion", 0);
                if (redireccion == 1)
                    isRedireccion = true;
                String urlRedireccion = Utils.optString(jsonObject, "url_redireccion");
                if (forWeb && isRedireccion)
                    return null;
                String type = Utils.optString(jsonObject, TYPE);
                // Article-like types share the NoticiaItem builder. For any other type, the
                // "tipoWeb" flag decides between that builder and the getDefaultItem hook.
                switch (type) {
                    case "album":
                        item = parseAlbumObject(jsonObject, liteVersion);
                        break;
                    case "noticia":
                    case "video":
                    case "criticacine":
                    case "criticamusica":
                    case "criticagastro":
                    case "blogpost":
                    case "opinion":
                    case "directo":
                    case "directoeditorial":
                    case "directotenis":
                    case "directomotor":
                    case "directobaloncesto":
                    case "cronicadirecto":
                        item = parseNoticiaObject(jsonObject, liteVersion, forPreview, idSection, rules, type);
                        break;
                    default:
                        boolean tipoWeb = jsonObject.optBoolean("tipoWeb", false);
                        if (tipoWeb) {
                            item = parseNoticiaObject(jsonObject, liteVersion, forPreview, idSection, rules, type);
                        } else {
                            item = getDefaultItem(jsonObject, type, liteVersion);
                        }
                        break;
                }
                if (item == null)  return item;

                // Type and redirect data are applied after building, so builders see the type only
                // through their parameter. parseNoticiaObject also sets the type itself, earlier,
                // because multimedia selection depends on it.
                item.setType(type);
                item.setRedireccion(isRedireccion);
                item.setLinkRedireccion(urlRedireccion);
                // An item is link-less when it has no link, or when it is a redirect whose target
                // is empty. For example, a redirect with "url" set but "url_redireccion" empty is
                // dropped unless its type is "video".
                boolean isLinkLess = TextUtils.isEmpty(item.getLink()) || (item.isRedireccion() && TextUtils.isEmpty(item.getLinkRedireccion()));
                if (type.equals("video") || !isLinkLess)
                    return item;
            } catch (Exception e) {
                sendMessage(e);
                return item;
            }
        }
        return null;
    }

    /**
     * Extension point for types outside the known set when "tipoWeb" is false; returning null here
     * drops such entries from lists.
     */
    protected CMSItem getDefaultItem(JSONObject jsonObject, String type, boolean liteVersion) { return null; }

    /**
     * Builds an AlbumItem from header fields and multimedia. This method sets no type before
     * parsing multimedia, so the type-driven "video" selection in parseMultimediaList depends only
     * on whatever type the new AlbumItem starts with.
     */
    protected AlbumItem parseAlbumObject(JSONObject jsonObject, boolean liteVersion) {

        AlbumItem album = null;

        if (jsonObject != null) {

            String id = Utils.optString(jsonObject, "id");
            String antetitulo = Utils.optString(jsonObject, "antetitulo");
            String cintillo = Utils.optString(jsonObject, "cintillo");
            String entradilla = Utils.optString(jsonObject, "entradilla");
            String firstPublishedAt = Utils.optString(jsonObject, "firstPublishedAt");
            String publishedAt = Utils.optString(jsonObject, "publishedAt");
            String sectionId = Utils.optString(jsonObject, "sectionId");
            // A missing key and an explicit JSON null for "seccion" both become an empty name.
            String sectionName = jsonObject.isNull("seccion") ? "" : jsonObject.optString("seccion");
            String titulo = Utils.optString(jsonObject, "titulo");
            String link = Utils.optString(jsonObject, "url");
            String model = Utils.optString(jsonObject, "model");
            boolean tipoWeb = jsonObject.optBoolean("tipoWeb", false);
            boolean isPremium = jsonObject.optBoolean("isPremium", false);
            boolean isSpecial = jsonObject.optBoolean("isSpecial", false);
            boolean isPreview = jsonObject.optBoolean("isPreview", false);
            boolean omitirCursiva = jsonObject.optBoolean("omitir_cursiva", false);
            String accessType = jsonObject.optString("tipoAcceso");
            String assignedBlock = jsonObject.optString("assignedBlock");
            String typeBlock = jsonObject.optString("typeBlock");
            ArrayList<FirmaItem> firmas = parseFirmaList(jsonObject.optJSONArray("firmas"));
            ArrayList<Tag> tags = parseTagsList(jsonObject.optJSONArray("tags"));
            List<String> iabTaxonomies = getIabTaxonomies(jsonObject);
            album = new AlbumItem();
            album.setLiteVersion(liteVersion);
            album.setId(id);
            album.setAntetitulo(antetitulo);
            album.setCintillo(cintillo);
            album.setEntradilla(entradilla);
            album.setFirstPublishedAt(firstPublishedAt);
            album.setPublishedAt(publishedAt);
            album.setSectionId(sectionId);
            album.setSectionName(sectionName);
            album.setTitulo(titulo);
            album.setAccessType(accessType);
            album.setPremium(isPremium);
            album.setSpecial(isSpecial);
            album.setPreview(isPreview);
            album.setOmitirCursiva(omitirCursiva);
            album.setTipoWeb(tipoWeb);
            album.setLink(link);
            album.setModel(model);
            album.setFirmas(firmas);
            album.setTags(tags);
            album.setIabTaxonomies(iabTaxonomies);
            album.setAssignedBlock(assignedBlock);
            album.setTypeBlock(typeBlock);
            JSONArray multiMedia = jsonObject.optJSONArray("multimedia");
            // Passing true for allowAllTypes enables clip data on images.
            parseMultimediaList(album, multiMedia, true);
        }

        return album;
    }

    /**
     * Copies "iabTaxonomies" as strings, keeping their order; a missing array gives an empty list,
     * never null.
     */
    private List<String> getIabTaxonomies(JSONObject jsonObject){
        List<String> iabTaxonomies = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("iabTaxonomies");
        if(array != null){
            for(int i = 0; i < array.length(); i ++){
                iabTaxonomies.add(array.optString(i));
            }
        }
        return iabTaxonomies;
    }

    /**
     * Builds a NoticiaItem in stages: header fields, an optional rating, the side lists and the
     * multimedia. The body, comments code, lead text and remaining lists are added only for the
     * full version. The isNull-guarded reads turn both a missing key and a JSON null into "".
     */
    protected NoticiaItem parseNoticiaObject(JSONObject jsonObject, boolean liteVersion, boolean forPreview, String idSection, String rules, String type) {

        NoticiaItem noticia = null;

        if (jsonObject != null) {

            String id = jsonObject.isNull("id") ? "" : jsonObject.optString("id");
            String antetitulo = jsonObject.isNull("antetitulo") ? "" : jsonObject.optString("antetitulo");
            String cintillo = jsonObject.isNull("cintillo") ? "" : jsonObject.optString("cintillo");
            String codeComments = jsonObject.isNull("codeComments") ? "" : jsonObject.optString("codeComments");
            String entradilla = jsonObject.isNull("entradilla") ? "" : jsonObject.optString("entradilla");
            String firstPublishedAt = jsonObject.isNull("firstPublishedAt") ? "" : jsonObject.optString("firstPublishedAt");
            String publishedAt = jsonObject.isNull("publishedAt") ? "" : jsonObject.optString("publishedAt");
            String sectionId = jsonObject.isNull("sectionId") ? "" : jsonObject.optString("sectionId");
            String idEventoApiSport = jsonObject.optString("idapisportevent");
            String patrocinio = jsonObject.optString("patrocinio");
            String sectionName = jsonObject.isNull("seccion") ? "" : jsonObject.optString("seccion");
            String texto = jsonObject.isNull("texto") ? "" : jsonObject.optString("texto");
            String titulo = jsonObject.isNull("titulo") ? "" : jsonObject.optString("titulo");
            String link = jsonObject.isNull("url") ? "" : jsonObject.optString("url");
            String model = jsonObject.isNull("model") ? "" : jsonObject.optString("model");
            // A missing or non-numeric "ttlComments" reads as 0.
            int ttlComments = jsonObject.optInt("ttlComments");
            boolean hasVideo = jsonObject.optBoolean("hasVideo", false);
            boolean tipoWeb = jsonObject.optBoolean("tipoWeb", false);
            boolean isPremium = jsonObject.optBoolean("isPremium", false);
            boolean isSpecial = jsonObject.optBoolean("isSpecial", false);
            boolean isPreview = jsonObject.optBoolean("isPreview", false);
            boolean omitirCursiva = jsonObject.optBoolean("omitir_cursiva", false);
            String accessType = jsonObject.optString("tipoAcceso");
            RatingCell rating = null;
            // A rating exists only when "valoracion" is present and not null, and only the three
            // review types build one. A non-numeric value makes Float.parseFloat throw; the
            // exception reaches parseItemObject's catch before any item is assigned, so the entry
            // is dropped.
            if (!jsonObject.isNull("valoracion")) {
                String nombre = Utils.optString(jsonObject, "nombre");
                String strVal = Utils.optString(jsonObject, "valoracion");
                float valueRating = 0;
                if (!TextUtils.isEmpty(strVal)) valueRating = Float.parseFloat(strVal);
                String genero = Utils.optString(jsonObject, "genero");
                switch (type) {
                    case "criticacine":
                        String director = Utils.optString(jsonObject, "director");
                        String anio = Utils.optString(jsonObject, "anio");
                        String duracion = Utils.optString(jsonObject, "duracion");
                        String nacionalidad = Utils.optString(jsonObject, "nacionalidad");
                        String interpretes = Utils.optString(jsonObject, "interpretes");
                        rating = new RatingCinemaCell(nombre, valueRating, genero, director, anio, duracion, nacionalidad, interpretes);
                        break;
                    case "criticamusica":
                        String discografica = Utils.optString(jsonObject, "discografica");
                        String artista = Utils.optString(jsonObject, "artista");
                        rating = new RatingMusicCell(nombre, valueRating, genero, discografica, artista);
                        break;
                    case "criticagastro":
                        // Gastro scores are stored divided by 4: a "valoracion" of "3" becomes
                        // 0.75, and a missing sub-score stays 0.
                        float valoracion = valueRating / 4;
                        String localidad = Utils.optString(jsonObject, "localidad");
                        String precio = Utils.optString(jsonObject, "precio");
                        strVal = Utils.optString(jsonObject, "valoracionCocina");
                        float valoracionCocina = 0;
                        if (!TextUtils.isEmpty(strVal)) valoracionCocina = Float.parseFloat(strVal) / 4;
                        strVal = Utils.optString(jsonObject, "valoracionBodega");
                        float valoracionBodega = 0;
                        if (!TextUtils.isEmpty(strVal)) valoracionBodega = Float.parseFloat(strVal) / 4;
                        strVal = Utils.optString(jsonObject, "valoracionServicio");
                        float valoracionServicio = 0;
                        if (!TextUtils.isEmpty(strVal)) valoracionServicio = Float.parseFloat(strVal) / 4;
                        strVal = Utils.optString(jsonObject, "valoracionDecoracion");
                        float valoracionDecoracion = 0;
                        if (!TextUtils.isEmpty(strVal)) valoracionDecoracion = Float.parseFloat(strVal) / 4;
                        rating = new RatingGastroCell(nombre, valoracion, genero, localidad, precio, valoracionCocina, valoracionBodega, valoracionServicio, valoracionDecoracion);
                        break;
                }
            }
            String assignedBlock = jsonObject.optString("assignedBlock");
            String typeBlock = jsonObject.optString("typeBlock");
            ArrayList<AdemasItem> ademas = parseAdemasList(jsonObject.optJSONArray("ademas"));
            ArrayList<ApoyoItem> apoyos = parseApoyoList(jsonObject.optJSONArray("apoyos"));
            ArrayList<SubtituloItem> subtitulos = parseSubtituloList(jsonObject.optJSONArray("subtitulos"));
            ArrayList<Sumario> sumarios = parseSumarioList(jsonObject.optJSONArray("sumarios"));
            ArrayList<FirmaItem> firmas = parseFirmaList(jsonObject.optJSONArray("firmas"));
            ArrayList<Tag> tags = parseTagsList(jsonObject.optJSONArray("tags"));
            List<String> iabTaxonomies = getIabTaxonomies(jsonObject);
            noticia = new NoticiaItem();
            // The type is set before parseMultimediaList runs, because that method keeps only the
            // first video entry when the type is "video".
            noticia.setType(type);
            noticia.setLiteVersion(liteVersion);
            noticia.setId(id);
            noticia.setCintillo(cintillo);
            noticia.setSectionId(sectionId);
            noticia.setSectionName(sectionName);
            noticia.setTitulo(titulo);
            noticia.setLink(link);
            noticia.setModel(model);
            noticia.setTipoWeb(tipoWeb);
            noticia.setAccessType(accessType);
            noticia.setPremium(isPremium);
            noticia.setSpecial(isSpecial);
            noticia.setPreview(isPreview);
            noticia.setOmitirCursiva(omitirCursiva);
            noticia.setIdApiSportEvent(idEventoApiSport);
            noticia.setPatrocinio(patrocinio);
            noticia.setFirmas(firmas);
            noticia.setTags(tags);
            noticia.setIabTaxonomies(iabTaxonomies);
            noticia.setFirstPublishedAt(firstPublishedAt);
            noticia.setPublishedAt(publishedAt);
            noticia.setAntetitulo(antetitulo);
            if (rating != null)
                noticia.setRating(rating);
            noticia.setAssignedBlock(assignedBlock);
            noticia.setTypeBlock(typeBlock);
            JSONArray multiMedia = jsonObject.optJSONArray("multimedia");
            parseMultimediaList(noticia, multiMedia, true);
            noticia.setAdemas(ademas);
            JSONArray normalizedJson;

            // Lite items stop after multimedia and "ademas"; the body and the remaining lists are
            // read only here.
            if (!liteVersion) {
                noticia.setCodeComments(codeComments);
                noticia.setEntradilla(entradilla);

                // The app-specific array is used only when useAtomosForAds is on and the key
                // exists; otherwise the standard array is read, which may be null.
                if (!useAtomosForAds || !jsonObject.has("normalizedtext_app")) {
                    normalizedJson = jsonObject.optJSONArray("normalizedtext");
                } else {
                    normalizedJson = jsonObject.optJSONArray("normalizedtext_app");
                }

                // The atom path needs both the flag and an actual array; if either is missing, the
                // raw text is used instead.
                boolean isNormalizedText = useAtomos && normalizedJson != null;
                // Preview keeps the raw text for web rendering and skips element parsing entirely.
                if (forPreview) {
                    noticia.setTextoForWeb(texto);
                } else {
                    if (!isNormalizedText) {
                        noticia.setTextoElements(texto, idSection);
                    } else {
                        // Resets the shared cell state for this article. sumarios is replaced by
                        // an empty list, so on this path the parsed "sumarios" array is discarded
                        // and the pruning loop below has nothing to remove.
                        allCells = new ArrayList<>();
                        adsSlots = new ArrayList<>();
                        elements = new ArrayList<>();
                        sumarios = new ArrayList<>();

                        boolean needsToAddElements = false;

                        for (int i = 0; i < normalizedJson.length(); i++) {

                            // Each atom reports whether it ends the current cell. The article's
                            // "cts" array is passed along so related-content snippets can resolve
                            // item ids.
                            boolean isElementsListable = parseNormalizedElement(noticia, i, normalizedJson.optJSONObject(i), idSection, rules, jsonObject.optJSONArray("cts"));
                            needsToAddElements = !isElementsListable;

                            // A true result closes a cell holding everything gathered since the
                            // previous one. Atoms that return false, such as ad slots, product
                            // listings and some embeds, therefore join the cell of the next
                            // closing atom.
                            if (isElementsListable || i == normalizedJson.length()) {
                                addElementsToCellList();
                                needsToAddElements = true;
                            }
                        }

                        // Flushes the elements left over when the last atom did not close a cell;
                        // when it did, the element list is already empty and nothing is added.
                        if (needsToAddElements) {
                            addElementsToCellList();
                        }

                        // Cells and ad markers are handed over together, and each ad marker
                        // carries the cell index at the moment it was recorded.
                        noticia.setTexto(allCells, adsSlots);
                    }
                }
                noticia.setTtlComments(ttlComments);
                noticia.setApoyos(apoyos);
                noticia.setSubtitulos(subtitulos);
                // On the atom path the summaries were replaced by an empty list, so none are set.
                if (!isNormalizedText) {
                    noticia.setSumarios(sumarios);
                }

            }
            // Walks backwards so that removing index i does not shift entries not yet visited. A
            // summary with no title and no body is kept only if its multimedia id resolves on this
            // item.
            for (int i = sumarios.size() - 1; i >= 0; i--) {
                Sumario sumario = sumarios.get(i);
                if (TextUtils.isEmpty(sumario.getTitle()) && TextUtils.isEmpty(sumario.getBody())) {
                    if (noticia.findMultimediaById(sumario.getIdMultimedia()) == null) {
                        sumarios.remove(i);
                    }
                }
            }
            // Either the JSON flag or a principal video found among the multimedia marks the
            // article as having video.
            noticia.setHasVideo(hasVideo || noticia.getFirstVideoPrincipal() != null);
        }

        return noticia;
    }

    /**
     * Parses the given entries as lite, non-web items, dropping duplicate ids, so related snippets
     * can look items up by id. It returns null for a missing array or when an exception is caught.
     */
    private CMSList getRelatedNews(JSONArray jsonArray, String idSection, String rules) {
        if (jsonArray != null) {
            try {
                CMSList items = new CMSList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        CMSItem item = parseItemObject(jsonObject, false, true, false, idSection, rules);
                        if (item != null && !isIdInList(item.getId(), items)) {
                            items.add(item);
                        }
                    }
                }
                return items;
            } catch (Exception e) {
                sendMessage(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Parses a single atom outside a full article parse and returns its elements, or null if it
     * produced none. Only elements is reset here; ad-slot, interview and product atoms read
     * allCells and adsSlots, so those atoms rely on state left by an earlier normalized parse on
     * this instance.
     */
    public List<ParagraphElement> getParseNormalizedElement(NoticiaItem item, JSONObject normalizedItem, String subseccion, String rules, JSONArray ctsJsonArray) {
        elements = new ArrayList<>();
        parseNormalizedElement(item, 0, normalizedItem, subseccion, rules, ctsJsonArray);
        if (elements.size() > 0) return elements;
        return null;
    }

    /**
     * Converts one atom into elements appended to the shared elements list and returns whether it
     * closes the current cell. The returned value is the rules entry for the atom's kind, or true
     * when the rules have no entry for it; branches that never consult the rules fall through to
     * the final false. Both rule maps are re-parsed from the rules string on every call.
     */
    protected boolean parseNormalizedElement(NoticiaItem item, int idx, JSONObject normalizedItem, String subseccion, String rules, JSONArray ctsJsonArray) {
        // reglas maps a canonical type to its accepted aliases for checkType, and reglasParseO
        // maps a type to whether it closes a cell.
        Map<String, List<String>> reglas = ReglasParser.parseReglasAtomos(rules);
        Map<String, Boolean> reglasParseO = ReglasParser.parseReglasAtomosAdv(rules);
        String type = normalizedItem.optString(TYPE);
        // The atom's "url" is read up front because the image and product branches both use it.
        String urlImg = normalizedItem.optString("url");

        // Custom types from a subclass always close the cell; their parsing is skipped when there
        // is no item.
        if(isCustomElement(type)) {
            if(item != null) {
                parseCustomElement(item, idx, normalizedItem);
            }
            return true;
        } else if (checkType(reglas, type, "paragraph")) {
            final String content = normalizedItem.optString("content");
            JSONArray jsonArray = normalizedItem.optJSONArray("visualStates");
            // A paragraph tagged with the "entradilla" visual state becomes a lead-text element
            // instead of plain text, and the "entradilla" rule decides whether it closes the cell.
            if (jsonArray != null && !TextUtils.isEmpty(content)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String visualState = jsonArray.optString(i);
                    if (TextUtils.equals(visualState, "entradilla")) {
                        ElementEntradilla element = new ElementEntradilla(content);
                        elements.add(element);
                        Boolean texto = reglasParseO.get("entradilla");
                        return texto == null || texto;
                    }
                }
            }
            // Empty content adds nothing but still returns the paragraph rule, so an empty
            // paragraph can still close a cell.
            addElementText(content);
            Boolean texto = reglasParseO.get("paragraph");
            return texto == null || texto;
        } else if (checkType(reglas, type, "headline")) {
            final String content = normalizedItem.optString("content");
            ElementLadillo element = new ElementLadillo();
            element.setTexto(content);
            elements.add(element);
            Boolean texto = reglasParseO.get("headline");
            return texto == null || texto;
        } else if (checkType(reglas, type, "twitter")) {
            final String content = normalizedItem.optString("id");
            ElementTwitterTweet element = new ElementTwitterTweet();
            element.setId(content);
            elements.add(element);
            Boolean texto = reglasParseO.get("twitter");
            return texto == null || texto;
        } else if (checkType(reglas, type, "playbuzz")) {
            String contentId = normalizedItem.optString("data-id");
            String contentShowShared = normalizedItem.optString("data-show-share");
            String contentShowInfo = normalizedItem.optString("data-show-info");
            ElementPlayBuzz elementPlayBuzz = new ElementPlayBuzz();
            elementPlayBuzz.setPlayBuzzId(contentId);
            if (TextUtils.equals(contentShowShared, "true"))
                elementPlayBuzz.setShowShare(true);
            if (TextUtils.equals(contentShowInfo, "true"))
                elementPlayBuzz.setShowInfo(true);
            elements.add(elementPlayBuzz);
            Boolean texto = reglasParseO.get("playbuzz");
            return texto == null || texto;
        } else if (checkType(reglas, type, "qualifio")) {
            String contentId = normalizedItem.optString("id");
            String contentWidth = normalizedItem.optString("width");
            String contentHeight = normalizedItem.optString("height");
            ElementQualifio elementQualifio = new ElementQualifio(contentId);
            elementQualifio.setWidth(contentWidth);
            elementQualifio.setHeight(contentHeight);
            elements.add(elementQualifio);
            Boolean texto = reglasParseO.get("qualifio");
            return texto == null || texto;
        } else if (checkType(reglas, type, "instagram")) {
            String contentId = normalizedItem.optString("id");
            ElementInstagram elementInstagram = new ElementInstagram();
            // The atom's id becomes a post URL through getInstagramURL, which is what the
            // repeated-embed check in parseItem compares.
            elementInstagram.setUrl(getInstagramURL(contentId));
            elements.add(elementInstagram);
            Boolean texto = reglasParseO.get("instagram");
            return texto == null || texto;
        } else if (checkType(reglas, type, "video-embed") ||
                checkType(reglas, type, "video-reference")) {
            // Reuses the item's own multimedia entry with this id when there is one, so its richer
            // metadata wins; otherwise a bare video is built from the atom's fields.
            String contentId = normalizedItem.optString("id");
            String caption = normalizedItem.optString("caption");
            String section = normalizedItem.optString("section");
            String videoProvider = normalizedItem.optString("videoProvider"); //mediapro, youtube
            String provider = normalizedItem.optString("provider");
            Multimedia m = null;
            if (item != null)
                m = item.findMultimediaById(contentId);
            if (m == null) {
                m = new MultimediaVideo();
                m.setId(contentId);
                m.setTitle(caption);
                ((MultimediaVideo) m).setCategoria(section);
                m.setVideoProvider(videoProvider);
                ((MultimediaVideo) m).setProvider(provider);
            }

            // A "youtube" provider is emitted as an ElementYoutube and returns early, so the
            // multimedia object is not added. A "mediapro" provider gets its embed URL built from
            // the id.
            if (videoProvider.equalsIgnoreCase("mediapro")) {
                ((MultimediaVideo) m).setUrlMediaPro(getMediaProURL(contentId));
                m.setVideoProvider(videoProvider);
            } else if (videoProvider.equalsIgnoreCase("youtube")) {
                ElementYoutube elementYoutube = new ElementYoutube();
                elementYoutube.setVideoId(contentId);
                elementYoutube.setNumParagraph(idx);
                elements.add(elementYoutube);
                Boolean texto = reglasParseO.get("youtube");
                return texto == null || texto;
            }

            // The atom index is stored as the paragraph number of the video.
            m.setNumParagraph(idx);
            elements.add(m);

            Boolean texto;

            if(checkType(reglas, type, "")) {
                texto = reglasParseO.get("video-embed");
            } else {
                texto = reglasParseO.get("video-reference");
            }
            return texto == null || texto;

        } else if (checkType(reglas, type, "mediapro-video")) {
            // The URL built from the id is a fallback; a MultimediaMediaPro with the same id on
            // the item supplies its own URL instead.
            String contentId = normalizedItem.optString("id");
            ElementMediaPro elementMediaPro = new ElementMediaPro();
            elementMediaPro.setVideoId(contentId);
            String url = getMediaProURL(contentId);
            elementMediaPro.setUrl(url);
            Multimedia mediaProMultimedia = item != null ? item.findMultimediaById(contentId) : null;
            if(mediaProMultimedia instanceof MultimediaMediaPro) {
                elementMediaPro.setUrl(((MultimediaMediaPro) mediaProMultimedia).getUrl());
            }
            elements.add(elementMediaPro);
            Boolean texto = reglasParseO.get("mediapro-video");
            return texto == null || texto;
        } else if (checkType(reglas, type, "youtube")) {
            String contentId = normalizedItem.optString("id");
            String width = normalizedItem.optString("width");
            String height = normalizedItem.optString("height");
            ElementYoutube elementYoutube = new ElementYoutube();
            elementYoutube.setVideoId(contentId);
            elementYoutube.setNumParagraph(idx);
            // Width and height are parsed one after the other. If width parses but height is empty
            // or non-numeric, the width is kept, and the failure is only logged.
            try {
                elementYoutube.setWidth(Integer.parseInt(width));
                elementYoutube.setHeight(Integer.parseInt(height));
            } catch (NumberFormatException e) {
                Log.d("JSONCMSParser", "parseNormalizedElement: " + e.toString());
            }

            elements.add(elementYoutube);
            Boolean texto = reglasParseO.get("youtube");
            return texto == null || texto;
        } else if (checkType(reglas, type, "dailymotion")) {
            String idDailymotion = normalizedItem.optString("id");
            String widthDailymotion = normalizedItem.optString("width");
            String heightDailymotion = normalizedItem.optString("height");
            ElementDailymotion elementDM = new ElementDailymotion();
            elementDM.setVideoId(idDailymotion);
            elementDM.setNumParagraph(idx);
            elements.add(elementDM);
            Boolean dailymotion = reglasParseO.get("dailymotion");
            return dailymotion == null || dailymotion;
        } else if (checkType(reglas, type, "webview_player") || TextUtils.equals(type, "cuonda") || TextUtils.equals(type, "triton")) {
            final String urlWebViewPlayer = Utils.optString(normalizedItem, "url");
            ElementWebViewGraph graph = new ElementWebViewGraph(urlWebViewPlayer, null);
            elements.add(graph);
            Boolean texto = reglasParseO.get("cuonda");
            return texto == null || texto;
        } else if (TextUtils.equals(type, "ivoox")) {
            final String id = Utils.optString(normalizedItem, "id");
            // The player URL is a fixed template with the atom's id spliced in.
            final String urlWebViewPlayer = "https://www.ivoox.com/player_ej_" + id + "_4_1.html?c1=ff0000";
            ElementWebViewGraph graph = new ElementWebViewGraph(urlWebViewPlayer, null);
            elements.add(graph);
        } else if (TextUtils.equals(type, "twitch")) {
            final String id = Utils.optString(normalizedItem, "id");
            final String channel = Utils.optString(normalizedItem, "channel");
            // A video id takes precedence over a channel; with neither, no element is added.
            String twitch = null;
            if (!TextUtils.isEmpty(id)) {
                twitch = "video=" + id;
            } else if (!TextUtils.isEmpty(channel)) {
                twitch = "channel=" + channel;
            }
            if (twitch != null) {
                String url = "https://player.twitch.tv/?parent=www.sportsnews.example&" + twitch;
                ElementWebViewGraph graph = new ElementWebViewGraph(url, null);
                elements.add(graph);
            }
        } else if (TextUtils.equals(type, "facebook-video")) {
            final String url = Utils.optString(normalizedItem, "url");
            // Facebook atoms are wrapped as iframe HTML for a web view, with the atom's "url"
            // spliced into the plugin address as is. The video variant prefixes it with "href=",
            // and the post variant appends it raw.
            String html = "<iframe src=\"https://www.facebook.com/plugins/video.php?href=" + url + "\" width=\"100%\" height=\"330\" style=\"border:none;overflow:hidden\" ></iframe>";
            ElementWebViewGraph graph = new ElementWebViewGraph(null, html);
            elements.add(graph);
        } else if (TextUtils.equals(type, "facebook-post")) {
            final String url = Utils.optString(normalizedItem, "url");
            String html = "<iframe src=\"https://www.facebook.com/plugins/post.php?" + url + "\"  width=\"100%\" height=\"274\" style=\"border:none;overflow:hidden\" scrolling=\"no\" frameborder=\"0\" allowTransparency=\"true\" allow=\"encrypted-media\"></iframe>";
            ElementWebViewGraph graph = new ElementWebViewGraph(null, html);
            elements.add(graph);
        } else if (TextUtils.equals(type, "image-reference") || TextUtils.equals(type, "image-external") || TextUtils.equals(type, "graph-reference") || checkType(reglas, type, "image-reference")) {
            String contentId = normalizedItem.optString("id");
            final Multimedia multimedia = item != null ? item.findMultimediaById(contentId) : null;
            // A graphic is first scanned for embedded players; only when neither scan adds an
            // element is it rendered as a web-view graph.
            if (multimedia instanceof MultimediaGraphic) {
                int previousSize = elements.size();
                MultimediaGraphic module = (MultimediaGraphic) multimedia;
                String graph = module.getGraphic();
                String toFind = "OO.Player.create('ooyalaplayer', \"";
                // Takes the id found between the double quotes that follow the player-creation
                // call; text such as the call followed by "abc" yields the id abc.
                int index = graph.indexOf(toFind);
                if (index != -1) {
                    index += toFind.length();
                    graph = graph.substring(index);
                    toFind = "\"";
                    String vid = graph.substring(0, graph.indexOf(toFind));
                    ElementOoyala ooyala = new ElementOoyala();
                    ooyala.setVideoId(vid);
                    ooyala.setName(multimedia.getTitle());
                    elements.add(ooyala);
                }
                // This search runs on graph, which the previous block may have cut down to the
                // text after the player call. The id taken is the 8 characters immediately after
                // "media=".
                int jwIndex = graph.indexOf("media=");
                if (graph.contains("jwplayer") && jwIndex != -1) {
                    jwIndex += ("media=").length();
                    String substring = graph.substring(jwIndex);
                    substring = substring.substring(0, 8);
                    ElementJWPlayer jwPlayer = new ElementJWPlayer();
                    jwPlayer.setVideoId(substring);
                    jwPlayer.setTitle(multimedia.getTitle());
                    elements.add(jwPlayer);
                }
                // Comparing the element count with the earlier size tells whether either player
                // scan added an element.
                if (previousSize == elements.size()) {
                    setGraphElement(module);
                }
            } else if (multimedia instanceof MultimediaImage) {
                elements.add(multimedia);
            } else if (multimedia == null) {
                if (!TextUtils.isEmpty(urlImg)) {
                    MultimediaImage image = new MultimediaImage();
                    image.setUrl(urlImg);
                    elements.add(image);
                }
            }
            Boolean texto = reglasParseO.get("image-reference");
            return texto == null || texto;
        } else if(checkType(reglas, type, "snippet-related-content")) {
            // Related items are resolved against the article's "cts" entries. If that parse yields
            // null, no element is added; otherwise an element is added only when at least one
            // listed id resolves, in the order the snippet lists them.
            CMSList items = getRelatedNews(ctsJsonArray, subseccion, rules);
            if(items != null) {
                CMSList relatedItems = new CMSList();
                String headTitle = normalizedItem.optString("title", "");
                JSONArray relatedItemsArray = normalizedItem.optJSONArray("content");
                if (relatedItemsArray != null) {
                    for (int i = 0; i < relatedItemsArray.length(); i++) {
                        JSONObject jsonObject = relatedItemsArray.optJSONObject(i);
                        String jsonType = jsonObject.optString(TYPE);
                        // Only children matching "snippet-related-content-item" or its aliases are
                        // read.
                        if(!checkType(reglas, jsonType, "snippet-related-content-item")) continue;
                        JSONArray contentArray = jsonObject.optJSONArray("content");
                        if (contentArray != null) {
                            for (int k = 0; k < contentArray.length(); k++) {
                                JSONObject object = contentArray.optJSONObject(k);
                                String idRelated = object.optString("id");
                                CMSItem itemRelated = items.findById(idRelated);
                                if (itemRelated != null)
                                    relatedItems.add(itemRelated);
                            }
                        }
                    }
                }
                if (!relatedItems.isEmpty()) {
                    ElementRelatedNews elementRelatedNews = new ElementRelatedNews(headTitle, relatedItems);
                    elements.add(elementRelatedNews);
                }
            }
            // The rule is looked up under the incoming type string, so an alias needs its own
            // entry in the closing rules.
            Boolean texto = reglasParseO.get(type);
            return texto == null || texto;
        } else if(checkType(reglas, type, "snippet-keysblock") || TextUtils.equals(type, "snippet-keyblock")) {
            String titleClaves = Utils.optString(normalizedItem, "title");
            String subtitleClaves = Utils.optString(normalizedItem, "byline");
            // The title element is emitted only when the title is non-empty.
            if (!TextUtils.isEmpty(titleClaves)) {
                ElementClavesTitle element = new ElementClavesTitle(titleClaves, subtitleClaves);
                element.setNumParagraph(idx);
                elements.add(element);
            }

            JSONArray itemsArray = normalizedItem.optJSONArray("content");
            if(itemsArray != null) {
                for(int i = 0; i < itemsArray.length(); i++) {
                    JSONObject contentJSON = itemsArray.optJSONObject(i);
                    String jsonType = contentJSON.optString(TYPE);
                    // Both the plural and singular item spellings are accepted. An item with a
                    // nested array becomes one ElementClaves of keys and their descriptions; an
                    // item without one becomes a single-text ElementClaves.
                    if (TextUtils.equals(jsonType, "snippet-keysblock-item") || TextUtils.equals(jsonType, "snippet-keyblock-item")) {
                        JSONArray keysJSONArray = contentJSON.optJSONArray("content");
                        if (keysJSONArray != null) {
                            ElementClaves element = new ElementClaves();
                            ArrayList<String> claves = new ArrayList<>();
                            ArrayList<String> descripciones = new ArrayList<>();
                            loadSnippetItemValues(keysJSONArray, claves, descripciones, "key", "key-description");
                            element.setTitle(titleClaves);
                            element.setTexts(claves);
                            element.setSubtitles(descripciones);
                            elements.add(element);
                        } else {
                            String contenido = contentJSON.optString("content");
                            List<String> listaContenido = new ArrayList<>();
                            listaContenido.add(contenido);
                            ElementClaves element = new ElementClaves();
                            element.setTexts(listaContenido);
                            elements.add(element);
                        }
                    }
                }
            } else {
                // Without a content array, the atom's own "content" string is the only text.
                String contenido = normalizedItem.optString("content");
                List<String> listaContenido = new ArrayList<>();
                listaContenido.add(contenido);
                ElementClaves element = new ElementClaves();
                element.setTexts(listaContenido);
                elements.add(element);
            }
            Boolean texto = reglasParseO.get("snippet-keysblock");
            return texto == null || texto;
        } else if (checkType(reglas, type, "player-card-snippet")) {
            ElementCardPlayer elementCardPlayer = getElementPlayerCard(normalizedItem);
            elements.add(elementCardPlayer);
            // As with related content, the card rules are looked up under the incoming type rather
            // than the canonical one.
            Boolean player_card = reglasParseO.get(type);
            return player_card == null || player_card;
        } else if (checkType(reglas, type, "competitor-card-snippet")) {
            ElementCardCompetitor elementCardCompetitor = getElementCompetitorCard(normalizedItem);
            elements.add(elementCardCompetitor);
            Boolean competitor_card = reglasParseO.get(type);
            return competitor_card == null || competitor_card;
        }
        else if(checkType(reglas, type, "snippet-card")) {
            // Unlike in the keys block, the card title element is always added, even when the
            // title is empty.
            String titleFicha = Utils.optString(normalizedItem, "title");
            String subtitleFicha = Utils.optString(normalizedItem, "byline");
            ElementFichaTitle element = new ElementFichaTitle(titleFicha, subtitleFicha);
            element.setNumParagraph(idx);
            elements.add(element);

            JSONArray itemsArray = normalizedItem.optJSONArray("content");
            if(itemsArray != null) {
                for(int i = 0; i < itemsArray.length(); i++) {
                    JSONObject contentJSON = itemsArray.optJSONObject(i);
                    String jsonType = contentJSON.optString(TYPE);
                    // Children that are not "snippet-card-item" are skipped, with no alias lookup.
                    if(!TextUtils.equals(jsonType, "snippet-card-item")) continue;
                    JSONArray itemWithTitleAndDescriptionArray = contentJSON.optJSONArray("content");
                    if (itemWithTitleAndDescriptionArray != null) {
                        ElementFicha ficha = new ElementFicha();
                        ArrayList<String> titulos = new ArrayList<>();
                        ArrayList<String> descripciones = new ArrayList<>();
                        // Terms go to the subtitles and descriptions to the texts of the
                        // ElementFicha, each in document order; the two lists can differ in
                        // length.
                        loadSnippetItemValues(itemWithTitleAndDescriptionArray, titulos, descripciones, "term", "description");
                        ficha.setTitle(titleFicha);
                        ficha.setTexts(descripciones);
                        ficha.setSubtitles(titulos);
                        elements.add(ficha);
                    } else {
                        String contenido = contentJSON.optString("content");
                        List<String> listaContenido = new ArrayList<>();
                        listaContenido.add(contenido);
                        ElementFicha ficha = new ElementFicha();
                        ficha.setTexts(listaContenido);
                        elements.add(ficha);
                    }
                }
            } else {
                String contenido = normalizedItem.optString("content");
                List<String> listaContenido = new ArrayList<>();
                listaContenido.add(contenido);
                ElementFicha ficha = new ElementFicha();
                ficha.setTexts(listaContenido);
                elements.add(ficha);
            }
            Boolean texto = reglasParseO.get("snippet-card");
            return texto == null || texto;
        } else if(checkType(reglas, type, "snippet-interview")) {
            String titleInterview = Utils.optString(normalizedItem, "title");
            ElementEntrevistaTitle element = new ElementEntrevistaTitle(titleInterview);
            element.setNumParagraph(idx);
            elements.add(element);

            JSONArray itemsArray = normalizedItem.optJSONArray("content");
            if(itemsArray != null) {
                for(int i = 0; i < itemsArray.length(); i++) {
                    JSONObject contentJSON = itemsArray.optJSONObject(i);
                    String jsonType = contentJSON.optString(TYPE);
                    // Children that are not question items are skipped, except ad slots, which are
                    // recorded at the current cell count.
                    if(!TextUtils.equals(jsonType, "snippet-interview-item")){
                        if(checkType(reglas, jsonType, "ad-slot")) {
                            ElementAd elementAD = new ElementAd();
                            elementAD.setNumParagraph(allCells.size());
                            adsSlots.add(elementAD);
                        }
                        continue;
                    }

                    JSONArray keysJSONArray = contentJSON.optJSONArray("content");
                    if (keysJSONArray != null) {
                        String termString = "";
                        String descriptionString = "";
                        // If a pair contains several terms or descriptions, the last of each wins;
                        // missing ones stay "".
                        for(int j = 0; j < keysJSONArray.length(); j++) {
                            JSONObject jsonObj = keysJSONArray.optJSONObject(j);
                            String jsonObjectType = jsonObj.optString(TYPE);
                            if(TextUtils.equals(jsonObjectType, "term")) {
                                termString = jsonObj.optString("content");
                            } else if(TextUtils.equals(jsonObjectType, "description")) {
                                descriptionString = jsonObj.optString("content");
                            }
                        }
                        ElementEntrevistaPreguntaRespuesta questionAnswer = new ElementEntrevistaPreguntaRespuesta(termString, descriptionString);
                        questionAnswer.setNumParagraph(idx);
                        elements.add(questionAnswer);
                        // Each question-answer pair closes its own cell, so the interview title
                        // ends up in the same cell as the first pair.
                        addElementsToCellList();
                    }
                }
            }
            Boolean texto = reglasParseO.get("snippet-interview");
            return texto == null || texto;
        } else if(checkType(reglas, type, "snippet-quote")) {
            JSONArray itemsArray = normalizedItem.optJSONArray("content");
            if(itemsArray != null) {
                for(int i = 0; i < itemsArray.length(); i++) {
                    JSONObject contentJSON = itemsArray.optJSONObject(i);
                    String jsonType = contentJSON.optString(TYPE);
                    // Only "snippet-quote-item" children become quotes; each keeps its author and
                    // text and takes the atom index as its paragraph number.
                    if(!TextUtils.equals(jsonType, "snippet-quote-item")) continue;
                    ElementCitas element = new ElementCitas();
                    String autor = contentJSON.optString("author");
                    String texto = contentJSON.optString("content");
                    element.setAutor(autor);
                    element.setTexto(texto);
                    element.setNumParagraph(idx);
                    elements.add(element);
                }
            } else {
                // Without a content array, the atom's content becomes a plain text element instead
                // of a quote.
                String texto = normalizedItem.optString("content");
                ElementTexto element = new ElementTexto();
                element.setTexto(texto);
                elements.add(element);
            }
            Boolean texto = reglasParseO.get("snippet-quote");
            return texto == null || texto;
        } else if(checkType(reglas, type, "orderlist") || checkType(reglas, type, "unorderlist")) {
            JSONArray itemsArray = normalizedItem.optJSONArray("content");
            List<String> texts = new ArrayList<>();
            // When there is no content array, nothing is added and the method returns true,
            // closing the cell.
            Boolean texto = true;
            if(itemsArray != null) {
                for(int i = 0; i < itemsArray.length(); i++) {
                    JSONObject contentJSON = itemsArray.optJSONObject(i);
                    texts.add(contentJSON.optString("content"));
                }
                ElementList element = null;
                // The list element class and the closing rule both follow the kind that matched.
                if(checkType(reglas, type, "orderlist")) {
                    element = new ElementOList();
                    texto = reglasParseO.get("orderlist");
                } else {
                    element = new ElementUList();
                    texto = reglasParseO.get("unorderlist");
                }
                element.setTexts(texts);
                element.setNumParagraph(idx);
                elements.add(element);
            }
            return texto == null || texto;
        }  else if (checkType(reglas, type, "snippet-ranking")) {
            String title = Utils.optString(normalizedItem, "title");
            JSONArray itemsArray = normalizedItem.optJSONArray("content");
            boolean hasContent = itemsArray != null;
            if (hasContent) {
                ElementRanking ranking = new ElementRanking();
                ranking.setTitle(title);
                List<String> items = new ArrayList<>();
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject object = itemsArray.optJSONObject(i);
                    String elemType = object.optString(TYPE);
                    // Only "list-item" children become ranking lines; any other child is ignored.
                    if (TextUtils.equals(elemType, "list-item")) {
                        items.add(object.optString("content"));
                    }
                }
                ranking.setTexts(items);
                elements.add(ranking);
            } else {
                // A ranking atom without content yields only its title element.
                ElementRankingTitle element = new ElementRankingTitle(title);
                element.setNumParagraph(idx);
                elements.add(element);
            }
            Boolean texto = reglasParseO.get("snippet-ranking");
            return texto == null || texto;
        } else if (checkType(reglas, type, "summary")) {
            // The summary title becomes a text element, and each child atom is parsed recursively
            // with the same index into the same elements list. The children's own closing results
            // are ignored and the "summary" rule decides, though nested interviews still close
            // cells of their own.
            String title = Utils.optString(normalizedItem, "title");
            if (!TextUtils.isEmpty(title))
                addElementText(title);
            JSONArray contentArray = normalizedItem.optJSONArray("content");
            if(contentArray != null) {
                for(int i = 0; i < contentArray.length(); i++) {
                    JSONObject object = contentArray.optJSONObject(i);
                    parseNormalizedElement(item, idx, object, subseccion, rules, ctsJsonArray);
                }
            }
            Boolean texto = reglasParseO.get("summary");
            return texto == null || texto;
        } else if (checkType(reglas, type, "ad-slot")) {
            // An ad slot adds no element. Its marker records allCells.size(), which is the index
            // of the next cell, so with three cells closed the marker gets 3; the branch then
            // falls through to return false.
            ElementAd elementAD = new ElementAd();
            elementAD.setNumParagraph(allCells.size());
            adsSlots.add(elementAD);
        } else if (checkType(reglas, type, "amazon") ||
                checkType(reglas, type, "aliexpress") ||
                checkType(reglas, type, "afiliado")) {

            // Product atoms take the atom's "url" as their image URL, and parseBazarElements can
            // later refresh price and discount by matching on the asin. The paragraph number is
            // the next cell index, and the atom never closes a cell.
            ElementBazar elementBazar = new ElementBazar();
            elementBazar.setUrl(urlImg);
            elementBazar.setName(Utils.optString(normalizedItem, "name"));
            elementBazar.setAsin(Utils.optString(normalizedItem, "asin"));
            elementBazar.setPrice(Utils.optString(normalizedItem, "price"));
            elementBazar.setDiscount(Utils.optString(normalizedItem, "save"));
            elementBazar.setDiscountCode(Utils.optString(normalizedItem, "discountCode"));
            elementBazar.setNumParagraph(allCells.size());
            elements.add(elementBazar);
        }

        // Reached by the ad, product, ivoox, twitch and Facebook branches, and by unknown types,
        // which add nothing.
        return false;
    }

    /**
     * Maps player card fields one to one; every value stays a string, numeric statistics included.
     */
    private ElementCardPlayer getElementPlayerCard(JSONObject jsonNormalizedItem) {
        String nombreJugador = Utils.optString(jsonNormalizedItem, "name");
        String dorsalJugador = Utils.optString(jsonNormalizedItem, "number");
        String posicionJugador = Utils.optString(jsonNormalizedItem, "playerPosition");
        String edadJugador = Utils.optString(jsonNormalizedItem, "age");
        String nacionalidadJugador = Utils.optString(jsonNormalizedItem, "firstNationality");
        String logoEquipoJugador = Utils.optString(jsonNormalizedItem, "teamLogo");
        String nombreEquipoJugador = Utils.optString(jsonNormalizedItem, "teamName");
        String imagenJugador = Utils.optString(jsonNormalizedItem, "img");
        String competicionJugador = Utils.optString(jsonNormalizedItem, "competitionName");
        String partidosConElEquipoJugador = Utils.optString(jsonNormalizedItem, "playedGames");
        String partidosTotalesJugador = Utils.optString(jsonNormalizedItem, "totalGames");
        String golesJugador = Utils.optString(jsonNormalizedItem, "goals");
        String tarjetasAmarillasJugador = Utils.optString(jsonNormalizedItem, "yellowCards");
        String tarjetasRojasJugador = Utils.optString(jsonNormalizedItem, "redCards");
        String tarjetasTotalesJugador = Utils.optString(jsonNormalizedItem, "totalCards");
        String promedioTarjetasJugador = Utils.optString(jsonNormalizedItem, "avgCards");
        String promedioGolesJugador = Utils.optString(jsonNormalizedItem, "avgGoals");
        String linkJugador = Utils.optString(jsonNormalizedItem, "playerMainLink");
        String linkDetailsJugador = Utils.optString(jsonNormalizedItem, "playerDetailLink");
        String linkPerfilEquipoJugador = Utils.optString(jsonNormalizedItem, "competitorMainLink");

        String type_card_snippet = Utils.optString(jsonNormalizedItem, "typeCardSnippet");
        return new ElementCardPlayer(
                nombreJugador,
                logoEquipoJugador,
                type_card_snippet,
                posicionJugador,
                nacionalidadJugador,
                competicionJugador,
                imagenJugador,
                partidosConElEquipoJugador,
                golesJugador,
                promedioGolesJugador,
                dorsalJugador,
                edadJugador,
                nombreEquipoJugador,
                partidosTotalesJugador,
                tarjetasAmarillasJugador,
                tarjetasRojasJugador,
                tarjetasTotalesJugador,
                promedioTarjetasJugador,
                linkJugador,
                linkDetailsJugador,
                linkPerfilEquipoJugador
        );
    }

    /**
     * Maps competitor card fields one to one, also keeping every statistic as a string.
     */
    private ElementCardCompetitor getElementCompetitorCard(JSONObject jsonNormalizedItem) {
        String nombreCompetidor = Utils.optString(jsonNormalizedItem, "name");
        String posicionEquipo = Utils.optString(jsonNormalizedItem, "teamPosition");
        String nombrePais = Utils.optString(jsonNormalizedItem, "country");
        String logoEquipo = Utils.optString(jsonNormalizedItem, "teamLogo");
        String imagenEquipo = Utils.optString(jsonNormalizedItem, "img");
        String competicion = Utils.optString(jsonNormalizedItem, "tournament");
        String puntosCompeticion = Utils.optString(jsonNormalizedItem, "competitionPoints");
        String competicionjugados = Utils.optString(jsonNormalizedItem, "playedGames");
        String partidosGanados = Utils.optString(jsonNormalizedItem, "playedWon");
        String partidosEmpatados = Utils.optString(jsonNormalizedItem, "playedDrawn");
        String partidosPerdidos = Utils.optString(jsonNormalizedItem, "playedLost");
        String partidoMarcados = Utils.optString(jsonNormalizedItem, "goals");
        String partidosRecibidos = Utils.optString(jsonNormalizedItem, "goalsConceded");
        String promedioFavorJugados = Utils.optString(jsonNormalizedItem, "avgGoalsF");
        String promedioEnContraJugador = Utils.optString(jsonNormalizedItem, "avgGoalsC");
        String linkCompetidor = Utils.optString(jsonNormalizedItem, "competitorMainLink");
        String linkDetallesCompetidor = Utils.optString(jsonNormalizedItem, "competitorDetailLink");
        String type_card_snippet = Utils.optString(jsonNormalizedItem, "typeCardSnippet");

        return new ElementCardCompetitor(
                nombreCompetidor,
                logoEquipo,
                type_card_snippet,
                posicionEquipo,
                nombrePais,
                competicion,
                imagenEquipo,
                competicionjugados,
                partidoMarcados,
                promedioFavorJugados,
                puntosCompeticion,
                partidosGanados,
                partidosEmpatados,
                partidosPerdidos,
                partidosRecibidos,
                promedioEnContraJugador,
                linkCompetidor,
                linkDetallesCompetidor
        );
    }

    /**
     * Returns true when the incoming type equals the canonical one, or when the rules list it as
     * an alias of that type; with null rules only exact matches count. For example, rules
     * {"paragraph": ["p"]} make "p" match "paragraph", but not the reverse.
     */
    private boolean checkType(Map<String, List<String>> reglas, String commingType, String type) {
        if(TextUtils.equals(commingType, type))
            return true;
        if (reglas == null) return false;
        List<String> authorizedTypes = reglas.get(type);
        return authorizedTypes != null && authorizedTypes.contains(commingType);
    }

    private String getMediaProURL(String id) {
        // Builds the embed URL by appending the id as the media parameter.
        return "https://playerclipslaliga.tv/embed?media="+ id +"&user=MEDIAPRO_USER_ID";
    }

    protected String getInstagramURL(String id) {
        // Appends the id to the post path; subclasses may override this.
        return "https://www.instagram.com/p/" + id;
    }

    /**
     * Splits a child array into two lists by type: the content of stringPrimera children goes to
     * primera, the content of stringSegunda children goes to segunda, and other children are
     * ignored.
     */
    private void loadSnippetItemValues(JSONArray jsonArray, List<String> primera, List<String> segunda, String stringPrimera, String stringSegunda) {
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject jsonElement = jsonArray.optJSONObject(j);
            String type = jsonElement.optString(TYPE);
            if (TextUtils.equals(type, stringPrimera)) {
                primera.add(jsonElement.optString("content"));
            } else if (TextUtils.equals(type, stringSegunda)) {
                segunda.add(jsonElement.optString("content"));
            }
        }
    }

    /**
     * Resolves a source URL for a graphic: the module's own URL first, then the src of a lone
     * image tag, then the src of the first iframe tag. It then adds a web-view element carrying
     * both the URL and the markup.
     */
    private void setGraphElement(MultimediaGraphic graphModule) {
        String textoGrafico = graphModule.getGraphic();
        String src = graphModule.getUrl();
        if (textoGrafico != null) {
            if (TextUtils.isEmpty(src)) {
                Pattern p = Pattern.compile("<img.*?src='*([^']*)");
                Matcher m = p.matcher(textoGrafico);
                // The image source is used only when the markup starts with an image tag and
                // contains exactly one, since splitting on one occurrence gives two parts.
                if (textoGrafico.startsWith("<img ") && textoGrafico.split("<img").length == 2) {
                    if (m.find()) {
                        src = m.group(1);
                    }
                }
            }
            if (TextUtils.isEmpty(src)) {
                // Here the iframe source is read up to the next double quote.
                Pattern p = Pattern.compile("<iframe.*?src=[\"]*([^\"]*)");
                Matcher m = p.matcher(textoGrafico);
                if (m.find()) {
                    src = m.group(1);
                }
            }
        }
        ElementWebViewGraph elementModule = new ElementWebViewGraph(src, textoGrafico, graphModule.getTitle(), graphModule.getAuthor());
        elements.add(elementModule);
    }

    private void addElementText(String contenido) {
        // Empty text is dropped so that no blank text elements reach a cell.
        if (TextUtils.isEmpty(contenido))
            return;

        ElementTexto elementTexto = new ElementTexto();
        elementTexto.setTexto(contenido);
        elements.add(elementTexto);
    }

    /**
     * Public entry point for parsing a multimedia array on its own into a new NoticiaItem, with
     * all types allowed.
     */
    public NoticiaItem parseMultimediaList(JSONArray multimediaJSONArray) {
        NoticiaItem noticiaItem = new NoticiaItem();
        parseMultimediaList(noticiaItem, multimediaJSONArray, true);
        return noticiaItem;
    }

    protected void parseMultimediaList(CMSItem item, JSONArray multimediaJSONArray) {
        // Passing false for allowAllTypes skips image clip data.
        parseMultimediaList(item, multimediaJSONArray, false);
    }

    /**
     * Selects and stores an item's multimedia in JSON order, then picks its principal ids and its
     * thumbnail. Entries without a usable id are skipped, and a repeated id overwrites the earlier
     * value while keeping its original position in the map.
     */
    protected void parseMultimediaList(CMSItem item, JSONArray multimediaJSONArray, boolean allowAllTypes) {
        Map<String, Multimedia> multimedia = new LinkedHashMap<>();
        ArrayList<String> principalIds = new ArrayList<>();
        String thumbnailKey = null;
        if (multimediaJSONArray != null) {
            for (int i = 0; i < multimediaJSONArray.length(); i++) {
                JSONObject elementJSON = multimediaJSONArray.optJSONObject(i);
                Multimedia modulo = parseMultimedia(item, elementJSON, allowAllTypes);
                if (modulo != null) {
                    String id = modulo.getId();
                    if (id != null && !id.isEmpty()) {
                        // For "video" items, only the first video entry is kept; it becomes both
                        // the principal and the thumbnail.
                        if ("video".equals(item.getType())) {
                            if (modulo instanceof MultimediaVideo) {
                                principalIds.add(id);
                                multimedia.put(id, modulo);
                                thumbnailKey = id;
                                break;
                            }
                        } else if (item.isLiteVersion()) {
                            if (item instanceof AlbumItem) {
                                multimedia.put(id, modulo);
                                thumbnailKey = id;
                                break;
                            } else if(item instanceof NoticiaItem) {
                                if(modulo.hasPosition()) {
                                    principalIds.add(id);
                                    multimedia.put(id, modulo);
                                    thumbnailKey = id;
                                    break;
                                }
                            }
                        } else {
                            multimedia.put(id, modulo);
                            if(item instanceof NoticiaItem) {
                                if (modulo.isPrincipal()) {
                                    // Full articles list principal entries first, in reverse of
                                    // their JSON order because each is inserted at the front,
                                    // followed by vertical entries in order. For example,
                                    // principal P1, vertical V, principal P2 gives [P2, P1, V].
                                    principalIds.add(0, id);
                                } else if (modulo.isVertical()) {
                                    principalIds.add(id);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (item instanceof NoticiaItem) {
            ((NoticiaItem) item).setMultimediaPrincipales(principalIds);
        }
        item.setMultimedia(multimedia);
        // For full items the thumbnail is recomputed: articles prefer the first principal image
        // and then the first principal video, while albums take the first stored entry. Lite items
        // keep the key chosen in the loop.
        if (!item.isLiteVersion()) {
            if (item instanceof NoticiaItem) {
                thumbnailKey = null;
                Multimedia imgMm = ((NoticiaItem) item).getFirstImagePrincipal();
                if (imgMm == null)
                    imgMm = ((NoticiaItem) item).getFirstVideoPrincipal();
                if (imgMm != null)
                    thumbnailKey = imgMm.getId();
            } else if (item instanceof AlbumItem) {
                thumbnailKey = null;
                if (multimedia.size() > 0) {
                    thumbnailKey = multimedia.values().iterator().next().getId();
                }
            }
        }
        item.setThumbnailKey(thumbnailKey);
    }

    /**
     * Builds one multimedia object by its type ("image", "video" or "graphic"); any other type
     * returns null. Shared fields are filled afterwards, where author and videoProvider only fill
     * what the type-specific code left empty.
     */
    protected Multimedia parseMultimedia(CMSItem item, JSONObject jsonObj, boolean enableExtendedData) {
        Multimedia multimedia = null;
        if (jsonObj != null) {
            JSONObject jsonResource = jsonObj.optJSONObject("resource");
            String type = jsonObj.optString(TYPE);
            switch (type) {
                case "image":
                    MultimediaImage image = new MultimediaImage();
                    multimedia = image;
                    image.setUrl(Utils.optString(jsonObj, "url"));
                    image.setWidth(jsonObj.optInt("width"));
                    image.setHeight(jsonObj.optInt("height"));
                    image.setDescription(jsonObj.optString("descripcion"));
                    // The "clipUrls" list is read first; when a "clips" object is also present,
                    // its list replaces the first. Each "clips" key becomes the aspect id of its
                    // Clip.
                    if(enableExtendedData) {
                        JSONArray clipsArray = jsonObj.optJSONArray("clipUrls");
                        if (clipsArray != null) {
                            List<Clip> clipList = new ArrayList<>();
                            for (int i = 0; i < clipsArray.length(); i++) {
                                JSONObject clipJson = clipsArray.optJSONObject(i);
                                int clipSize = clipJson.optInt("size", 0);
                                clipList.add(new Clip(clipSize, clipJson.optString("url")));
                            }
                            image.setClipUrls(clipList);
                        }
                        JSONObject clips = jsonObj.optJSONObject("clips");
                        if (clips != null) {
                            List<Clip> clipList = new ArrayList<>();
                            Iterator<String> keys = clips.keys();
                            while (keys.hasNext()) {
                                String aspectId = keys.next();
                                JSONObject aspect = clips.optJSONObject(aspectId);
                                if (aspect != null) {
                                    clipList.add(new Clip(aspectId, aspect.optString("url"), aspect.optInt("width"), aspect.optInt("height")));
                                }
                            }
                            image.setClipUrls(clipList);
                        }
                    }
                    break;
                case "video":
                    MultimediaVideo mm = new MultimediaVideo();
                    multimedia = mm;
                    // Advertising defaults to true when the "publicidad" key is absent.
                    mm.setPublicidad(jsonObj.optBoolean("publicidad", true));
                    mm.setDuration(Utils.optString(jsonObj, "duration"));
                    if (jsonResource != null) {
                        mm.setIdFrame(Utils.optString(jsonResource, "idFrame"));
                    }
                    // The timestamp comes from the owning item, or is 0 when there is none.
                    mm.setPublishedAtTimestamp(item != null ? item.getPublishedAtTimestamp() : 0);
                    setVideoData(jsonObj, mm);
                    break;
                case "graphic":
                    String url = Utils.optString(jsonObj, "url");
                    String texto = jsonObj.optString("graphic", "");
                    // A graphic with no markup but with a URL ending in a common image extension
                    // is treated as a plain image.
                    boolean imagenImgur = TextUtils.isEmpty(texto) &&
                            !TextUtils.isEmpty(url) && (Utils.isExtension(url, "jpg") || Utils.isExtension(url, "jpeg") || Utils.isExtension(url, "png") || Utils.isExtension(url, "gif"));
                    // The markup is split on ";" for getInfoMediaPro; empty markup gives one empty
                    // piece, which yields null.
                    String[] infoSplit = texto.split(";");
                    String urlMediaPro = getInfoMediaPro(infoSplit);
                    if (!TextUtils.isEmpty(urlMediaPro)) {
                        MultimediaVideo mediaPro = new MultimediaVideo();
                        multimedia = mediaPro;
                        mediaPro.setPublicidad(jsonObj.optBoolean("publicidad", true));
                        mediaPro.setDuration(Utils.optString(jsonObj, "duration"));
                        if (jsonResource != null) {
                            mediaPro.setIdFrame(Utils.optString(jsonResource, "idFrame"));
                        }
                        mediaPro.setUrlMediaPro(urlMediaPro);
                        mediaPro.setPublishedAtTimestamp(item != null ? item.getPublishedAtTimestamp() : 0);
                        mediaPro.setVideoProvider(Utils.optString(jsonObj, TYPE));
                        setVideoData(jsonObj, mediaPro);
                    } else if (imagenImgur) {
                        MultimediaImage imgIngur = new MultimediaImage();
                        multimedia = imgIngur;
                        imgIngur.setUrl(url);
                        imgIngur.setWidth(jsonObj.optInt("width"));
                        imgIngur.setHeight(jsonObj.optInt("height"));
                        imgIngur.setDescription(jsonObj.optString("descripcion"));
                        imgIngur.setAuthor(jsonObj.optString("autor"));
                        imgIngur.setTitle(jsonObj.optString("titulo"));
                    } else {
                        MultimediaGraphic graphic = new MultimediaGraphic();
                        multimedia = graphic;
                        // Html.fromHtml drops real tags and decodes entities, so markup that
                        // arrived entity-escaped survives as literal tags for the patterns below.
                        // Double quotes are then turned into single quotes so the patterns, which
                        // stop at a single quote, capture whole attribute values.
                        texto = stripHtml(texto);
                        texto = texto.replaceAll("\"", "'");
                        graphic.setGraphic(texto);

                        Pattern p = Pattern.compile("<img.*?src='*([^']*)");
                        Matcher m = p.matcher(texto);
                        String src = null;
                        // A lone image tag whose src has an image extension turns the graphic into
                        // a plain image; otherwise the first iframe src becomes the graphic's URL.
                        // A lone image tag with any other extension leaves the graphic without a
                        // URL.
                        if (texto.startsWith("<img ") && texto.split("<img").length == 2 && m.find()) {
                            src = m.group(1);
                        } else {
                            p = Pattern.compile("<iframe.*?src='*([^']*)");
                            m = p.matcher(texto);
                            if (m.find()) {
                                graphic.setUrl(m.group(1));
                            }
                        }
                        if (src != null && (Utils.isExtension(src, "png") || Utils.isExtension(src, "jpg") || Utils.isExtension(src, "jpeg") || Utils.isExtension(src, "gif"))) {
                            MultimediaImage plainImage = new MultimediaImage();
                            multimedia = plainImage;
                            plainImage.setAuthor(graphic.getAuthor());
                            plainImage.setTitle(graphic.getTitle());
                            plainImage.setUrl(src);
                        }
                    }
                    break;
            }
            // Fills the shared fields of whichever object was built: the title is always taken
            // from "titulo", while author and videoProvider are only filled when still empty, so
            // values set earlier are kept.
            if (multimedia != null) {
                multimedia.setId(Utils.optString(jsonObj, "id"));
                multimedia.setTitle(Utils.optString(jsonObj, "titulo"));
                if(TextUtils.isEmpty(multimedia.getAuthor())) {
                    multimedia.setAuthor(Utils.optString(jsonObj, "autor"));
                }
                multimedia.setPosition(Utils.optString(jsonObj, "position"));
                multimedia.setHasIcon(Utils.optString(jsonObj, "hasIcon"));
                if(TextUtils.isEmpty(multimedia.getVideoProvider())) {
                    multimedia.setVideoProvider(Utils.optString(jsonObj, "videoProvider"));
                }
                // A video's provider is read from "provider" only when no video provider was
                // found.
                if(multimedia instanceof MultimediaVideo) {
                    if(TextUtils.isEmpty(multimedia.getVideoProvider())) {
                        ((MultimediaVideo) multimedia).setProvider(Utils.optString(jsonObj, "provider"));
                    }
                }
            }
        }

        return multimedia;
    }

    /**
     * Reads the optional "videoData.elementoMultimedia" object. Catalog names and video tags
     * become comma-joined strings, and provider, videoProvider and the iframe URL override the
     * video's values only when non-empty.
     */
    private void setVideoData(JSONObject jsonObj, MultimediaVideo mm) {
        JSONObject jsonVideoData = jsonObj.optJSONObject("videoData");
        if (jsonVideoData != null) {
            JSONObject jsonElementoMultimedia = jsonVideoData.optJSONObject("elementoMultimedia");
            StringBuilder catalogacionValores = new StringBuilder();
            if (jsonElementoMultimedia != null) {
                JSONArray jsonCatalogaciones = jsonElementoMultimedia.optJSONArray("catalogaciones");
                for (int i = 0; jsonCatalogaciones != null && i < jsonCatalogaciones.length(); i++) {
                    // A separator is written before every entry after the first, even one with no
                    // name, so names A, (empty), B give "A,,B".
                    if (i != 0) catalogacionValores.append(",");
                    JSONObject jsonCatalogacion = jsonCatalogaciones.optJSONObject(i);
                    if (jsonCatalogacion != null) {
                        String catalogacion = Utils.optString(jsonCatalogacion, "nombre");
                        if (!TextUtils.isEmpty(catalogacion))
                            catalogacionValores.append(catalogacion);
                    }
                }
                JSONArray jsonVideoTags = jsonElementoMultimedia.optJSONArray("videoTags");
                StringBuilder videoTags = new StringBuilder();
                for (int j = 0; jsonVideoTags != null && j < jsonVideoTags.length(); j++) {
                    if (j != 0) videoTags.append(",");
                    String tag = jsonVideoTags.optString(j);
                    videoTags.append(tag);
                }
                String vTags = videoTags.toString();
                String provider = Utils.optString(jsonElementoMultimedia, "provider");
                String urlMediaPro = Utils.optString(jsonElementoMultimedia, "urlIframe");
                String videoProvider = Utils.optString(jsonElementoMultimedia, "videoProvider");
                mm.setCategoria(String.valueOf(catalogacionValores));
                mm.setVideoTags(String.valueOf(vTags));
                if (!TextUtils.isEmpty(provider))
                    mm.setProvider(provider);
                if (!TextUtils.isEmpty(videoProvider))
                    mm.setVideoProvider(videoProvider);
                if (!TextUtils.isEmpty(urlMediaPro)) {
                    mm.setUrlMediaPro(urlMediaPro);
                }
            }
        }
    }

    /**
     * Scans the pieces that came from splitting on ";". The first piece containing "http" starts
     * the URL, later pieces are appended until one contains "user", and then entities are decoded.
     * The result is returned only if some scanned piece mentioned "mediapro". Example:
     * ["mediapro", "http?m=1&amp", "user=2&quot"] gives "http?m=1&user=2".
     */
    protected String getInfoMediaPro(String[] input) {
        Boolean url = false;
        Boolean mediapro = false;
        String urlMedia = "";
        for (int i=0; i<input.length; i++)  {
            if(!mediapro) mediapro = input[i].contains("mediapro");
            if (url){
                urlMedia += input[i];
                if (input[i].contains("user")) { // Ultima linea de la url
                    urlMedia = urlMedia.replaceAll("&quot;", "'");
                    urlMedia = urlMedia.replaceAll("&lt;", "<");
                    urlMedia = urlMedia.replaceAll("&gt;", ">");
                    urlMedia = urlMedia.replaceAll("&amp;", "&");
                    urlMedia = urlMedia.replaceAll("&#039;", "'");
                    // Splitting removed every ";", so entities cut at their semicolon arrive as
                    // "&amp" or "&quot"; these last two replacements handle that form.
                    urlMedia = urlMedia.replaceAll("&amp", "&");
                    urlMedia = urlMedia.replaceAll("&quot", "");
                    break;
                }
            }
            // This check runs after the appending step, so the piece that starts the URL is not
            // appended twice.
            if (input[i].contains("http") && !url)  {
                urlMedia = input[i];
                url = true;
            }
        }
        // Without a "mediapro" mention the caller gets null and does not build a video, even if a
        // URL was assembled.
        if (mediapro) return urlMedia;
        return null;
    }

    /**
     * Skips null slots in the array; a missing array yields an empty list.
     */
    protected ArrayList<Tag> parseTagsList(JSONArray jsonArray) {
        ArrayList<Tag> tags = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                Tag tag = parseTag(jsonObj);
                if (tag != null) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * Returns null only for a null object; a Tag with empty fields is still produced.
     */
    protected Tag parseTag(JSONObject jsonObj) {
        Tag tag = null;
        if (jsonObj != null) {
            tag = new Tag();
            tag.setNameTag(Utils.optString(jsonObj, "nameTag"));
            tag.setRelevance(Utils.optString(jsonObj, "relevance"));
            tag.setAutocoverUrl(Utils.optString(jsonObj, "autocoverUrl"));
            tag.setIdTag(Utils.optString(jsonObj, "idTag"));
        }
        return tag;
    }

    /**
     * Skips null slots in the array; a missing array yields an empty list.
     */
    protected ArrayList<AdemasItem> parseAdemasList(JSONArray jsonArray) {
        ArrayList<AdemasItem> ademas = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                AdemasItem item = parseAdemas(jsonObj);
                if (item != null) {
                    ademas.add(item);
                }
            }
        }
        return ademas;
    }

    /**
     * Returns null only for a null object.
     */
    protected AdemasItem parseAdemas(JSONObject jsonObj) {
        AdemasItem item = null;
        if (jsonObj != null) {
            item = new AdemasItem();
            item.setTitulo(Utils.optString(jsonObj, "titulo"));
            item.setEnlace(Utils.optString(jsonObj, "enlace"));
            item.setCintillo(Utils.optString(jsonObj, "cintillo"));
        }
        return item;
    }

    /**
     * Skips null slots in the array; a missing array yields an empty list.
     */
    protected ArrayList<ApoyoItem> parseApoyoList(JSONArray jsonArray) {
        ArrayList<ApoyoItem> apoyos = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                ApoyoItem item = parseApoyo(jsonObj);
                if (item != null) {
                    apoyos.add(item);
                }
            }
        }
        return apoyos;
    }

    /**
     * Returns null only for a null object.
     */
    protected ApoyoItem parseApoyo(JSONObject jsonObj) {
        ApoyoItem item = null;
        if (jsonObj != null) {
            item = new ApoyoItem();
            item.setTitulo(Utils.optString(jsonObj, "titulo"));
            item.setEnlace(Utils.optString(jsonObj, "enlace"));
            item.setDescripcion(Utils.optString(jsonObj, "descripcion"));
        }
        return item;
    }

    /**
     * Skips null slots in the array; a missing array yields an empty list.
     */
    protected ArrayList<SubtituloItem> parseSubtituloList(JSONArray jsonArray) {
        ArrayList<SubtituloItem> subtitulos = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                SubtituloItem item = parseSubtitulo(jsonObj);
                if (item != null) {
                    subtitulos.add(item);
                }
            }
        }
        return subtitulos;
    }

    /**
     * Returns null only for a null object; the "titulo" key fills the title and "url" fills the
     * link.
     */
    protected SubtituloItem parseSubtitulo(JSONObject jsonObj) {
        SubtituloItem item = null;
        if (jsonObj != null) {
            item = new SubtituloItem();
            item.setCintillo(Utils.optString(jsonObj, "cintillo"));
            item.setTitle(Utils.optString(jsonObj, "titulo"));
            item.setLink(Utils.optString(jsonObj, "url"));

        }
        return item;
    }

    /**
     * Keeps only the summaries that parseSumario accepts, in array order.
     */
    protected ArrayList<Sumario> parseSumarioList(JSONArray jsonArray) {
        ArrayList<Sumario> sumarios = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                Sumario sumario = parseSumario(jsonObj);
                if (sumario != null) {
                    sumarios.add(sumario);
                }
            }
        }
        return sumarios;
    }

    /**
     * Drops a summary with no title, no body and no multimedia id. One with only a multimedia id
     * survives here and is checked against the item's multimedia later in parseNoticiaObject.
     */
    protected Sumario parseSumario(JSONObject jsonObj) {
        Sumario sumario = null;
        if (jsonObj != null) {
            sumario = new Sumario();
            sumario.setIdMultimedia(Utils.optString(jsonObj, "multimediaId"));
            sumario.setBody(Utils.optString(jsonObj, "body"));
            sumario.setPosition(Utils.optString(jsonObj, "position"));
            sumario.setParagraph(jsonObj.optInt("paragraph"));
            sumario.setSize(Utils.optString(jsonObj, "size"));
            sumario.setTitle(Utils.optString(jsonObj, "title"));
            sumario.setLink(Utils.optString(jsonObj, "link"));
            if (TextUtils.isEmpty(sumario.getTitle()) && TextUtils.isEmpty(sumario.getBody()) && TextUtils.isEmpty(sumario.getIdMultimedia())) {
                return null;
            }
        }
        return sumario;
    }

    /**
     * Skips null slots in the array; a missing array yields an empty list.
     */
    protected ArrayList<FirmaItem> parseFirmaList(JSONArray jsonArray) {
        ArrayList<FirmaItem> firmas = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                FirmaItem firma = parseFirma(jsonObj);
                if (firma != null) {
                    firmas.add(firma);
                }
            }
        }
        return firmas;
    }

    /**
     * autocoverUrl comes from the nested "author" object when one is present.
     */
    protected FirmaItem parseFirma(JSONObject jsonObj) {
        FirmaItem firmaItem = null;
        if (jsonObj != null) {
            firmaItem = new FirmaItem();
            firmaItem.setName(Utils.optString(jsonObj, "name"));
            firmaItem.setLocation(Utils.optString(jsonObj, "location"));
            JSONObject author = jsonObj.optJSONObject("author");
            if(author != null) {
                firmaItem.setAutocoverUrl(author.optString("autocoverUrl"));
            }
        }
        return firmaItem;
    }

    /**
     * Numbers the new Paragraph by the current cell count, so cells are numbered 0, 1, 2 in
     * creation order. The list object itself is handed to the cell, which is why a new list is
     * created instead of clearing this one.
     */
    private void addElementsToCellList() {
        if (elements.size() > 0) {
            Paragraph cell = new Paragraph(allCells.size());
            cell.setElements(elements);
            allCells.add(cell);
            elements = new ArrayList<>();
        }
    }

    /**
     * Merges pricing data, keyed by each element's asin, into the given elements in place and
     * returns the same list; elements with no matching key are left as they were. Missing booleans
     * read as false, and invalid JSON is printed and leaves the list untouched.
     */
    @Override
    public List<ElementBazar> parseBazarElements(String json, List<ElementBazar> bazarList) {
        try {
            JSONObject jsonObjectMain = new JSONObject(json);
            for (ElementBazar element : bazarList) {
                JSONObject jsonObject = jsonObjectMain.optJSONObject(element.getAsin());
                if (jsonObject != null) {
                    element.setMember(Utils.optString(jsonObject, BAZAR_MEMBER));
                    element.setValid(jsonObject.optBoolean(BAZAR_VALID, false));
                    element.setPrice(Utils.optString(jsonObject, BAZAR_PRICE));
                    element.setDiscount(Utils.optString(jsonObject, BAZAR_DISCOUNT));
                    element.setCurrency(Utils.optString(jsonObject, BAZAR_CURRENCY));
                    element.setAvailable(jsonObject.optBoolean(BAZAR_AVAILABLE, false));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bazarList;
    }

    /**
     * Converts HTML to its plain text, using the flagged overload on N and later, where the
     * single-argument form is deprecated.
     */
    public String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Hook for reporting caught parse exceptions; it is empty here.
     */
    protected void sendMessage(Exception e) { }

    /**
     * Hook that lets a subclass claim extra atom types; claimed types always close their cell.
     */
    protected boolean isCustomElement(String type) { return false; }

    /**
     * Called for claimed atom types only when an item exists; it is empty here.
     */
    protected void parseCustomElement(NoticiaItem item, int idx, JSONObject normalizedItem) { }

}
