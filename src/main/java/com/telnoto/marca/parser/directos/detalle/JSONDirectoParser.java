package com.telnoto.marca.parser.directos.detalle;

import android.content.Context;
import android.text.TextUtils;

import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.datatypes.directos.Comentario;
import com.telnoto.marca.datatypes.directos.DirectoEditorial;
import com.telnoto.marca.datatypes.directos.Period;
import com.telnoto.marca.datatypes.noticias.DirectoNoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Clip;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaGraphic;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementCitas;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClavesTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementLadillo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementPlayBuzz;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementQualifio;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementUList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementWebViewGraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecmsparser.parsers.noticias.JSONCMSParser;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.uecmsparser.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Comentarista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Goleador;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro;
import com.ue.projects.framework.ueeventosdeportivos.parser.eventos.EventParser;
import com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils.ParserUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * An instance carries state only in numParrafo; getInstance hands out a new instance each time, so
 * each fresh parser numbers paragraph elements starting from 1.
 */
public class JSONDirectoParser extends DirectosDetalleParser {

    /**
     * Group 1 captures the value after the first src= inside an img tag, skipping any opening
     * double quotes and stopping before the next double quote; for <img class="a" src="p.png"> it
     * yields p.png. getElementWebViewGraph tries this pattern first.
     */
    public static final String IMG_SRC_PATTERN = "<img.*?src=[\"]*([^\"]*)";
    /**
     * Same capture for an iframe's src; getElementWebViewGraph only tries it when the img pattern
     * found no non-empty value.
     */
    public static final String IFRAME_SRC_PATTERN = "<iframe.*?src=[\"]*([^\"]*)";
    public static final String CUONDA = "cuonda";
    public static final String TRITON = "triton";
    /**
     * Keys read from entries of a commentary's "multimedia" array when getParrafoElement resolves
     * an image or graph reference by id, and from the clip objects inside an image entry.
     */
    public static final String CLIP_URLS = "clipUrls";
    public static final String SIZE = "size";
    public static final String URL = "url";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String ID = "id";
    public static final String MEDIAPRO = "mediapro";
    public static final String AUTOR = "autor";
    public static final String TITULO = "titulo";
    public static final String DESCRIPTION = "description";
    public static final String GRAPHIC = "graphic";
    public static final String WEBVIEW_PLAYER = "webview_player";


    /**
     * Returns a new parser on every call rather than a shared one, so one response's numParrafo
     * count is not carried into another's as long as callers take a fresh instance each time.
     */
    public static JSONDirectoParser getInstance() {
        JSONDirectoParser parser = new JSONDirectoParser();

        return parser;
    }

    /**
     * Builds the CMS item shown for an editorial live from a DirectoEditorial as filled by
     * getNarration; a null input gives null. At most one main multimedia is attached, chosen in
     * the order video, graphic, image, and the same key serves as thumbnail key and as the only
     * entry of the main multimedia list.
     */
    public static CMSItem getDirectoNoticiaItem(DirectoEditorial directoEditorial, String url) {
        if (directoEditorial != null) {
            DirectoNoticiaItem directoNoticiaItem = new DirectoNoticiaItem(directoEditorial);
            directoNoticiaItem.setLink(url);
            // The item keeps whatever published date its constructor gave it unless lastUpdate is
            // non-empty.
            if (!TextUtils.isEmpty(directoEditorial.getLastUpdate())) {
                directoNoticiaItem.setPublishedAt(directoEditorial.getLastUpdate());
            }

            // Shared by the three branches below; if none applies, setMultimedia and
            // setMultimediaPrincipales are never called and the item has no main media.
            ArrayList<String> multimediasPrincipales = new ArrayList<>();
            LinkedHashMap<String, Multimedia> multimediaLinkedHashMap = new LinkedHashMap<String, Multimedia>();
            // Video must be checked first: getNarration stores the multimedia url as image url for
            // every multimedia type, so a video or graphic live also has a non-empty image url and
            // would otherwise fall into the image branch.
            if (!TextUtils.isEmpty(directoEditorial.getVideoProvider())) {
                MultimediaVideo videoMultimedia = new MultimediaVideo();
                videoMultimedia.setPublicidad(true);
                videoMultimedia.setVideoProvider(directoEditorial.getVideoProvider());
                videoMultimedia.setId(directoEditorial.getVideoId());
                videoMultimedia.setTitle(directoEditorial.getImageDescription());
                // The video is keyed by its own id, unlike the other branches, which use "1"; the
                // thumbnail key follows the same id so the two stay linked.
                multimediaLinkedHashMap.put(directoEditorial.getVideoId(), videoMultimedia);
                directoNoticiaItem.setMultimedia(multimediaLinkedHashMap);
                directoNoticiaItem.setHasVideo(true);
                multimediasPrincipales.add(directoEditorial.getVideoId());
                directoNoticiaItem.setMultimediaPrincipales(multimediasPrincipales);
                directoNoticiaItem.setThumbnailKey(directoEditorial.getVideoId());
            } else if (!TextUtils.isEmpty(directoEditorial.getGraphic())) {
                MultimediaGraphic multimediaGraphic = new MultimediaGraphic();
                // The graphic HTML comes back unescaped from getElementWebViewGraph, and its
                // content URL is the stored image url or, when that is empty, the first img or
                // iframe src found in the HTML; the author is passed as empty.
                ElementWebViewGraph elementWebViewGraph = getElementWebViewGraph(directoEditorial.getGraphic(), directoEditorial.getImageUrl(), directoEditorial.getImageDescription(), "");
                multimediaGraphic.setGraphic(elementWebViewGraph.getContentHtml());
                multimediaGraphic.setUrl(elementWebViewGraph.getContentUrl());
                multimediaGraphic.setTitle(elementWebViewGraph.getSubtitle());
                multimediaGraphic.setAuthor(elementWebViewGraph.getAutor());
                multimediaLinkedHashMap.put("1", multimediaGraphic);
                directoNoticiaItem.setMultimedia(multimediaLinkedHashMap);
                multimediasPrincipales.add("1");
                directoNoticiaItem.setMultimediaPrincipales(multimediasPrincipales);
                directoNoticiaItem.setThumbnailKey("1");
            } else if (!TextUtils.isEmpty(directoEditorial.getImageUrl())) {
                MultimediaImage multimedia = new MultimediaImage();
                multimedia.setUrl(directoEditorial.getImageUrl());
                multimedia.setTitle(directoEditorial.getImageDescription());
                // Dimensions are not read from the feed: every header image gets 1240 by 698 and
                // the "Vertical" position.
                multimedia.setHeight(698);
                multimedia.setWidth(1240);
                multimedia.setPosition("Vertical");
                multimediaLinkedHashMap.put("1", multimedia);
                directoNoticiaItem.setMultimedia(multimediaLinkedHashMap);
                multimediasPrincipales.add("1");
                directoNoticiaItem.setMultimediaPrincipales(multimediasPrincipales);
                directoNoticiaItem.setThumbnailKey("1");
            }

            if (!TextUtils.isEmpty(directoEditorial.getCodeComments())) {
                directoNoticiaItem.setCodeComments(directoEditorial.getCodeComments());
            }

            if (!TextUtils.isEmpty(directoEditorial.getAuthor())) {
                ArrayList<FirmaItem> firmaItemList = new ArrayList<>();
                // Decodes the encoding written by getNarration, where ";;" separates signatures
                // and ";" separates a name from its location. For "A;X;;B" the split gives "A;X"
                // and "B", so the first FirmaItem has name A and location X and the second only
                // name B.
                String[] firmas = directoEditorial.getAuthor().split(";;");
                for (String firma : firmas) {
                    FirmaItem firmaItem = new FirmaItem();
                    String[] itemFirma = firma.split(";");
                    firmaItem.setName(itemFirma[0]);
                    if (itemFirma.length > 1) {
                        firmaItem.setLocation(itemFirma[1]);
                    }
                    firmaItemList.add(firmaItem);
                }
                directoNoticiaItem.setFirmas(firmaItemList);
            }

            return directoNoticiaItem;
        } else {
            return null;
        }
    }

