/*
 * Pull-parses an XML document into CompeticionEquipos objects, one for each "competicion" element
 * that has an id attribute, and fills each with Competidor entries built from the attributes of
 * its "equipo" elements. A single forward scan drives everything. The outer loop looks for
 * competition start tags, and an inner loop consumes events until the next tag named
 * "competicion", which closes the current one.
 */
package tv.obs.ovp.android.AMXGEN.parser.equipos;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEquipos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.Competidor;

public class XMLEquiposParser extends EquiposParser {

    @Override
    public ArrayList<CompeticionEquipos> parseEquiposList(String document){

        // Null or empty input gives null, while a document with no usable competitions gives an
        // empty list.
        if(TextUtils.isEmpty(document)){
            return null;
        }

        StringReader strReader=new StringReader(document);

        // Created before the try so that a parse error part-way through still returns the
        // competitions completed up to that point.
        ArrayList<CompeticionEquipos> result = new ArrayList<CompeticionEquipos>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();


            //XML PURO SIN NAMESPACES
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            xmlPullParser.setInput(strReader);

            // Only a competition without an id gets an extra next(), into its own children; the
            // START_TAG check at the loop top tolerates landing there.
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String name=xmlPullParser.getName();

                if(TextUtils.equals(name, "competicion")){

                    xmlPullParser.require(XmlPullParser.START_TAG, null, "competicion");

                    String urlId = xmlPullParser.getAttributeValue(null, "id");
                    if(urlId!=null){
                        CompeticionEquipos item=new CompeticionEquipos(urlId);
                        xmlPullParser.next();

                        // Ends on the first event named "competicion", normally the closing tag of
                        // this element.
                        while (!TextUtils.equals(xmlPullParser.getName(),"competicion")) {

                            String tag=xmlPullParser.getName();

                            // Text and other nameless events report a null name, and the end tags
                            // of children are passed over the same way.
                            if (tag==null || xmlPullParser.getEventType()==XmlPullParser.END_TAG) {
                                xmlPullParser.next();
                                continue;
                            }
                            if (TextUtils.equals(tag,"equipo")) {

                                xmlPullParser.require(XmlPullParser.START_TAG, null, "equipo");

                                // Only attributes are read, and missing ones are passed on as
                                // null; any child content of an equipo element is skipped by this
                                // inner loop.
                                Competidor c=new Competidor(xmlPullParser.getAttributeValue(null, "id"),
                                        xmlPullParser.getAttributeValue(null, "nombre"));

                                c.setNoticiasUrl(xmlPullParser.getAttributeValue(null, "url"));
                                c.setIdPubli(xmlPullParser.getAttributeValue(null, "id_publi"));
                                c.setVideosUrl(xmlPullParser.getAttributeValue(null, "videos"));

                                xmlPullParser.next();

                                item.addEquipo(c);
                            }else{
                                xmlPullParser.next();
                            }
                        }
                        // Stays on the closing tag; the outer loop's next() steps past it.
                        result.add(item);
                    }else{
                        xmlPullParser.next();
                    }

                }


            }
        } catch (XmlPullParserException|IOException e) {
            e.printStackTrace();

        }finally {
            // The reader is closed on every path, including after a parse error.
            try {
                strReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;

    }

    @Override
    public CompeticionEquipos parseItem(String document) {
            return null;
    }


}
