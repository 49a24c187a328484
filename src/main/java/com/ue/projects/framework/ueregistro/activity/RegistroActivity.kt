/*
 * Hosts the registration and login screens in a container it builds in code under a banner and
 * toolbar. Setup checks the portal code and copies the extras into UERegistroManager, which the
 * fragments and the login request read later. Login posts a JSON body, then saves the token and
 * the credentials, reads the personal data and closes with RESULT_OK. The additional-data form is
 * sent with a PUT, and any rejected fields are marked on the form. Google sign-in returns through
 * onActivityResult and goes on to the social manager. mEmail and mPass carry the credentials
 * between the two goLoginAction overloads, and dialogFragment holds the single loading dialog.
 */
package com.ue.projects.framework.ueregistro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.ue.projects.framework.library.R
import com.ue.projects.framework.ueregistro.UERegistroManager
import com.ue.projects.framework.ueregistro.UERegistroSocialManager
import com.ue.projects.framework.ueregistro.conectividad.TareaDatosAdicionalesLegalesEnvio
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface
import com.ue.projects.framework.ueregistro.dialog.UERegistroDialogFragment
import com.ue.projects.framework.ueregistro.fragments.FragmentDatosAdicionales
import com.ue.projects.framework.ueregistro.fragments.FragmentLoginEmail
import com.ue.projects.framework.ueregistro.fragments.FragmentLoginPassword
import com.ue.projects.framework.ueregistro.fragments.FragmentLoginPasswordCondiciones
import com.ue.projects.framework.ueregistro.fragments.FragmentLoginRecuperarPassword
import com.ue.projects.framework.ueregistro.fragments.register.FragmentRegistroMail
import com.ue.projects.framework.ueregistro.listener.GoogleSignInInterface
import com.ue.projects.framework.ueregistro.listener.UERegistroViewInterface
import com.ue.projects.framework.ueregistro.model.CampoRegistro
import com.ue.projects.framework.ueregistro.model.Tipologia
import com.ue.projects.framework.ueregistro.model.UEResponse
import com.ue.projects.framework.ueregistro.utils.UtilParser
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Hosts the login and registration screens of a portal. Extras: "extra_registro_codigo_portal"
 * (required), "extra_registro_csp", "extra_show_genero_fh", "GO_CREAR_CUENTA" (open on the
 * create-account step) and "datosAdicionales" (open on the additional-data step). A successful
 * login saves the session and finishes with RESULT_OK.
 */
class RegistroActivity : AppCompatActivity(), UERegistroViewInterface, GoogleSignInInterface {

    companion object {
        /**
         * onActivityResult matches this request code to know the result is from Google sign-in,
         * and ignores any other code.
         */
        private const val RC_GOOGLE_SIGN_IN = 0x6001
    }

