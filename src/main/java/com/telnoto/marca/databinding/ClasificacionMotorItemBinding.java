/*
 * Wraps the view tree of the clasificacion_motor_item layout in an object whose final fields hold
 * one ImageView, the root LinearLayout a second time as clasificacionMotorItemContainer, and five
 * TextViews, so callers reach them without repeated lookups. Both inflate overloads build the tree
 * and hand it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * each child id in a fixed order and calls the private constructor only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class ClasificacionMotorItemBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and it is the same object stored in
   * clasificacionMotorItemContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clasificacionMotorItemBandera;

  /**
   * Not a child view: bind fills this with the cast root, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout clasificacionMotorItemContainer;

  @NonNull
  public final TextView clasificacionMotorItemEquipo;

  @NonNull
  public final TextView clasificacionMotorItemNombre;

  @NonNull
  public final TextView clasificacionMotorItemPais;

  @NonNull
  public final TextView clasificacionMotorItemPuesto;

  @NonNull
  public final TextView clasificacionMotorItemPuntos;

  private ClasificacionMotorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clasificacionMotorItemBandera,
      @NonNull LinearLayout clasificacionMotorItemContainer,
      @NonNull TextView clasificacionMotorItemEquipo, @NonNull TextView clasificacionMotorItemNombre,
      @NonNull TextView clasificacionMotorItemPais,
      @NonNull TextView clasificacionMotorItemPuesto,
      @NonNull TextView clasificacionMotorItemPuntos) {
    this.rootView = rootView;
    this.clasificacionMotorItemBandera = clasificacionMotorItemBandera;
    this.clasificacionMotorItemContainer = clasificacionMotorItemContainer;
    this.clasificacionMotorItemEquipo = clasificacionMotorItemEquipo;
    this.clasificacionMotorItemNombre = clasificacionMotorItemNombre;
    this.clasificacionMotorItemPais = clasificacionMotorItemPais;
    this.clasificacionMotorItemPuesto = clasificacionMotorItemPuesto;
    this.clasificacionMotorItemPuntos = clasificacionMotorItemPuntos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasificacionMotorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no parent is available to build the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasificacionMotorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.clasificacion_motor_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasificacionMotorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id naming the first missing view for the error message after it.
    missingId: {
      id = R.id.clasificacion_motor_item_bandera;
      ImageView clasificacionMotorItemBandera = ViewBindings.findChildViewById(rootView, id);
      if (clasificacionMotorItemBandera == null) {
        break missingId;
      }

      // No lookup: the container is the root itself, so id is left unchanged, and a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout clasificacionMotorItemContainer = (LinearLayout) rootView;

      id = R.id.clasificacion_motor_item_equipo;
      TextView clasificacionMotorItemEquipo = ViewBindings.findChildViewById(rootView, id);
      if (clasificacionMotorItemEquipo == null) {
        break missingId;
      }

      id = R.id.clasificacion_motor_item_nombre;
      TextView clasificacionMotorItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (clasificacionMotorItemNombre == null) {
        break missingId;
      }

      id = R.id.clasificacion_motor_item_pais;
      TextView clasificacionMotorItemPais = ViewBindings.findChildViewById(rootView, id);
      if (clasificacionMotorItemPais == null) {
        break missingId;
      }

      id = R.id.clasificacion_motor_item_puesto;
      TextView clasificacionMotorItemPuesto = ViewBindings.findChildViewById(rootView, id);
      if (clasificacionMotorItemPuesto == null) {
        break missingId;
      }

      id = R.id.clasificacion_motor_item_puntos;
      TextView clasificacionMotorItemPuntos = ViewBindings.findChildViewById(rootView, id);
      if (clasificacionMotorItemPuntos == null) {
        break missingId;
      }

      // Reached only when all six child lookups found a view; the root is cast again for the
      // rootView field.
      return new ClasificacionMotorItemBinding((LinearLayout) rootView, clasificacionMotorItemBandera,
          clasificacionMotorItemContainer, clasificacionMotorItemEquipo, clasificacionMotorItemNombre,
          clasificacionMotorItemPais, clasificacionMotorItemPuesto, clasificacionMotorItemPuntos);
    }
    // Turns the numeric id into a readable name of the form
    // package:id/clasificacion_motor_item_pais for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
