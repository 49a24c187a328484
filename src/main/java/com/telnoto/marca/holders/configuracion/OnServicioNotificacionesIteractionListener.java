/*
 * Callback through which a notification-service row reports that its switch was tapped.
 */
package com.telnoto.marca.holders.configuracion;

import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;

public interface OnServicioNotificacionesIteractionListener {
    void onServicioNotificacionesSwitchChange(ServicioNotificaciones servicioNotificaciones, boolean on);
}
