/*
 * Declares what a view must provide so other code can reach its Context, stop a loading indicator,
 * pass it UEResponse results, and ask it to show a conditions fragment with a listener.
 */
package com.ue.projects.framework.ueregistro.listener

import android.content.Context

import com.ue.projects.framework.ueregistro.fragments.FragmentLoginPasswordCondiciones
import com.ue.projects.framework.ueregistro.model.UEResponse

interface UERegistroViewInterface {

    val context: Context

    fun dismissLoading()

    fun mostrarErrorLoginPassword(uError: UEResponse)

    fun obtenerDatosPersonalesUsuario(response: UEResponse, aceptaUltimoLegal: String)


    fun showBasesLegalesFragment(mail: String, clickListener: FragmentLoginPasswordCondiciones.CondicionesLegalesListener)

}
