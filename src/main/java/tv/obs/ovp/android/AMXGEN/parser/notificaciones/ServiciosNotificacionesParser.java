/*
 * Turns a JSON array string into notification services. Each object needs a non-empty id and
 * nombre, entries whose categoria is exactly "Equipos" are dropped, and a blank categoria becomes
 * "Otros". Empty or null input, or any JSONException, returns null, while a valid empty array
 * returns an empty list.
 */
package tv.obs.ovp.android.AMXGEN.parser.notificaciones;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.ServicioNotificaciones;
import tv.obs.ovp.android.AMXGEN.parser.ParseUtils;

public class ServiciosNotificacionesParser {

    public static List< ServicioNotificaciones > parseListaServiciosNotificaciones( final String jsonServicios ) {

        List< ServicioNotificaciones > serviciosNotificaciones = null;

        if ( ! TextUtils.isEmpty( jsonServicios )  ) {

            serviciosNotificaciones = new ArrayList<>();

            try {

                JSONArray noticiasArray = new JSONArray( jsonServicios );

                int numItems = noticiasArray.length();
                for ( int i = 0; i < numItems; i++ ) {

                    // getJSONObject throws if an element is not an object, and the catch below
                    // then discards the whole list, not just that entry.
                    JSONObject noticiaJSON = noticiasArray.getJSONObject( i );
                    ServicioNotificaciones servicioNotificaciones = parseServicioNotificaciones( noticiaJSON );
                    // The "Equipos" check runs before the empty-category default, so
                    // {"id":"1","nombre":"A"} gets categoria "" and is kept as "Otros".
                    if ( servicioNotificaciones != null && ! TextUtils.equals(servicioNotificaciones.getCategoria(), "Equipos" ) ) {
                        if ( TextUtils.isEmpty( servicioNotificaciones.getCategoria() ) ){
                            servicioNotificaciones.setCategoria( "Otros" );
                        }
                        serviciosNotificaciones.add( servicioNotificaciones );
                    }
                }

            }
            catch ( JSONException exception ) {
                exception.printStackTrace();
                serviciosNotificaciones = null;
            }
        }
        return serviciosNotificaciones;
    }

    private static ServicioNotificaciones parseServicioNotificaciones( final JSONObject json ) {

        if ( json == null )
            return null;

        String id = "";
        String nombre = "";
        String categoria = "";

        // isNull is true for absent keys and JSON null alike, so both keep the empty default.
        if ( ! json.isNull( "id" ) ) {
            id = ParseUtils.optString( json, "id" );
        }

        if ( ! json.isNull( "nombre" ) ) {
            nombre = ParseUtils.optString( json, "nombre" );
        }

        if ( ! json.isNull( "categoria" ) ) {
            categoria = ParseUtils.optString( json, "categoria" );
        }

        // A null return makes the caller skip only this entry.
        if ( TextUtils.isEmpty( id ) || TextUtils.isEmpty( nombre) ) {
           return null;
        }

        return new ServicioNotificaciones( id, nombre,  categoria );
    }

}
