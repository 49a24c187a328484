/*
 * Analytics event definitions: each constant holds an event name plus an optional attribute key
 * and value, left null by the shorter constructors. StatsTracker logs name, attribute and value
 * for simple events; the LISTADO_DIRECTOS pair share one name and differ only in the attribute,
 * whose value the caller supplies.
 */
package tv.obs.ovp.android.AMXGEN.stats;

public enum FabricEvent {

    MAIN_MENU_BUTTON("mainMenuButton", "type", "v6"),
    SWIPE_NOTICIAS("swipeNoticias", "type", "v6"),
    APUESTA_MARCADOR("apuestaMarcador"),
    APUESTA_DIRECTO("apuestaDirecto"),
    APUESTA_AGENDA("apuestaAgenda"),
    LISTADO_DIRECTOS_YES("listadoDirectos", "yes"),
    LISTADO_DIRECTOS_NO("listadoDirectos", "no");


    public String name;
    public String attribute;
    public String value;

    FabricEvent(String name) {
        this.name = name;
        this.attribute = null;
        this.value = null;
    }

    FabricEvent(String name, String attribute) {
        this.name = name;
        this.attribute = attribute;
        this.value = null;
    }

    FabricEvent(String name, String attribute, String value) {
        this.name = name;
        this.attribute = attribute;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }
}
