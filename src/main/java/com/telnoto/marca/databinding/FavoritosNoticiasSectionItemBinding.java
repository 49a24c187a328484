/*
 * Wraps the favoritos_noticias_section_item layout, whose root LinearLayout is the only view it
 * exposes. bind performs no child lookups, so any LinearLayout can be bound.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

public final class FavoritosNoticiasSectionItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private FavoritosNoticiasSectionItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritosNoticiasSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritosNoticiasSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favoritos_noticias_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritosNoticiasSectionItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only validation before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    return new FavoritosNoticiasSectionItemBinding((LinearLayout) rootView);
  }
}
