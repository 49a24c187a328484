/*
 * Signs a Google account in to the portal backend and tracks SwG entitlements in preferences. A
 * check request runs first, and its "proceso" answer sends the account to login, registration or
 * linking. Registration and linking both finish with a login-style request, and loginResponse
 * stores the token, email and nil before handing off to the view. All of this runs on one shared
 * instance, and each flow reports through mViewInterface and mGoogleSignInInterface, so the
 * two-argument getInstance must run before a flow starts. The SwG methods stand apart: they read
 * and write three keys in the default shared preferences.
 */
package com.ue.projects.framework.ueregistro

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ue.projects.framework.library.R
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseStringInterface
import com.ue.projects.framework.ueregistro.listener.GoogleSignInInterface
import com.ue.projects.framework.ueregistro.listener.UERegistroViewInterface
import com.ue.projects.framework.ueregistro.model.UEResponse
import com.ue.projects.framework.ueregistro.utils.UtilParser
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Held as a single instance in the companion object. Callbacks read the two interface fields when
 * they fire, so a response to an earlier request reports to whichever view and sign-in interface
 * were set last.
 */
class UERegistroSocialManager {
    /**
     * Supplies the context for URLs, string resources and preferences, and receives loading, error
     * and user-data calls; while it is null, the safe calls skip those UI steps.
     */
    var mViewInterface: UERegistroViewInterface? = null
    /**
     * Signs out of Google on the onGenericError path, on the unconfirmed-account response and on a
     * rejected login, so the next attempt starts from account selection.
     */
    var mGoogleSignInInterface: GoogleSignInInterface? = null

    /**
     * Every public check starts with the registration origin, and the 176 branch below may repeat
     * it once with the login origin.
     */
    fun comprobarAppLoginSocial(account: GoogleSignInAccount) {
        comprobarAppLoginSocial(account, COMPROBACION_REGISTRO)
    }

    /**
     * Asks the backend what to do with this account. An OK response's datosAdicionales "proceso"
     * picks login, registration (after storing the preferences carried in this same response) or
     * linking (after a separate preferences request). Two NOK codes have their own handling, but
     * only for the registration origin; every other answer ends in onGenericError.
     */
    private fun comprobarAppLoginSocial(googleAccount: GoogleSignInAccount,
                                        origenComprobacion: String) {
        val url = UtilUERegistro.obtenerDominioPortal() + mViewInterface?.context
                ?.getString(R.string.url_comprobar_usuario_redes_sociales)
        val request = JSONObject()
        try {
            request.put("origen", origenComprobacion)
            request.put("portal", UERegistroManager.getInstance().codPortal)
            request.put("datosUsuario", getDatosUsuarioRedSocial(googleAccount))
        } catch (e: JSONException) {
            e.printStackTrace()
            UtilUERegistro.showGenericError(mViewInterface?.context)
        }

        UERegistroManager.getInstance().connectionDataInterface
                .postJSONRequest(url, request, true, object : ConnectionsResponseJSONInterface {
            override fun onSuccess(response: JSONObject) {
                val ueResponse = UtilParser.getUeResponse(response)
                // An OK status is not enough: a missing datosAdicionales, a missing proceso or an
                // unknown proceso value is also handled as an error.
                if ("OK" == ueResponse.status) {
                    val datosUsuario = ueResponse.datosAdicionales
                    if (datosUsuario != null && !datosUsuario.isNull("proceso")) {
                        when (datosUsuario.optString("proceso")) {
                            PROCESO_LOGIN -> loginRedSocial(googleAccount)
                            PROCESO_REGISTRO -> {
                                // Preferences parsed from this check response are stored on
                                // UERegistroManager before the registration request is built.
                                UERegistroManager.getInstance().setPreferenciasComercialesRegistro(UtilParser.parserPreferenciasComerciales(
                                        ueResponse))
                                registroRedSocial(googleAccount)
                            }
                            // Linking waits for the preferences request, but
                            // PreferenciasComercialesResponseListener calls finished on success,
                            // on a parse failure and on error alike, so linking goes ahead in each
                            // of those cases.
                            PROCESO_VINCULACION -> {
                                val onFinish = object : UERegistroSocialManager.OnFinish {
                                    override fun finished() {
                                        vincularRedSocial(googleAccount)
                                    }
                                }
                                requestPreferenciasComerciales(onFinish)
                            }
                            else -> onGenericError()
                        }
                    } else {
                        onGenericError()
                    }
                } else if (origenComprobacion == COMPROBACION_REGISTRO &&
                        "176" == ueResponse.codigoRespuesta &&
                        "NOK" == ueResponse.status) {
                    comprobarAppLoginSocial(googleAccount, COMPROBACION_LOGIN)
                } else if (origenComprobacion == COMPROBACION_REGISTRO &&
                        "17" == ueResponse.codigoRespuesta &&
                        "NOK" == ueResponse.status) {
                    mViewInterface?.dismissLoading()
                    //SALIR SESION DE GOOGLE
                    mGoogleSignInInterface?.googleSingOut()
                    //MOSTRAR MENSAJE LA CUECTA NO ESTA VERIFICADA
                    UtilUERegistro.showErrorDialog(mViewInterface?.context,
                            mViewInterface?.context?.getString(R.string.mensaje_titulo_cuenta_no_confirmada),
                            mViewInterface?.context?.getString(R.string.mensaje_error_cuenta_no_confirmada))
                } else
                    onGenericError()
            }

            override fun onError(error: String) {
                onGenericError()
            }
        })
    }

