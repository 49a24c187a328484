/*
 * Exposes the two LinearLayout children of the directos_futbol_alineacion_campo_home_item layout
 * under its FrameLayout root. inflate creates the tree from that layout and passes it to bind.
 * bind resolves alignment_container before fondo_campo and calls the private constructor once both
 * are found; otherwise it throws a NullPointerException naming the first absent ID.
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
public final class DirectosFutbolAlineacionCampoHomeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alignmentContainer;

  @NonNull
  public final LinearLayout fondoCampo;

  private DirectosFutbolAlineacionCampoHomeItemBinding(@NonNull FrameLayout rootView,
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
  public static DirectosFutbolAlineacionCampoHomeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root keeps default layout params and is not attached; the
    // caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectosFutbolAlineacionCampoHomeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.directos_futbol_alineacion_campo_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectosFutbolAlineacionCampoHomeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // alignment_container is checked first, so when both children are missing the exception
      // names alignment_container, not fondo_campo.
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

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new DirectosFutbolAlineacionCampoHomeItemBinding((FrameLayout) rootView,
          alignmentContainer, fondoCampo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
