/*
 * Parses a news item's JSON off the main thread into a CMSItem and hands it to a listener on the
 * main thread. Live-coverage URLs go through the live narration parser; everything else goes
 * through the general CMS parser, whose atom mode is turned off when the item would sit behind a
 * sign wall. Web-type items and failed parses become null. Other items get their access type from
 * the raw "tipoAcceso" field.
 */
package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.datatypes.directos.DirectoEditorial;
import com.telnoto.marca.parser.directos.detalle.JSONDirectoParser;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion;
import com.ue.projects.framework.ueregistro.UERegistroManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseCMSTask extends AsyncTask<Context, Void, CMSItem> {

    /**
     * Access type used when the raw text is not valid JSON.
     */
    public static final String DEFAULT_ACCESS_TYPE = "default";

    private String json;
    private String url;
    private OnParseCMSTask mListener;

    public ParseCMSTask(final OnParseCMSTask listener, final String jsonNoticia, final String noticiaUrl) {
        this.json = jsonNoticia;
        this.url = noticiaUrl;
        this.mListener = listener;
    }

    @Override
    protected CMSItem doInBackground(Context... params) {
        // The Context must be the first argument to execute; with no arguments this index throws.
        Context mContext = params[0];

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // Parsing needs UEMaster set up first; before that the task yields null instead of calling
        // into it.
        if (!UEMaster.isInitialized()) {
            return null;
        }

        CMSItem cmsItem;
        String rules = UEApplication.getNoticeJsonRules(mContext, false);
        // The second rule set is requested with true and is passed wherever comment rules are
        // expected.
        String rulesComentarios = UEApplication.getNoticeJsonRules(mContext, true);

        if (Utils.isCMSDirectoUrl(url)) {
            Narracion entry = JSONDirectoParser.getInstance().parseNarracion(json, rulesComentarios, true, true);
            // Only editorial live entries become a news item; any other narration type, or null,
            // ends as a null result.
            if (entry instanceof DirectoEditorial) {
                cmsItem = JSONDirectoParser.getDirectoNoticiaItem((DirectoEditorial) entry, url);
            } else {
                cmsItem = null;
            }

        } else {
            // Atoms are used only when UEMaster enables them and the item would not trigger the
            // sign wall.
            cmsItem = UECMSParser.getInstance(UECMSParser.TypeService.JSON, UEMaster.isUseAtomos(mContext) && !ignoreAtomos(mContext, json), UEMaster.isUseAtomosAds(mContext)).parseItem(json, true, false, false, rules, rulesComentarios);
        }

        if (cmsItem == null || cmsItem.isTipoWeb()) {
            cmsItem = null;
        } else {
            // The access type is read again from the raw JSON, since the parsers are not given it.
            cmsItem.setAccessType(parseAccessType(json));
        }

        return cmsItem;
    }

    @Override
    protected void onPostExecute(final CMSItem cmsItemEntryParsed) {
        // A cancelled task never notifies the listener.
        if (isCancelled()) {
            return;
        }

        mListener.onFinish(cmsItemEntryParsed);
    }

    private boolean ignoreAtomos(Context context, String jsonrawdata) {
        return hasToShowSignWall(context, parseAccessType(jsonrawdata), parseIsPreview(jsonrawdata));
    }

    /**
     * Valid JSON without the key gives an empty string from optString, not "default"; only
     * unparseable text falls back to DEFAULT_ACCESS_TYPE.
     */
    private String parseAccessType(String jsonrawdata) {
        String accesstype;

        try {
            accesstype = new JSONObject(jsonrawdata).optString("tipoAcceso");
        } catch (JSONException e) {
            accesstype = DEFAULT_ACCESS_TYPE;
            Log.d("ParseCMSTask.java", "error parseAccessType, return default");
        }

        return accesstype;
    }

    /**
     * A missing key or unparseable text both give false.
     */
    private boolean parseIsPreview(String jsonrawdata) {
        boolean isPreview;

        try {
            isPreview = new JSONObject(jsonrawdata).optBoolean("isPreview");
        } catch (JSONException e) {
            isPreview = false;
            Log.d("ParseCMSTask.java", "error parseIsPreview, return default");
        }

        return isPreview;
    }

    /**
     * All four conditions must hold. For example, a "signwall" item with sign wall enabled, an
     * anonymous non-premium user and isPreview true gives true, while the same item with isPreview
     * false gives false.
     */
    private boolean hasToShowSignWall(Context context, String accesstype, boolean isPreview) {
        return isSignWallType(context, accesstype) && !UERegistroManager.getInstance().isUsuarioLogado(context) && !isPremium(context) && isPreview;
    }

    /**
     * Protected so subclasses can change which access types count as sign wall.
     */
    protected boolean isSignWallType(Context context, String accessType) {
        return TextUtils.equals(accessType, "signwall") && UEMaster.isSignwallEnabled(context);
    }

    /**
     * Either an in-app subscription or web premium status counts as premium.
     */
    private boolean isPremium(Context mContext) {
        return PurchaseManager.get(mContext).isSubscribed() || UERegistroManager.getInstance().isPremiumWeb(mContext);
    }

    public interface OnParseCMSTask {
        void onFinish(CMSItem parsedCMS);
    }

}
