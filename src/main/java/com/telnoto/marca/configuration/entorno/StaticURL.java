/*
 * Provides a second set of values for many of the same names as `MainStaticURL`, in a final class
 * that cannot be instantiated. Redeclared static fields hide the parent's fields rather than
 * override them. The value a caller gets depends on whether it names `StaticURL` or
 * `MainStaticURL`, and that choice is fixed when the calling code is compiled. Names not
 * redeclared here fall through to the parent's values. Some redeclarations repeat the parent's
 * text exactly, while others change paths, identifiers or the number of format slots.
 */
package com.telnoto.marca.configuration.entorno;

@SuppressWarnings({"javadoc","nls","unused"})
public final class StaticURL extends MainStaticURL
{
    // The path differs from the parent's. `URL_CONTACTO` just below repeats the parent's value.
    public static final String URL_EDICIONES              = "https://apps-static.example/master/sportsnewspartner-master-android.json";

    public static final String URL_CONTACTO               = "https://apps-static.example/contacto/sportsnews_contacto.json";
    
    public static final String URL_SUSCRIBETE             = "https://clk.tradedoubler.com/click?p=YOUR_PROGRAM_ID&a=YOUR_AFFILIATE_ID&g=YOUR_GROUP_ID"; 
    
    public static final String URL_SUSCRIBETE_PIXEL_COUNT = "https://impes.tradedoubler.com/imp?type(inv)g(YOUR_GROUP_ID)a(YOUR_AFFILIATE_ID)";
    
    public static final String URL_COMENTARIOS            = "";

    public static final String URL_COMENTARIOS_BLOG       = "";

    public static final String URL_NUM_COMENTARIOS        = "";

    public static final String URL_NUM_COMENTARIOS_BLOGS  = "";

    public static final String URL_POLITICA               = "https://www.sportsnews.example/corporativo/proteccion-datos.html";

    public static final String URL_TERMINOS               = "https://www.sportsnews.example/corporativo/aviso-legal.html";

    public static final String VERSION_CONTROL_URL        = 
        "https://apps-static.example/control-versiones/android/tv.obs.ovp.android.AMXGEN/version.json";

    public static final String URL_REGLAS_PARSER          = 
        "https://apps-static.example/sportsnews/reglas/partner_parser_cronicas_android_v2.json";

    public static final String URL_REGLAS_PARSER_ATOMOS   = 
        "https://apps-static.example/sportsnews/reglas/rules_parser_atomos_android.json";

    // The number in this path is the same as this class's `APLICATION_ID`, just as the parent's
    // `9` appears in both of its fields.
    public static final String URL_SERVICIOS_NOTIFICACIONES = 
        "https://apps-static.example/notificaciones-servicios/10/servicios.json";
    
    public static final String PRIVATE_SERVER_REGISTRATION_URL   = 
        "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/registrar_dispositivo";
    
    public static final String PRIVATE_SERVER_UPDATE_URL         = 
        "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/actualizar_token_dispositivo";
    
    public static final String PRIVATE_SERVER_GET_SUBSCRIPTIONS_URL    = 
        "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/servicios_dispositivo";
    
    public static final String PRIVATE_SERVER_ADD_SUBSCRIPTIONS_URL    = 
        "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/alta_servicio";
    
    public static final String PRIVATE_SERVER_REMOVE_SUBSCRIPTIONS_URL = 
        "http://app.publisher.example/notificaciones_push/ws/api/rest/v1/servicio_suscripcion/baja_servicio";
    
	public static final String PRIVATE_SERVER_TRANSLATE_BBDD2_URL       = 
	    "http://app.publisher.example/gestionnotificaciones/rest/v1/ServicioMigracion/arrBDD2toServicio";
	
	public static final String PRIVATE_SERVER_TRANSLATE_SERVICES_URL   = 
	    "http://app.publisher.example/gestionnotificaciones/rest/v1/ServicioMigracion/arrServiciotoBDD2";
    
    public static final String SENDER_ID          = "YOUR_PARTNER_FCM_SENDER_ID";