    /**
     * Handles the response to a login or link request. The success path needs all of these: status
     * OK, codigoRespuesta 200 or 165, a datosAdicionales holding a non-null nil, and a non-empty
     * token. Any other OK code goes to mostrarErrorLoginPassword plus a Google sign-out, and every
     * other case goes to onGenericError.
     */
    internal fun loginResponse(response: UEResponse, googleAccount: GoogleSignInAccount) {
        mViewInterface?.dismissLoading()
        if ("OK" == response.getStatus()) {
            val codigoRespuesta = response.codigoRespuesta
            Log.d(TAG, "loginRedSocial onSuccess: " + response.data.optString("descripcion"))
            if (TextUtils.equals(codigoRespuesta, "200") || TextUtils.equals(codigoRespuesta, "165")) {
                val datosUsuario = response.getDatosAdicionales()
                // org.json isNull is true for a missing key as well as for JSON null, so this
                // requires the nil key to be present.
                if (datosUsuario != null && !datosUsuario.isNull("nil")) {
                    val token = response.getToken()
                    if (!TextUtils.isEmpty(token)) {
                        // The token is kept both through the manager's saveToken and under
                        // pref_registro_token in the UERegistroPreferences file, together with the
                        // account email.
                        UERegistroManager.getInstance().saveToken(mViewInterface?.context, response.getToken())
                        Log.v("UERegistro", "Token recibido")
                        val prefs = mViewInterface?.context?.getSharedPreferences("UERegistroPreferences", Context.MODE_PRIVATE)
                        val editor = prefs?.edit()
                        editor?.putString("pref_registro_token", token)
                        editor?.putString("email", getAccountEmail(googleAccount))
                        editor?.apply()
                        // onEventLoged fires after the token and email are applied but before nil
                        // is written, so a listener reading pref_registro_nil at that moment sees
                        // the earlier value.
                        val eventInterface = UERegistroManager.getInstance().registroEventInterface
                        eventInterface?.onEventLoged()
                        val nil = datosUsuario.optString("nil")
                        editor?.putString("pref_registro_nil", nil)
                        editor?.apply()
                        Log.d("UERegistro", "NIL recibido: $nil")
                        //Tenemos que obtener los datos del usuario para que se pueda realizar el login
                        mViewInterface?.obtenerDatosPersonalesUsuario(response, "off")
                    } else {
                        onGenericError()
                    }
                } else {
                    onGenericError()
                }
            } else {
                mViewInterface?.dismissLoading()
                mViewInterface?.mostrarErrorLoginPassword(response)
                mGoogleSignInInterface?.googleSingOut()
            }
        } else {
            onGenericError()
        }
    }

    private fun getAccountEmail(googleAccount: GoogleSignInAccount): String? {
        return googleAccount.getEmail()
    }


