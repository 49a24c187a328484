/*
 * Turns menu JSON into a MenuConfiguration tree. A public entry point parses the string and
 * returns null on malformed JSON. It then copies the 'conf' entries as strings and walks the
 * top-level 'elementos' array, recursing through parseMenuItem for each nested 'elementos' array.
 * An item is kept only when its 'tipo_contenido' is empty or whitelisted and its 'tipo_elemento'
 * is a known name; it also gets its widgets, links, colors and statistics. A static counter, reset
 * per configuration parse, numbers accepted items depth-first, and the result is passed to
 * UEMenuManager before being returned.
 */
package com.ue.projects.framework.uemenu.parser;

import android.os.Bundle;
import android.text.TextUtils;

import com.ue.projects.framework.uemenu.UEMenuManager;
import com.ue.projects.framework.uemenu.conectivity.MobileServiceInterface;
import com.ue.projects.framework.uemenu.datatypes.APIColor;
import com.ue.projects.framework.uemenu.datatypes.BlogsWidget;
import com.ue.projects.framework.uemenu.datatypes.BloqueMasLeidosWidget;
import com.ue.projects.framework.uemenu.datatypes.FlexWidget;
import com.ue.projects.framework.uemenu.datatypes.HtmlWidget;
import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.datatypes.ModuloPremiumWidget;
import com.ue.projects.framework.uemenu.datatypes.NavegacionContinuaMenuItem;
import com.ue.projects.framework.uemenu.datatypes.PositionAPIColor;
import com.ue.projects.framework.uemenu.datatypes.SectionLink;
import com.ue.projects.framework.uemenu.datatypes.StatisticsConfig;
import com.ue.projects.framework.uemenu.datatypes.StoriesWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuParser {

    /**
     * JSON keys read by getStatistics (the first four) and by getPositionAPIColor (the rest).
     */
    public static final String STATISTICS = "estadisticas";
    public static final String ID_CATEGORY_STATISTICS = "id_categoria_estadistica";
    public static final String ID_TYPE_STATISTICS = "id_tipo_estadistica";
    public static final String NAME_STATISTICS = "nombre_estadistica";
    public static final String POSITIONS_API = "posiciones_api";
    public static final String QUALIFICATION_TYPE = "qualificationType";
    public static final String QUALIFICATION_POSITION = "qualificationPosition";
    public static final String COLORS = "colors";
    public static final String DARK = "dark";
    public static final String LIGHT = "light";
    /**
     * Running depth-first index shared by every parseMenuItem call of one parse. It is reset to 0
     * only in parseMenuConfiguration, so a direct call to parseMenuItem continues from the
     * previous parse's value.
     */
    private static int POSITION_IN_LIST;


    /**
     * With no unselectable list, only each item's own 'selectable' flag decides selectability, and
     * no extras are collected.
     */
    public static MenuConfiguration getMenuFromJSON(String menuJson, List<String> validActionTypes) {
        return getMenuFromJSON(menuJson, validActionTypes, null);
    }

    /**
     * Returns null, after printing the stack trace, when the string is not a JSON object; past
     * that point, missing keys fall back to defaults because every read uses opt* accessors.
     */
    public static MenuConfiguration getMenuFromJSON(String menuJson, List<String> validActionTypes, List<String> unselectableActionTypes) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(menuJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return parseMenuConfiguration(jsonObject, validActionTypes, unselectableActionTypes);
    }

    /**
     * Like the overload above, but it also collects the per-item extras named in itemJsonSearch,
     * in the format described at the extras step of parseMenuItem.
     */
    public static MenuConfiguration getMenuFromJSON(String menuJson, List<String> validActionTypes, List<String> unselectableActionTypes, String[] itemJsonSearch) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(menuJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return parseMenuConfiguration(jsonObject, validActionTypes, unselectableActionTypes, itemJsonSearch);
    }

    private static MenuConfiguration parseMenuConfiguration(JSONObject jsonObject, List<String> validActionTypes, List<String> unselectableActionTypes) {
        return parseMenuConfiguration(jsonObject, validActionTypes, unselectableActionTypes, null);
    }

    private static MenuConfiguration parseMenuConfiguration(JSONObject jsonObject, List<String> validActionTypes, List<String> unselectableActionTypes, String[] itemJsonSearch) {
        // Reset before the walk so positionInMenu starts at 0 for this menu.
        POSITION_IN_LIST = 0;
        MenuConfiguration menuConfiguration = new MenuConfiguration();
        // A missing 'app' or 'version' becomes an empty string.
        menuConfiguration.setApp(jsonObject.optString("app"));
        menuConfiguration.setVersion(jsonObject.optString("version"));

        JSONObject confObject = jsonObject.optJSONObject("conf");
        if (confObject != null) {
            Iterator<String> keys = confObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every 'conf' value is stored in string form; for example a numeric 3 becomes
                // "3".
                menuConfiguration.add(key, confObject.optString(key));
            }
        }

        JSONArray elements = jsonObject.optJSONArray("elementos");
        if (elements != null) {
            // Counts only items that survive parsing, so top-level positionInLevel values have no
            // gaps: if the second element is rejected, the third gets position 1.
            int itemsInLevel = 0;
            for (int i = 0; i < elements.length(); i++) {
                JSONObject itemJSON = elements.optJSONObject(i);
                if (itemJSON != null) {
                    // Top-level items are parsed at level 0, with the configuration itself as
                    // their parent.
                    MenuItem item = parseMenuItem(itemJSON, itemsInLevel, 0, menuConfiguration, validActionTypes, unselectableActionTypes, itemJsonSearch);
                    if (item != null) {
                        menuConfiguration.add(item);
                        itemsInLevel++;
                    }
                }
            }
        }
        // Runs after the whole tree is built, so the manager receives a finished configuration.
        UEMenuManager.Companion.initMenuConfig(menuConfiguration);
        return menuConfiguration;
    }


    /**
     * Builds one item and, recursively, its children. It returns null for a null object, a
     * rejected action type, an unknown element type, a hidden item, or a tabbed or submenu item
     * left with no children. level is this item's depth (0 at the top), itemsInLevel its index
     * among accepted siblings, and parent the MenuConfiguration or the enclosing MenuItem.
     */
    public static MenuItem parseMenuItem(JSONObject itemJSONObj, int itemsInLevel, int level, Object parent, List<String> validActionTypes, List<String> unselectableActionTypes, String[] itemJsonSearch) {
        if (itemJSONObj == null) return null;
        String id = itemJSONObj.optString("id");
        String name = itemJSONObj.optString("texto");
        String elementTypeString = itemJSONObj.optString("tipo_elemento");
        // -1 marks an unrecognised 'tipo_elemento' and causes the item, together with its whole
        // subtree, to be dropped below.
        int elementType = getElementTypeFromId(elementTypeString);
        // Defaults to the empty string, which isInWhiteList accepts whatever the whitelist holds.
        String actionType = itemJSONObj.optString("tipo_contenido", "");
        String modeloDFP = itemJSONObj.optString("modelo_dfp");
        String idAnalitica = itemJSONObj.optString("id_analitica");
        String url = itemJSONObj.optString("json");
        String checkURL = itemJSONObj.optString("jsonAPI");
        String externalURL = itemJSONObj.optString("url_web");
        String forcePremium = itemJSONObj.optString("force_open_premium");
        String sourceDataPathTitle = itemJSONObj.optString("titulo_nav");
        String userRole = itemJSONObj.optString("permissions");
        String iconSrc = itemJSONObj.optString("icono");
        String urlApp = itemJSONObj.optString("url");
        String urlAppHuawei = itemJSONObj.optString("url_huawei");
        String urlOtherApp = itemJSONObj.optString("scheme_android");
        String filterId = itemJSONObj.optString("idselected");
        String listPresetSource = itemJSONObj.optString("preset");
        String idEquipo = itemJSONObj.optString("id_equipo");

        List<StatisticsConfig> statistics = getStatistics(itemJSONObj);


        MobileServiceInterface mobileServiceInterface = UEMenuManager.Companion.getInstance().mobileServiceDataInterface;
        if (!TextUtils.isEmpty(urlAppHuawei) && mobileServiceInterface != null && !mobileServiceInterface.isGoogleServices() && mobileServiceInterface.isHuaweiServices()) {
            // Si hay url para Huawei y el dispositivo solo tiene servicios de Huawei, se usa esa url
            urlApp = urlAppHuawei;
        }


        // With validActionTypes ["noticias"], an item whose 'tipo_contenido' is "noticias", or
        // that has no such key, passes. One with "video" returns null, and so do all its children,
        // since they are never parsed.
        if (isInWhiteList(actionType, validActionTypes)) {
            if (elementType != -1) {

                // Hidden items return before any field is set, so they do not advance
                // POSITION_IN_LIST or the caller's sibling count.
                boolean hidden = itemJSONObj.optBoolean("hidden", false);
                if (hidden) {
                    return null;
                }
                // Fields are copied from the strings read above; keys read with optString and no
                // fallback arrive as empty strings when absent.
                MenuItem item = new MenuItem();
                item.setId(id);
                item.setAdModel(modeloDFP);
                item.setIdAnalitica(idAnalitica);
                item.setTitleNav(sourceDataPathTitle);
                item.setPermissions(userRole);
                item.setIcono(iconSrc);
                item.setName(name);
                item.setActionType(actionType);
                item.setElementType(elementType);
                item.setLevel(level);
                item.setUrl(urlApp);
                item.setUrlWeb(externalURL);
                item.setForceOpenPremium(forcePremium);
                item.setUrlJSON(url);
                item.setUrlJSONAPI(checkURL);
                item.setPositionColors(getPositionAPIColor(itemJSONObj));
                item.setAndroidScheme(urlOtherApp);
                item.setTabSelected(filterId);
                item.setPreset(listPresetSource);
                item.setIdEquipo(idEquipo);

                // From here on, level is the children's depth. The item keeps the value set above,
                // so a top-level item is level 0 and its children are parsed at level 1.
                level++;
                item.setPositionInLevel(itemsInLevel);
                // The menu-wide index is taken before the children are parsed, giving pre-order
                // numbering. A first top-level item with two children yields 0 for itself, 1 and 2
                // for the children, and 3 for the next top-level item.
                item.setPositionInMenu(POSITION_IN_LIST);
                POSITION_IN_LIST++;
                // Statistics were read before the whitelist check but are stored only on accepted
                // items.
                item.setStatisticsConfig(statistics);
                item.setParent(parent);

                JSONArray jsonNavegacionContinua = itemJSONObj.optJSONArray("navegacion_continua");
                int sizeNavegacion = jsonNavegacionContinua != null ? jsonNavegacionContinua.length() : 0;
                // The array is sized from the JSON length and filled at the same index, so a
                // non-object entry leaves a null slot instead of shifting later entries.
                NavegacionContinuaMenuItem[] navegacionContinuaMenuItems = new NavegacionContinuaMenuItem[sizeNavegacion];
                for (int i = 0; jsonNavegacionContinua != null && i < jsonNavegacionContinua.length(); i++) {
                    JSONObject jsonObjectNavContinua = jsonNavegacionContinua.optJSONObject(i);
                    if (jsonObjectNavContinua != null) {
                        NavegacionContinuaMenuItem navegacionContinuaMenuItem = new NavegacionContinuaMenuItem();
                        String id_nav_continua = jsonObjectNavContinua.optString("id");
                        String texto = jsonObjectNavContinua.optString("texto");
                        String urlNavCont = jsonObjectNavContinua.optString("url");
                        int numero_elementos = jsonObjectNavContinua.optInt("numero_elementos");

                        navegacionContinuaMenuItem.setId(id_nav_continua);
                        navegacionContinuaMenuItem.setTexto(texto);
                        navegacionContinuaMenuItem.setUrl(urlNavCont);
                        navegacionContinuaMenuItem.setNumElementos(numero_elementos);
                        navegacionContinuaMenuItems[i] = navegacionContinuaMenuItem;
                    }
                }
                // Left unset when the key is absent or the array is empty.
                if (sizeNavegacion > 0) item.setNavegacionContinuaMenuItem(navegacionContinuaMenuItems);

                // An action type in the unselectable list overrides the item's own 'selectable'
                // flag, which otherwise defaults to true.
                if (isInList(actionType, unselectableActionTypes)) {
                    item.setSelectable(false);
                } else {
                    item.setSelectable(itemJSONObj.optBoolean("selectable", true));
                }
                JSONArray elements = itemJSONObj.optJSONArray("elementos");
                if (elements != null) {
                    int itemsInLevelElements = 0;
                    for (int i = 0; i < elements.length(); i++) {
                        JSONObject element = elements.optJSONObject(i);
                        if (element != null) {
                            // Children receive this item as parent and the already incremented
                            // level; their sibling counter starts again at 0.
                            MenuItem subItem = parseMenuItem(element, itemsInLevelElements, level, item, validActionTypes, unselectableActionTypes, itemJsonSearch);
                            if (subItem != null) {
                                item.add(subItem);
                                itemsInLevelElements++;
                            }

                        }
                    }
                }
                // These checks run after the children are parsed, so an item whose children were
                // all rejected is dropped as well, even though it has already consumed a
                // POSITION_IN_LIST value.
                if (item.hasTabs() && item.size() == 0) {
                    return null;
                }
                if (item.isSubMenu() && item.size() == 0) {
                    return null;
                }
                // Each search entry is either a top-level key, copied under the same name, or
                // 'object:key', read from the nested object and stored as object_key. For example,
                // "ads:zone" with {"ads":{"zone":"x"}} stores ads_zone = "x". Entries with more
                // than one colon, and empty values, are ignored, and the Bundle is attached only
                // if something was found.
                if (itemJsonSearch != null && itemJsonSearch.length > 0) {
                    Bundle itemJsonExtras = new Bundle();
                    for (String jsonSearch : itemJsonSearch) {
                        String[] splits = jsonSearch.split(":");
                        if (splits.length == 1) {
                            String key = jsonSearch;
                            String value = itemJSONObj.optString(jsonSearch, "");
                            if (!TextUtils.isEmpty(value)) {
                                itemJsonExtras.putString(key, value);
                            }
                        } else if (splits.length == 2) {
                            JSONObject jsonObject = itemJSONObj.optJSONObject(splits[0]);
                            if (jsonObject != null) {
                                String key = splits[1];
                                String value = jsonObject.optString(key, "");
                                if (!TextUtils.isEmpty(value)) {
                                    itemJsonExtras.putString(splits[0] + "_" + splits[1], value);
                                }
                            }
                        }
                    }
                    if (itemJsonExtras.size() > 0) {
                        item.setExtras(itemJsonExtras);
                    }
                }

                JSONArray jsonAuxSecLinks = itemJSONObj.optJSONArray("section_links");
                if (jsonAuxSecLinks != null && jsonAuxSecLinks.length() > 0) {
                    List<SectionLink> sectionLinks = new ArrayList<>();
                    for (int i = 0; i < jsonAuxSecLinks.length(); i++) {
                        JSONObject jsonObj = jsonAuxSecLinks.optJSONObject(i);
                        if (jsonObj != null) {
                            // The position defaults to 0 and the count flag to false when absent.
                            int position = jsonObj.optInt("position");
                            boolean count = jsonObj.optBoolean("contar_dfp", false);
                            String textLink = jsonObj.optString("text");

                            JSONObject jsonImageSecLik = jsonObj.optJSONObject("image");
                            int imgSecLinkHeight = 0;
                            int imgSecLinkWidth = 0;
                            String imgSecLinkURL = "";
                            if (jsonImageSecLik != null) {
                                imgSecLinkURL = jsonImageSecLik.optString("url");
                                imgSecLinkHeight = jsonImageSecLik.optInt("height");
                                imgSecLinkWidth = jsonImageSecLik.optInt("width");
                            }

                            int imgSecLinkHeightDk = 0;
                            int imgSecLinkWidthDk = 0;
                            String imgSecLinkURLDk = "";

                            // Si no hay imagen para modo oscuro se usa la imagen normal
                            JSONObject jsonImageSecLinkDark = jsonObj.optJSONObject("image_dark");
                            if (jsonImageSecLinkDark != null) {
                                jsonImageSecLik = jsonImageSecLinkDark;
                            }
                            // After the swap, jsonImageSecLik holds the dark image if there is
                            // one, else the normal one. With neither, the dark fields stay "" and
                            // 0.
                            if(jsonImageSecLik != null) {
                                imgSecLinkURLDk = jsonImageSecLik.optString("url");
                                imgSecLinkHeightDk = jsonImageSecLik.optInt("height");
                                imgSecLinkWidthDk = jsonImageSecLik.optInt("width");
                            }
                            String idParent = jsonObj.optString("id_nav_parent");
                            String idNav = jsonObj.optString("id_nav");
                            String urlDestino = jsonObj.optString("url_destino");
                            String idEvento = jsonObj.optString("id_evento");

                            SectionLink secLink = new SectionLink(position, count, textLink, imgSecLinkURL, imgSecLinkHeight, imgSecLinkWidth, imgSecLinkURLDk, imgSecLinkHeightDk, imgSecLinkWidthDk, idParent, idNav, urlDestino, idEvento);
                            sectionLinks.add(secLink);
                        }
                    }
                    item.setSectionLinks(sectionLinks);
                }

                JSONArray jsonFlexWidget = itemJSONObj.optJSONArray("flex_widgets");
                if (jsonFlexWidget != null && jsonFlexWidget.length() > 0) {
                    List<FlexWidget> flexWidgets = new ArrayList<>();
                    for (int i = 0; i < jsonFlexWidget.length(); i++) {
                        JSONObject jsonObj = jsonFlexWidget.optJSONObject(i);
                        if (jsonObj != null) {
                            // isNull is checked first so that an explicit JSON null gets the same
                            // default as a missing key: position 2, rows 3, "horizontal" cells,
                            // and empty strings for json and both colors.
                            int position = jsonObj.isNull("position") ? 2 : jsonObj.optInt("position", 2);
                            int rows = jsonObj.isNull("rows") ? 3 : jsonObj.optInt("rows", 3);
                            String cellDesign = jsonObj.isNull("cell_design") ? "horizontal" : jsonObj.optString("cell_design", "horizontal");
                            String jsonFlexWidg = jsonObj.isNull("json") ? "" : jsonObj.optString("json", "");
                            String textColor = jsonObj.isNull("text_color") ? "" : jsonObj.optString("text_color", "");
                            String bgColor = jsonObj.isNull("bg_color") ? "" : jsonObj.optString("bg_color", "");
                            boolean countDFP = jsonObj.optBoolean("contar_dfp", false);

                            JSONObject paramsMappingObj = jsonObj.optJSONObject("params_mapping");
                            // Stays null, not an empty map, when 'params_mapping' is absent;
                            // values are stored in string form.
                            Map<String, String> paramsMappingMap = null;
                            if (paramsMappingObj != null) {
                                paramsMappingMap = new HashMap<>();
                                Iterator<String> keys = paramsMappingObj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    paramsMappingMap.put(key, paramsMappingObj.optString(key));
                                }
                            }

                            FlexWidget flexWidget = new FlexWidget(position, countDFP, jsonFlexWidg, rows, cellDesign, textColor, bgColor, paramsMappingMap);

                            JSONObject jsonHeaderInfo = jsonObj.optJSONObject("header_info");
                            // Header fields are set only when 'header_info' exists, otherwise the
                            // widget keeps what its constructor gave it. Null or missing colors
                            // default to "#000000" for the title and "#ffffff" for the link.
                            if (jsonHeaderInfo != null) {
                                String iconUrl = jsonHeaderInfo.isNull("icon") ? "" : jsonHeaderInfo.optString("icon");
                                String title = jsonHeaderInfo.isNull("title") ? "" : jsonHeaderInfo.optString("title", "");
                                String titleColor = jsonHeaderInfo.isNull("title_color") ? "#000000" : jsonHeaderInfo.optString("title_color", "#000000");
                                String titleBg = jsonHeaderInfo.isNull("title_bg") ? "" : jsonHeaderInfo.optString("title_bg", "");

                                String idNavParent = jsonHeaderInfo.isNull("id_nav_parent") ? "" : jsonHeaderInfo.optString("id_nav_parent", "");
                                String idNav = jsonHeaderInfo.isNull("id_nav") ? "" : jsonHeaderInfo.optString("id_nav", "");

                                String link = jsonHeaderInfo.isNull("link") ? "" : jsonHeaderInfo.optString("link", "");
                                String linkText = jsonHeaderInfo.isNull("link_text") ? "" : jsonHeaderInfo.optString("link_text","");
                                String lincColor = jsonHeaderInfo.isNull("link_color") ? "#ffffff" : jsonHeaderInfo.optString("link_color","#ffffff");

                                flexWidget.setIconUrl(iconUrl);
                                flexWidget.setTitle(title);
                                flexWidget.setTitleColor(titleColor);
                                flexWidget.setTitleBgColor(titleBg);

                                flexWidget.setIdParent(idNavParent);
                                flexWidget.setIdNav(idNav);

                                flexWidget.setLinkUrl(link);
                                flexWidget.setLink(linkText);
                                flexWidget.setLinkColor(lincColor);
                            }
                            flexWidgets.add(flexWidget);
                        }
                    }
                    item.setFlexWidgets(flexWidgets);
                }

                // The premium, most-read and HTML widget blocks follow the same pattern. The list
                // is set only for a non-empty array, non-object entries are skipped, missing
                // numbers default to 0 and 'contar_dfp' defaults to false.
                JSONArray jsonModPremiumAnual = itemJSONObj.optJSONArray("modulo_premium_anual");
                if (jsonModPremiumAnual != null && jsonModPremiumAnual.length() > 0) {
                    List<ModuloPremiumWidget> moduloPremiumWidgets = new ArrayList<>();
                    for (int i = 0; i < jsonModPremiumAnual.length(); i++) {
                        JSONObject jsonObj = jsonModPremiumAnual.optJSONObject(i);
                        if (jsonObj != null) {
                            int position = jsonObj.optInt("position");
                            String title = jsonObj.optString("title");
                            String desc = jsonObj.optString("desc");
                            String icon = jsonObj.optString("icon");
                            boolean countDFP = jsonObj.optBoolean("contar_dfp", false);
                            ModuloPremiumWidget moduloPremiumWidget = new ModuloPremiumWidget(position, countDFP, title, desc, icon);
                            moduloPremiumWidgets.add(moduloPremiumWidget);
                        }
                    }
                    item.setModuloPremiumWidgets(moduloPremiumWidgets);
                }

                JSONArray jsonBlMasLeidos = itemJSONObj.optJSONArray("bloque_lo_mas_leido");
                if (jsonBlMasLeidos != null && jsonBlMasLeidos.length() > 0) {
                    List<BloqueMasLeidosWidget> bloqueMasLeidosWidgets = new ArrayList<>();
                    for (int i = 0; i < jsonBlMasLeidos.length(); i++) {
                        JSONObject jsonObj = jsonBlMasLeidos.optJSONObject(i);
                        if (jsonObj != null) {
                            int position = jsonObj.optInt("position");
                            String title = jsonObj.optString("title");
                            String urlML = jsonObj.optString("url");
                            boolean countDFP = jsonObj.optBoolean("contar_dfp", false);
                            BloqueMasLeidosWidget blockMasLeidosWidget = new BloqueMasLeidosWidget(position, countDFP, title, urlML);
                            bloqueMasLeidosWidgets.add(blockMasLeidosWidget);
                        }
                    }
                    item.setBloqueMasLeidos(bloqueMasLeidosWidgets);
                }

                // -1 marks absence, so a blogs widget is created only when 'blogs_position_widget'
                // holds a number. Its count flag comes from the item-level 'contar_dfp'.
                int blogsPositionWidget = itemJSONObj.optInt("blogs_position_widget", -1);
                boolean bwDFP = itemJSONObj.optBoolean("contar_dfp", false);
                if (blogsPositionWidget != -1) {
                    item.setBlogsWidget(new BlogsWidget(blogsPositionWidget, bwDFP));
                }

                // Both scene durations default to 5 when absent; the other numbers default to 0.
                JSONObject storiesObj = itemJSONObj.optJSONObject("widget_stories");
                if (storiesObj != null) {
                    int posStories = storiesObj.optInt("position");
                    boolean countDFPStories = storiesObj.optBoolean("contar_dfp", false);
                    String apiKeyStories = storiesObj.optString("api_key");
                    String idCuenta = storiesObj.optString("id_cuenta");
                    String idBarra = storiesObj.optString("id_barra");
                    String endPointBarra = storiesObj.optString("end_point_barra");
                    String endPointEscena = storiesObj.optString("end_point_escena");
                    String dominio = storiesObj.optString("dominio");
                    int timeScene = storiesObj.optInt("time_scene", 5);
                    int timeSceneAds = storiesObj.optInt("time_scene_ad", 5);
                    int percentageUser = storiesObj.optInt("percentage_user");
                    String domainApiEvent = storiesObj.optString("domain_api_event");
                    String providerUrl = storiesObj.optString("provider_url");
                    StoriesWidget widget = new StoriesWidget(posStories, countDFPStories, apiKeyStories, idCuenta, idBarra, endPointBarra, endPointEscena, dominio, timeScene, timeSceneAds, percentageUser, domainApiEvent, providerUrl);
                    item.setStoriesWidget(widget);
                }

                JSONArray jsonWidgetHtml = itemJSONObj.optJSONArray("widgets_html");
                if (jsonWidgetHtml != null && jsonWidgetHtml.length() > 0) {
                    List<HtmlWidget> htmlWidgets = new ArrayList<>();
                    for (int i = 0; i < jsonWidgetHtml.length(); i++) {
                        JSONObject jsonObj = jsonWidgetHtml.optJSONObject(i);
                        if (jsonObj != null) {
                            int position = jsonObj.optInt("position");
                            String urlMobile = jsonObj.optString("url_mobile");
                            String urlTablet = jsonObj.optString("url_tablet");
                            int heightMobile = jsonObj.optInt("height_mobile");
                            int heightTablet = jsonObj.optInt("height_tablet");
                            boolean countDFPHtml = jsonObj.optBoolean("contar_dfp", false);
                            HtmlWidget widgetHtml = new HtmlWidget(position, countDFPHtml, urlMobile, urlTablet, heightMobile, heightTablet);
                            htmlWidgets.add(widgetHtml);
                        }
                    }
                    item.setHtmlWidgets(htmlWidgets);
                }
                return item;
            }
        }
        return null;
    }

    /**
     * Always returns a list, empty when 'posiciones_api' is absent. An entry without a 'colors'
     * object is still added with a null color, and APIColor receives light before dark.
     */
    private static List<PositionAPIColor> getPositionAPIColor(JSONObject element) {
        List<PositionAPIColor> positionAPIColors = new ArrayList<>();
        JSONArray jsonPositionsColors = element.optJSONArray(POSITIONS_API);
        if (jsonPositionsColors != null) {
            for (int i = 0; i < jsonPositionsColors.length(); i++) {
                JSONObject jsonPosCol = jsonPositionsColors.optJSONObject(i);
                if (jsonPosCol != null) {
                    String qualificationType = jsonPosCol.optString(QUALIFICATION_TYPE);
                    int qualificationPosition = jsonPosCol.optInt(QUALIFICATION_POSITION);
                    JSONObject jsonColors = jsonPosCol.optJSONObject(COLORS);
                    APIColor apiColor = null;
                    if (jsonColors != null) {
                        String dark = jsonColors.optString(DARK);
                        String light = jsonColors.optString(LIGHT);

                        apiColor = new APIColor(light, dark);
                    }
                    PositionAPIColor positionAPIColor = new PositionAPIColor();
                    positionAPIColor.setQualificationType(qualificationType);
                    positionAPIColor.setQualificationPosition(qualificationPosition);
                    positionAPIColor.setColor(apiColor);
                    positionAPIColors.add(positionAPIColor);

                }
            }
        }
        return positionAPIColors;
    }

    /**
     * Always returns a list, empty when 'estadisticas' is absent or empty. Non-object entries are
     * skipped and missing fields become empty strings.
     */
    private static List<StatisticsConfig> getStatistics(JSONObject element) {
        List<StatisticsConfig> configs = new ArrayList<>();
        JSONArray jsonPositionsColors = element.optJSONArray(STATISTICS);
        if (jsonPositionsColors != null && jsonPositionsColors.length() > 0) {
            for (int i = 0; i < jsonPositionsColors.length(); i++) {
                JSONObject jsonStatistics = jsonPositionsColors.optJSONObject(i);
                if (jsonStatistics != null) {
                    String nameStatistics = jsonStatistics.optString(NAME_STATISTICS);
                    String idTypeStatistics = jsonStatistics.optString(ID_TYPE_STATISTICS);
                    String idCategoryIdStatistics = jsonStatistics.optString(ID_CATEGORY_STATISTICS);
                    StatisticsConfig statisticsConfig = new StatisticsConfig(nameStatistics, idTypeStatistics, idCategoryIdStatistics);
                    configs.add(statisticsConfig);
                }
            }
        }
        return configs;
    }


    /**
     * && binds tighter than ||, so an empty action type passes without consulting the list. A
     * non-empty one passes only if the list contains it, and a null list rejects every non-empty
     * type.
     */
    private static boolean isInWhiteList(String selected, List<String> validActionTypes) {
        if (selected != null && selected.isEmpty() || isInList(selected, validActionTypes)) {
            return true;
        }
        return false;
    }

    /**
     * A null list contains nothing, so when no unselectable list is given, no item is forced
     * unselectable.
     */
    private static boolean isInList(String selected, List<String> validActionTypes) {
        if (validActionTypes != null && validActionTypes.contains(selected)) {
            return true;
        }
        return false;
    }

    /**
     * Maps the 'tipo_elemento' name to an internal constant; for example "destacado" becomes 18,
     * which the submenu view holder draws highlighted. Matching is exact and case-sensitive, so
     * any other name, such as "Header", gives -1.
     */
    private static int getElementTypeFromId(String elementTypeString) {
        int elementType = -1;

        if (elementTypeString.equals("normal")) {
            elementType = 15;
        } else if (elementTypeString.equals("header")) {
            elementType = 17;
        } else if (elementTypeString.equals("header2")) {
            elementType = 22;
        } else if (elementTypeString.equals("destacado")) {
            elementType = 18;
        } else if (elementTypeString.equals("separador")) {
            elementType = 16;
        } else if (elementTypeString.equals("nivel2")) {
            elementType = 20;
        } else if (elementTypeString.equals("tab")) {
            elementType = 21;
        } else if (elementTypeString.equals("submenu")) {
            elementType = 23;
        } else if (elementTypeString.equals("marcatv")) {
            elementType = 24;
        } else if (elementTypeString.equals("especial")) {
            elementType = 25;
        }
        return elementType;
    }
}
