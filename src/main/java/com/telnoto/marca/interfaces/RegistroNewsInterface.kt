package com.telnoto.marca.interfaces

/**
 * Opens the login from the sign wall of an article; goCrearCuenta opens account creation instead.
 */
interface RegistroNewsInterface {
    /**
     * false opens the plain login; true goes straight to account creation.
     */
    fun goToLogin(goCrearCuenta: Boolean)
}
