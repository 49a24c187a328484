/*
 * Shows one selectable notification service as a list row by its name, and reports taps to the
 * listener given to the OnCreate factory. That factory inflates the row and stores the listener
 * for every later bind.
 */
package com.telnoto.marca.holders.notificaciones;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;
import com.telnoto.marca.utils.Utils;

public class SelectTeamNotificationViewHolder extends RecyclerView.ViewHolder {
    private TextView txtTitle;

    private OnSelectNotificationClickListener mListener;

    private SelectTeamNotificationViewHolder(final View itemView,final OnSelectNotificationClickListener listener) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.settings_notification_select_team);
        mListener = listener;
    }

    public static SelectTeamNotificationViewHolder OnCreate(ViewGroup parent, final OnSelectNotificationClickListener mListener) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.configuracion_notificaciones_equipo_item, parent, false);
        return new SelectTeamNotificationViewHolder(itemView,mListener);
    }


    /**
     * Sets a fresh click handler on each bind, so a recycled row reports the item it now shows.
     * preventMultiClick is applied to the tapped view before the listener is told.
     */
    public void onBind(final ServicioNotificaciones item) {
        txtTitle.setText(item.getNombre());
        itemView.setOnClickListener(view -> {
            Utils.preventMultiClick(view);
            mListener.onNotificationClick(item);
        });

    }

    public interface OnSelectNotificationClickListener{
        void onNotificationClick(ServicioNotificaciones servicioNotificaciones);
    }
}
