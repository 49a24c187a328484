/*
 * Gives typed access to the views of the directo_futbol_resumen_local_cell layout. inflate builds
 * the tree from that layout and passes its root to bind, and bind can also be called directly on a
 * tree inflated elsewhere. bind looks up five required children by ID in a fixed order and calls
 * the private constructor only when all five are found, so each public field of a returned binding
 * holds a view that exists. The first missing ID ends the lookup with a NullPointerException that
 * names it, and a root that is not a RelativeLayout fails on the cast.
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
public final class DirectoFutbolResumenLocalCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView resumenImg;

  @NonNull
  public final TextView resumenMinuteLocal;

  @NonNull
  public final TextView resumenSubtitle;

  @NonNull
  public final TextView resumenTitle;

  @NonNull
  public final View view;

  private DirectoFutbolResumenLocalCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView resumenImg, @NonNull TextView resumenMinuteLocal,
      @NonNull TextView resumenSubtitle, @NonNull TextView resumenTitle, @NonNull View view) {
    this.rootView = rootView;
    this.resumenImg = resumenImg;
    this.resumenMinuteLocal = resumenMinuteLocal;
    this.resumenSubtitle = resumenSubtitle;
    this.resumenTitle = resumenTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoFutbolResumenLocalCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and the root stays
    // detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoFutbolResumenLocalCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. The addView below does the
    // attaching, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.directo_futbol_resumen_local_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoFutbolResumenLocalCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resumenImg;
      ImageView resumenImg = ViewBindings.findChildViewById(rootView, id);
      if (resumenImg == null) {
        break missingId;
      }

      id = R.id.resumenMinuteLocal;
      TextView resumenMinuteLocal = ViewBindings.findChildViewById(rootView, id);
      if (resumenMinuteLocal == null) {
        break missingId;
      }

      id = R.id.resumenSubtitle;
      TextView resumenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resumenSubtitle == null) {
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

      return new DirectoFutbolResumenLocalCellBinding((RelativeLayout) rootView, resumenImg,
          resumenMinuteLocal, resumenSubtitle, resumenTitle, view);
    }
    // For example, if resumenSubtitle is absent, id still holds R.id.resumenSubtitle here, and the
    // message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