    public static final String SERVICIO_NOTICIAS  = "Noticias Deportivas Socio";

    // This repeats the parent's value. `OPERATION_SYSTEM_HUAWEI_ID` is not redeclared, so
    // `StaticURL.OPERATION_SYSTEM_HUAWEI_ID` gives the parent's value.
    public static final String OPERATION_SYSTEM_ID = "1";

    public static final String APLICATION_ID      = "10";
    
    // Besides hiding the parent's site id, this value is built into `URL_API_DIRECTOS` below when
    // the class is compiled.
    public static final String ID_SITE            = "19";

    // This field has no counterpart in the parent, so it can be reached only through `StaticURL`.
    // The same holds for `BANDERAS_URL`.
    public static final String CONOCE_NUESTRAS_APPS_URL = 
        "https://apps-static.example/nuestrasApps/sportsnews-nuestrasApps-android.json";

    public static final String TENIS_ATP_RANKING  = 
        "https://sports-static.example/marcador/tenis/atp/clasificaciones_completa.json";

    public static final String TENIS_WTA_RANKING  = 
        "https://sports-static.example/marcador/tenis/wta/clasificaciones_completa.json";
    
    public static final String BANDERAS_MOTOR     = 
        "https://sports-static.example/assets/sports/flags/png/144x144/%s.png";

    public static final String BANDERAS_URL       = 
        "https://news-static.example/newssports/iconos/app-movil/%s.png";

    // These flag paths repeat the parent's values exactly, so the join with the base works the
    // same through either class.
    public static final String FLAGURL_BASE       = 
        "http://mapp-static.example/sportsnews/escudos/";

    public static final String FLAGURL_WORLD      = 
        "world/%s.png";

    public static final String FLAGURL_FOOTBALL_INTERNATIONAL = 
        "football/internacional/%s.png";

    public static final String FLAGURL_FOOTBALL_NATIONS = 
        "football/selecciones/%s.png";

    public static final String FLAGURL_FOOTBALL_SPAIN = 
        "football/espa/%s.png";

    public static final String FLAGURL_HANDBALL   = 
        "balonmano/%s.png";

    public static final String FLAGURL_BASKET_ACB = 
        "baloncesto/acb/%s.png";

    public static final String FLAGURL_BASKET_NBA = 
        "baloncesto/nba/%s.png";

    public static final String FLAGURL_FOOTBALL_INDOOR = 
        "sala/%s.png";

    // The path differs from the parent's, so code naming `StaticURL.PORTADA_URL` loads a different
    // index file.
    public static final String PORTADA_URL        = 
        "https://sports-static.example/json/partner-mx/index.json";

    public static final String URL_NARRACION_ASSETS = 
        "https://sports-static.example/assets/sports/icons/png/144x144/%s";

    // PETICIONES DIRECTOS AL API UNIFICADO
    public static final String URL_EVENTS_AGENDA_JSON =
            "https://api.publisher.example/sports/v1/events/preset/{idPreset}?timezoneOffset={timezoneoffset}&date={date}";
    
    // `ID_SITE` here resolves to this class's own field, so the template becomes
    // `.../full?site=19` with a single `%s`. `String.format(StaticURL.URL_API_DIRECTOS, "abc")`
    // gives `.../events/abc/full?site=19`. A call written for the parent's two-slot form, passing
    // `("abc", "2")`, gives the same result, because `String.format` ignores extra arguments.
    public static final String URL_API_DIRECTOS =
            "https://api.publisher.example/sports/v1/events/%s/full?site=" + ID_SITE;

    // `URL_API_DIRECTOS_PATROCINADOS` is not redeclared, so through this class it keeps the
    // parent's two slots, and the site must still be passed explicitly.
    public static final String URL_COUNT_EVENTS_JSON =
            "https://api.publisher.example/sports/v1/events/count/live/preset/{idPreset}";
    
    // This is the only constructor. Making it private stops any code outside the class from
    // creating an instance.
    private StaticURL() { super(); }
    
}
