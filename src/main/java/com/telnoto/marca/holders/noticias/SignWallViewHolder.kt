/*
 * Shows a sign-wall block with a login link and a create-account button. Both buttons track the
 * same analytics action. Each then calls goToLogin on the registration interface captured at bind,
 * with false for login and true for account creation. When no interface is set, it starts
 * RegistroActivity for a result instead. The holder asks to be preloaded and does nothing on
 * recycle.
 */
package com.telnoto.marca.holders.noticias

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnoto.marca.R
import com.telnoto.marca.analitica.Analitica
import com.telnoto.marca.interfaces.RegistroNewsInterface
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.utils.Utils
import com.ue.projects.framework.ueregistro.activity.RegistroActivity
import java.util.Locale

class SignWallViewHolder private constructor(itemView: View) : UEViewHolder(itemView) {

    /**
     * Null if the layout lacks the container id; every use is null-safe.
     */
    private val mSignWallView: View?
    private var mRegisterNewsInterface: RegistroNewsInterface? = null

    init {
        mSignWallView = itemView.findViewById(R.id.signwall_container)
    }

    fun onBindViewHolderSignWallCell(registerInterface: RegistroNewsInterface?) {

        this.mRegisterNewsInterface = registerInterface

        mSignWallView?.visibility = View.VISIBLE

        val loginView = mSignWallView?.findViewById<TextView>(R.id.signwall_login)
        // The HTML is built by filling the format resource with the two text resources, using the
        // default locale.
        loginView?.text = Html.fromHtml(String.format(Locale.getDefault(),
                context.getString(R.string.login_sign_wall_format),
                context.getString(R.string.login_sign_wall),
                context.getString(R.string.login_sign_wall_)))
        // preventMultiClick runs before tracking, so repeated taps are throttled first.
        loginView?.setOnClickListener { v ->
            Utils.preventMultiClick(v)
            trackAction("Signwall:registrate")
            // The interface is read when the click happens, so the most recent bind's value is
            // used.
            if (mRegisterNewsInterface != null) {
                mRegisterNewsInterface!!.goToLogin(false)
            } else {
                // The context must be an Activity, because the cast below needs it to start
                // RegistroActivity and receive its result.
                val i = Intent(context, RegistroActivity::class.java)
                i.putExtra("extra_registro_codigo_portal", "2")
                i.putExtra("extra_show_genero_fh", true)
                (context as Activity).startActivityForResult(i, 36157)
            }
        }

        mSignWallView?.findViewById<View>(R.id.crearCuentaButton)?.setOnClickListener { v ->
            Utils.preventMultiClick(v)
            trackAction("Signwall:registrate")
            if (mRegisterNewsInterface != null) {
                mRegisterNewsInterface!!.goToLogin(true)
            } else{
                val i = Intent(context, RegistroActivity::class.java)
                i.putExtra("extra_registro_codigo_portal", "2")
                i.putExtra("extra_show_genero_fh", true)
                // This extra is the only difference from the login fallback.
                i.putExtra("GO_CREAR_CUENTA", true)
                (context as Activity).startActivityForResult(i, 36157)
            }
        }
    }

    private fun trackAction(action: String) {
        Analitica.sendAnalyticAction(context, action)
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    /**
     * Nothing is cleared here; listeners and the interface remain until the next bind replaces
     * them.
     */
    override fun recycleHolder() {
    }

    companion object {
        fun onCreateViewHolderCell(viewGroup: ViewGroup?): SignWallViewHolder {
            val v = LayoutInflater.from(viewGroup?.context).inflate(R.layout.signwall_item_cell, viewGroup, false)
            return SignWallViewHolder(v)
        }
    }
}
