/*
 * Defines the string constants that identify menu options. These are action codes that select what
 * a menu entry opens, ids and display names for fixed entries, menu element types, and menu and
 * logo keys. The class has only static constants and a private constructor, so it carries no
 * state. Several constants share a value and several values differ from their constant names, so
 * matching must go by the value, not the name.
 */
package com.telnoto.marca.configuration;

/**
 * Clase auxiliar para definir las constantes de las opciones de menú.
 */
public final class MenuConfiguration {

    /**
     * String auxiliar para definir un action de opción de menú que no sea clickable.
     */
    public static final String ACTION_NOT_CLICKABLE = "";

    /**
     * The two tab actions differ only by the _android suffix.
     */
    public static final String ACTION_TABS_ANDROID = "tabs_android";

    public static final String ACTION_TABS = "tabs";

    public static final String ACTION_PORTADA = "portada";

    public static final String ACTION_DIRECTOS= "directos";

    public static final String ACTION_PARTIDOS = "partidos";

    public static final String ACTION_NOTICIAS = "noticias";

    public static final String ACTION_CALENDARIO = "calendario";

    public static final String ACTION_CALENDARIO_MOTOR = "calendarioMotor";

    public static final String ACTION_SUBMENU = "submenu";

    public static final String ACTION_SUBMENU_EXTERNO = "submenu_externo";

    /**
     * The value listado_blogs differs from the constant name.
     */
    public static final String ACTION_BLOGS = "listado_blogs";

    public static final String ACTION_ULTIMAHORA = "ultimahora";

    public static final String ACTION_MIMARCA = "mimarca";

    /**
     * Same text as the team section name used for analytics.
     */
    public static final String ACTION_MI_EQUIPO = "miequipo";

    public static final String ACTION_MARCATV = "marcatv";

    public static final String ACTION_MARCATV_MENU = "marcatvmenu";

    public static final String ACTION_EMBEDDED_WEBVIEW = "embeddedWebview";

    public static final String ACTION_MARCAPORTADA = "marcaportada";

    public static final String ACTION_RESULTADOS_MOTOR = "resultadosMotor";

    public static final String ACTION_CLASIFICACION_MOTOR = "clasificacionMotor";

    /**
     * The results and standings actions use camelCase values, unlike the lowercase single-word
     * actions above.
     */
    public static final String ACTION_RESULTADOS_FUTBOL = "resultadosFutbol";

    public static final String ACTION_RESULTADOS_TENIS = "resultadosTenis";

    public static final String ACTION_STATISTICS_COMPETITION = "estadisticasCompeticion";

    public static final String ACTION_RESULTADOS_EQUIPO_FUTBOL = "resultadosEquipo";

    public static final String ACTION_RESULTADOS_BALONCESTO = "resultadosBaloncesto";

    public static final String ACTION_RESULTADOS_CICLISMO = "resultadosCiclismo";

    public static final String ACTION_RESULTADOS_RUGBY = "resultadosRugby";

    public static final String ACTION_CLASIFICACION_BALONCESTO = "clasificacionBaloncesto";

    /**
     * The beisbol standings action carries the value clasificacionMLB.
     */
    public static final String ACTION_CLASIFICACION_BEISBOL = "clasificacionMLB";

    public static final String ACTION_CLASIFICACION_CICLISMO = "clasificacionCiclismo";

    public static final String ACTION_CLASIFICACION_RUGBY = "clasificacionRugby";

    public static final String ACTION_TABLA_PORCENTAJE_FUTBOL = "tablaPorcentajeFutbol";

    public static final String ACTION_CLASIFICACION_FUTBOL = "clasificacionFutbol";

    public static final String ACTION_CLASIFICACION_FUTBOLAMERICANO = "clasificacionFutbolAmericano";

    public static final String ACTION_CLASIFICACION_NHL = "clasificacionNHL";

    public static final String ACTION_CLASIFICACION_NFL = "clasificacionNFL";

