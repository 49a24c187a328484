package com.telnoto.marca.configuration;

/**
 * Almacena las claves usadas en el sistema de valoración de la app.
 */
public final class ValorarAppCodes {

    /**
     * Keys for the rate-the-app prompt state and the count of news items read toward it.
     */
    public static final String VALORAR_APP_KEY = "_valorar_app_key";
    public static final String CONTADOR_NOTICIAS = "contador_noticias";
}
