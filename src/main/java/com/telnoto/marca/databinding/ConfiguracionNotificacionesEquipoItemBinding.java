/*
 * Binds the configuracion_notificaciones_equipo_item layout, a FrameLayout root holding one
 * required TextView. inflate builds the tree and calls bind, which returns the binding when that
 * TextView is present and otherwise throws a NullPointerException naming its id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class ConfiguracionNotificacionesEquipoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView settingsNotificationSelectTeam;

  private ConfiguracionNotificacionesEquipoItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView settingsNotificationSelectTeam) {
    this.rootView = rootView;
    this.settingsNotificationSelectTeam = settingsNotificationSelectTeam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguracionNotificacionesEquipoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguracionNotificacionesEquipoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's FrameLayout root; attaching is
    // done after.
    View root = inflater.inflate(R.layout.configuracion_notificaciones_equipo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguracionNotificacionesEquipoItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean settings_notification_select_team was not
    // found.
    missingId: {
      id = R.id.settings_notification_select_team;
      TextView settingsNotificationSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationSelectTeam == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ConfiguracionNotificacionesEquipoItemBinding((FrameLayout) rootView,
          settingsNotificationSelectTeam);
    }
    // Builds the message from the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
