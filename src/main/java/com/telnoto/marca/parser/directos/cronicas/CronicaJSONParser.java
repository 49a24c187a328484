/*
 * JSONCMSParser subclass whose per-item parsing requires a "url", rejects redirects when links are
 * validated, and stamps type and redirect data onto the CMSItem built by parseNoticiaObject.
 */
package com.telnoto.marca.parser.directos.cronicas;

import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.parsers.noticias.JSONCMSParser;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import org.json.JSONObject;

public class CronicaJSONParser extends JSONCMSParser {

	public CronicaJSONParser(boolean utilizarAtomos, boolean utilizarAtomosAds) {
		super(utilizarAtomos, utilizarAtomosAds);
	}

	@Override
	protected CMSItem parseItemObject(JSONObject jsonObject,
			boolean validarLinks, boolean excluirInvalidos,
			boolean procesarLitmusContenido, String htmlContenido,
			String htmlDestacados) {
		CMSItem res = null;
		try {
			if(jsonObject != null) {
				String link = Utils.optString(jsonObject, "url");
				// An item without "url" is dropped before any other parsing.
				if(TextUtils.isEmpty(link))
					return null;
				
				// Only the value 1 counts as a redirect; an absent field reads as 0, which is
				// false.
				boolean esRedireccion = jsonObject.optInt("redireccion", 0) == 1;
				String linkRedireccion = Utils.optString(jsonObject, "url_redireccion");
				
				if(validarLinks && esRedireccion)
					return null;
				
				String tipoItem = Utils.optString(jsonObject,"type");
				
				res = parseNoticiaObject(jsonObject, excluirInvalidos,procesarLitmusContenido,htmlContenido,htmlDestacados,tipoItem);
				
				if(res == null)
					return res;
				
				res.setType(tipoItem);
				res.setRedireccion(esRedireccion);
				res.setLinkRedireccion(linkRedireccion);
				
				// The item is also dropped when the parsed result has no link, or when it is a
				// redirect without a target link.
				if(TextUtils.isEmpty(res.getLink()))
					res = null;
				else if(res.isRedireccion() && TextUtils.isEmpty(res.getLinkRedireccion()))
					res = null;
			
			}
		} catch (Exception e) {
			// Exceptions go to sendMessage, and res is returned as it stands, either null or the
			// item built before the failure.
			sendMessage(e);
		}
		return res;
	}

}
