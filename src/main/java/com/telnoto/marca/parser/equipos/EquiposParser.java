/*
 * Declares the team-list parser contract and a factory that picks the JSON or XML implementation
 * from a TypeService value; each enum constant carries an integer code readable through getValue.
 */
package com.telnoto.marca.parser.equipos;

import java.util.List;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos;

public abstract class EquiposParser {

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

    // ---------- FACTORY

    public static EquiposParser getInstance(TypeService type){

        EquiposParser result;
        // Switching on a null type throws NullPointerException; every non-JSON value, here only
        // XML, falls through to the XML parser.
        switch(type){
            case JSON:
                result=new JSONEquiposParser();
                break;
            default:
                result = new XMLEquiposParser();
                break;
        }

        return result;
    }

    public abstract List<CompeticionEquipos> parseEquiposList(String document);
  
    public abstract CompeticionEquipos parseItem(String document);
}
