/*
 * Binds the favoritos_list_empty layout to typed references for its image and its custom-font
 * title text. inflate builds the view tree and passes its root to bind, which requires both
 * children and throws, naming the first one not found.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class FavoritosListEmptyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView emptyImagen;

  public final TextViewCustomFont favoritosListEmptyTitleText;

  private FavoritosListEmptyBinding(RelativeLayout rootView, ImageView emptyImagen,
      TextViewCustomFont favoritosListEmptyTitleText) {
    this.rootView = rootView;
    this.emptyImagen = emptyImagen;
    this.favoritosListEmptyTitleText = favoritosListEmptyTitleText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritosListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritosListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives layout parameters from it; whether to attach is
    // decided by attachToParent in the next step.
    View root = inflater.inflate(R.layout.favoritos_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritosListEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If empty_imagen is missing, the break leaves id at R.id.empty_imagen and the title is never
    // looked up.
    missingId: {
      id = R.id.empty_imagen;
      ImageView emptyImagen = ViewBindings.findChildViewById(rootView, id);
      if (emptyImagen == null) {
        break missingId;
      }

      id = R.id.favoritos_list_empty_title_text;
      TextViewCustomFont favoritosListEmptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (favoritosListEmptyTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout.
      return new FavoritosListEmptyBinding((RelativeLayout) rootView, emptyImagen,
          favoritosListEmptyTitleText);
    }
    // Resolves the failing id to its resource name so the exception says which child view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
