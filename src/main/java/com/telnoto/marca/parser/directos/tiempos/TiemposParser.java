/*
 * Declares the race-timing parser contract, a single method that fills a GranPremio from a
 * document string, with a factory that always builds the JSON implementation. The TypeService enum
 * and its integer codes are not consulted by getInstance.
 */
package com.telnoto.marca.parser.directos.tiempos;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;

public abstract class TiemposParser {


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

    /**
     * The race times service is JSON.
     */
    public static TiemposParser getInstance(){
        return new JSONTiemposParser();
    }

    // ---------- Parses

    public abstract boolean parseTiemposCarrera(String document, GranPremio gp);




}
