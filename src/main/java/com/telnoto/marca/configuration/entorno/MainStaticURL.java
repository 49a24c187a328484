/*
 * Holds fixed strings that other code reads statically: service addresses, text templates to fill
 * in, and a few identifiers kept as text. There are no methods and no mutable state; every field
 * is a compile-time constant, so code that refers to one gets the value copied in when it is
 * compiled. Templates come in two forms: `%s` slots, filled with `String.format`, and `{name}`
 * slots, which a caller must replace by other means. `StaticURL` extends this class and redeclares
 * many of the same names with different values.
 */
package com.telnoto.marca.configuration.entorno;

/**
 * URLs de servicios estaticas
 *
 */
@SuppressWarnings({"nls", "javadoc"})
public class MainStaticURL {

    public static final String PARSER_URL = "https://apps-static.example/sportsnews/urls-native.json";

    public static final String URL_REGLAS_PARSER = "https://apps-static.example/sportsnews/reglas/parser_cronicas_android_v2.json";

    public static final String URL_REGLAS_PARSER_ATOMOS = "https://apps-static.example/sportsnews/reglas/rules_parser_atomos_android.json";

    public static final String URL_EQUIPOS = "https://apps-static.example/sportsnews/teams.json";

    public static final String URL_POLITICA = "https://www.sportsnews.example/corporativo/proteccion-datos.html";

    public static final String URL_TERMINOS = "https://www.sportsnews.example/corporativo/aviso-legal.html";

    public static final String VERSION_CONTROL_URL = "https://apps-static.example/control-versiones/android/com.telnoto.marca/version.json";

    public static final String VERSION_CONTROL_HUAWEI_URL = "https://apps-static.example/control-versiones/huawei/com.telnoto.marca/version.json";


    public static final String PORTADA_URL = "https://sports-static.example/json/index.json";

    public static final String NOMBRE_JORNADAS_URL = "https://apps-static.example/sportsnews/nombres-jornadas.json";

    // The single `%s` is the whole file name, including its extension, because nothing follows it.
    // `BANDERAS_MOTOR` is different because it appends `.png` itself. For example, formatting with
    // `x.png` gives `.../144x144/x.png`.
    public static final String URL_NARRACION_ASSETS = "https://sports-static.example/assets/sports/icons/png/144x144/%s";

    // The `%s` becomes the `noticia` query value. `String.format` inserts the argument exactly as
    // given and does not URL-encode it.
    public static final String COMENTARIOS_LISTAR =
            "https://www.sportsnews.example/servicios/noticias/comentarios/comunidad/listar.html?noticia=%s&version=v2";

    public static final String COMENTARIOS_MEJOR_VALORADOS =
            "https://www.sportsnews.example/servicios/noticias/comentarios/comunidad/listarMejorValorados.html?noticia=%s&version=v2";

    // This and the next three addresses have no slots, so they are used exactly as written,
    // without formatting.
    public static final String VALORAR_URL = "https://www.sportsnews.example/servicios/noticias/comentarios/comunidad/valorar.html";

    public static final String COMENTAR_URL = "https://www.sportsnews.example/servicios/noticias/comentarios/comunidad/comentar.html";

    public static final String COMENTAR_URL_CAPTCHA = "https://www.sportsnews.example/servicios/noticias/comentarios/comunidad/captcha.jpg";

    public static final String DENUNCIAR_URL = "https://www.sportsnews.example/servicios/noticias/comentarios/comunidad/denunciar.html";

    // This and the next three templates share the same `noticia=%s` slot. The blog variants differ
    // only in the path.
    public final static String URL_NUM_COMENTARIOS =
            "https://www.sportsnews.example/movil/numero_comentarios.html?e=1&noticia=%s";

    public final static String URL_NUM_COMENTARIOS_BLOGS =
            "https://www.sportsnews.example/movil/numero_comentarios_blogs.html?e=1&noticia=%s";

    public final static String URL_COMENTARIOS =
            "https://www.sportsnews.example/movil/comentarios.html?e=1&noticia=%s";

    public final static String URL_COMENTARIOS_BLOG =
            "https://www.sportsnews.example/movil/comentarios_blogs.html?e=1&noticia=%s";

    public static final String URL_EDICIONES = "https://apps-static.example/master/sportsnews-master-android.json";

    public static final String URL_CONTACTO = "https://apps-static.example/contacto/sportsnews_contacto.json";

    // The `%s` becomes the file name in front of `.xml`. Formatting with `123` gives
    // `.../equipos/proximos/123.xml`, and `MY_TEAM_LAST_MATCHES` works the same way under
    // `ultimos`.
    public static final String MY_TEAM_NEXT_MATCHES = "https://sports-static.example/marcador/futbol/iphone/equipos/proximos/%s.xml";

    public static final String MY_TEAM_LAST_MATCHES = "https://sports-static.example/marcador/futbol/iphone/equipos/ultimos/%s.xml";

    public static final String URL_MARCA_PORTADAS_MES = "https://www.sportsnews.example/multimedia/primeras/";

    public static final String RADIO_PROGRAMA_ACTUAL = "https://apps-static.example/radiosportsnews/programas/programaactual.json";

    public static final String URL_SERVICIOS_NOTIFICACIONES = "https://apps-static.example/notificaciones-servicios/9/servicios.json";

