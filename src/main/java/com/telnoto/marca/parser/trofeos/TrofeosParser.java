/*
 * Declares the trophy ranking parser operations; getInstance returns a new JSON-based parser on
 * every call, and parseTrofeosList can filter by league.
 */
package com.telnoto.marca.parser.trofeos;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorFutbol;

import java.util.List;

public abstract class TrofeosParser {
	
	public static TrofeosParser getInstance() {
		return new JSONTrofeosParser();
	}
	
	public abstract List<JugadorFutbol> parseTrofeosList(String jsonStr);
	
	public abstract List<JugadorFutbol> parseTrofeosList(String jsonStr, String league);

}
