/*
 * Factory that returns this package's JSON parser for JSON services and the library XML parser for
 * XML ones; any other service type also gets the JSON parser. A null tipoServicio makes the switch
 * throw a NullPointerException.
 */
package tv.obs.ovp.android.AMXGEN.parser.portadillas;

import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecmsparser.parsers.noticias.XMLCMSParser;

public abstract class PortadillasParser extends  UECMSParser {

    public static UECMSParser getInstance( TypeService tipoServicio ) {
        switch (tipoServicio) {
            case JSON:
                return new JSONPortadillasParser();
            case XML:
                return new XMLCMSParser();
            default:
                return new JSONPortadillasParser();
        }
    }
}
