package com.ue.projects.framework.ueeventosdeportivos.parser.estadisticas;

import android.content.Context;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;

/**
 * Base for statistics parsers; callers obtain an instance through getInstance rather than naming a
 * subclass.
 */
public abstract class EstadisticasParser
{
	/**
	 *
	 *Sin implementar
	 *
	 */
	public enum TypeService
	{
		JSON(0),
		XML(1);

		private int value;

		TypeService(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	public static final int DEFAULT_PARSER_LIMIT = -1;

	/**
	 * Metodo que va a recuperar las estadisticas del futbol.
	 * @param context Contexto de la aplicación.
	 * @param xmlEncuentro Xml que viene del parseador.
	 * @param partido Encuentro.
	 * @return {@code true} si se han cargado las estadísticas correctamente; en caso contrario {@code false}
	 */
	public abstract boolean parseEstadisticaFutbol(Context context, String xmlEncuentro, PartidoFutbol partido);

	/**
	 * Metodo que va a recuperar las estadisticas de los jugadores de baloncesto.
	 * @param jsonEncuentro Xml con las estadisticas del encuentro.
	 * @param partido Encuentro.
	 * @return {@code true} si se han cargado las estadísticas correctamente; en caso contrario {@code false}
	 */
	public abstract boolean parseEstadisticaBaloncesto(String jsonEncuentro, PartidoBaloncesto partido);

	/**
	 * Metodo que va a recuperar las estadisticas de los jugadores de tenis.
	 * @param xmlEncuentro Xml con las estadisticas del partido.
	 * @param partido Partido.
	 * @return {@code true} si se han cargado las estadísticas correctamente; en caso contrario {@code false}
	 */
	public abstract boolean parseEstadisticaTenis(String xmlEncuentro, PartidoTenis partido);

	public static EstadisticasParser getInstance(TypeService type)
	{
		// Every TypeService value, JSON included, yields an XMLEstadisticasParser; a null type
		// throws NullPointerException at the switch.
		switch(type) {
			case XML:
				return new XMLEstadisticasParser();
			default:
				return new XMLEstadisticasParser();
		}
	}
}
