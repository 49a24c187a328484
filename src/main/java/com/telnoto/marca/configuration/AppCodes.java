/*
 * Groups the fixed codes the app compares against sports data. These are section ids, numeric
 * section types, per-sport match-state codes, competition codes, regex fragments for dates and
 * times, preference keys, video portal ids and date format patterns. All members are static
 * constants and the private constructor blocks instances, so the class holds no state. Many state
 * codes are strings that repeat across sports with different meanings, so a code only makes sense
 * together with the sport it came from.
 */
package com.telnoto.marca.configuration;

public final class AppCodes {

    public static final String ID_SECTION_FUTBOL                    = "futbol";
    public static final String ID_SECTION_BASKET                    = "basket";
    public static final String ID_SECTION_TENIS                     = "tenis";
    public static final String ID_SECTION_YO_DONNA                  = "yodona";
    public static final String ID_SECTION_MOTOR                     = "motor";
    public static final String ID_SECTION_BALONMANO                 = "balonmano";
    public static final String ID_SECTION_BALONCESTO                = "baloncesto";
    public static final String ID_SECTION_CICLISMO                  = "ciclismo";
    public static final String ID_SECTION_CICLISMO_VUELTA           = "vuelta";
    public static final String ID_SECTION_CICLISMO_GIRO             = "giro";
    public static final String ID_SECTION_CICLISMO_TOUR             = "tour";
    public static final String ID_SECTION_RUGBY                     = "rugby";
    /**
     * Beisbol reuses the rugby id, so both resolve to the same section string, rugby.
     */
    public static final String ID_SECTION_BEISBOL = ID_SECTION_RUGBY;
    public static final String ID_SECTION_OPINION                   = "opinion";
    public static final String ID_SECTION_LOC                       = "loc";
    public static final String ID_SECTION_OTROS_DEPORTES            = "otros-deportes";

    /**
     * Number of regular periods per match: two halves for football, four quarters for basketball.
     */
    public static final int NUM_TIEMPOS_FUTBOL = 2;
    public static final int NUM_TIEMPOS_BALONCESTO = 4;

    public static final int TYPE_FASE_PLAYOFF = 101;

    /**
     * The value -1 marks an unknown section, and the other types run from 1 to 99 with gaps, so
     * they are codes rather than positions.
     */
    public static final int TYPE_SECTION_UNDEFINED      = -1;
    public static final int TYPE_SECTION_FUTBOL         = 1;
    public static final int TYPE_SECTION_BASKET         = 2;
    public static final int TYPE_SECTION_TENIS          = 5;
    public static final int TYPE_SECTION_BALONMANO      = 6;
    public static final int TYPE_SECTION_MOTOR1         = 11;
    public static final int TYPE_SECTION_CICLISMO       = 26;
    public static final int TYPE_SECTION_MOTOR2         = 46;
    public static final int TYPE_SECTION_GENERAL        = 99;

    public static final String TYPE_TENIS_MASCULINO        = "masculino";
    public static final String TYPE_TENIS_FEMENINO         = "femenino";

    public static final String TYPE_MOTOR_LIBRES = "1";
    public static final String TYPE_MOTOR_CLASIFICACION = "2";
    public static final String TYPE_MOTOR_CARRERA = "3";


    /**
     * Match-state codes are strings whose meaning depends on the sport. For example, 5 is the
     * second extra time in handball, the fourth quarter in basketball, and postponed or suspended
     * in football.
     */
    public static final String TYPE_ENCUENTRO_SIN_COMENZAR          = "0";
    public static final String TYPE_ENCUENTRO_FINALIZADO_TENIS      = "7";
    public static final String TYPE_ENCUENTRO_SUSPENDIDO_TENIS      = "8";
    public static final String TYPE_ENCUENTRO_APLAZADO_TENIS        = "9";
    public static final String TYPE_ENCUENTRO_ANULADO_TENIS        = "100";

    public static final String TYPE_ENCUENTRO_PRIMERA_PRORROGA_BALONMANO      = "4";
    public static final String TYPE_ENCUENTRO_SEGUNDA_PRORROGA_BALONMANO      = "5";
    public static final String TYPE_ENCUENTRO_TERCERA_PRORROGA_BALONMANO      = "10";
    public static final String TYPE_ENCUENTRO_CUARTA_PRORROGA_BALONMANO       = "11";
    public static final String TYPE_ENCUENTRO_PRIMERA_PARTE_BALONMANO         = "1";
    /**
     * Handball skips 2 in its part codes: the first part is 1 and the second is 3, with extra
     * times at 4, 5, 10 and 11.
     */
    public static final String TYPE_ENCUENTRO_SEGUNDA_PARTE_BALONMANO         = "3";
    public static final String TYPE_ENCUENTRO_FINALIZADO_BALONMANO            = "7";
    public static final String TYPE_ENCUENTRO_SUSPENDIDO_BALONMANO            = "8";
    public static final String TYPE_ENCUENTRO_APLAZADO_BALONMANO              = "9";

    /**
     * Basketball extra periods run from 10 to 13, above the finished, suspended and postponed
     * codes 7 to 9.
     */
    public static final String TYPE_ENCUENTRO_PRIMERA_PRORROGA_BALONCESTO      = "10";
    public static final String TYPE_ENCUENTRO_SEGUNDA_PRORROGA_BALONCESTO      = "11";
    public static final String TYPE_ENCUENTRO_TERCERA_PRORROGA_BALONCESTO      = "12";
    public static final String TYPE_ENCUENTRO_CUARTA_PRORROGA_BALONCESTO       = "13";
    public static final String TYPE_ENCUENTRO_PRIMERA_PARTE_BALONCESTO         = "1";
    public static final String TYPE_ENCUENTRO_SEGUNDA_PARTE_BALONCESTO         = "3";
    public static final String TYPE_ENCUENTRO_TERCERA_PARTE_BALONCESTO         = "4";
    public static final String TYPE_ENCUENTRO_CUARTA_PARTE_BALONCESTO          = "5";
    public static final String TYPE_ENCUENTRO_FINALIZADO_BALONCESTO            = "7";
    public static final String TYPE_ENCUENTRO_SUSPENDIDO_BALONCESTO            = "8";
    public static final String TYPE_ENCUENTRO_APLAZADO_BALONCESTO              = "9";
    public static final String TYPE_ENCUENTRO_ANULADO_BALONCESTO              = "100";

