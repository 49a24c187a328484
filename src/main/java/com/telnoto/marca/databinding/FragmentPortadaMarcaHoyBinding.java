/*
 * Binds fragment_portada_marca_hoy: a FrameLayout root with a LinearLayout content area, an
 * ImageView and two included layouts, one for an error state and one for progress, each kept as
 * its own binding. Both inflate overloads feed bind, which resolves the four IDs in order and
 * stops with a NullPointerException at the first one it cannot find.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentPortadaMarcaHoyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout marcaPortadaHoyContent;

  /**
   * Binding of the included error layout, created from the view with ID marca_portada_hoy_error.
   */
  @NonNull
  public final UeCmsItemErrorBinding marcaPortadaHoyError;

  @NonNull
  public final ImageView marcaPortadaHoyImagen;

  /**
   * Binding of the included progress layout, built the same way from marca_portada_hoy_progress.
   */
  @NonNull
  public final UeCmsListProgressBinding marcaPortadaHoyProgress;

  private FragmentPortadaMarcaHoyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout marcaPortadaHoyContent,
      @NonNull UeCmsItemErrorBinding marcaPortadaHoyError, @NonNull ImageView marcaPortadaHoyImagen,
      @NonNull UeCmsListProgressBinding marcaPortadaHoyProgress) {
    this.rootView = rootView;
    this.marcaPortadaHoyContent = marcaPortadaHoyContent;
    this.marcaPortadaHoyError = marcaPortadaHoyError;
    this.marcaPortadaHoyImagen = marcaPortadaHoyImagen;
    this.marcaPortadaHoyProgress = marcaPortadaHoyProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortadaMarcaHoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortadaMarcaHoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; parent, if given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_portada_marca_hoy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortadaMarcaHoyBinding bind(@NonNull View rootView) {
    int id;
    // Label of the block that every failed lookup breaks out of.
    missingId: {
      id = R.id.marca_portada_hoy_content;
      LinearLayout marcaPortadaHoyContent = ViewBindings.findChildViewById(rootView, id);
      if (marcaPortadaHoyContent == null) {
        break missingId;
      }

      id = R.id.marca_portada_hoy_error;
      // Plain View, since only the binding wrapped around it is stored.
      View marcaPortadaHoyError = ViewBindings.findChildViewById(rootView, id);
      if (marcaPortadaHoyError == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_marcaPortadaHoyError = UeCmsItemErrorBinding.bind(marcaPortadaHoyError);

      id = R.id.marca_portada_hoy_imagen;
      ImageView marcaPortadaHoyImagen = ViewBindings.findChildViewById(rootView, id);
      if (marcaPortadaHoyImagen == null) {
        break missingId;
      }

      id = R.id.marca_portada_hoy_progress;
      View marcaPortadaHoyProgress = ViewBindings.findChildViewById(rootView, id);
      if (marcaPortadaHoyProgress == null) {
        break missingId;
      }
      // Wrapping follows the null check, so the nested bind never sees null.
      UeCmsListProgressBinding binding_marcaPortadaHoyProgress = UeCmsListProgressBinding.bind(marcaPortadaHoyProgress);

      // All four lookups succeeded; rootView must be a FrameLayout for this cast.
      return new FragmentPortadaMarcaHoyBinding((FrameLayout) rootView, marcaPortadaHoyContent,
          binding_marcaPortadaHoyError, marcaPortadaHoyImagen, binding_marcaPortadaHoyProgress);
    }
    // id still holds the failing lookup, for example R.id.marca_portada_hoy_imagen if only the
    // image is absent, and is expanded to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
