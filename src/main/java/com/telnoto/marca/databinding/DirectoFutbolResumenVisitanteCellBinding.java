/*
 * Binds the four required views of the directo_futbol_resumen_visitante_cell layout through the
 * same inflate-then-bind path as the local cell binding, but with a visitor minute field and no
 * subtitle. bind tries resumenImg, resumenMinuteVisitante, resumenTitle and view in that order. It
 * builds the binding through the private constructor only after every lookup returns non-null. A
 * missing child stops the search at that point with a NullPointerException naming its ID.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

@SuppressWarnings("all")
public final class DirectoFutbolResumenVisitanteCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView resumenImg;

  @NonNull
  public final TextView resumenMinuteVisitante;

  @NonNull
  public final TextView resumenTitle;

  @NonNull
  public final View view;

  private DirectoFutbolResumenVisitanteCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView resumenImg, @NonNull TextView resumenMinuteVisitante,
      @NonNull TextView resumenTitle, @NonNull View view) {
    this.rootView = rootView;
    this.resumenImg = resumenImg;
    this.resumenMinuteVisitante = resumenMinuteVisitante;
    this.resumenTitle = resumenTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoFutbolResumenVisitanteCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and laid out without parent params, so the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoFutbolResumenVisitanteCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.directo_futbol_resumen_visitante_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoFutbolResumenVisitanteCellBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.resumenImg;
      ImageView resumenImg = ViewBindings.findChildViewById(rootView, id);
      if (resumenImg == null) {
        break missingId;
      }

      id = R.id.resumenMinuteVisitante;
      TextView resumenMinuteVisitante = ViewBindings.findChildViewById(rootView, id);
      if (resumenMinuteVisitante == null) {
        break missingId;
      }

      id = R.id.resumenTitle;
      TextView resumenTitle = ViewBindings.findChildViewById(rootView, id);
      if (resumenTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here even when all four children exist.
      return new DirectoFutbolResumenVisitanteCellBinding((RelativeLayout) rootView, resumenImg,
          resumenMinuteVisitante, resumenTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
