/*
 * Binds one row of the notification-services settings list: the service name and a switch.
 * onCreate inflates the row and the constructor caches both views. onBind runs on each rebind: it
 * sets the switch's enabled and checked state and attaches a listener that forwards taps to the
 * given OnServicioNotificacionesIteractionListener.
 */
package com.telnoto.marca.holders.configuracion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;

public class ServicioNotificacionesViewHolder extends RecyclerView.ViewHolder {
    private TextView nombre;
    private SwitchCompat mSwitch;

    public static ServicioNotificacionesViewHolder onCreate(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.servicio_notificaciones_item, parent, false);
        return new ServicioNotificacionesViewHolder(view);
    }

    private ServicioNotificacionesViewHolder(@NonNull View itemView) {
        super(itemView);
        nombre = itemView.findViewById(R.id.servicio_notificacion_nombre);
        mSwitch = itemView.findViewById(R.id.servicio_notificacion_switch);
    }

    public void onBind(final ServicioNotificaciones servicio, boolean isEnable, boolean isActive, final OnServicioNotificacionesIteractionListener mListener) {
        nombre.setText(servicio.getNombre());
        // The listener is cleared first so that setChecked below, on a recycled row, does not fire
        // the listener left from the earlier item.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setEnabled(isEnable);
        mSwitch.setChecked(isActive);
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(mListener != null) {
                // The switch stays disabled until the next onBind resets it from isEnable.
                buttonView.setEnabled(false);
                mListener.onServicioNotificacionesSwitchChange(servicio, !isActive);
            }
        });
    }
}
