/*
 * Pull-parses match data from XML, where each "evento" element becomes an Encuentro through
 * parseEncuentro. That method collects child values into a map keyed by tag name and builds the
 * match only when it has an id and both teams. parseEncuentroItem and parseEncuentroList share the
 * same scan; one keeps the last event, the other collects all non-null ones. Text inside the known
 * child tags is read through ParseUtils.readCDataText.
 */
package tv.obs.ovp.android.AMXGEN.parser.miequipo;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Competicion;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Fase;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Grupo;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Jornada;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.Competidor;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.Encuentro;
import tv.obs.ovp.android.AMXGEN.parser.ParseUtils;

public class XMLPartidosParser extends PartidosParser {

    @Override
    public Encuentro parseEncuentroItem(String document) {

        // Null or empty input returns null without creating a parser.
        if (TextUtils.isEmpty(document)) {
            return null;
        }

        StringReader strReader = new StringReader(document);

        Encuentro result = null;


        try {

            XmlPullParser xmlPullParser = Xml.newPullParser();

            //XML PURO SIN NAMESPACES
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            xmlPullParser.setInput(strReader);

            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String name=xmlPullParser.getName();

                if(TextUtils.equals(name, "evento")){
                    // Each event overwrites result, so with several events the last one wins, even
                    // when it is null because it lacked an id or a team.
                    result=parseEncuentro(xmlPullParser);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            // A read error in the outer scan returns null, even if a match was already parsed.
            // parseEncuentro instead catches its own errors and returns null, and the scan then
            // continues from wherever that left the parser.
            return null;

        }finally {
            try {
                strReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        return result;



    }

    @Override
    public ArrayList<Encuentro> parseEncuentroList(String document) {

        if (TextUtils.isEmpty(document)) {
            return null;
        }

        StringReader strReader = new StringReader(document);

        ArrayList<Encuentro> result;

        try {

            result=new ArrayList<Encuentro>();

            XmlPullParser xmlPullParser = Xml.newPullParser();

            //XML PURO SIN NAMESPACES
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            xmlPullParser.setInput(strReader);

            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String name=xmlPullParser.getName();

                if(TextUtils.equals(name, "evento")){

                    Encuentro encuentro=parseEncuentro(xmlPullParser);

                    if(encuentro!=null){
                        // Incomplete events, those missing the id or either team, are dropped from
                        // the list.
                        result.add(encuentro);
                    }

                }

            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            // This discards the whole list collected so far, not just the failing event.
            return null;


        }finally {
            try {
                strReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        return result;
    }


    /**
     * Expects the parser on an "evento" start tag and leaves it on the matching end tag;
     * returns null if the id attribute or either team is missing.
     */
    private Encuentro parseEncuentro(XmlPullParser xmlPullParser) {

        Encuentro result=null;

        try {
            xmlPullParser.require(XmlPullParser.START_TAG, null, "evento");

            // Values of several types share one map keyed by tag name. The scores, TV, date,
            // season and live link are stored as strings, and the other tags as Competidor,
            // Competicion, Fase, Jornada or Grupo objects; a repeated tag overwrites the earlier
            // value.
            HashMap<String, Object> multimap=new HashMap<String, Object>();

            // May be null; the event is then still scanned to its end, but no Encuentro is built.
            String id = xmlPullParser.getAttributeValue(null, "id");

            // Moves off the evento start tag so the loop below does not stop at once on its name.
            xmlPullParser.next();

            // Stops at the first event named "evento", normally this element's end tag, which is
            // where the caller's next() resumes.
            while (!TextUtils.equals(xmlPullParser.getName(),"evento")) {

                String name=xmlPullParser.getName();


                // Text events have no name, and the closing tags of children are stepped over, so
                // only child start tags reach the switch.
                if (name==null || xmlPullParser.getEventType()==XmlPullParser.END_TAG) {
                    xmlPullParser.next();
                    continue;
                }
                switch (name) {
                    case "resultadolocal":
                    case "resultadovisitante":
                    case "tv":
                    case "fecha":
                    case "temporada":
                        String s=ParseUtils.readCDataText(xmlPullParser);
                        multimap.put(name, s);
                        break;
                    case "enlaceDirecto":
                        s=ParseUtils.readCDataText(xmlPullParser);
                        multimap.put(name, s);
                        break;
                    case "equipolocal":
                    case "equipovisitante":
                        String equipoId = xmlPullParser.getAttributeValue(null, "id");
                        // A team tag without an id is skipped and leaves no map entry, which alone
                        // makes the match incomplete, so the method returns null.
                        if (equipoId != null)
                            multimap.put(name, new Competidor(equipoId,ParseUtils.readCDataText(xmlPullParser)));
                        else
                            xmlPullParser.next();
                        break;
                    case "competicion":
                        String compId = xmlPullParser.getAttributeValue(null, "id");

                        if (compId != null){
                            Competicion item = new Competicion(compId);
                            item.setNombre(ParseUtils.readCDataText(xmlPullParser));
                            multimap.put(name,item);
                        }else{
                            xmlPullParser.next();
                        }

                        break;

                    case "fase":
                        String idFase = xmlPullParser.getAttributeValue(null, "id");
                        if (idFase != null)
                            multimap.put(name, new Fase(idFase,ParseUtils.readCDataText(xmlPullParser)));
                        else
                            xmlPullParser.next();
                        break;
                    case "jornada":
                        String idJornada = xmlPullParser.getAttributeValue(null, "id");
                        if (idJornada != null)
                            multimap.put(name, new Jornada(idJornada,ParseUtils.readCDataText(xmlPullParser)));
                        else
                            xmlPullParser.next();
                        break;

                    case "grupo":
                        String idGrupo = xmlPullParser.getAttributeValue(null, "id");
                        if (idGrupo != null)
                            multimap.put(name, new Grupo(idGrupo,ParseUtils.readCDataText(xmlPullParser)));
                        else
                            xmlPullParser.next();
                        break;

                    default:
                        // Unknown tags advance only one event; their text and end tag are then
                        // passed by the null-name and END_TAG check above.
                        xmlPullParser.next();
                        break;
                }
            }

            EquipoFutbol equipoLocal = null;
            if (multimap.containsKey("equipolocal")) {
                Competidor c = ((Competidor) multimap.get("equipolocal"));
                // Team entries are rebuilt as EquipoFutbol from the stored Competidor's id and
                // name. The casts hold because only Competidor objects are stored under these two
                // keys.
                equipoLocal = new EquipoFutbol(c.getId(),c.getNombre());
            }

            EquipoFutbol equipoVisitante = null;
            if (multimap.containsKey("equipovisitante")) {
                Competidor c = ((Competidor) multimap.get("equipovisitante"));
                equipoVisitante = new EquipoFutbol(c.getId(),c.getNombre());
            }

            // For example, an evento with id "7" and two team tags that both carry ids yields a
            // match; remove the id attribute from equipovisitante and the result is null.
            if (id != null && equipoLocal != null && equipoVisitante != null) {
                result = new Encuentro (id,equipoLocal,equipoVisitante);
                // The whole map, including the two team Competidor entries, is passed to
                // completaEvento with tag names as keys.
                result.completaEvento(multimap);
            }


        } catch (XmlPullParserException | IOException e) {
            // On error the method returns null, and the parser stays at whatever position the
            // failure left it.
            e.printStackTrace();

        }

        return result;

    }



}
