/*
 * Wraps the noticia_detail_claves_cell layout so callers can reach its root LinearLayout and its
 * inner container without repeated lookups. Both inflate overloads lead into bind. bind resolves
 * the one required child view by id, then either builds the binding or throws an exception that
 * names the missing id.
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

public final class NoticiaDetailClavesCellBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout noticiaDetailClavesCellContainer;

  private NoticiaDetailClavesCellBinding(LinearLayout rootView,
      LinearLayout noticiaDetailClavesCellContainer) {
    this.rootView = rootView;
    this.noticiaDetailClavesCellContainer = noticiaDetailClavesCellContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailClavesCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailClavesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attachment
    // happens below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.noticia_detail_claves_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailClavesCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noticia_detail_claves_cell_container;
      LinearLayout noticiaDetailClavesCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailClavesCellContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new NoticiaDetailClavesCellBinding((LinearLayout) rootView, noticiaDetailClavesCellContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
