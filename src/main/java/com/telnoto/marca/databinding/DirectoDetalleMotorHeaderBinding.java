/*
 * Binds a LinearLayout-rooted layout with four required TextViews and exposes them as public final
 * fields next to the root. Both inflate overloads inflate the layout detached and funnel into
 * bind, which is also the entry point for a view that is already inflated. bind resolves the
 * children in a fixed order and stops at the first absent one, throwing a NullPointerException
 * with its resource name, so a caller never gets a partly filled binding.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class DirectoDetalleMotorHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView directoDetalleMotorCircuito;

  @NonNull
  public final TextView directoDetalleMotorNombre;

  @NonNull
  public final TextView directoDetalleMotorParteCarrera;

  @NonNull
  public final TextView directoDetalleMotorParteCarreraInfo;

  private DirectoDetalleMotorHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView directoDetalleMotorCircuito, @NonNull TextView directoDetalleMotorNombre,
      @NonNull TextView directoDetalleMotorParteCarrera,
      @NonNull TextView directoDetalleMotorParteCarreraInfo) {
    this.rootView = rootView;
    this.directoDetalleMotorCircuito = directoDetalleMotorCircuito;
    this.directoDetalleMotorNombre = directoDetalleMotorNombre;
    this.directoDetalleMotorParteCarrera = directoDetalleMotorParteCarrera;
    this.directoDetalleMotorParteCarreraInfo = directoDetalleMotorParteCarreraInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoDetalleMotorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoDetalleMotorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater only shapes the root's layout params; the false argument
    // leaves attaching to the explicit step below.
    View root = inflater.inflate(R.layout.directo_detalle_motor_header, parent, false);
    // A null parent combined with attachToParent set to true fails here, because addView is called
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoDetalleMotorHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.directo_detalle_motor_circuito;
      // findChildViewById returns the view typed by the local variable, so a non-TextView under
      // this id throws ClassCastException here and not the missing-view exception.
      TextView directoDetalleMotorCircuito = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorCircuito == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_nombre;
      TextView directoDetalleMotorNombre = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNombre == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_parte_carrera;
      TextView directoDetalleMotorParteCarrera = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorParteCarrera == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_parte_carrera_info;
      TextView directoDetalleMotorParteCarreraInfo = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorParteCarreraInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all four TextViews were found.
      return new DirectoDetalleMotorHeaderBinding((LinearLayout) rootView,
          directoDetalleMotorCircuito, directoDetalleMotorNombre, directoDetalleMotorParteCarrera,
          directoDetalleMotorParteCarreraInfo);
    }
    // Example: if the circuito and nombre lookups succeed and parte_carrera is absent, id was last
    // set to R.id.directo_detalle_motor_parte_carrera, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
