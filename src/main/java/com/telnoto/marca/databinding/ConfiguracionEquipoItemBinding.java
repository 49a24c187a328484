/*
 * Binds the configuracion_equipo_item layout, a LinearLayout root holding a FlagImageView, a
 * TextViewCustomFont and a SwitchCompat. inflate creates the tree and passes it to bind, which
 * finds the three children by id in order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.FlagImageView;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class ConfiguracionEquipoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FlagImageView, so the view with id equipo_item_flag must be that type or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final FlagImageView equipoItemFlag;

  @NonNull
  public final TextViewCustomFont equipoItemNombre;

  /**
   * Uses the androidx SwitchCompat type, so the view with this id must be one.
   */
  @NonNull
  public final SwitchCompat servicioNotificacionSwitch;

  private ConfiguracionEquipoItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlagImageView equipoItemFlag, @NonNull TextViewCustomFont equipoItemNombre,
      @NonNull SwitchCompat servicioNotificacionSwitch) {
    this.rootView = rootView;
    this.equipoItemFlag = equipoItemFlag;
    this.equipoItemNombre = equipoItemNombre;
    this.servicioNotificacionSwitch = servicioNotificacionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguracionEquipoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguracionEquipoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.configuracion_equipo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguracionEquipoItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this labelled block name whichever view
    // was missing.
    missingId: {
      id = R.id.equipo_item_flag;
      FlagImageView equipoItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (equipoItemFlag == null) {
        break missingId;
      }

      id = R.id.equipo_item_nombre;
      TextViewCustomFont equipoItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (equipoItemNombre == null) {
        break missingId;
      }

      id = R.id.servicio_notificacion_switch;
      SwitchCompat servicioNotificacionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (servicioNotificacionSwitch == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root is cast to LinearLayout here.
      return new ConfiguracionEquipoItemBinding((LinearLayout) rootView, equipoItemFlag,
          equipoItemNombre, servicioNotificacionSwitch);
    }
    // For example, a layout lacking servicio_notificacion_switch yields a message ending in
    // id/servicio_notificacion_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
