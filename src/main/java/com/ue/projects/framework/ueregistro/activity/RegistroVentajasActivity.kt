/*
 * Screen that invites the user to register and opens RegistroActivity with the portal code passed
 * in its intent. Without a portal code it shows a toast and closes. A flag records when it is
 * leaving for its own child screen, so onPause reports an app-close event only for other exits.
 * When the user is logged in after returning, the child's result is passed on to the caller.
 */
package com.ue.projects.framework.ueregistro.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ue.projects.framework.library.R
import com.ue.projects.framework.ueregistro.UERegistroManager

class RegistroVentajasActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val REQUEST_CODE = 0x5C3F

        @JvmField
        val CLOSE_APP_CODE = 1

        @JvmField
        val EVENT_CIERRE_APP_LOGIN_OBLIG = "cierre_app_login_obligatorio"
    }

    /**
     * True from a launch in startActivityForResult() until the next onResume().
     */
    private var startingNewActivity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ue_ventajas)
        val boton: Button? = findViewById(R.id.boton_ventajas_registrate);

        var cerrarActividadOpcional: View? = findViewById(R.id.ya_tienes_cuenta_layout)

        var mostrarGeneroFecha = false
        var codigoPortal: String? = ""
        // Null when the extras lack the key, which sends the screen to error().
        codigoPortal = intent?.extras?.let {
            if (it.containsKey("extra_registro_codigo_portal")) {
                intent.extras?.getString("extra_registro_codigo_portal")
            } else {
                null
            }
        }
        // error() only requests finish(), so the texts below are still set.
        if (!codigoPortal.isNullOrEmpty()) {
            intent?.extras?.let {
                if (it.containsKey("extra_show_genero_fh")) {
                    mostrarGeneroFecha = intent.extras!!.getBoolean(
                        "extra_show_genero_fh"
                    )
                }
            }

            // The main button sends the user straight to account creation with the gender/date
            // flag. The secondary link passes only the portal code.
            boton?.setOnClickListener {
                val intent =
                    Intent(this@RegistroVentajasActivity, RegistroActivity::class.java)
                intent.putExtra("extra_registro_codigo_portal", codigoPortal)
                intent.putExtra(
                    "extra_show_genero_fh",
                    mostrarGeneroFecha
                )
                intent.putExtra("GO_CREAR_CUENTA", true)
                // Uses 1000, not REQUEST_CODE. onActivityResult does not check the request code.
                startActivityForResult(intent, 1000)
            }

            cerrarActividadOpcional?.setOnClickListener {
                val intent =
                    Intent(this@RegistroVentajasActivity, RegistroActivity::class.java)
                intent.putExtra("extra_registro_codigo_portal", codigoPortal)
                startActivityForResult(intent, 1000)
            }
        } else {
            error()
        }

        //Textos
        setText(R.id.ue_reg_ventajas_title, R.string.ue_reg_ventajas_title)
        setText(R.id.ue_reg_ventajas_primera, R.string.ue_reg_ventajas_primera)
        setText(R.id.ue_reg_ventajas_segunda, R.string.ue_reg_ventajas_segunda)
        setText(R.id.ue_reg_ventajas_tercera, R.string.ue_reg_ventajas_tercera)
        setText(R.id.ue_reg_ventajas_cuarta, R.string.ue_reg_ventajas_cuarta)
    }

    /**
     * Both launches go through here, so the flag is set before the pause they cause.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        startingNewActivity = true
        super.startActivityForResult(intent, requestCode)
    }

    //Metodo que usamos para gestionar el cierre de la aplicación
    override fun onPause() {
        // A pause caused by this screen's own launch is not reported as closing the app.
        if (!startingNewActivity) {
            UERegistroManager.getInstance().registroEventInterface.onEvent(EVENT_CIERRE_APP_LOGIN_OBLIG)
        }
        super.onPause()
    }

    override fun onResume() {
        // Resetting on return lets a later pause, such as leaving the app, be reported.
        startingNewActivity = false
        super.onResume()
    }

    private fun error() {
        Toast.makeText(this, "No se ha proporcionado el código del portal para el registro", Toast.LENGTH_SHORT).show()
        finish()
    }

    fun setText(i: Int, res: Int) {
        var data = findViewById<TextView>(i)
        // Strings may carry HTML markup. A missing view is skipped.
        data?.text = Html.fromHtml(getString(res))
    }

    /**
     * A user who is not logged in cannot back out normally: the caller receives CLOSE_APP_CODE (1)
     * instead.
     */
    override fun onBackPressed() {
        if(UERegistroManager.getInstance().isUsuarioLogado(this)) {
            super.onBackPressed()
        } else {
            setResult(CLOSE_APP_CODE)
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the user is still not logged in, the screen stays open and no result is set.
        if(UERegistroManager.getInstance().isUsuarioLogado(this)) {
            if(data != null) {
                setResult(resultCode, data)
            } else {
                setResult(resultCode)
            }
            finish()
        }
    }
}
