/*
 * Binds a layout whose root is a LinearLayout and hands out two TextViews and two plain Views as
 * public final fields. Callers either use one of the two inflate methods, which both end in bind,
 * or call bind directly on a view they already have. bind looks up the four child views in a fixed
 * order and throws on the first one it cannot find, so a returned binding has every field set.
 * Apart from these references the object keeps no state.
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

public final class DirectoDetalleFutbolPosesionItemBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView directoDetalleFutbolPosesionLocalResultado;

  @NonNull
  public final View directoDetalleFutbolPosesionLocalValor;

  @NonNull
  public final TextView directoDetalleFutbolPosesionVisitanteResultado;

  @NonNull
  public final View directoDetalleFutbolPosesionVisitanteValor;

  private DirectoDetalleFutbolPosesionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView directoDetalleFutbolPosesionLocalResultado,
      @NonNull View directoDetalleFutbolPosesionLocalValor,
      @NonNull TextView directoDetalleFutbolPosesionVisitanteResultado,
      @NonNull View directoDetalleFutbolPosesionVisitanteValor) {
    this.rootView = rootView;
    this.directoDetalleFutbolPosesionLocalResultado = directoDetalleFutbolPosesionLocalResultado;
    this.directoDetalleFutbolPosesionLocalValor = directoDetalleFutbolPosesionLocalValor;
    this.directoDetalleFutbolPosesionVisitanteResultado = directoDetalleFutbolPosesionVisitanteResultado;
    this.directoDetalleFutbolPosesionVisitanteValor = directoDetalleFutbolPosesionVisitanteValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoDetalleFutbolPosesionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoDetalleFutbolPosesionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit parent's type, while false
    // keeps the root detached so that attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.directo_detalle_futbol_posesion_item, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child view is missing the exception is thrown while
    // root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static DirectoDetalleFutbolPosesionItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.directo_detalle_futbol_posesion_local_resultado;
      TextView directoDetalleFutbolPosesionLocalResultado = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolPosesionLocalResultado == null) {
        break missingId;
      }

      id = R.id.directo_detalle_futbol_posesion_local_valor;
      View directoDetalleFutbolPosesionLocalValor = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolPosesionLocalValor == null) {
        break missingId;
      }

      id = R.id.directo_detalle_futbol_posesion_visitante_resultado;
      TextView directoDetalleFutbolPosesionVisitanteResultado = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolPosesionVisitanteResultado == null) {
        break missingId;
      }

      id = R.id.directo_detalle_futbol_posesion_visitante_valor;
      View directoDetalleFutbolPosesionVisitanteValor = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolPosesionVisitanteValor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it is reached
      // only after all four children were found.
      return new DirectoDetalleFutbolPosesionItemBinding((LinearLayout) rootView,
          directoDetalleFutbolPosesionLocalResultado, directoDetalleFutbolPosesionLocalValor,
          directoDetalleFutbolPosesionVisitanteResultado, directoDetalleFutbolPosesionVisitanteValor);
    }
    // Example: if only the third lookup fails, id still holds
    // R.id.directo_detalle_futbol_posesion_visitante_resultado, so the message names that entry in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
