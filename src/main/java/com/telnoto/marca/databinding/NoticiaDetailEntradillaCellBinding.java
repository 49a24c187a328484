/*
 * Binds the noticia_detail_entradilla_cell layout, a RelativeLayout root with a single custom-font
 * text view. Both inflate overloads end in bind. bind requires that one child and throws a
 * NullPointerException carrying its resource name when it is absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaDetailEntradillaCellBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextViewCustomFont ueCmsItemDetailEntradilla;

  private NoticiaDetailEntradillaCellBinding(RelativeLayout rootView,
      TextViewCustomFont ueCmsItemDetailEntradilla) {
    this.rootView = rootView;
    this.ueCmsItemDetailEntradilla = ueCmsItemDetailEntradilla;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailEntradillaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailEntradillaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true the
    // root is added to the parent afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.noticia_detail_entradilla_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailEntradillaCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ue_cms_item_detail_entradilla;
      TextViewCustomFont ueCmsItemDetailEntradilla = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailEntradilla == null) {
        break missingId;
      }

      // Reached only after the child lookup succeeded. The cast then requires a RelativeLayout
      // root, or it throws ClassCastException.
      return new NoticiaDetailEntradillaCellBinding((RelativeLayout) rootView,
          ueCmsItemDetailEntradilla);
    }
    // Runs only after the block was left by break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