    /**
     * Registers the account with fixed legal-terms and age flags, the non-empty advertising
     * preferences as a JSON array, and the account data. A successful registration leads to
     * loginRedSocial only when the response carries a non-empty nil; that login is what supplies
     * the token.
     */
    private fun registroRedSocial(googleAccount: GoogleSignInAccount) {
        val url = UtilUERegistro.obtenerDominioPortal() + mViewInterface?.context
                ?.getString(R.string.url_registro_redes_sociales)
        val request = JSONObject()
        try {
            val soapPrefs = JSONArray()
            val valores = UERegistroManager.getInstance().getPreferenciasPublicidadUsuarioNoEmpty()
            // A null or empty list leaves soapPrefs as an empty array, and that empty array is
            // still sent.
            if (valores != null && !valores.isEmpty()) {
                for (pref in valores) {
                    soapPrefs.put(pref)
                }
            }

            request.put("portal", UERegistroManager.getInstance().getCodPortal())
            request.put("aceptaCondicionesLegales", true)
            request.put("aceptaEsMayorDeDieciseis", true)
            request.put("comunicacionesComerciales", soapPrefs)
            request.put("datosUsuarioRedSocial", getDatosUsuarioRedSocial(googleAccount))
        } catch (e: JSONException) {
            mViewInterface?.dismissLoading()
            UtilUERegistro.showGenericError(mViewInterface?.context)
            return
        }

        UERegistroManager.getInstance().connectionDataInterface
                .postJSONRequest(url, request, true, object : ConnectionsResponseJSONInterface {
            override fun onSuccess(response: JSONObject) {
                mViewInterface?.dismissLoading()
                val ueResponse = UtilParser.getUeResponse(response)
                if ("OK" == ueResponse.status) {
                    val datosUsuario = ueResponse.datosAdicionales
                    // isNull alone would accept an empty string, so the emptiness check is also
                    // needed before logging in.
                    if (datosUsuario != null &&
                            !datosUsuario.isNull("nil") &&
                            !TextUtils.isEmpty(datosUsuario.optString("nil"))) {
                        loginRedSocial(googleAccount)
                    } else {
                        onGenericError()
                    }
                } else {
                    onGenericError()
                }
            }

            override fun onError(error: String) {
                onGenericError()
            }
        })
    }

    /**
     * Builds the user block shared by the check, registration and login bodies, with verificado
     * always true. org.json put with a null value removes the key, so an account with no email or
     * family name simply omits that field.
     */
    private fun getDatosUsuarioRedSocial(googleAccount: GoogleSignInAccount): JSONObject {
        val datosUsuario = JSONObject()
        datosUsuario.put("email", getAccountEmail(googleAccount))
        val id = googleAccount.id
        datosUsuario.put("idUsuarioRedSocial", id)
        datosUsuario.put("nombreRedSocial", RED_SOCIAL_GOOGLE)
        datosUsuario.put("primerApellido", googleAccount.familyName)
        datosUsuario.put("nombre", googleAccount.displayName)
        datosUsuario.put("verificado", true)
        return datosUsuario
    }

    /**
     * Linking reuses the login flow with the vinculacion URL, and its response goes through
     * loginResponse in the same way.
     */
    internal fun vincularRedSocial(googleAccount: GoogleSignInAccount) {
        loginRedSocial(googleAccount, true)
    }

    /**
     * The JSONException catch below only covers the steps on the calling thread. The token fetch
     * blocks, so the body is completed and posted from a new background thread outside that try.
     */
    private fun loginRedSocial(googleAccount: GoogleSignInAccount, vincular: Boolean = false) {
        val url = UtilUERegistro.obtenerDominioPortal() + mViewInterface?.context
                ?.getString(if (vincular)
                    R.string.url_vinculacion_redes_sociales
                else
                    R.string.url_login_redes_sociales)
        val request = JSONObject()
        try {
            request.put("portal", UERegistroManager.getInstance().codPortal)
            val datosUsuario = getDatosUsuarioRedSocial(googleAccount)
            // The access token must be fetched off the main thread
            thread {
                // With no context, the accessToken key is left out and the request is still sent.
                // A null token also drops the key, because put with null removes it.
                with(mViewInterface?.context) {
                    if (this != null) {
                        datosUsuario.put("accessToken", getAccountAccessToken(this, googleAccount))
                    }
                }
                request.put("datosUsuarioRedSocial", datosUsuario)
                UERegistroManager.getInstance().connectionDataInterface
                        .postJSONRequest(url, request, true, object : ConnectionsResponseJSONInterface {
                            override fun onSuccess(response: JSONObject) {
                                val ueResponse = UtilParser.getUeResponse(response)
                                loginResponse(ueResponse, googleAccount)
                            }

                            override fun onError(error: String) {
                                onGenericError()
                            }
                        })
            }
        } catch (e: JSONException) {
            mViewInterface?.dismissLoading()
            UtilUERegistro.showGenericError(mViewInterface?.context)
        }

    }

