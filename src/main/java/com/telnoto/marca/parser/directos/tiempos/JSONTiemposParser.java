/*
 * Fills a GranPremio in place from a JSON race-timing document. parseTiemposCarrera sets the event
 * state, lap counts, weather and phase on the given object, then turns each entry of the "pilotos"
 * array into a Piloto through parsePilotoItem. Every optional string field follows the same
 * pattern, an isNull check before optString, so absent or JSON-null keys become empty strings. The
 * boolean result only reports whether the whole pass finished without an exception.
 */
package com.telnoto.marca.parser.directos.tiempos;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EstadoEvento;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras.GranPremio;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;

public class JSONTiemposParser extends TiemposParser {


    @Override
    public boolean parseTiemposCarrera(String document,GranPremio gp) {

        boolean result=false;
        // An empty or null document returns false before gp is touched.
        if(TextUtils.isEmpty(document)){
            return false;
        }
        try{


            //Instantiate the JSON object from the response string
            JSONObject json=new JSONObject(document);

            // ---------- ESTADO DEL EVENTO


            EstadoEvento estadoEvento;
            // org.json's isNull is true both for a missing key and for an explicit JSON null, and
            // either case sets the state to null rather than keeping the previous value.
            if(json.isNull("estado")){
                estadoEvento=null;
            }else{
                estadoEvento=new EstadoEvento(json.optString("estado"), "");
            }

            gp.setEstado(estadoEvento);

            // The guard matters because optString on a JSON null yields the text "null"; with it,
            // {"vuelta-actual":null} sets an empty string instead.
            String vueltaActual=(json.isNull("vuelta-actual"))?"":json.optString("vuelta-actual");

            gp.setVueltaActual(vueltaActual);

			String vueltaTotal=(json.isNull("vueltas-totales"))?"":json.optString("vueltas-totales");

			gp.setVueltaTotal(vueltaTotal);

			String clima=(json.isNull("tiempo-atmosferico"))?"":json.optString("tiempo-atmosferico");

			gp.setClima(clima);

            Fase fase;
            if(json.isNull("id-prueba")){
                fase=null;
            }else{
                fase=new Fase(json.optString("id-prueba"),"");
            }
            // If getCompeticion() returns null this line throws and the catch returns false, but
            // the state, laps and weather already set on gp stay changed.
            gp.getCompeticion().setFase(fase);

            // ---------- PILOTOS


            JSONArray ja=json.optJSONArray("pilotos");

            // Without a "pilotos" array the previous results on gp are kept. With one, the list is
            // replaced even if every entry is skipped, so [{}] sets an empty list.
            if(ja!=null){
                ArrayList<Piloto> resultados=new ArrayList<Piloto>();
                for(int i=0;i<ja.length();i++){
                    JSONObject jo=ja.optJSONObject(i);
                    if(jo!=null){
                        Piloto piloto=parsePilotoItem(jo);
                        if(piloto!=null){
                            resultados.add(piloto);
                        }
                    }

                }

                gp.setResultados(resultados);

            }

            // Reached only when no step threw; any failure, including malformed JSON in the
            // constructor, leaves result false.
            result=true;
        }
        //If an exception occurs it means that it wasn't possible to parse it and it will return false.
        catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null for a null object or one without a usable "nombre", and the caller drops that
     * entry; otherwise every statistic is set, defaulting to "".
     */
    protected Piloto parsePilotoItem(JSONObject json) {

        // ---------- PILOTO

        Piloto piloto;

        if(json==null || json.isNull("nombre")){
            piloto=null;
        }else{

            // The first constructor argument is always empty.
            piloto=new Piloto("",json.optString("nombre"));


            piloto.getEstadisticas().setPuesto(json.isNull("puesto")?"":json.optString("puesto"));

            EquipoMotor equipo;
            if(json.isNull("equipo")){
                // A team object is always attached, so callers can read it without a null check;
                // an absent name gives an empty one.
                equipo=new EquipoMotor("","");
            }else{
                equipo=new EquipoMotor("",json.optString("equipo"));
            }
            piloto.setEquipo(equipo);

            String pais=(json.isNull("pais"))?"":json.optString("pais");

            piloto.setNacionalidad(pais);

            String tiempo=(json.isNull("tiempo"))?"":json.optString("tiempo");

            piloto.getEstadisticas().setTiempo(tiempo);

            String tiempoQ1=(json.isNull("tiempo-q1"))?"":json.optString("tiempo-q1");

            piloto.getEstadisticas().setTiempoQ1(tiempoQ1);

            String tiempoQ2=(json.isNull("tiempo-q2"))?"":json.optString("tiempo-q2");

            piloto.getEstadisticas().setTiempoQ2(tiempoQ2);

            String tiempoQ3=(json.isNull("tiempo-q3"))?"":json.optString("tiempo-q3");

            piloto.getEstadisticas().setTiempoQ3(tiempoQ3);

            String boxes=(json.isNull("boxes"))?"":json.optString("boxes");

            piloto.getEstadisticas().setBoxes(boxes);

            String vuelta=(json.isNull("vuelta-abandono"))?"":json.optString("vuelta-abandono");

            piloto.getEstadisticas().setAbandono(vuelta);

            // The pilot-level "estado" key feeds the stop reason, separately from the event-level
            // "estado" read in parseTiemposCarrera.
            String motivo=(json.isNull("estado"))?"":json.optString("estado");

            piloto.getEstadisticas().setMotivo(motivo);

        }

        return piloto;
    }

}
