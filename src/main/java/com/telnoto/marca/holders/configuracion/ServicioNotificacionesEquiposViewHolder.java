/*
 * Builds and binds one settings row for a team's notification service: a crest image, the team
 * name and an on/off switch. onCreate inflates the row, the constructor caches its three views,
 * and onBind runs for each position to fill them and wire the switch to the listener. The crest
 * URL comes from the team id, with the competition type fixed to FOOTBALL_ES.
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
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.views.FlagImageView;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.CompetitionType;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

public class ServicioNotificacionesEquiposViewHolder extends RecyclerView.ViewHolder {
    private TextView nombreEquipo;
    private FlagImageView flagImageView;
    private SwitchCompat servicioNotificacionSwitch;

    public static ServicioNotificacionesEquiposViewHolder onCreate(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.configuracion_equipo_item, parent, false);
        return new ServicioNotificacionesEquiposViewHolder(view);
    }

    private ServicioNotificacionesEquiposViewHolder(@NonNull View itemView) {
        super(itemView);
        nombreEquipo = itemView.findViewById(R.id.equipo_item_nombre);
        flagImageView = itemView.findViewById(R.id.equipo_item_flag);
        servicioNotificacionSwitch = itemView.findViewById(R.id.servicio_notificacion_switch);
    }

    public void onBind(Competidor equipo, final ServicioNotificaciones servicio, boolean isEnable, boolean isActive, final OnServicioNotificacionesIteractionListener mListener) {
        flagImageView.loadImage(Utils.getUrlForId(equipo.getId(), CompetitionType.FOOTBALL_ES), null, false);
        nombreEquipo.setText(equipo.getNombre());
        servicioNotificacionSwitch.setEnabled(isEnable);
        // The old listener is removed before setChecked so that restoring the bound state on a
        // recycled row does not report a change for the previous item.
        servicioNotificacionSwitch.setOnCheckedChangeListener(null);
        servicioNotificacionSwitch.setChecked(isActive);
        servicioNotificacionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                // The switch stays disabled until the next onBind resets it from isEnable. The
                // reported value is the negation of isActive as it was at bind time. With no
                // listener, the switch flips with no report.
                buttonView.setEnabled(false);
                mListener.onServicioNotificacionesSwitchChange(servicio, !isActive);
            }
        });
    }
}
