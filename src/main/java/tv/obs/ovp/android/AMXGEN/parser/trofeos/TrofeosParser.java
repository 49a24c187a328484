/*
 * Declares the contract for parsing the player statistics feed and a factory for choosing an
 * implementation. Each getInstance call returns a new JSONTrofeosParser, for the XML constant as
 * well as for JSON.
 */
package tv.obs.ovp.android.AMXGEN.parser.trofeos;

import java.util.List;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.JugadorFutbol;

public abstract class TrofeosParser {

    public static final int DEFAULT_PARSER_LIMIT = -1;

    /**
     * Each constant carries a fixed code, JSON 0 and XML 1, read through getValue.
     */
    public static enum TypeService {
        JSON(0),
        XML(1);
        private int value;
        TypeService(int val) {value = val;}
        public int getValue() {return value;}
    };
    
    /**
     * A null type throws NullPointerException at the switch.
     */
    public static TrofeosParser getInstance(TypeService type) {
        switch (type) {
        case JSON:
            return new JSONTrofeosParser();
            
        case XML:
            return new JSONTrofeosParser();
        }
        return new JSONTrofeosParser();
    }
    
    public abstract List<JugadorFutbol> parseTrofeosList(String response);
    public abstract List<JugadorFutbol> parseTrofeosList(String response, String idFiltro);


}
