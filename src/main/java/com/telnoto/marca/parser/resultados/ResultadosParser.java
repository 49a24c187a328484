/*
 * Defines the parsing operations for competition and results data, plus a factory that picks a
 * concrete parser by service format. Callers obtain a parser through getInstance and then call the
 * parse method matching the feed they received; each method takes the raw response text, and the
 * last four also receive a previously parsed object.
 */
package com.telnoto.marca.parser.resultados;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionFases;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;

import java.util.ArrayList;

public abstract class ResultadosParser {

	/**
	 * Each format carries a fixed integer code, JSON 0 and XML 1, readable through getValue.
	 */
	public enum TypeService{
		JSON(0),XML(1);
		// Las constantes definidas con enum, se invocan usando la clase como prefijo
		// Ejemplo TypeService.JSON
		
		private int value;
		
		private TypeService(int value){
			this.value = value;
		}
		
		public int getValue(){
			return value;
		}
	}

	/**
	 * Creates a new parser on each call; XML yields XMLResultadosParser, and JSON, like the
	 * default branch, yields JSONResultadosParser.
	 */
	public static ResultadosParser getInstance(TypeService typeService){
		switch (typeService) {
		case JSON:
			return new JSONResultadosParser();
		case XML:
			return new XMLResultadosParser();
		default:
			return new JSONResultadosParser();
		}
	}

	public abstract ArrayList<Deporte> parseCompeticionList(String jsonStr);

	public abstract CompeticionEventos parseGranPremioList(String jsonStr);

	public abstract CompeticionEventos parseCompeticionEventos(String jsonStr);

	public abstract CompeticionGrupos parseCompeticionGrupos(String jsonStr);

	public abstract CompeticionFases parseCompeticionFaseList(String jsonStr);

	public abstract CompeticionGrupos parseClasificaciones(String jsonStr, CompeticionGrupos clasificacionesPrevias);

	public abstract CompeticionGrupos parseTablaPorcentajes(String jsonStr, CompeticionGrupos clasificacionesPrevias);

	public abstract CompeticionEventos parseEncuentros(String jsonStr, CompeticionEventos listaEncuentrosAnterior);

	public abstract CompeticionEventos parseEncuentrosTenis(String jsonStr, CompeticionEventos listaEncuentrosAnterior);
}
