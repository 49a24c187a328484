/*
 * Binds the noticia_detail_ficha_cell layout, a LinearLayout root with one inner LinearLayout
 * container. Both inflate overloads lead into bind. bind finds that container by id among the
 * root's children and throws a NullPointerException naming it when it is absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiaDetailFichaCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout noticiaDetailFichaCellContainer;

  private NoticiaDetailFichaCellBinding(LinearLayout rootView,
      LinearLayout noticiaDetailFichaCellContainer) {
    this.rootView = rootView;
    this.noticiaDetailFichaCellContainer = noticiaDetailFichaCellContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailFichaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailFichaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. When attachToParent is true the root is
    // added below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.noticia_detail_ficha_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailFichaCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noticia_detail_ficha_cell_container;
      LinearLayout noticiaDetailFichaCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailFichaCellContainer == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new NoticiaDetailFichaCellBinding((LinearLayout) rootView,
          noticiaDetailFichaCellContainer);
    }
    // Reached only through the break, so id is the container id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
