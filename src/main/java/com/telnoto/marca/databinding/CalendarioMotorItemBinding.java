/*
 * Binds the four child views of the calendario_motor_item layout under a LinearLayout root: a flag
 * image, two plain text views and an ellipsizing text view. The inflate overloads produce the tree
 * and pass it to bind, which resolves the children in a fixed order. bind returns a populated,
 * immutable holder only when all four are found. Otherwise it throws an exception naming the first
 * missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.radiomarca.widget.EllipsizeTextView;

public final class CalendarioMotorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarioMotorItemBandera;

  @NonNull
  public final TextView calendarioMotorItemCircuito;

  @NonNull
  public final TextView calendarioMotorItemFecha;

  /**
   * Typed as EllipsizeTextView rather than TextView, so the view under this id in the layout must
   * be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final EllipsizeTextView calendarioMotorItemNombre;

  private CalendarioMotorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calendarioMotorItemBandera,
      @NonNull TextView calendarioMotorItemCircuito, @NonNull TextView calendarioMotorItemFecha,
      @NonNull EllipsizeTextView calendarioMotorItemNombre) {
    this.rootView = rootView;
    this.calendarioMotorItemBandera = calendarioMotorItemBandera;
    this.calendarioMotorItemCircuito = calendarioMotorItemCircuito;
    this.calendarioMotorItemFecha = calendarioMotorItemFecha;
    this.calendarioMotorItemNombre = calendarioMotorItemNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarioMotorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarioMotorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Adding to it happens
    // explicitly afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendario_motor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarioMotorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null jumps past the return with id still set to
    // that view's id.
    missingId: {
      id = R.id.calendario_motor_item_bandera;
      ImageView calendarioMotorItemBandera = ViewBindings.findChildViewById(rootView, id);
      if (calendarioMotorItemBandera == null) {
        break missingId;
      }

      id = R.id.calendario_motor_item_circuito;
      TextView calendarioMotorItemCircuito = ViewBindings.findChildViewById(rootView, id);
      if (calendarioMotorItemCircuito == null) {
        break missingId;
      }

      id = R.id.calendario_motor_item_fecha;
      TextView calendarioMotorItemFecha = ViewBindings.findChildViewById(rootView, id);
      if (calendarioMotorItemFecha == null) {
        break missingId;
      }

      id = R.id.calendario_motor_item_nombre;
      EllipsizeTextView calendarioMotorItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (calendarioMotorItemNombre == null) {
        break missingId;
      }

      // Reached only after all four children are found. The remaining risk is the LinearLayout
      // cast of the root.
      return new CalendarioMotorItemBinding((LinearLayout) rootView, calendarioMotorItemBandera,
          calendarioMotorItemCircuito, calendarioMotorItemFecha, calendarioMotorItemNombre);
    }
    // Turns the failing id into its resource name. For example, with both circuito and nombre
    // absent, circuito is named because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
