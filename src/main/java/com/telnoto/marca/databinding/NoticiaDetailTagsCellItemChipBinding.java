/*
 * Wraps a noticia_detail_tags_cell_item_chip layout whose root is a single Chip with nothing else
 * to bind. inflate creates the Chip, optionally adds it to a parent, and passes it to bind, which
 * checks for null and casts.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.telnoto.marca.R;

public final class NoticiaDetailTagsCellItemChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Keeps only the root, since this layout exposes no child views.
   */
  private NoticiaDetailTagsCellItemChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailTagsCellItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailTagsCellItemChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noticia_detail_tags_cell_item_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailTagsCellItemChipBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is what turns a null root into a NullPointerException
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    return new NoticiaDetailTagsCellItemChipBinding((Chip) rootView);
  }
}