    public static final String ACTION_CLASIFICACION_HOCKEY = "clasificacionHockey";

    public static final String ACTION_CLASIFICACION_TENIS = "clasificacionTenis";

    public static final String ACTION_CLASIFICACION_TENIS_DAVIS = "clasificacionTenisDavis";

    public static final String ACTION_CLASIFICACION_TENIS_MESA = "clasificacionTenisMesa";

    public static final String ACTION_TROFEOS_FUTBOL = "trofeosFutbol";

    public static final String ACTION_TROFEOS = "trofeos";

    public static final String ACTION_MARCAMOTOR_COCHES = "cochesMarcaMotor";

    public static final String ACTION_MARCAMOTOR_MOTOS = "motosMarcaMotor";

    /**
     * The ad-free action has the value suscripcion, while the subscribe action below uses
     * suscribete, so the two never match each other.
     */
    public static final String ACTION_MARCA_AD_FREE = "suscripcion";

    public static final String ACTION_MARCA_MOTOR = "marcaMotor";

    public static final String ACTION_MARCADORES = "marcador";

    public static final String ACTION_MARCATV_TAB = "marcatvtab";

    public static final String ACTION_WEB = "web";

    public static final String ACTION_NAVEGADOR = "navegador";

    public static final String ACTION_AGENDA = "agenda";

    public static final String ACTION_AGENDATV = "agendatv";

    public static final String ACTION_RESULTADOS_AGENDA = "resultadosAgenda";

    public static final String ACTION_RESULTADOS_TENIS_RONDAS = "resultadosTenisRondas";

    public static final String ACTION_RESULTADOS_BALONMANO = "resultadosBalonmano";

    public static final String ACTION_APP_LINK = "link_app";

    /**
     * The favourites action and its id share one value.
     */
    public static final String ACTION_FAVORITOS = "favoritos";

    public static final String ID_FAVORITOS = "favoritos";
    /**
     * The notifications id is English, notifications, while its action below is Spanish,
     * notificaciones, so the two never compare equal.
     */
    public static final String ID_NOTIFICACIONES = "notifications";

    public static final String ACTION_SUSCRIBETE = "suscribete";
    public static final String ID_SUSCRIBETE = "suscribete";

    /**
     * The settings action is ajustes, but its id is configuracion.
     */
    public static final String ACTION_CONFIGURACION = "ajustes";
    public static final String ACTION_CONOCE_NUESTRAS_APPS = "conoce-apps";
    public static final String ACTION_NOTIFICACIONES = "notificaciones";
    public static final String ID_CONFIGURACION = "configuracion";

    /**
     * Display names include accented letters and capitals, unlike the ids and actions.
     */
    public static final String NAME_FAVORITOS = "Favoritos";
    public static final String NAME_SUSCRIBETE = "Suscríbete";
    public static final String NAME_CONFIGURACION = "Configuración";

    public static final String MENU_TYPE_ELEMENT_DESTACADO = "destacado";
    public static final String MENU_TYPE_ELEMENT_NORMAL = "normal";

    public static final String ID_E_SPORT = "e-sports";
    public static final String ID_TIRAMILLAS = "tiramillas";


    /**
     * Menu keys use hyphens, as in tabs-portada and tabs-directos, not the underscore form of the
     * tab actions.
     */
    public static final String MENU_PORTADA = "tabs-portada";
    public static final String MENU_DIRECTOS = "tabs-directos";

    /**
     * Logo keys: the base logo plus event-specific variants.
     */
    public static final String MENU_LOGO = "logo";
    public static final String MENU_LOGO_MUNDIAL = "logo-rusia-2018";
    public static final String MENU_LOGO_VUELTA = "logo-vuelta";
    public static final String MENU_LOGO_GIRO = "logo-giro";
    public static final String MENU_LOGO_TOUR = "logo-tour";


    /**
     * Private constructor keeps the constants holder from being instantiated.
     */
    private MenuConfiguration(){}
}
