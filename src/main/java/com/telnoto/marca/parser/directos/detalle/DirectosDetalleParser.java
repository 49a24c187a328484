package com.telnoto.marca.parser.directos.detalle;

import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.Etapa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Factory base for parsers of live-event detail data; concrete parsers turn a JSON or XML body
 * into events and stages.
 */
public abstract class DirectosDetalleParser {

    /**
     * Negative value used as the default limit.
     */
    public static final int DEFAULT_PARSER_LIMIT = -1;

    /**
     * 
     * Tipos de formato de los servicios implementados utilizados para hacer el
     * parseo de cada categoría
     * 
     * 
     */
    public enum TypeService {
        /**
         * The int values are only exposed through getValue; the factory switches on the constant
         * itself.
         */
        JSON(0), XML(1);
        private int value;

        private TypeService(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Parseo de datos de eventos
     *
     * @param body          Json o Xml para obtener los datos de cada evento
     * @param latesGroupsDB actual uecms Rules
     * @return Evetos
     */
    public abstract ArrayList<Object> parseEventosList(String body, HashMap<String, List<Regla>> latesGroupsDB);

    /**
     * Parseo de datos de un solo evento
     *
     * @param body          json o xml para obtener los datos de un evento
     * @param latesGroupsDB actual uecms Rules
     */
    public abstract Object parseEventoItem(String body, HashMap<String, List<Regla>> latesGroupsDB);

    /**
     * Parseo de la etapa
     *
     * @param body json o xml para obtener los datos de un evento
     * @return Etapa
     */
    public abstract Etapa parseEtapaItem(String body);

    /**
     * Parseo de la narracion (comentarios) de un evento, con las reglas del parser de noticias
     */
    public abstract Narracion parseNarracion(String body, String reglas, boolean isHibrido, boolean isDirectoEditorial);

    public abstract Competicion parseCompetition(String body);

    /**
     * Numero y nombre del circuito de una carrera
     */
    public abstract String[] parseCircuito(String body);

    /**
     * Vuelta actual y total de una carrera
     */
    public abstract String[] parseNumVueltas(String body);

    /**
     *
     * @param type type of message data source {@link TypeService}
     */
    public static DirectosDetalleParser getInstance(TypeService type) {
        // A null type throws NullPointerException at the switch.
        switch (type) {
        case XML:
            return new XMLDirectosDetalleParser();
        default:
            return JSONDirectoParser.getInstance();
        }
    }

}
