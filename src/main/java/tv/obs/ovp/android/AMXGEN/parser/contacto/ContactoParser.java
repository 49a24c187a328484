package tv.obs.ovp.android.AMXGEN.parser.contacto;

import android.content.Context;

import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.Contacto;

/**
 * Clase que gestiona el parseo de configuración de la sección Contacto
 * 
 *
 */
public class ContactoParser {

	private static final String TAG = "ContactoParser";
	private static final String ID_MARCA = "contacto";
	private static final String TO = "to";
	private static final String SUBJECT = "subject_android";
	private static final String BODY = "body";

	/**
	 * Gestiona la obtencion de la configuración desde un fichero JSON
	 * 
	 * @param context in del contexto Android
	 * @return {@link Contacto} con los datos leídos
	 */
	public static Contacto getContacto(Context context) {

		// The response is cached persistently and revalidated by modification time; a null result
		// means nothing could be fetched or read from cache, and the method then returns null.
		String response = Connections.getJSONFromURLConnection(context, "https://cdn-apps.example/contacto/app_contacto.json",
				"ISO8859-1", CacheManager.CacheType.PERSISTENT, Connections.CachePolicy.MODIFICATION_TIME_CHECK, false);

		if (response != null) {
			JSONObject json;
			try {
				// Only the "contacto" object is read; if it is missing, optJSONObject yields null
				// and parseContacto returns null rather than throwing.
				json = new JSONObject(response).optJSONObject(ID_MARCA);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return parseContacto(json);
		}
		return null;
	}

	/**
	 * Método que realiza el parseo del contenido de la info de contacto desde
	 * un JSONObject
	 * 
	 * @param json Configuración de ajustes en formato JSONObject
	 * @return {@link Contacto} con los datos leídos
	 */
	private static Contacto parseContacto(JSONObject json) {

		if (json == null) {
			return null;
		}

		// optString returns an empty string for missing keys, so a present "contacto" object
		// always gives a Contacto, possibly with empty fields.
		return new Contacto(json.optString(TO), json.optString(SUBJECT), json.optString(BODY));
	}
}
