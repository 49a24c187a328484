/*
 * Abstract parser for tennis ranking players; getInstance always returns a new
 * JSONClasificacionTenisParser, and subclasses map a whole payload to a JugadorTenis list and one
 * JSON object to a Competidor.
 */
package com.telnoto.marca.parser.clasificacion;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class ClasificacionTenisListParser {
	
	public static ClasificacionTenisListParser getInstance(){
		return new JSONClasificacionTenisParser();
	}
	
	public abstract ArrayList<JugadorTenis> parseCompetidorList(String param);
	
	public abstract Competidor parseCompetidor(JSONObject param);
	
}
