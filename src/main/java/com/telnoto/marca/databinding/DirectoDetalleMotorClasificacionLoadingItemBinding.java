/*
 * Binds a layout whose root is a LinearLayout with a single required TextView child. inflate
 * creates the layout and passes it to bind; bind checks for the TextView and throws a
 * NullPointerException naming its id if it is absent, and otherwise wraps the views. The root is
 * exposed twice, through getRoot and as a public container field.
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

public final class DirectoDetalleMotorClasificacionLoadingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView directoDetalleMotorClasificacionLoadingText;

  @NonNull
  public final LinearLayout directoDetalleMotorClasificacionLoagingItemContainer;

  private DirectoDetalleMotorClasificacionLoadingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView directoDetalleMotorClasificacionLoadingText,
      @NonNull LinearLayout directoDetalleMotorClasificacionLoagingItemContainer) {
    this.rootView = rootView;
    this.directoDetalleMotorClasificacionLoadingText = directoDetalleMotorClasificacionLoadingText;
    this.directoDetalleMotorClasificacionLoagingItemContainer = directoDetalleMotorClasificacionLoagingItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoDetalleMotorClasificacionLoadingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoDetalleMotorClasificacionLoadingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.directo_detalle_motor_clasificacion_loading_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoDetalleMotorClasificacionLoadingItemBinding bind(@NonNull View rootView) {
    TextView directoDetalleMotorClasificacionLoadingText = ViewBindings.findChildViewById(rootView, R.id.directo_detalle_motor_clasificacion_loading_text);
    // With a single required child, the id is checked inline, and the message uses the full
    // resource name in package:type/entry form.
    if (directoDetalleMotorClasificacionLoadingText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.directo_detalle_motor_clasificacion_loading_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The container field is the root itself and not a child lookup, so it and rootView always
    // refer to the same object and no id check is needed for it.
    LinearLayout directoDetalleMotorClasificacionLoagingItemContainer = (LinearLayout) rootView;

    // The cast throws ClassCastException if the inflated or supplied root is not a LinearLayout,
    // after the TextView check has passed.
    return new DirectoDetalleMotorClasificacionLoadingItemBinding((LinearLayout) rootView,
        directoDetalleMotorClasificacionLoadingText, directoDetalleMotorClasificacionLoagingItemContainer);
  }
}
