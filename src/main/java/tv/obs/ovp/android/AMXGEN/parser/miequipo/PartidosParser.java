/*
 * Declares the match parser contract, which parses one Encuentro or a list of them from a
 * document, with a factory keyed by TypeService. Both switch branches return XMLPartidosParser, so
 * every type, JSON included, gets the XML implementation.
 */
package tv.obs.ovp.android.AMXGEN.parser.miequipo;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.Encuentro;

public abstract class PartidosParser {


    // ---------- CONSTANTES


    public static final int DEFAULT_PARSER_LIMIT=-1;

    public enum TypeService{
        JSON(0),
        XML(1);

        private int value;
        TypeService(int value){
            this.value=value;
        }
        public int getValue(){
            return value;
        }

    }

    // ------------FACTORY------------

    public static PartidosParser getInstance(TypeService type){
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case XML:
                return new XMLPartidosParser();
            default:
                return new XMLPartidosParser();
        }
    }

    public abstract Encuentro parseEncuentroItem(String document);
    public abstract ArrayList<Encuentro> parseEncuentroList(String document);
}
