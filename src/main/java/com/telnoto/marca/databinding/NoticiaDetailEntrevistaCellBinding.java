/*
 * Binds the noticia_detail_entrevista_cell layout: a LinearLayout root holding an inner
 * LinearLayout container and a FrameLayout for a signwall. bind resolves the container first and
 * the FrameLayout second, and builds the binding only when both are present. A failure is reported
 * as a NullPointerException naming the first id that was not found.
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

public final class NoticiaDetailEntrevistaCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout noticiaDetailEntrevistaCellContainer;

  /**
   * Typed as FrameLayout, so code using this field can add or remove child views inside it.
   */
  public final FrameLayout textCellSignwallContainer;

  private NoticiaDetailEntrevistaCellBinding(LinearLayout rootView,
      LinearLayout noticiaDetailEntrevistaCellContainer, FrameLayout textCellSignwallContainer) {
    this.rootView = rootView;
    this.noticiaDetailEntrevistaCellContainer = noticiaDetailEntrevistaCellContainer;
    this.textCellSignwallContainer = textCellSignwallContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailEntrevistaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailEntrevistaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here. Adding the root to it is left to the
    // attachToParent branch, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.noticia_detail_entrevista_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailEntrevistaCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views were absent, the message names this container id, because it is checked
      // first.
      id = R.id.noticia_detail_entrevista_cell_container;
      LinearLayout noticiaDetailEntrevistaCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailEntrevistaCellContainer == null) {
        break missingId;
      }

      id = R.id.text_cell_signwall_container;
      FrameLayout textCellSignwallContainer = ViewBindings.findChildViewById(rootView, id);
      if (textCellSignwallContainer == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other type fails the cast.
      return new NoticiaDetailEntrevistaCellBinding((LinearLayout) rootView,
          noticiaDetailEntrevistaCellContainer, textCellSignwallContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
