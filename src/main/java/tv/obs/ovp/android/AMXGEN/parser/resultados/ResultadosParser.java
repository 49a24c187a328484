/*
 * Declares the shared contract and the JSON key names for the results parsers, and chooses an
 * implementation from a TypeService value. Subclasses read their input through these protected key
 * constants, so changing one changes what every subclass looks for. Callers get a parser from
 * getInstance and then call the parse method that matches the response they fetched.
 */
package tv.obs.ovp.android.AMXGEN.parser.resultados;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionFases;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionGrupos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Deporte;

public abstract class ResultadosParser {

	/**
	 * Keys are matched exactly and are case-sensitive. Most use snake_case, but idParent,
	 * numTotalEventos and hasGenero are camelCase and must match the feed as written.
	 */
	protected static final String DEPORTES = "deportes";
	protected static final String TIPO_CONTENIDO = "tipo_contenido";
	protected static final String COMPETICIONES = "competiciones";
	protected static final String ID = "id";
	protected static final String ID_ANALITICA = "id_analitica";
	protected static final String ID_PARENT = "idParent";
	protected static final String MODELO_DFP = "modelo_dfp";
	protected static final String NOMBRE = "nombre";
	protected static final String JSON = "json";
	protected static final String FASES = "fases";
	protected static final String FECHA = "fecha";
	protected static final String CIRCUITO = "circuito";
	protected static final String FLAG = "flag";
	protected static final String URL_EVENTO_ACTUAL = "url_evento_actual";
	protected static final String URL_JORNADA_ACTUAL = "url_jornada_actual";
	protected static final String URL_CLASIFICACION = "url_clasificacion";
	protected static final String NUM_TOTAL_EVENTOS  = "numTotalEventos";
	protected static final String PATRON_URL_EVENTOS = "patron_url_eventos";
	protected static final String POSICIONES_LIDER = "posiciones_lider";
	protected static final String POSICIONES_EXTRAS = "posiciones_extras";
	protected static final String POSICIONES_DESCENSO = "posiciones_descenso";
	protected static final String POSICIONES = "posiciones";
	protected static final String HAS_GENERO = "hasGenero";

	public static final int DEFAULT_PARSER_LIMIT = -1;


	/**
	 * Each constant carries a fixed integer code, JSON 0 and XML 1, read through getValue.
	 */
	public static enum TypeService {
		JSON(0),
		XML(1);
		private int value;
		TypeService(int val) {value = val;}
		public int getValue() {return value;}
	};
	
	public ResultadosParser() {}
	
	/**
	 * Returns a new parser on every call. A null type throws NullPointerException at the switch.
	 * Both constants return inside the switch, but Java still requires the trailing return.
	 */
	public static ResultadosParser getInstance(TypeService type) {
		switch (type) {
        case JSON:
        	return new JSONResultadosParser();
        	
        case XML:
        	return new XMLResultadosParser();
	    }
		return new JSONResultadosParser();
	}
	
	public abstract ArrayList <Deporte> parseCompeticionList(String response);

	public abstract CompeticionEventos parseCompeticionEventos(String response);

	public abstract CompeticionGrupos parseCompeticionGrupos(String response);

    public abstract CompeticionFases parseCompeticionFaseList(String response);
    
    public abstract CompeticionGrupos parseClasificaciones(String response, CompeticionGrupos competicion);
    
    public abstract CompeticionGrupos parseTablaPorcentajes(String response, CompeticionGrupos competicion);
    
    public abstract CompeticionEventos parseEncuentros(String response, CompeticionEventos competicion);

	public abstract CompeticionEventos parseEncuentrosTenis(String response, CompeticionEventos competicion);

	public abstract CompeticionEventos parseGranPremioList(String response);
}
