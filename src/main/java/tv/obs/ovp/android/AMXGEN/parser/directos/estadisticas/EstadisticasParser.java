package tv.obs.ovp.android.AMXGEN.parser.directos.estadisticas;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoBaloncesto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;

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
	 * @param xmlEncuentro Xml que viene del parseador.
	 * @param partido Encuentro.
	 * @return {@code true} si se han cargado las estadísticas correctamente; en caso contrario {@code false}
	 */
	public abstract boolean parseEstadisticaFutbol(String xmlEncuentro, PartidoFutbol partido);

	/**
	 * Metodo que va a recuperar las estadisticas de los jugadores de baloncesto.
	 * @param jsonEncuentro Xml con las estadisticas del encuentro.
	 * @param partido Encuentro.
	 * @return {@code true} si se han cargado las estadísticas correctamente; en caso contrario {@code false}
	 */
	public abstract boolean parseEstadisticaBaloncesto(String jsonEncuentro, PartidoBaloncesto partido);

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