    /**
     * Reads the competition of a detail response: the id comes from data.event.tournament.id and
     * the Fase from data.event.sportEvent.classificationType. Returns null on unparseable JSON, a
     * status other than "success", or missing data or event. A missing sportEvent or
     * classificationType still yields a Competicion, with a null Fase.
     */
    @Override
    public Competicion parseCompetition(String jsonString) {
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        String status = json.optString("status");

        Competicion competicion;
        // A missing status reads as an empty string, so it takes the null branch like any value
        // other than "success".
        if (!TextUtils.isEmpty(status) && status.equals("success")) {
            JSONObject data = json.optJSONObject("data");

            if (data == null) {
                return null;
            }

            JSONObject eventJSON = data.optJSONObject("event");

            if (eventJSON == null) {
                return null;
            }

            Fase fase = null;
            JSONObject sportEvent = eventJSON.optJSONObject("sportEvent");

            if (sportEvent != null) {
                JSONObject classificationType = sportEvent.optJSONObject("classificationType");

                if (classificationType != null) {

                    String faseId = classificationType.optString("id");
                    String faseName = classificationType.optString("name");
                    fase = new Fase(faseId, faseName);
                }
            }

            JSONObject tournamentJSON = eventJSON.optJSONObject("tournament");
            // The Fase built above is attached whether or not it was found, so a competition
            // without classification data carries a null Fase.
            String competitionId = tournamentJSON.optString("id");
            competicion = new Competicion(competitionId);
            competicion.setFase(fase);
        } else {
            return null;
        }

        return competicion;
    }

    @Override
    public Etapa parseEtapaItem(String json) {

        return null;
    }

    @Override
    public ArrayList<Object> parseEventosList(String json, HashMap<String, List<Regla>> reglas) {
        return null;
    }

