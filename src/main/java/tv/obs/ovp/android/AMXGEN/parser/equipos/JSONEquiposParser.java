/*
 * Reads a JSON object holding a "competiciones" array into CompeticionEquipos objects, each with
 * the teams from its own "equipos" array. parseEquiposList walks the outer array and hands each
 * object to parseCompeticionEquiposItem, which uses parseEquipos and parseEquipo for the nested
 * teams. Keys read through optString that are missing become empty strings.
 */
package tv.obs.ovp.android.AMXGEN.parser.equipos;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEquipos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.Competidor;

public class JSONEquiposParser extends EquiposParser {

	@Override
	public List<CompeticionEquipos> parseEquiposList(String document) {
		
        // Stays null when "competiciones" is absent, null or not an array, so callers get null
        // there but an empty list for an empty array.
        List<CompeticionEquipos> competiciones=null;
		
		if (TextUtils.isEmpty(document)) {
			return null;
		}
		
		 try{
            //Instantiate the JSON object from the response string
        	 
            JSONObject json=new JSONObject(document);
           
            //Recupera json general
            
            if(!json.isNull("competiciones")){
            
            JSONArray ja=json.optJSONArray("competiciones");
            	
	            if(ja!=null){
	            	competiciones=new ArrayList<CompeticionEquipos>();
	                for(int i=0;i<ja.length();i++){
	                    
	                    JSONObject jo=ja.optJSONObject(i);
	                    if(jo!=null){
	                    
	                    	CompeticionEquipos item=parseCompeticionEquiposItem(jo);
	                    	
	                        if(item!=null){
	                        	competiciones.add(item);
	                        }
	                    }
	                }
	            }
            }
		 }
		 catch(Exception e){
			 e.printStackTrace();
			 // Malformed JSON also yields null, discarding anything already collected.
			 return null;
		 }
		
		
		
		return competiciones;
	}

	private CompeticionEquipos parseCompeticionEquiposItem(JSONObject jo) {
		
		CompeticionEquipos ce=null;
		
		if(jo!=null){
			
			// No key is required; an object without "id" still produces a competition with an
			// empty id.
			String id=jo.optString("id");
			String nombre=jo.optString("nombre");
			
			ce=new CompeticionEquipos(id);
			ce.setNombre(nombre);
			
			ce.setEquipos(parseEquipos(jo));

		}
			
		
		return ce;
	}

	private List<Competidor> parseEquipos(JSONObject jo) {
		
		List<Competidor> equipos=null;
		
	
		
		// Returns null rather than an empty list when "equipos" is absent; entries in the array
		// that are not objects are skipped.
		if(jo!=null && !jo.isNull("equipos")){
		
			JSONArray ja=jo.optJSONArray("equipos");
			
			if(ja!=null){
				equipos=new ArrayList<Competidor>();
				for(int i=0;i<ja.length();i++){
					JSONObject item=ja.optJSONObject(i);
					if(item!=null){
						Competidor c=parseEquipo(item);
						// No null check is needed here: parseEquipo returns null only for a null
						// object, which the loop already excludes.
						equipos.add(c);
					}
				}
			}
			
		}
		
		return equipos;
	}
 
	private Competidor parseEquipo(JSONObject jo) {
		
		Competidor c=null;
		
		if(jo!=null){
			
			c=new Competidor(jo.optString("id"), jo.optString("nombre"));
			c.setNombre(jo.optString("nombre"));
			c.setIdPubli(jo.optString("id_publi"));
			c.setNombreCorto(jo.optString("nombre_corto"));
			c.setNoticiasUrl(jo.optString("url"));
			c.setUrlWeb(jo.optString("url_web"));
			
		}
		return c;
	}

	@Override
	public CompeticionEquipos parseItem(String document) {
		return null;
	}

    
}
