package tv.obs.ovp.android.AMXGEN.parser.directos.cronicas;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.cronicas.Cronica;

public abstract class CronicaParser {

	/**
	 * Negative value used as the default limit.
	 */
	public static final int DEFAULT_PARSER_LIMIT = -1;

	/**
	 * 
	 * Tipos de formato de los servicios implementados utilizados para hacer el
	 * parseo de las crónicas
	 * 
	 * 
	 */
	public enum TypeService {
		JSON(0), XML(1);
		private int value;

		private TypeService(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	public abstract Cronica parseCronica(String cronicaBody);

	public abstract Cronica parsePrevia(String previaBody);

	/**
	 *
	 * @param type type of message data source {@link TypeService}
     */
	public static CronicaParser getInstance(TypeService type) {
		// Both branches build the XML parser, so JSON requests also get XML parsing.
		switch (type) {
		case XML:
			return new XMLCronicaParser();
		default:
			return new XMLCronicaParser();
		}
	}

}