    public static final String TYPE_ENCUENTRO_DIRECTO_TENIS         = "1";
    /**
     * A generic finished code 2, separate from the per-sport finished code 7.
     */
    public static final String TYPE_ENCUENTRO_FINALIZADO            = "2";

    /**
     * Postponed and suspended football share the value 5, so a state check cannot tell them apart.
     */
    public static final String TYPE_ENCUENTRO_APLAZADO_FUTBOL       = "5";

    public static final String TYPE_ENCUENTRO_SUSPENDIDO_FUTBOL     = "5";
    public static final String TYPE_ENCUENTRO_PRIMERA_PRORROGA_FUTBOL      = "6";
    public static final String TYPE_ENCUENTRO_SEGUNDA_PRORROGA_FUTBOL     = "7";
    public static final String TYPE_ENCUENTRO_PENALTIES_FUTBOL      = "8";
    public static final String TYPE_ENCUENTRO_PRIMERA_PARTE_FUTBOL           = "1";
    /**
     * The football second half is 4, not 2 or 3.
     */
    public static final String TYPE_ENCUENTRO_SEGUNDA_PARTE_FUTBOL           = "4";


    /**
     * The two league codes are 00 and 0; they differ by a leading zero, so as strings they do not
     * compare equal.
     */
    public static final String TYPE_COMPETITION_LIGA                = "00";
    public static final String TYPE_COMPETITION_AMISTOSO                = "97";
    public static final String TYPE_COMPETITION_LIGA_MARCADOR                = "0";

    /**
     * In the agenda every sport uses 5 for postponed.
     */
    public static final String ESTADO_APLAZADO_FUTBOL_AGENDA                = "5";
    public static final String ESTADO_APLAZADO_BALONCESTO_AGENDA                = "5";
    public static final String ESTADO_APLAZADO_TENIS_AGENDA                 = "5";
    public static final String ESTADO_APLAZADO_BALONMANO_AGENDA                 = "5";


    /**
     * Regex fragments for date parts. Month needs a leading zero and accepts 01 to 12, so 1 or 13
     * fail. Day accepts 01 to 31 for any month, so 31 is not checked against the month. Hour
     * accepts 00 to 23, and minute and second accept 00 to 59.
     */
    public static final String PATTERN_YEAR                 = "[0-9]{4}";
    public static final String PATTERN_MONTH                 = "(0[1-9]|1[012])";
    public static final String PATTERN_DAY                 = "(0[1-9]|1[0-9]|2[0-9]|3[01])";
    public static final String PATTERN_HOUR             = "(0[0-9]|1[0-9]|2[0-3])";
    public static final String PATTERN_MINUTE           = "([0-5][0-9])";
    public static final String PATTERN_SEC           = "([0-5][0-9])";
    public static final String JORNADA_ACTUAL_ID = "jornada_actual";


    public static final String ENTENDIDO_FLAG_KEY = "_entendido_key";
    public static final String MY_TEAM_KEY = "_my_selected_team";
    public static final String EMPTY = "";

    //Videos kaltura
    public static final String ID_PORTAL_KALTURA_DESARROLLO = "109";
    public static final String ID_PORTAL_KALTURA_ELMUNDO = "108";
    public static final String ID_PORTAL_KALTURA_MARCA = "110";
    public static final String ID_PORTAL_KALTURA_EXPANSION = "111";

    //Formatos de datos
    public static final String FORMAT_DATE_yyyy_MM_dd_T_HH_mm = "yyyy-MM-dd'T'HH:mm";
    public static final String FORMAT_DATE_HH_mm = "HH:mm";
    public static final String FORMAT_DATE_EEEE_dd_MMMM_HH_mm = "EEEE dd MMMM HH:mm";
    public static final String FORMAT_DATE_EEEE_dd_MMM = "EEEE dd MMM";

    /**
     * Agenda source dates have no separators: two-digit day, two-digit month and four-digit year,
     * optionally followed by a space and HH:mm.
     */
    public static final String SOURCE_DATE_FORMAT_AGENDATV_DATE_HOUR = "ddMMyyyy HH:mm";
    public static final String SOURCE_DATE_FORMAT_AGENDATV = "ddMMyyyy";

    public static final String OUTPUT_DATE_FORMAT_DIRECTO_FUTBOL = "dd MMM - HH:mm";
    public static final String OUTPUT_DATE_FORMAT_MARCADORES = "EEEE d MMM";
    /**
     * Source patterns differ by feed: the scoreboard puts the year first with slashes, while
     * basketball omits the year.
     */
    public static final String SOURCE_DATE_FORMAT_MARCADORES = "yyyy/MM/dd HH:mm";
    public static final String SOURCE_DATE_FORMAT_BALONCESTO = "dd/MM HH:mm";
    public static final String SOURCE_DATE_FORMAT_MI_EQUIPO_PROX = "dd/MM/yyyy HH:mm";
    public static final String SOURCE_DATE_FORMAT_MI_EQUIPO_ULT = "dd MMM";

    /**
     * Private constructor so the constants holder cannot be instantiated.
     */
    private AppCodes(){}
}
