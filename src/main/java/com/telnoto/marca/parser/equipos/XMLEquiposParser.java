/*
 * Reads an XML string with a pull parser and collects one CompeticionEquipos for each competicion
 * element that has an id. Each one gets a Competidor for every equipo element found before the
 * matching closing tag. Team data comes only from the attributes id, nombre, url, id_publi and
 * videos. The outer loop looks only at start tags. On a competicion it hands over to an inner loop
 * that advances one event at a time and stops on the closing tag, so the outer loop can carry on
 * from there.
 */
package com.telnoto.marca.parser.equipos;

import android.text.TextUtils;
import android.util.Xml;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEquipos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLEquiposParser extends EquiposParser {

    @Override
    public ArrayList<CompeticionEquipos> parseEquiposList(String xml) {
        if (TextUtils.isEmpty(xml)) return null;

        StringReader xmlReader = new StringReader(xml);

        // Created before parsing starts, so a parse error returns the competitions gathered up to
        // that point rather than null.
        ArrayList<CompeticionEquipos> result = new ArrayList<>();

        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing is off, so every attribute below is looked up with a null
            // namespace.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(xmlReader);

            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG)
                    continue;

                if (TextUtils.equals(parser.getName(),"competicion")) {
                    parser.require(XmlPullParser.START_TAG, null, "competicion");

                    String competicionId = parser.getAttributeValue(null, "id");
                    // A competicion without an id is not added. Its equipo children are then
                    // passed over by the outer loop, which reacts only to competicion tags.
                    if (competicionId != null) {

                        CompeticionEquipos compEquipos = new CompeticionEquipos(competicionId);

                        parser.next();

                        // Read the children until the closing competicion tag
                        while (!TextUtils.equals(parser.getName(),"competicion")) {

                            // Text events have no name and END_TAG events are filtered out. Only
                            // equipo start tags build teams; every other event just advances.
                            String nodeName = parser.getName();
                            if (nodeName != null
                                    && parser.getEventType() != XmlPullParser.END_TAG
                                    && TextUtils.equals(nodeName, "equipo")) {
                                parser.require(XmlPullParser.START_TAG, null, "equipo");

                                // getAttributeValue returns null for an absent attribute, so
                                // missing fields reach the Competidor as null. For example,
                                // <competicion id="7"><equipo id="3" nombre="X"/></competicion>
                                // yields competition "7" holding team "3".
                                Competidor equipo = new Competidor(
                                            parser.getAttributeValue(null,"id"),
                                            parser.getAttributeValue(null, "nombre"));
                                equipo.setNoticiasUrl(parser.getAttributeValue(null, "url"));
                                equipo.setIdPubli(parser.getAttributeValue(null, "id_publi"));
                                equipo.setVideosUrl(parser.getAttributeValue(null, "videos"));

                                parser.next();

                                compEquipos.addEquipo(equipo);
                            }
                            else {
                                parser.next();
                            }
                        }
                        // Stays on the closing competicion tag; the outer loop's next() steps past
                        // it.

                        result.add(compEquipos);
                    }
                    else {
                        parser.next();
                    }
                }
            }

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The reader is closed whether or not parsing failed.
                xmlReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public CompeticionEquipos parseItem(String data) {
        // Not supported for this format, so this always returns null.
        return null;
    }

}