    /**
     * Common failure exit for most flows here: it hides the loading view, shows the generic dialog
     * and signs out of Google.
     */
    internal fun onGenericError() {
        mViewInterface?.dismissLoading()
        UtilUERegistro.showGenericError(mViewInterface?.context)
        //SALIR SESION DE GOOGLE
        mGoogleSignInInterface?.googleSingOut()
    }

    /**
     * Fetches the commercial-preference lists for the portal with a GET; the listener stores them
     * and then calls onFinish.
     */
    fun requestPreferenciasComerciales(onFinish: OnFinish) {
        val codPortal = UERegistroManager.getInstance().codPortal
        val url = UtilUERegistro.obtenerDominioPortal() + mViewInterface?.context
                ?.getString(R.string.url_get_obtener_preferencias_comerciales, codPortal)
        UERegistroManager.getInstance().connectionDataInterface.
                getStringRequest(url, true, PreferenciasComercialesResponseListener(onFinish))
    }

    /**
     * Declared as a fun interface, so callers may pass a lambda as well as an object expression
     * like the one used in the linking branch.
     */
    fun interface OnFinish {
        fun finished()
    }

    /**
     * Receives the last product id found and the raw response body, or two nulls when there is no
     * signed-in account or the request fails.
     */
    interface OnSwGEntitlementChecked {
        fun finished(productId: String?, jsonResponse: String?)
    }

    /**
     * Stores the lists from the response's "attrs" array. An empty body or a JSON parse failure
     * leaves the stored preferences unchanged, and onFinish runs exactly once in every case, so
     * the waiting flow continues.
     */
    internal class PreferenciasComercialesResponseListener(private val onFinish: OnFinish) : ConnectionsResponseStringInterface {