    /**
     * The event of a detail response: data.event, built by the sports framework for the sport code
     * in its "sport" object. Null when the response is not a successful one with an event. Matches
     * and races get their narration from ParseEstadisticasTask; any other sport (the general
     * screen) gets its name and narration here, with the rules and hybrid flag those use.
     */
    @Override
    public Object parseEventoItem(String json, HashMap<String, List<Regla>> reglasHashMap) {
        try {
            JSONObject response = new JSONObject(json);
            // Each step of this chain turns a missing piece into null instead of throwing: a
            // non-success status gives null data, and a null data, event or sport gives a null
            // evento, which is returned as is.
            JSONObject data = TextUtils.equals(response.optString("status"), "success") ? response.optJSONObject("data") : null;
            JSONObject event = data != null ? data.optJSONObject("event") : null;
            JSONObject sport = event != null ? event.optJSONObject("sport") : null;
            // optInt gives 0 when the sport object has no numeric id, and that 0 is what
            // EventParser receives.
            EventoDeportivo evento = sport == null ? null : EventParser.parseEvento(event, sport.optInt("id"));
            if (evento != null && !(evento instanceof Encuentro) && !(evento instanceof GranPremio)) {
                Context context = UEApplication.getInstance();
                // The name comes from ParserUtils.getAlternateName applied to sportEvent, which is
                // passed as null when the event has no sportEvent object.
                evento.setNombre(ParserUtils.getAlternateName(event.optJSONObject("sportEvent")));
                // The same raw response is parsed a second time by parseNarracion as a
                // non-editorial narration, so referee and goal data are read as well; the rules
                // come from the app's notice rule set and the hybrid flag from UEMaster.
                evento.setNarracion(parseNarracion(json, UEApplication.getNoticeJsonRules(context, false), UEMaster.isUseDirectosHibridos(context), false));
            }
            return evento;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the narration of a detail response in a fixed order: goals and referee from
     * data.event (skipped for editorial lives), commentators and commentaries from data.narration,
     * then SEO elements placed before the commentaries and editorial intro elements after them.
     * Returns null for unparseable JSON, missing data, a missing event on a non-editorial
     * response, or a missing narration. Returns an empty Narracion for a non-success status or
     * when any exception is thrown after the JSON is parsed.
     */
    @Override
    public Narracion parseNarracion(String jsonString, String reglas, boolean isHibrido, boolean isDirectoEditorial) {
        Narracion narracion = null;

        try {
            JSONObject json;
            try {
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            // The rules are parsed once here and shared by every commentary that falls back to
            // HTML parsing in parseCommentary.
            HashMap<String, List<Regla>> reglasHashMap = ReglasParser.parseReglas(reglas);
            String status = json.optString("status");
            JSONObject data;

            if (!TextUtils.isEmpty(status) && status.equals("success")) {
                data = json.optJSONObject("data");

                if (data == null) {
                    return null;
                }

                String nombreArbitro = "";
                ArrayList<Goleador> goleadores = null;

                // Editorial lives skip this block, so they need no data.event and never get goals
                // or a referee name.
                if (!isDirectoEditorial) {
                    JSONObject event = data.optJSONObject("event");
                    if (event == null) {
                        return null;
                    }

                    JSONObject scoreDetails = event.optJSONObject("scoreDetails");

                    if (scoreDetails != null) {
                        JSONObject goals = scoreDetails.optJSONObject("goals");
                        if (goals != null) {
                            JSONArray goleadoresAwayTeam = goals.optJSONArray("awayTeam");
                            JSONArray goleadorHomeTeam = goals.optJSONArray("homeTeam");
                            // Away entries come before home ones in the merged list, each tagged
                            // by parseGoleadores with its side. The list exists whenever a goals
                            // object is present, even if both arrays are empty, so setGoleadores
                            // is then called with an empty list.
                            ArrayList<Goleador> goleadoresVisitante = parseGoleadores(goleadoresAwayTeam, false);
                            ArrayList<Goleador> goleadoresLocal = parseGoleadores(goleadorHomeTeam, true);
                            goleadores = new ArrayList<Goleador>();
                            if (goleadoresVisitante.size() > 0) {
                                goleadores.addAll(goleadoresVisitante);
                            }
                            if (goleadoresLocal.size() > 0) {
                                goleadores.addAll(goleadoresLocal);
                            }
                        }
                    }

                    JSONObject sportEvent = event.optJSONObject("sportEvent");

                    JSONArray refereesArr;
                    // Only the first referee string is kept; an absent or empty referees array
                    // leaves the name as an empty string.
                    if (sportEvent != null && (refereesArr = sportEvent.optJSONArray("referees")) != null && refereesArr.length() > 0) {
                        nombreArbitro = refereesArr.optString(0);
                    }
                }

                JSONObject narration = data.optJSONObject("narration");

                if (narration == null) {
                    return null;
                }

                // Commentators from the narration head, with their array index as position;
                // parseCommentary later looks each commentary's commentator up in this list by
                // name so that it gets the same position.
                List<Comentarista> comentaristas = new ArrayList<>();


                JSONObject narrationHead = narration.optJSONObject("narrationHead");

                JSONArray commentatorsArr;
                boolean commOrderAsc = false;
                if (narrationHead != null) {
                    commentatorsArr = narrationHead.optJSONArray("commentators");

                    if (commentatorsArr != null && commentatorsArr.length() > 0) {

                        for (int i = 0; i < commentatorsArr.length(); i++) {
                            JSONObject commentator = commentatorsArr.optJSONObject(i);
                            if (commentator != null) {
                                Comentarista comentarista = new Comentarista();
                                // The head spells the role key "rol", while parseCommentary reads
                                // "role" from each commentary's commentator.
                                comentarista.setName(commentator.optString("name", ""));
                                comentarista.setRol(commentator.optString("rol", ""));
                                comentarista.setPosition(i);
                                comentaristas.add(comentarista);
                            }
                        }
                    }

                    // Any value other than exactly "asc", including a missing key, keeps the array
                    // order below.
                    String commOrder = narrationHead.optString("commOrder", "");
                    if (TextUtils.equals(commOrder, "asc")) {
                        commOrderAsc = true;
                    }

                }

                JSONArray commentariesArr = narration.optJSONArray("commentaries");
                ArrayList<Comentario> comentarios = new ArrayList<>();

                if (commentariesArr != null && commentariesArr.length() > 0) {
                    // With "asc" the commentaries are walked from last to first, so the built list
                    // has the reverse of the feed's ascending order; numbers from numParrafo are
                    // handed out in this walking order too.
                    if (commOrderAsc) {
                        for (int i = commentariesArr.length() - 1; i >= 0; i--) {
                            parseCommentary(isHibrido, reglasHashMap, comentaristas, comentarios, commentariesArr.optJSONObject(i));
                        }
                    } else {
                        for (int i = 0; i < commentariesArr.length(); i++) {
                            parseCommentary(isHibrido, reglasHashMap, comentaristas, comentarios, commentariesArr.optJSONObject(i));
                        }
                    }
                }

                // getNarration reads its editorial fields from data itself, not from data.event,
                // and is given the referee name gathered above.
                narracion = getNarration(isDirectoEditorial, data, nombreArbitro);
                narracion.setRedactoresList(comentaristas);

                // From here the list holds both Comentario objects and ParagraphElement blocks.
                // SEO elements are inserted at the front with contador as a running offset, so
                // they keep their own order ahead of the commentaries: SEO paragraphs of 2 and 1
                // elements go to indexes 0-1 and 2, and the first Comentario moves to index 3.
                // Because they are parsed after the commentaries, these elements get higher
                // numParrafo numbers than the commentaries they precede.
                ArrayList<Object> comentariosCompletosList = showComentaristas(comentarios);
                JSONObject seoText;
                // seoText and editorialIntro are looked up under data.event when it exists and
                // directly under data otherwise, which is where an editorial live without an event
                // keeps them.
                JSONObject event = data.optJSONObject("event");
                if (event != null) {
                    seoText = event.optJSONObject("seoText");
                } else {
                    seoText = data.optJSONObject("seoText");
                }
                if (seoText != null) {
                    JSONArray arrayNormalizedText = seoText.optJSONArray("normalizedText");
                    if (arrayNormalizedText != null && arrayNormalizedText.length() > 0) {
                        int contador = 0;
                        for (int i = 0; i < arrayNormalizedText.length(); i++) {
                            JSONObject seo = arrayNormalizedText.optJSONObject(i);
                            if (seo != null) {
                                List<Paragraph> paragraphList = getComentariosNormalizadosList(seo);
                                for (Paragraph paragraph : paragraphList) {
                                    if (paragraph.getElements() != null) {
                                        comentariosCompletosList.addAll(contador, paragraph.getElements());
                                        contador = contador + paragraph.getElements().size();
                                    }
                                }
                            }
                        }
                    }
                }
                JSONObject editorialJson;
                if (event != null) {
                    editorialJson = event.optJSONObject("editorialIntro");
                } else {
                    editorialJson = data.optJSONObject("editorialIntro");
                }

                if (editorialJson != null) {
                    // A non-empty timeModified replaces the lastUpdate read by getNarration, and
                    // only a DirectoEditorial has that field to replace.
                    String lastUpdate = editorialJson.optString("timeModified");
                    if (!TextUtils.isEmpty(lastUpdate) && narracion instanceof DirectoEditorial) {
                        DirectoEditorial directoEditorial = (DirectoEditorial) narracion;
                        directoEditorial.setLastUpdate(lastUpdate);
                    }
                    // Editorial intro elements are appended after all commentaries, unlike the SEO
                    // ones inserted at the front.
                    JSONArray arrayEditorialNormalizedText = editorialJson.optJSONArray("normalizedText");
                    if (arrayEditorialNormalizedText != null && arrayEditorialNormalizedText.length() > 0) {
                        for (int i = 0; i < arrayEditorialNormalizedText.length(); i++) {
                            JSONObject normalizedText = arrayEditorialNormalizedText.optJSONObject(i);
                            if (normalizedText != null) {
                                List<Paragraph> paragraphList = getComentariosNormalizadosList(normalizedText);
                                for (Paragraph paragraph : paragraphList) {
                                    if (paragraph.getElements() != null) {
                                        comentariosCompletosList.addAll(paragraph.getElements());
                                    }
                                }
                            }
                        }
                    }
                }
                narracion.setComentarios(comentariosCompletosList);

                // Left untouched when the response had no goals object or was editorial.
                if (goleadores != null) {
                    narracion.setGoleadores(goleadores);
                }

            } else {
                // A non-success status yields an empty Narracion, whereas missing data or
                // narration above yields null, so callers see different results for these cases.
                narracion = new Narracion();
            }
        } catch (Exception e) {
            // Any exception after the JSON is parsed, including runtime ones from the element
            // builders, also ends in an empty Narracion, dropping whatever was built so far.
            e.printStackTrace();
            narracion = new Narracion();
        }
        return narracion;
    }

    /**
     * For editorial lives, fills a DirectoEditorial from the response's data object and its
     * editorialInfo; otherwise returns a plain Narracion carrying only the referee name. The image
     * url and description are stored for every multimedia type, with video id and provider or
     * graphic HTML added according to "type". getDirectoNoticiaItem relies on these fields when
     * choosing the main media.
     */
    private Narracion getNarration(boolean isDirectoEditorial, JSONObject json, String nombreArbitro) {
        Narracion narracion;
        if (isDirectoEditorial) {
            DirectoEditorial directoEditorial = new DirectoEditorial();
            // Falls back to "_id" when "eventId" is absent, and to an empty string when both are.
            String id = json.optString("eventId", json.optString("_id"));
            String name = json.optString("name");
            String desc = json.optString("description");
            String section = json.optString("section");
            String lastUpdate = json.optString("lastUpdate");
            String codeComments = json.optString("codeComments");

            directoEditorial.setId(id);
            directoEditorial.setName(name);
            directoEditorial.setDesc(desc);
            directoEditorial.setSection(section);
            directoEditorial.setLastUpdate(lastUpdate);


            JSONObject info = json.optJSONObject("editorialInfo");
            if (info != null) {

                // Only the first entryText element's content is kept; later elements are ignored.
                JSONArray arrayEntryText = info.optJSONArray("entryText");
                if (arrayEntryText != null && arrayEntryText.length() > 0) {
                    JSONObject entrytext = arrayEntryText.optJSONObject(0);
                    String entryText = entrytext.optString("content");
                    directoEditorial.setEntryText(entryText);
                }

                JSONObject multimediaJSON = info.optJSONObject("multimedia");
                if (multimediaJSON != null) {
                    String url = multimediaJSON.optString("url");
                    String descriptionMultimedia = multimediaJSON.optString("description");
                    directoEditorial.setImageUrl(url);
                    directoEditorial.setImageDescription(descriptionMultimedia);
                    final String type = multimediaJSON.optString("type");
                    if (TextUtils.equals(type, "video")) {
                        String videoId = multimediaJSON.optString("id");
                        String videoProvider = multimediaJSON.optString("videoProvider");
                        directoEditorial.setVideoId(videoId);
                        directoEditorial.setVideoProvider(videoProvider);
                    } else if (TextUtils.equals(type, "graphic")) {
                        directoEditorial.setGraphic(multimediaJSON.optString(GRAPHIC));
                    }
                }
                // codeComments is stored only when editorialInfo exists; the editorialInfo value
                // wins, and the data-level one is the fallback when that key is missing.
                codeComments = info.optString("codeComments", codeComments);
                directoEditorial.setCodeComments(codeComments);


                // Signatures are folded into one author string that getDirectoNoticiaItem splits
                // again. Each entry is the name, plus ";" and the location when there is one, and
                // entries are joined with ";;". For signature A at X followed by B without
                // location, the result is "A;X;;B". Entries with an empty name are skipped,
                // location included.
                JSONArray signatures = info.optJSONArray("signatures");
                if (signatures != null) {
                    String authorName = "";
                    for (int i = 0; i < signatures.length(); i++) {
                        JSONObject signature = signatures.optJSONObject(i);
                        if (signature != null) {
                            String nombre = signature.optString("name");
                            String location = signature.optString("location");
                            location = TextUtils.isEmpty(location) ? "" : ";" + location;
                            if (!TextUtils.isEmpty(nombre)) {
                                if (!TextUtils.isEmpty(authorName)) {
                                    authorName = authorName + ";;" + nombre + location;
                                } else {
                                    authorName = authorName + nombre + location;
                                }
                            }
                        }
                    }
                    directoEditorial.setAuthor(authorName);
                }
            }
            narracion = directoEditorial;
        } else {
            narracion = new Narracion();
            narracion.setNombreArbitro(nombreArbitro);
        }
        return narracion;
    }

    /**
     * Turns one commentary object into a Comentario appended to comentarios; nothing is added for
     * a null object or when its content yields no paragraphs. The commentator gets the index of
     * the same name in the head list, or -1 when not listed, and stays a Comentarista with nothing
     * set when the commentary has no commentator object.
     */
    private void parseCommentary(boolean isHibrido, HashMap<String, List<Regla>> reglasHashMap, List<Comentarista> comentaristas, List<Comentario> comentarios, JSONObject commentary) throws JSONException {
        if (commentary != null) {
            String id = commentary.optString("id");
            String content = commentary.optString("commentary");
            String momentaction = commentary.optString("momentAction", "");
            boolean isDestacado = commentary.optBoolean("outstanding");
            boolean isPinned = commentary.optBoolean("anclado");
            JSONObject commentatorJSON = commentary.optJSONObject("commentator");
            Comentarista comentarista = new Comentarista();
            if (commentatorJSON != null) {
                comentarista.setName(commentatorJSON.optString("name"));
                comentarista.setRol(commentatorJSON.optString("role"));
                comentarista.setPosition(getPositionOfCommentator(comentaristas, comentarista));
            }
            String type = commentary.optString("type", "");

            Period period = null;
            JSONObject periodJSON = commentary.optJSONObject("period");
            if (periodJSON != null) {
                //TODO cargar el periodo en el objeto comentario
                period = new Period();
                String idPeriod = commentary.optString("id");
                String namePeriod = commentary.optString("name");
                period.setId(idPeriod);
                period.setName(namePeriod);
            }
            List<Paragraph> paragraphList = null;
            try {
                // Hybrid mode with a "content" array uses the structured blocks, falling back to
                // the HTML in "commentary" when they give no paragraph. Without hybrid mode, or
                // without that array, the HTML is always parsed with the shared rules.
                if (isHibrido && commentary.optJSONArray("content") != null) {
                    paragraphList = getComentariosNormalizadosList(commentary);
                    if (paragraphList.size() == 0) {
                        paragraphList = Utils.getCells(content, reglasHashMap, ReglasParser.validacionesHtml, null, true);
                    }
                } else {
                    //contenido viejo
                    paragraphList = Utils.getCells(content, reglasHashMap, ReglasParser.validacionesHtml, null, true);
                }
            } catch (NullPointerException | IOException | ParserConfigurationException | TransformerException | ConcurrentModificationException | SAXException e) {
                // On any of these exceptions the commentary is dropped: paragraphList is then null
                // or the empty list from the structured attempt, and the size check below skips
                // it.
                e.printStackTrace();
            }
            // drop consecutive duplicated Instagram embeds
            if (paragraphList != null && paragraphList.size() > 1) {
                for (int i = 0; i < paragraphList.size() - 1; i++) {
                    List<ParagraphElement> actualList = paragraphList.get(i).getElements();
                    List<ParagraphElement> nextList = paragraphList.get(i + 1).getElements();
                    // Only a pair of paragraphs that each hold exactly one Instagram element with
                    // equal URLs counts, and the earlier paragraph of the pair is the one removed.
                    if (actualList.size() == 1 && nextList.size() == 1 && actualList.get(0) instanceof ElementInstagram
                            && nextList.get(0) instanceof ElementInstagram) {
                        ElementInstagram actual = (ElementInstagram) actualList.get(0);
                        ElementInstagram next = (ElementInstagram) nextList.get(0);
                        if (actual.getUrl().equals(next.getUrl())) {
                            paragraphList.remove(i);
                        }
                    }
                }
            }
            if (paragraphList != null && paragraphList.size() > 0) {
                Comentario comentario = new Comentario();

                comentario.setId(id);
                comentario.setTexto(paragraphList);
                comentario.setHora(momentaction);
                comentario.setNarrador(comentarista);
                // The commentary's type string serves both as icon key and as type.
                comentario.setIcono(type);
                comentario.setDestacado(isDestacado);
                comentario.setPinned(isPinned);
                comentario.setType(type);

                comentarios.add(comentario);
            }
        }
    }

    /**
     * Marks whether each Comentario should show its narrator. The flag is true when the narrator's
     * name differs from the name on the nearest preceding comentario that has a narrator, starting
     * from an empty name. For narrators A, A, B, C the loop, which stops at index size - 2, sets
     * true, false, true. Returns a new Object list with the same elements; a null input gives an
     * empty list.
     */
    private ArrayList<Object> showComentaristas(List<Comentario> comentarios) {
        if (comentarios != null) {
            String nameActual = "";
            for (int i = 0; i < comentarios.size() - 1; i++) {
                Comentario anterior = null;
                if (i != 0) {
                    anterior = comentarios.get(i - 1);
                }
                Comentario actual = comentarios.get(i);

                if (anterior != null && anterior.getNarrador() != null) {
                    nameActual = anterior.getNarrador().getName();
                }
                if (actual != null && actual.getNarrador() != null) {
                    boolean showComentarista = !TextUtils.equals(actual.getNarrador().getName(), nameActual);
                    comentarios.get(i).setShowComentarista(showComentarista);
                }
            }
            return new ArrayList<>(comentarios);
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Builds paragraphs from a normalized object. With a non-empty "content" array, each block
     * becomes one Paragraph through getParrafoElement, which can resolve references against the
     * object's "multimedia" array; otherwise the whole object is read as one block. Exceptions are
     * caught per block, so a failing block is skipped and the rest still build.
     */
    private List<Paragraph> getComentariosNormalizadosList(JSONObject comentariosJSON) {
        List<Paragraph> paragraphList = new ArrayList<>();
        JSONArray contentNormalized = comentariosJSON.optJSONArray("content");
        JSONArray multimediaNormalized = comentariosJSON.optJSONArray("multimedia");
        if (contentNormalized != null && contentNormalized.length() > 0) {
            for (int i = 0; i < contentNormalized.length(); i++) {
                try {
                    // The paragraph index is the list size at this moment, so indexes stay 0, 1, 2
                    // with no gaps when a block is skipped.
                    Paragraph paragraph = new Paragraph("", paragraphList.size(), true);
                    List<ParagraphElement> cellsList = getParrafoElement(multimediaNormalized, contentNormalized.optJSONObject(i));
                    if (cellsList != null) {

                        paragraph.setElements(cellsList);
                        paragraphList.add(paragraph);
                    } else {
                        // A null result, which only getParrafoElement's default branch can give,
                        // makes the whole object be read as one block instead, and the loop stops
                        // after that paragraph.
                        cellsList = getParrafoElement(multimediaNormalized, comentariosJSON);
                        if (cellsList != null) {
                            paragraph.setElements(cellsList);
                            paragraphList.add(paragraph);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                String content = comentariosJSON.optString("content");
                Paragraph paragraph;
                List<ParagraphElement> cellsList = getParrafoElement(null, comentariosJSON);
                // When the block yields no elements but the object has a non-empty "content"
                // string, that string becomes a single text element; otherwise the block's
                // elements, possibly none, are used.
                if (!TextUtils.isEmpty(content) && cellsList.isEmpty()) {
                    paragraph = new Paragraph("", paragraphList.size(), true);
                    paragraph.setElements(new ElementTexto(content));
                } else {
                    paragraph = new Paragraph("", paragraphList.size(), true);
                    paragraph.setElements(cellsList);
                }
                paragraphList.add(paragraph);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paragraphList;
    }

    /**
     * Running element number, incremented once per element that getParrafoElement returns and
     * never reset, so numbers are unique and rising in parse order across every commentary, SEO
     * and editorial block handled by this instance.
     */
    private int numParrafo = 0;

    /**
     * Maps one typed block to its elements, chosen by the block's "type"; a missing type reads as
     * an empty string and falls to the default branch. Width and height default to 560 and 315
     * when the block has none and are used only by the embedded-video cases. Most cases add one
     * element, the snippet cases add two, and some add none when their id or url is missing.
     */
    private List<ParagraphElement> getParrafoElement(JSONArray multimediaJsonArray, JSONObject otherMultimediaJson) {
        String commentaryContent = otherMultimediaJson.optString("content");
        String commentaryUrl = otherMultimediaJson.optString("url");
        String commentaryId = otherMultimediaJson.optString("id");
        String commentaryType = otherMultimediaJson.optString("type");
        String commentaryVideoProvider = otherMultimediaJson.optString("videoProvider");
        int commentaryWidth = otherMultimediaJson.optInt("width", 560);
        int commentaryHeight = otherMultimediaJson.optInt("height", 315);

        List<ParagraphElement> paragraphElements = new ArrayList();

        switch (commentaryType) {
            case "paragraph":
                paragraphElements.add(new ElementTexto(commentaryContent));
                break;
            case "subheadline":
                ElementLadillo ladillo = new ElementLadillo();
                ladillo.setTexto(commentaryContent);
                paragraphElements.add(ladillo);
                break;
            case "graph-reference":
                // A url on the block wins; otherwise every multimedia entry whose id equals the
                // block's id adds a graph element, so duplicate ids add several and no match adds
                // none.
                if (!commentaryUrl.isEmpty()) {
                    ElementWebViewGraph webViewGraph = new ElementWebViewGraph(commentaryUrl, null);
                    paragraphElements.add(webViewGraph);
                } else if (multimediaJsonArray != null && multimediaJsonArray.length() > 0) {
                    for (int i = 0; i < multimediaJsonArray.length(); i++) {
                        JSONObject multimedia = multimediaJsonArray.optJSONObject(i);
                        if (multimedia != null) {
                            String multimediaId = multimedia.optString(ID, "");
                            if (TextUtils.equals(multimediaId, commentaryId)) {
                                ElementWebViewGraph elementWebViewGraph = getElementWebViewGraph(multimedia.optString(GRAPHIC, ""), multimedia.optString(URL, ""), multimedia.optString(TITULO, ""), multimedia.optString(AUTOR, ""));
                                paragraphElements.add(elementWebViewGraph);
                            }
                        }
                    }
                }
                break;
            case "image-reference":
            case "image-external":
                // The image is added even when no multimedia entry matches; a matching entry sets
                // width and height (560 and 315 by default), description and clip list. An empty
                // block id also matches entries that have no id, since both read as empty strings.
                MultimediaImage multimedia = null;
                if (!commentaryUrl.isEmpty()) {
                    multimedia = new MultimediaImage(commentaryUrl);
                } else {
                    multimedia = new MultimediaImage();
                }

                if (multimediaJsonArray != null && multimediaJsonArray.length() > 0) {

                    for (int i = 0; i < multimediaJsonArray.length(); i++) {
                        JSONObject multimediaJSON = multimediaJsonArray.optJSONObject(i);

                        String multimediaId = multimediaJSON.optString(ID, "");
                        if (TextUtils.equals(multimediaId, commentaryId)) {
                            JSONArray clipsJSON = multimediaJSON.optJSONArray(CLIP_URLS);
                            multimedia.setWidth(multimediaJSON.optInt(WIDTH, 560));
                            multimedia.setHeight(multimediaJSON.optInt(HEIGHT, 315));
                            multimedia.setDescription(multimediaJSON.optString("description"));

                            if (clipsJSON != null) {
                                List<Clip> clipList = new ArrayList<>();
                                for (int k = 0; k < clipsJSON.length(); k++) {
                                    JSONObject clipObject = clipsJSON.optJSONObject(k);
                                    int size = clipObject.optInt(SIZE, 0);
                                    clipList.add(new Clip(size, clipObject.optString(URL)));
                                }
                                multimedia.setClipUrls(clipList);
                            }
                        }
                    }

                }
                paragraphElements.add(multimedia);
                break;
            case "youtube":
                paragraphElements.add(getYoutubeElement(commentaryId, commentaryHeight, commentaryWidth));
                break;
            case "twitter":
                ElementTwitterTweet tweet = new ElementTwitterTweet(commentaryId);
                paragraphElements.add(tweet);
                break;
            case "instagram":
                // The post URL is the fixed post path followed by the block's id.
                ElementInstagram elementInstagram = new ElementInstagram("https://www.instagram.com/p/" + commentaryId);
                paragraphElements.add(elementInstagram);
                break;
            case "video-embed":
            case "video-reference":
                // Provider names are compared ignoring case; a provider matching none of the three
                // branches, or a matching one with an empty id, adds nothing.
                String mediaProUrl = getMediaProURL(commentaryId);
                if (commentaryVideoProvider.equalsIgnoreCase("mediapro") && !mediaProUrl.isEmpty()) {
                    ElementMediaPro mediapro = new ElementMediaPro(mediaProUrl);
                    paragraphElements.add(mediapro);
                } else if (commentaryVideoProvider.equalsIgnoreCase("kaltura") && !commentaryId.isEmpty()) {
                    ParagraphElement videoElement = getMultimediaVideoElement(commentaryId, "", commentaryVideoProvider);
                    paragraphElements.add(videoElement);
                } else if (commentaryVideoProvider.equalsIgnoreCase("youtube") && !commentaryId.isEmpty()) {
                    ParagraphElement videoElement = getYoutubeElement(commentaryId, commentaryHeight, commentaryWidth);
                    paragraphElements.add(videoElement);
                }
                break;
            case "mediapro-video":
                // Unlike the previous case, this one adds the element whatever the id and also
                // stores the id on it.
                String mediaProUrlVideo = getMediaProURL(commentaryId);
                ElementMediaPro mediapro = new ElementMediaPro(mediaProUrlVideo);
                mediapro.setVideoId(commentaryId);
                paragraphElements.add(mediapro);
                break;
            case "qualifio":
                // Width and height are read here as strings, defaulting to "100%" and "1200", not
                // as the int sizes read above; the block's id is what the helper receives as its
                // url.
                ParagraphElement element = getQualifioElement(otherMultimediaJson.optString("id"), otherMultimediaJson.optString("width", "100%"), otherMultimediaJson.optString("height", "1200"));
                paragraphElements.add(element);
                break;
            case "orderlist":
            case "unorderlist":
                // For list types "content" is an array of objects whose own "content" strings
                // become the items, in order; when it is not an array no element is added.
                JSONArray orderedList = otherMultimediaJson.optJSONArray("content");
                List<String> items = new ArrayList<>();
                if (orderedList != null) {
                    for (int i = 0; i < orderedList.length(); i++) {
                        JSONObject listItem = orderedList.optJSONObject(i);
                        items.add(listItem.optString("content"));
                    }
                    ElementList elementOrderedList;
                    if (commentaryType.equals("unorderlist")) {
                        elementOrderedList = new ElementUList();
                    } else {
                        elementOrderedList = new ElementOList();
                    }
                    elementOrderedList.setTexts(items);
                    paragraphElements.add(elementOrderedList);
                }
                break;
            case "snippet-keyblock":
                // Both snippet cases add a title element built from title and byline and then a
                // body element holding the content as its only text, so each takes two numbers
                // from numParrafo.
                String titleSnippetKeyBlock = otherMultimediaJson.optString("title");
                String bylineSnippetKeyBlock = otherMultimediaJson.optString("byline");
                List<String> textsSnippetKeyBlock = new ArrayList<>();
                textsSnippetKeyBlock.add(commentaryContent);
                paragraphElements.add(new ElementClavesTitle(titleSnippetKeyBlock, bylineSnippetKeyBlock));
                ElementClaves elementClaves = new ElementClaves();
                elementClaves.setTexts(textsSnippetKeyBlock);
                paragraphElements.add(elementClaves);
                break;
            case "snippet-card":
                String titleSnippetCard = otherMultimediaJson.optString("title");
                String bylineSnippetCard = otherMultimediaJson.optString("byline");
                List<String> textsSnippetCard = new ArrayList<>();
                textsSnippetCard.add(commentaryContent);
                paragraphElements.add(new ElementFichaTitle(titleSnippetCard, bylineSnippetCard));
                ElementFicha elementCards = new ElementFicha();
                elementCards.setTexts(textsSnippetCard);
                paragraphElements.add(elementCards);
                break;
            case "ivoox":
                // Builds a player page URL around the id; an empty id adds nothing.
                if (!commentaryId.isEmpty()) {
                    String url = "https://www.ivoox.com/player_ej_" + commentaryId + "_4_1.html?c1=ff0000";
                    ElementWebViewGraph webViewGraph = new ElementWebViewGraph(url, null);
                    paragraphElements.add(webViewGraph);
                }
                break;
            case "cita":
                ElementCitas elementCitas = new ElementCitas();
                paragraphElements.add(elementCitas);
                break;
            case "triton":
            case "cuonda":
                // The url is shown as a web view, and the type label itself goes into the
                // element's author field.
                ElementWebViewGraph typeGraph = new ElementWebViewGraph(commentaryUrl, null);
                typeGraph.setAutor(commentaryType);
                paragraphElements.add(typeGraph);
                break;
            case "twitch":
                // A video id takes precedence over a channel; with neither, no element is added.
                // The URL always carries a fixed parent host parameter next to the chosen one.
                String twitchVideo = otherMultimediaJson.optString("id");
                String twitchChannel = otherMultimediaJson.optString("channel");
                String type = null;
                if (!TextUtils.isEmpty(twitchVideo)) {
                    type = "video=" + twitchVideo;
                } else if (!TextUtils.isEmpty(twitchChannel)) {
                    type = "channel=" + twitchChannel;
                }
                if (type != null) {
                    String twitchUrl = "https://player.twitch.tv/?parent=www.sports-portal.example&" + type;
                    ElementWebViewGraph twitchWebViewGraph = new ElementWebViewGraph(twitchUrl, null);
                    paragraphElements.add(twitchWebViewGraph);
                }
                break;
            case "playbuzz":
                String playBuzzId = otherMultimediaJson.optString("data-id");
                // optBoolean gives false when a flag is missing.
                boolean showShare = otherMultimediaJson.optBoolean("data-show-share");
                boolean showInfo = otherMultimediaJson.optBoolean("data-show-info");
                ParagraphElement elementPlayBuzz = getPlayBuzzElement(playBuzzId, showShare, showInfo);
                paragraphElements.add(elementPlayBuzz);
                break;
            case "webview_player":
                ElementWebViewGraph elementWebView = new ElementWebViewGraph(commentaryUrl, null);
                paragraphElements.add(elementWebView);
                break;
            case "dailymotion":
                ElementDailymotion elementDailymotion = new ElementDailymotion(commentaryUrl);
                elementDailymotion.setVideoId(commentaryId);
                paragraphElements.add(elementDailymotion);
                break;

            case "facebook-video":
                // Wraps the block's url in iframe HTML as the href of the video plugin; the
                // element gets HTML and no content URL.
                String linkfacebookVideo = "<iframe src=\"https://www.facebook.com/plugins/video.php?href=" + commentaryUrl + "\" width=\"100%\" height=\"330\" style=\"border:none;overflow:hidden\" ></iframe>";
                ElementWebViewGraph fbwebViewGraph = new ElementWebViewGraph(null, linkfacebookVideo);
                paragraphElements.add(fbwebViewGraph);
                break;

            case "facebook-post":
                // Here the block's url is appended directly as the whole query string of the post
                // plugin, so the query is exactly that url with no parameter name added.
                String linkFbPost = "<iframe src=\"https://www.facebook.com/plugins/post.php?" + commentaryUrl + "\"  width=\"100%\" height=\"274\" style=\"border:none;overflow:hidden\" scrolling=\"no\" frameborder=\"0\" allowTransparency=\"true\" allow=\"encrypted-media\"></iframe>";
                ElementWebViewGraph fbwebViewPost = new ElementWebViewGraph(null, linkFbPost);
                paragraphElements.add(fbwebViewPost);
                break;
            default:
                // Any other type is delegated to JSONCMSParser with the parsed multimedia list.
                // Its result replaces the list and may be null, in which case numbering is skipped
                // and null reaches the caller.
                JSONCMSParser json = new JSONCMSParser(true, false);
                paragraphElements = json.getParseNormalizedElement(json.parseMultimediaList(multimediaJsonArray), otherMultimediaJson, null, null, null);
                break;
        }
        if (paragraphElements != null) {
            // Numbers continue from the instance counter: if it stood at 4 and two elements were
            // built, they get 5 and 6.
            for (int i = 0; i < paragraphElements.size(); i++) {
                numParrafo++;
                paragraphElements.get(i).setNumParagraph(numParrafo);
            }
        }
        return paragraphElements;
    }

    /**
     * The user parameter is a constant of this method, not read from the feed, so every id gets
     * the same user value and the result is never empty.
     */
    private String getMediaProURL(String idMedPro) {
        String user = "YOUR_MEDIAPRO_USER_ID";
        return "https://playerclipslaliga.tv/embed?media=" + idMedPro + "&user=" + user;
    }

    private ParagraphElement getPlayBuzzElement(String idContent, boolean isShowShare, boolean isShowInfo) {
        ElementPlayBuzz elementPlayBuzz = new ElementPlayBuzz();
        // An empty id leaves the element's id unset, while both flags are always applied.
        if (!idContent.isEmpty()) {
            elementPlayBuzz.setPlayBuzzId(idContent);
        }
        elementPlayBuzz.setShowShare(isShowShare);
        elementPlayBuzz.setShowInfo(isShowInfo);
        return elementPlayBuzz;
    }

    private ParagraphElement getQualifioElement(String url, String width, String height) {
        ElementQualifio element = new ElementQualifio(url);
        element.setWidth(width);
        element.setHeight(height);
        return element;
    }

    /**
     * Callers in this file pass an empty title.
     */
    private ParagraphElement getMultimediaVideoElement(String id, String title, String videoProvider) {
        MultimediaVideo video = new MultimediaVideo();
        video.setId(id);
        video.setTitle(title);
        video.setProvider(videoProvider);
        return video;
    }

    private ParagraphElement getYoutubeElement(String id, int height, int width) {
        ElementYoutube element = new ElementYoutube();
        element.setHeight(height);
        element.setWidth(width);
        element.setVideoId(id);
        return element;
    }

    /**
     * Linear search by exact, case-sensitive name; returns the index of the first match or -1.
     * With a head list A, B, a commentator named B gets 1 and one named C gets -1.
     */
    private int getPositionOfCommentator(List<Comentarista> comentaristas, Comentarista comentarista) {
        boolean enc = false;
        int i = 0;
        while (!enc && i < comentaristas.size()) {
            enc = comentarista.getName().equals(comentaristas.get(i).getName());
            if (!enc) {
                i++;
            }
        }
        if (!enc) {
            i = -1;
        }
        return i;
    }

    /**
     * One Goleador per non-null object, with name, match time and, when a "type" object exists,
     * cause and its abbreviation; isLocal tags the side. A null or empty array gives an empty
     * list, never null.
     */
    private ArrayList<Goleador> parseGoleadores(JSONArray goleadoresJSON, boolean isLocal) {
        ArrayList<Goleador> goleadores = new ArrayList<>();
        if (goleadoresJSON != null && goleadoresJSON.length() > 0) {
            for (int i = 0; i < goleadoresJSON.length(); i++) {
                JSONObject goleadorJson = goleadoresJSON.optJSONObject(i);
                if (goleadorJson != null) {
                    Goleador goleador = new Goleador();
                    goleador.setName(goleadorJson.optString("playerFullName"));
                    goleador.setTime(goleadorJson.optString("matchTime"));

                    JSONObject typeJson = goleadorJson.optJSONObject("type");
                    if (typeJson != null) {
                        goleador.setCause(typeJson.optString("typeName"));
                        goleador.setAbbrCause(typeJson.optString("abbr"));
                    }
                    goleador.setLocal(isLocal);
                    goleadores.add(goleador);
                }
            }
        }
        return goleadores;
    }

    /**
     * Unescapes only the quote, less-than, greater-than and apostrophe entities in the graph HTML.
     * Then, when no url was given, it takes the content URL from the first img src or, failing
     * that, the first iframe src. For a graph "&lt;iframe src=&quot;u&quot;&gt;" and an empty url,
     * the HTML becomes <iframe src="u"> and the URL u. A non-empty url is kept as given.
     */
    private static ElementWebViewGraph getElementWebViewGraph(String graph, String url, String title, String autor){
        String htmlURL = graph.replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&#039;", "'");
        String contenturl = url;
        if(!TextUtils.isEmpty(htmlURL) && TextUtils.isEmpty(contenturl)){
            Pattern pattern = Pattern.compile(IMG_SRC_PATTERN);
            Matcher matcher = pattern.matcher(htmlURL);
            if (matcher.find()) {
                contenturl = matcher.group(1);
            }
            if (TextUtils.isEmpty(contenturl)) {
                pattern = Pattern.compile(IFRAME_SRC_PATTERN);
                matcher = pattern.matcher(htmlURL);
                if (matcher.find()) {
                    contenturl = matcher.group(1);
                }
            }
        }
        return new ElementWebViewGraph(contenturl, htmlURL,title, autor);
    }

    /**
     * Returns {currentDistance, distance}: the progress from event.score first and the total from
     * event.sportEvent second, each an empty string when its object is missing. Returns null on
     * unparseable JSON, a non-success status, or missing data or event.
     */
    @Override
    public String[] parseNumVueltas(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        String status = jsonObject.optString("status");
        if (!TextUtils.isEmpty(status) && status.equals("success")) {
            JSONObject data = jsonObject.optJSONObject("data");

            if (data == null) {
                return null;
            }

            JSONObject event = data.optJSONObject("event");
            if (event == null) {
                return null;
            }
            String distance = "";
            JSONObject sportEvent = event.optJSONObject("sportEvent");
            if (sportEvent != null) {
                distance = sportEvent.optString("distance");
            }
            String currentDistance = "";
            JSONObject score = event.optJSONObject("score");
            if (score != null) {
                currentDistance = score.optString("currentDistance");
            }
            String[] result = {currentDistance, distance};
            return result;
        }
        return null;
    }

    /**
     * Returns {city, circuit}: location.name first and sportEvent.name second. Returns null unless
     * the response is a success with data, event, sportEvent and a sportEvent.location object.
     */
    @Override
    public String[] parseCircuito(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        String status = jsonObject.optString("status");
        if (!TextUtils.isEmpty(status) && status.equals("success")) {
            JSONObject data = jsonObject.optJSONObject("data");

            if (data == null) {
                return null;
            }

            JSONObject event = data.optJSONObject("event");
            if (event == null) {
                return null;
            }

            JSONObject sportEvent = event.optJSONObject("sportEvent");
            if (sportEvent != null) {
                String circuit = sportEvent.optString("name");
                JSONObject location = sportEvent.optJSONObject("location");
                if (location != null) {
                    String city = location.optString("name");
                    String[] result = {city, circuit};
                    return result;
                }
            }
        }
        return null;
    }
}