    /**
     * Only the three-argument goLoginAction sets these. The two-argument form sends whatever they
     * last held, which is null before any such call.
     */
    private var mEmail: String? = null
    private var mPass: String? = null
    /**
     * Holds at most one loading dialog, because showLoading dismisses the current one before
     * showing another.
     */
    private var dialogFragment: UERegistroDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val codPortal = extras?.getString("extra_registro_codigo_portal")
        // Without extras or a portal code the activity shows a toast and finishes before it
        // touches the manager or the layout. The return stops the rest of onCreate from running on
        // a finishing activity.
        if (extras == null || codPortal.isNullOrEmpty()) {
            Toast.makeText(this, "No se ha proporcionado el código del portal para el registro", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val manager = UERegistroManager.getInstance()
        // These go into the manager before any fragment exists, because goLoginAction reads
        // codPortal and codCSP from there.
        manager.codPortal = codPortal
        manager.codCSP = extras.getString("extra_registro_csp")
        manager.setShowGeneroFecha(extras.getBoolean("extra_show_genero_fh", false))

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // The banner is a merge layout, so it must be inflated into a parent; the root is passed
        // for that.
        layoutInflater.inflate(R.layout.merge_layout_banner_login, root)
        val contenedor = FrameLayout(this)
        contenedor.id = R.id.frameLayoutUERegistro
        // A height of 0 with weight 1 lets the container fill the space below the banner. Its id
        // is the one that fragment transactions and fragmentActual use.
        root.addView(contenedor, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarUERegistro))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This runs only on first creation. After a recreation the fragment manager restores the
        // screens itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            val datosAdicionales = extras.getString("datosAdicionales")
            val inicial: Fragment = if (datosAdicionales != null) FragmentDatosAdicionales.getInstance(datosAdicionales) else FragmentLoginEmail.getInstance()
            supportFragmentManager.beginTransaction().replace(R.id.frameLayoutUERegistro, inicial).commit()
            if (extras.getBoolean("GO_CREAR_CUENTA", false)) {
                // The create-account step goes on the back stack above the initial screen, so back
                // returns to that screen unless RETURN_APP is set.
                irAFragment(FragmentRegistroMail.getInstance(), FragmentRegistroMail.TAG)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow follows the same back rule, RETURN_APP included.
        onBackPressed()
        return true
    }

    /**
     * FragmentRegistroMail raises RETURN_APP when the activity was opened on the create-account
     * step: back then returns to the app instead of the login step.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("RETURN_APP", false)) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each step is pushed under its own tag; popping it plays the last two animations to slide
     * back.
     */
    private fun irAFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .replace(R.id.frameLayoutUERegistro, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * This is the fragment now shown in the container, which the error routing and the
     * additional-data sending depend on.
     */
    private fun fragmentActual(): Fragment? = supportFragmentManager.findFragmentById(R.id.frameLayoutUERegistro)

    fun goLoginAction(aceptaUltimoLegal: String, email: String?, pass: String?) {
        mEmail = email
        mPass = pass
        goLoginAction(aceptaUltimoLegal, null)
    }

    /**
     * Logs in with the email and password of the last call of the three-argument form; movil is
     * sent when the conditions step asked for it.
     */
    fun goLoginAction(aceptaUltimoLegal: String, movil: String?) {
        // The keyboard is hidden before the loading dialog appears.
        hideKeyboard()
        val manager = UERegistroManager.getInstance()
        val payload = JSONObject()
        try {
            payload.put("email", mEmail)
            payload.put("pass", mPass)
            payload.put("portal", manager.codPortal)
            payload.put("aceptaUltimoLegal", aceptaUltimoLegal)
            payload.put("permanecerConectado", "on")
            // With no preferences set an empty array is sent. csp goes only when the manager has a
            // non-empty code and is sent as a number; movil goes only when non-empty.
            payload.put("comunicacionesComerciales", JSONArray(manager.preferenciasPublicidadUsuario ?: emptyList<String>()))
            if (!TextUtils.isEmpty(manager.codCSP)) payload.put("csp", manager.codCSP.toInt())
            if (!TextUtils.isEmpty(movil)) payload.put("movil", movil)
        } catch (e: JSONException) {
            UtilUERegistro.showGenericError(this)
            return
        }
        showLoading()
        val url = UtilUERegistro.obtenerDominioPortal() + getString(R.string.url_post_login)
        manager.connectionDataInterface.postJSONRequest(url, payload, true, object : ConnectionsResponseJSONInterface {
            override fun onSuccess(response: JSONObject) {
                val ueResponse = UtilParser.getUeResponse(response)
                // Success needs status "OK" and a non-empty token. On success the loading dialog
                // is closed later by obtenerDatosPersonalesUsuario; otherwise it is closed here
                // before the error is routed.
                if ("OK" == ueResponse.status && !TextUtils.isEmpty(ueResponse.token)) {
                    guardarLogin(ueResponse)
                    obtenerDatosPersonalesUsuario(ueResponse, aceptaUltimoLegal)
                } else {
                    dismissLoading()
                    mostrarErrorLoginPassword(ueResponse)
                }
            }

            override fun onError(error: String) {
                dismissLoading()
                UtilUERegistro.showGenericError(this@RegistroActivity)
            }
        })
    }

    /** The session as the manager reads it: token, email and password (for refreshLogin) and nil. */
    private fun guardarLogin(response: UEResponse) {
        // Order: the token goes to the manager, then the credentials and nil go to preferences,
        // then the logged event fires.
        UERegistroManager.getInstance().saveToken(this, response.token)
        val editor = getSharedPreferences("UERegistroPreferences", Context.MODE_PRIVATE).edit()
            .putString("email", mEmail)
            .putString("pass", mPass)
        val datosUsuario = response.datosAdicionales
        // JSONObject.isNull is true both for a missing key and for a JSON null, so nil is stored
        // only when the answer carries a value.
        if (datosUsuario != null && !datosUsuario.isNull("nil")) {
            editor.putString("pref_registro_nil", datosUsuario.optString("nil"))
        }
        // apply writes the preferences in the background and does not wait for the disk.
        editor.apply()
        UERegistroManager.getInstance().registroEventInterface?.onEventLoged()
    }

    override val context: Context
        get() = this

    override fun dismissLoading() {
        // dismissAllowingStateLoss lets a network callback close the dialog even after the
        // activity's state was saved.
        dialogFragment?.dismissAllowingStateLoss()
        dialogFragment = null
    }

    private fun showLoading() {
        dismissLoading()
        dialogFragment = UERegistroDialogFragment().also { it.show(supportFragmentManager, "dialogFragment") }
    }

    /** Shows the service's reason on the password field of the screen in front, else in a dialog. */
    override fun mostrarErrorLoginPassword(uError: UEResponse) {
        // A status of "ERR", or an answer without data, gets the generic error. Otherwise the text
        // is data.descripcion, or "Datos incorrectos" when that is absent.
        if ("ERR" == uError.status || uError.data == null) {
            UtilUERegistro.showGenericError(this)
            return
        }
        val descripcion = uError.data.optString("descripcion", "Datos incorrectos")
        // The password screens show the text on their field, and FragmentLoginPassword also gets
        // the answer's code; any other screen, such as the additional-data form, gets a dialog.
        when (val fragment = fragmentActual()) {
            is FragmentLoginPassword -> fragment.setErrorLogin(descripcion, uError.codigo)
            is FragmentLoginPasswordCondiciones -> fragment.setErrorLogin(descripcion)
            else -> UtilUERegistro.showErrorDialog(this, getString(R.string.mensaje_titulo_error_generico), descripcion)
        }
    }

    /** The logged-in user's personal data come with the login answer; then the screen closes. */
    override fun obtenerDatosPersonalesUsuario(response: UEResponse, aceptaUltimoLegal: String) {
        UtilParser.parserDatosPersonalesUsuario(this, response)
        dismissLoading()
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    override fun showBasesLegalesFragment(mail: String, clickListener: FragmentLoginPasswordCondiciones.CondicionesLegalesListener) {
        irAFragment(FragmentLoginPasswordCondiciones.getInstance(mail, false, clickListener), FragmentLoginPasswordCondiciones.TAG)
    }

    fun irRecuperarPassword() {
        irAFragment(FragmentLoginRecuperarPassword.getInstance(), "FragmentLoginRecuperarPassword")
    }

    fun hideKeyboard() {
        // With no focused view there is no window token, so there is nothing to hide.
        val focus = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
    }

    fun irEnvioDatosAdicionalesLegalEnvio() {
        val fragment = fragmentActual()
        // This does nothing unless the additional-data form is the screen in front.
        if (fragment is FragmentDatosAdicionales) {
            TareaDatosAdicionalesLegalesEnvio(this, fragment).execute()
        }
    }

    /**
     * Sends the values of the additional-data form to the same service the pending check reads.
     * An accepted answer closes with RESULT_OK; rejected fields ("errores": code to message) are
     * marked on the form.
     */
    fun enviarDatosAdicionales(camposRegistro: Collection<CampoRegistro>, tipologias: Collection<Tipologia>) {
        val manager = UERegistroManager.getInstance()
        val payload = JSONObject()
        val campos = JSONArray()
        // Each field becomes an object with "codigo" and "valor", for example
        // {"codigo":"nombre","valor":"Ana"}; tipologias are built the same way.
        camposRegistro.forEach { campos.put(JSONObject().put("codigo", it.codCampo).put("valor", it.valor)) }
        val tipos = JSONArray()
        tipologias.forEach { tipos.put(JSONObject().put("codigo", it.codigo).put("valor", it.valor)) }
        payload.put("token", manager.getTokenLogin(this)).put("portal", manager.codPortal)
            .put("camposRegistro", campos).put("tipologias", tipos)
        // url_get_datos_adicionales is a format string filled with the service id from
        // dataInterface and the portal code.
        val url = UtilUERegistro.obtenerDominioPortal() + getString(R.string.url_get_datos_adicionales,
            manager.dataInterface?.getIdServiceAditionalData(), manager.codPortal)
        showLoading()
        manager.connectionDataInterface.putJSONRequest(url, payload, true, object : ConnectionsResponseJSONInterface {
            override fun onSuccess(response: JSONObject) {
                // The loading dialog closes before any branch, so each outcome leaves the screen
                // usable.
                dismissLoading()
                val ueResponse = UtilParser.getUeResponse(response)
                val errores = ueResponse.data?.optJSONObject("errores")
                val fragment = fragmentActual()
                if ("OK" == ueResponse.status) {
                    setResult(RESULT_OK)
                    finish()
                } else if (errores != null && fragment is FragmentDatosAdicionales) {
                    // Only the entries whose code is a key of errores get a message. For example,
                    // errores {"nombre":"Obligatorio"} sets that text on the field "nombre", and
                    // only that field goes to the form.
                    val erroresCampos = ArrayList(camposRegistro.filter { errores.has(it.codCampo) })
                    erroresCampos.forEach { it.error = errores.optString(it.codCampo) }
                    val erroresTipologias = ArrayList(tipologias.filter { errores.has(it.codigo) })
                    erroresTipologias.forEach { it.error = errores.optString(it.codigo) }
                    fragment.setErroresDatosAdicionales(erroresCampos, erroresTipologias)
                } else {
                    // Without an errores object, or with another screen in front, the answer falls
                    // back to the login error routing.
                    mostrarErrorLoginPassword(ueResponse)
                }
            }

            override fun onError(error: String) {
                dismissLoading()
                UtilUERegistro.showGenericError(this@RegistroActivity)
            }
        })
    }

    override fun onSignInClicked() {
        // The chosen account comes back through onActivityResult with RC_GOOGLE_SIGN_IN.
        startActivityForResult(UERegistroManager.getInstance().getGoogleSignClient(this).signInIntent, RC_GOOGLE_SIGN_IN)
    }

    override fun googleSingOut() {
        UERegistroManager.getInstance().getGoogleSignClient(this).signOut()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != RC_GOOGLE_SIGN_IN) return
        try {
            // getResult throws ApiException when sign-in fails. On success the loading dialog is
            // shown and the account is handed to UERegistroSocialManager to continue.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            showLoading()
            UERegistroSocialManager.getInstance(this, this).comprobarAppLoginSocial(account)
        } catch (e: ApiException) {
            // A sign-in the user cancelled is ignored without a message; any other failure shows
            // the generic error.
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                UtilUERegistro.showGenericError(this)
            }
        }
    }
}
