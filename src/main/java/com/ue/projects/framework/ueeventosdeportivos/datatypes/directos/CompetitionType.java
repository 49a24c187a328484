/*
 * Lists the competition kinds, each with an optional relative image path pattern for flags.
 * Constants declared without a pattern carry null.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

public enum CompetitionType {
    FOOTBALL_ES("football/espa/%s.png"),
    FOOTBALL_INT("football/internacional/%s.png"),
    FOOTBALL_NATIONS("football/selecciones/%s.png"),
    FOOTBALL_INDOOR("sala/%s.png"),
    FOOTBALL_NOFLAGS,
    BASKET_ACB("baloncesto/acb/%s.png"),
    BASKET_NBA("baloncesto/nba/%s.png"),
    BASKET_NOFLAGS,
    WHEELS("world/%s.png"),
    HANDBALL("balonmano/%s.png"),
    CYCLING("world/%s.png"),
    RALLIES("world/%s.png"),
    TENNIS("world/%s.png"),
    FOOTBALL_ES_NOCLASIF("football/espa/%s.png"),
    FOOTBALL_MIXED("football/espa/%s.png"),
    HANDBALL_MIXED("balonmano/%s.png");

    public static final String KEY_COMPETITION_TYPE = "competitionType";
    /**
     * Holds a pattern with one %s placeholder. Passing BASKET_NBA's pattern and "x" to
     * String.format gives "baloncesto/nba/x.png". It is null for FOOTBALL_NOFLAGS and
     * BASKET_NOFLAGS.
     */
    public final String flag_url;

    /**
     * The no-argument form delegates with null, so callers must check flag_url before formatting
     * it.
     */
    CompetitionType() {
        this(null);
    }

    CompetitionType(String flag_url) {
        this.flag_url = flag_url;
    }
}