    public static final String PRIVATE_SERVER_REGISTRATION_URL = "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/registrar_dispositivo";

    public static final String PRIVATE_SERVER_UPDATE_URL = "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/actualizar_token_dispositivo";

    public static final String PRIVATE_SERVER_GET_SUBSCRIPTIONS_URL = "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/servicios_dispositivo";

    public static final String PRIVATE_SERVER_ADD_SUBSCRIPTIONS_URL = "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/alta_servicio";

    public static final String PRIVATE_SERVER_REMOVE_SUBSCRIPTIONS_URL = "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/baja_servicio";

    public static final String PRIVATE_SERVER_TRANSLATE_BBDD2_URL = "http://app.publisher.example/gestionnotificaciones/rest/v1/ServicioMigracion/arrBDD2toServicio";

    public static final String PRIVATE_SERVER_TRANSLATE_SERVICES_URL = "http://app.publisher.example/gestionnotificaciones/rest/v1/ServicioMigracion/arrServiciotoBDD2";

    public static final String SENDER_ID = "YOUR_FCM_SENDER_ID";

    public static final String SERVICIO_NOTICIAS = "Noticias Deportivas";

    public static final String SERVICIO_NOTICIAS_ID = "0";

    public static final String OPERATION_SYSTEM_ID = "1";

    // `StaticURL` does not redeclare this field, so reading it through either class gives this
    // same value.
    public static final String OPERATION_SYSTEM_HUAWEI_ID = "4";

    public static final String APLICATION_ID = "9";

    public static final String ID_SITE = "2";

    public static final String TENIS_ATP_RANKING = "https://sports-static.example/marcador/tenis/atp/clasificaciones_completa.json";

    public static final String TENIS_WTA_RANKING = "https://sports-static.example/marcador/tenis/wta/clasificaciones_completa.json";

    public static final String BANDERAS_MOTOR = "https://sports-static.example/assets/sports/flags/png/144x144/%s.png";

    public static final String URL_SUSCRIBETE = "https://clk.tradedoubler.com/click?p=YOUR_PROGRAM_ID&a=YOUR_AFFILIATE_ID&g=YOUR_GROUP_ID";

    public static final String URL_SUSCRIBETE_PIXEL_COUNT = "https://impes.tradedoubler.com/imp?type(inv)g(YOUR_GROUP_ID)a(YOUR_AFFILIATE_ID)";

    // PETICIONES DIRECTOS AL API UNIFICADO
    public static final String URL_EVENTS_AGENDA_JSON =
            "https://api.publisher.example/sports/v1/events/preset/{idPreset}?timezoneOffset={timezoneoffset}&date={date}";

    // There are two `%s` slots, filled in order: first the event id, then the site. For example,
    // `String.format(URL_API_DIRECTOS, "abc", ID_SITE)` gives `.../events/abc/full?site=2`.
    public static final String URL_API_DIRECTOS =
            "https://api.publisher.example/sports/v1/events/%s/full?site=%s";

    // The slot order is the reverse of `URL_API_DIRECTOS`: the site comes first, then the event
    // ids. Passing the arguments in the wrong order swaps them in the query.
    public static final String URL_API_DIRECTOS_PATROCINADOS =
            "https://api.publisher.example/sports/v1/events/list?site=%s&eventsIds=%s";


    // The slot uses braces, like the agenda template above, not `%s`. `String.format` leaves
    // braces untouched, so `{idPreset}` must be replaced some other way before the request is
    // made.
    public static final String URL_COUNT_EVENTS_JSON =
            "https://api.publisher.example/sports/v1/events/count/live/preset/{idPreset}";

    public static final String DIDOMI_URL = "https://apps-static.example/sportsnews/cmp/didomi_config-android.json";

    public static final String URL_API_VIDEOS=
        "https://videos.sportsnews.example/api/url/videos.sportsnews.example/v/";

    // The base ends in a slash and the `FLAGURL_*` paths below start without one, so joining them
    // makes a full address. For example, base + `String.format(FLAGURL_WORLD, "esp")` gives
    // `.../escudos/world/esp.png`.
    public static final String FLAGURL_BASE =
        "http://mapp-static.example/sportsnews/escudos/";

    // This and the templates that follow are relative paths. They cannot be requested on their own
    // and need `FLAGURL_BASE` in front.
    public static final String FLAGURL_WORLD =
        "world/%s.png";

    public static final String FLAGURL_FOOTBALL_INTERNATIONAL =
        "football/internacional/%s.png";

    public static final String FLAGURL_FOOTBALL_NATIONS =
        "football/selecciones/%s.png";

    public static final String FLAGURL_FOOTBALL_SPAIN =
        "football/espa/%s.png";

    public static final String FLAGURL_HANDBALL =
        "balonmano/%s.png";

    public static final String FLAGURL_BASKET_ACB =
        "baloncesto/acb/%s.png";

    public static final String FLAGURL_BASKET_NBA =
        "baloncesto/nba/%s.png";

    // This template needs `FLAGURL_BASE` in front like the others. Its `%s` sits just one folder
    // below the base.
    public static final String FLAGURL_FOOTBALL_INDOOR =
        "sala/%s.png";



}
