package com.telnoto.marca.parser.portadillas;

import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecmsparser.parsers.noticias.XMLCMSParser;

/**
 * Factory for the portadilla parsers, picking JSON or XML by service type; unknown types fall back
 * to JSON.
 */
public abstract class PortadillasParser extends UECMSParser{

	/** Devolver {@link UECMSParser} del servicio por defecto **/
	public static UECMSParser getInstance() {
		return getInstance(TypeService.JSON);	
	}
	
	/**
	 * Create an specific parser for every type service
	 */
	public static UECMSParser getInstance(TypeService typeService, String urlVideos, String urlBlogs) {
		switch (typeService) {
		case JSON:
			// Only the JSON parser gets the videos and blogs URLs; the XML parser ignores them.
			return new JSONPortadillasParser(urlVideos, urlBlogs);
		case XML:
			return new XMLCMSParser();

		default:
			return new JSONPortadillasParser();
		}
	}
	
	/**
	 * Create an specific parser for every type service
	 */
	public static UECMSParser getInstance(TypeService typeService) {
		switch (typeService) {
		case JSON:
			return new JSONPortadillasParser();
		case XML:
			return new XMLCMSParser();

		default:
			return new JSONPortadillasParser();
		}
	}
}
