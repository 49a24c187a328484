/*
 * Binds the servicio_notificaciones_item layout, a LinearLayout root with a required name label of
 * type TextViewCustomFont and a required SwitchCompat. inflate creates the views and optionally
 * attaches them to a parent. bind finds both children and throws a NullPointerException with the
 * resource name of the first one missing.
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
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class ServicioNotificacionesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont servicioNotificacionNombre;

  /**
   * If the view with this id is a different widget type, the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SwitchCompat servicioNotificacionSwitch;

  private ServicioNotificacionesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont servicioNotificacionNombre,
      @NonNull SwitchCompat servicioNotificacionSwitch) {
    this.rootView = rootView;
    this.servicioNotificacionNombre = servicioNotificacionNombre;
    this.servicioNotificacionSwitch = servicioNotificacionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicioNotificacionesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicioNotificacionesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. Attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.servicio_notificaciones_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicioNotificacionesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is looked up first, so it is the one reported when both ids are absent.
      id = R.id.servicio_notificacion_nombre;
      TextViewCustomFont servicioNotificacionNombre = ViewBindings.findChildViewById(rootView, id);
      if (servicioNotificacionNombre == null) {
        break missingId;
      }

      id = R.id.servicio_notificacion_switch;
      SwitchCompat servicioNotificacionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (servicioNotificacionSwitch == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout to match getRoot.
      return new ServicioNotificacionesItemBinding((LinearLayout) rootView,
          servicioNotificacionNombre, servicioNotificacionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
