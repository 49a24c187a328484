package com.ue.projects.framework.ueregistro.conectividad.interfaces;

import android.content.Context;

/**
 * Las suscripciones del usuario, gestionadas por la aplicación que integra el módulo.
 */
public interface SubscriptionInterface {

    void onSubscriptionCancel(Context context, String formaPago);

    void onSubscriptionMoreInfo(Context context);

    /**
     * Lets the integrating app switch the subscription options on or off.
     */
    boolean isSubscriptionsEnabled();
}
