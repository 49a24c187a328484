package com.ue.projects.framework.ueregistro.listener

/**
 * Notifies the integrating app when the user logs in, registers or logs out.
 */
interface OnChangeRegistroStatus {
    /**
     * Each callback receives the id of the affected user.
     */
    fun onLoginUsuario(userId: String)

    fun onRegistroUsuario(userId: String)

    fun onLogoutUsuario(userId: String)
}
