/*
 * Turns the JSON text for one radio programme into a ProgramaRadioMarca, or returns null when the
 * text is not valid JSON or has no usable id. The public method parses the string, and the private
 * overload copies each field into a new object through its setters.
 */
package com.telnoto.marca.radiomarca.parser;

import android.text.TextUtils;

import com.telnoto.marca.parser.ParseUtils;
import com.telnoto.marca.radiomarca.datatypes.ProgramaRadioMarca;

import org.json.JSONObject;

public class RadioMarcaProgramasParser {

	public static ProgramaRadioMarca parsePrograma(String json)
	{
		JSONObject jsonObject;

		// Any parse failure is printed and mapped to null, so callers must check for null rather
		// than catch an exception.
		try {
			jsonObject = new JSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return parsePrograma(jsonObject);
	}


	private static ProgramaRadioMarca parsePrograma(JSONObject jsonObject)
	{
		if (jsonObject == null) return null;

		ProgramaRadioMarca programaRadioMarca  = new ProgramaRadioMarca();
		programaRadioMarca.setId(ParseUtils.optString(jsonObject, "id"));
		// TextUtils.isEmpty is true for both null and "", so a record with a missing or blank id
		// is dropped before any other field is read.
		if(TextUtils.isEmpty(programaRadioMarca.getId())) return null;

		programaRadioMarca.setIdPrograma(ParseUtils.optString(jsonObject,"idPrograma"));
		programaRadioMarca.setTitulo(ParseUtils.optString(jsonObject,"titulo"));
		programaRadioMarca.setFoto(ParseUtils.optString(jsonObject,"foto"));
		programaRadioMarca.setPresentador(ParseUtils.optString(jsonObject,"presentador"));
		programaRadioMarca.setDescripcion(ParseUtils.optString(jsonObject, "descripcion"));
		return programaRadioMarca;
	}
}
