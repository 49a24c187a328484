/*
 * Exposes the two LinearLayout children of the directos_futbol_alineacion_campo_away_item layout,
 * whose root is a FrameLayout. inflate creates the view tree, and bind resolves
 * alignment_container and then fondo_campo, returning a binding only when both are present. The
 * home item binding in this package looks up the same two IDs and differs only in the layout it
 * inflates.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

@SuppressWarnings("all")
public final class DirectosFutbolAlineacionCampoAwayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alignmentContainer;

  @NonNull
  public final LinearLayout fondoCampo;

  private DirectosFutbolAlineacionCampoAwayItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alignmentContainer, @NonNull LinearLayout fondoCampo) {
    this.rootView = rootView;
    this.alignmentContainer = alignmentContainer;
    this.fondoCampo = fondoCampo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectosFutbolAlineacionCampoAwayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectosFutbolAlineacionCampoAwayItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView afterwards,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.directos_futbol_alineacion_campo_away_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectosFutbolAlineacionCampoAwayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alignment_container;
      LinearLayout alignmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (alignmentContainer == null) {
        break missingId;
      }

      id = R.id.fondo_campo;
      LinearLayout fondoCampo = ViewBindings.findChildViewById(rootView, id);
      if (fondoCampo == null) {
        break missingId;
      }

      return new DirectosFutbolAlineacionCampoAwayItemBinding((FrameLayout) rootView,
          alignmentContainer, fondoCampo);
    }
    // If fondo_campo is missing but alignment_container was found, id still equals
    // R.id.fondo_campo, so the message names fondo_campo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
