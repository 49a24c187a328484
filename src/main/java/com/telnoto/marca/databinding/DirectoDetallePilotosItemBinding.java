/*
 * Binds a LinearLayout-rooted layout with one ImageView and five TextViews and hands them out as
 * public final fields. Both inflate methods go through the overload with a parent and a flag,
 * which inflates detached, attaches to parent only when asked, and then calls bind. bind resolves
 * each child by id in a fixed order, and the first failed lookup ends the search with a
 * NullPointerException naming that id. Once built, a binding holds only references and does not
 * set any text or image itself.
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

public final class DirectoDetallePilotosItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here. Its lookup runs first, so a layout missing it fails before any
   * TextView is checked.
   */
  @NonNull
  public final ImageView directoDetalleMotorNarracionItemBandera;

  @NonNull
  public final TextView directoDetalleMotorNarracionItemEquipo;

  @NonNull
  public final TextView directoDetalleMotorNarracionItemNombre;

  @NonNull
  public final TextView directoDetalleMotorNarracionItemPais;

  @NonNull
  public final TextView directoDetalleMotorNarracionItemPosicion;

  @NonNull
  public final TextView directoDetalleMotorNarracionItemTiempo;

  private DirectoDetallePilotosItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView directoDetalleMotorNarracionItemBandera,
      @NonNull TextView directoDetalleMotorNarracionItemEquipo,
      @NonNull TextView directoDetalleMotorNarracionItemNombre,
      @NonNull TextView directoDetalleMotorNarracionItemPais,
      @NonNull TextView directoDetalleMotorNarracionItemPosicion,
      @NonNull TextView directoDetalleMotorNarracionItemTiempo) {
    this.rootView = rootView;
    this.directoDetalleMotorNarracionItemBandera = directoDetalleMotorNarracionItemBandera;
    this.directoDetalleMotorNarracionItemEquipo = directoDetalleMotorNarracionItemEquipo;
    this.directoDetalleMotorNarracionItemNombre = directoDetalleMotorNarracionItemNombre;
    this.directoDetalleMotorNarracionItemPais = directoDetalleMotorNarracionItemPais;
    this.directoDetalleMotorNarracionItemPosicion = directoDetalleMotorNarracionItemPosicion;
    this.directoDetalleMotorNarracionItemTiempo = directoDetalleMotorNarracionItemTiempo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoDetallePilotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoDetallePilotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here lets the inflater create layout params matching parent's type, while
    // false defers attaching to the flag check.
    View root = inflater.inflate(R.layout.directo_detalle_pilotos_item, parent, false);
    // Requires a non-null parent when attachToParent is true; the view is added before bind checks
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoDetallePilotosItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.directo_detalle_motor_narracion_item_bandera;
      // The lookup's result type is inferred from the variable, so a view of another class under
      // this id throws ClassCastException on assignment rather than taking the missing-view path.
      ImageView directoDetalleMotorNarracionItemBandera = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNarracionItemBandera == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_narracion_item_equipo;
      TextView directoDetalleMotorNarracionItemEquipo = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNarracionItemEquipo == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_narracion_item_nombre;
      TextView directoDetalleMotorNarracionItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNarracionItemNombre == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_narracion_item_pais;
      TextView directoDetalleMotorNarracionItemPais = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNarracionItemPais == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_narracion_item_posicion;
      TextView directoDetalleMotorNarracionItemPosicion = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNarracionItemPosicion == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_narracion_item_tiempo;
      TextView directoDetalleMotorNarracionItemTiempo = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNarracionItemTiempo == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and throws ClassCastException otherwise,
      // even after all six lookups succeeded.
      return new DirectoDetallePilotosItemBinding((LinearLayout) rootView,
          directoDetalleMotorNarracionItemBandera, directoDetalleMotorNarracionItemEquipo,
          directoDetalleMotorNarracionItemNombre, directoDetalleMotorNarracionItemPais,
          directoDetalleMotorNarracionItemPosicion, directoDetalleMotorNarracionItemTiempo);
    }
    // Example: if the bandera, equipo and nombre lookups pass but pais is absent, id holds
    // R.id.directo_detalle_motor_narracion_item_pais and the message names that entry in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