        override fun onSuccess(response: String) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    val pc = JSONObject(response)
                    val array = pc.optJSONArray("attrs")
                    UERegistroManager.getInstance().setPreferenciasComercialesRegistro(UtilParser.parserPreferenciasComerciales(array))
                } catch (e: JSONException) {
                    Log.e(TAG, e.message ?: e.toString())
                }
            }
            onFinish.finished()
        }

        override fun onError(error: String) {
            //En caso de error al obtener las listas, permitimos que el proceso de registro continue
            onFinish.finished()
        }
    }

    /**
     * A null title leaves any stored title untouched rather than clearing it.
     */
    fun setSwGProductTitle(context: Context, productTitle: String?) {
        if (productTitle != null) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString("pref_registro_suscr_SWG_title", productTitle)
            editor.apply()
        }
    }

    /**
     * The three SwG keys live in the default shared preferences, separate from the
     * UERegistroPreferences file used for the login token.
     */
    fun clearSwGEntitlements(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        editor.remove("pref_registro_suscr_SWG_product")
        editor.remove("pref_registro_suscr_SWG_title")
        editor.remove("pref_registro_suscr_SWG_order_id")
        editor.apply()
    }

    /**
     * Only checks whether Google has a cached last signed-in account; the portal session is not
     * consulted.
     */
    fun isGoogleLogged(context: Context): Boolean {
        return GoogleSignIn.getLastSignedInAccount(context) != null
    }

    fun getSwGProduct(context: Context): String? {
        return getPrefValue(context, "pref_registro_suscr_SWG_product")
    }

    /**
     * Active means the stored product id is present and non-empty; a missing key or an empty value
     * both give false.
     */
    fun hasSwGSubscriptionActive(context: Context): Boolean {
        val pid = getSwGProduct(context)
        return pid?.isNotEmpty() == true
    }

    fun getSwGProductTitle(context: Context): String? {
        return getPrefValue(context, "pref_registro_suscr_SWG_title")
    }

    fun getSwGProductOrderId(context: Context): String? {
        return getPrefValue(context, "pref_registro_suscr_SWG_order_id")
    }

    private fun getPrefValue(context: Context, key: String): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getString(key, null)
    }

    /**
     * Clears the stored SwG keys, then fetches a token for the last signed-in account on a
     * background thread and queries the entitlements URL with the portal's publication id and that
     * token. Each entitlement overwrites the product and order id in turn. The title is never
     * written here.
     */
    fun checkSwGEntitlements(context: Context,
                             callback: OnSwGEntitlementChecked?) {
        val id = context.getString(R.string.server_client_id)
        // A server client id of length 0 or 1 counts as not configured; the method returns without
        // clearing anything and without calling the callback.
        if (id.length <= 1) return
        // Clearing first means a failed or empty check leaves no earlier subscription stored.
        clearSwGEntitlements(context)
        val account = GoogleSignIn.getLastSignedInAccount(context)
        if (account != null) {
            thread {
                val at = getAccountAccessToken(context, account)
                val url = context.getString(R.string.url_check_entitlements,
                        UtilUERegistro.obtenerPublicationIdPortal(), at)
                UERegistroManager.getInstance().connectionDataInterface
                        .getStringRequest(url, true, object : ConnectionsResponseStringInterface {

                            override fun onSuccess(response: String) {
                                var pid: String? = null
                                try {
                                    val json = JSONObject(response)
                                    val entitlements = json.optJSONArray("entitlements")
                                    if (entitlements != null && entitlements.length() > 0) {
                                        // Example: entitlements with productIds A then B leave B
                                        // stored and passed to the callback. If a later entry has
                                        // an empty productId, all three keys are removed,
                                        // including values stored from earlier entries.
                                        for (i in 0 until entitlements.length()) {
                                            val entitlement = entitlements.optJSONObject(i)
                                            val obj = entitlement.optJSONObject("subscriptionToken")
                                                    ?: JSONObject(entitlement.optString("subscriptionToken"))
                                            val oid = obj.optString("orderId")
                                            pid = obj.optString("productId")

                                            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                                            val editor = prefs.edit()
                                            if (pid.isNullOrEmpty()) {
                                                editor.remove("pref_registro_suscr_SWG_product")
                                                editor.remove("pref_registro_suscr_SWG_title")
                                                editor.remove("pref_registro_suscr_SWG_order_id")
                                            } else {
                                                editor.putString("pref_registro_suscr_SWG_product", pid)
                                                editor.putString("pref_registro_suscr_SWG_order_id", oid)
                                            }
                                            editor.apply()
                                        }
                                    }
                                } catch (ex: JSONException) {
                                    ex.printStackTrace()
                                }
                                Log.d("RegistroActivity", "SwG: check_entitlements onSuccess: $response")
                                // optString returns an empty value for a missing productId, so pid
                                // can be empty rather than null.
                                callback?.finished(pid, response)
                            }

                            override fun onError(error: String) {
                                callback?.finished(null, null)
                            }
                        })
            }

        } else {
            callback?.finished(null, null)
        }
    }

    /**
     * Requests an OAuth token for the account's Android Account with the profile scopes. The call
     * blocks, so both callers invoke it from a background thread. With a null account or a null
     * Android account, it returns the cached token unchanged.
     */
    private fun getAccountAccessToken(context: Context, googleAccount: GoogleSignInAccount?): String? {
        if (googleAccount?.account != null) {
            try {
                // mAccessToken lives in the companion object and is shared by every call and
                // account. If getToken throws, the cached value is cleared and null is returned.
                mAccessToken = GoogleAuthUtil.getToken(context,
                        googleAccount.account!!, "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile")
            } catch (e: Exception) {
                e.printStackTrace()
                mAccessToken = null
            }
        }
        return mAccessToken
    }

    companion object {

        private const val TAG = "UERegistroSocial"

        /**
         * Last token returned by getAccountAccessToken, read and written by every caller.
         */
        private var mAccessToken: String? = null

        /**
         * The instance is created once at class load and never reassigned. The Synchronized
         * accessors guard only the reads and the interface assignment.
         */
        @Volatile
        private var instance: UERegistroSocialManager = UERegistroSocialManager()

        /**
         * Sets both interfaces on the shared instance and returns it; call this before starting a
         * sign-in flow so results reach the current view.
         */
        @Synchronized
        fun getInstance(viewInterface: UERegistroViewInterface,
                        googleInterface: GoogleSignInInterface): UERegistroSocialManager {
            instance.mViewInterface = viewInterface
            instance.mGoogleSignInInterface = googleInterface
            return instance
        }

        @Synchronized
        fun getInstance(): UERegistroSocialManager {
            return instance
        }

        /**
         * The first pair is sent as "origen" in the check body, and the PROCESO values are
         * compared with the response's proceso.
         */
        private const val COMPROBACION_LOGIN = "login"
        private const val COMPROBACION_REGISTRO = "registro"

        private const val PROCESO_LOGIN = "login"
        private const val PROCESO_REGISTRO = "registro"
        private const val PROCESO_VINCULACION = "vinculacion"

        /**
         * Sent as nombreRedSocial in every user block built by getDatosUsuarioRedSocial.
         */
        private const val RED_SOCIAL_GOOGLE = "google"
    }
}
