/*
 * Gives typed access to the noticia_detail_related_cell layout, whose LinearLayout root is exposed
 * both as rootView and as ueCmsItemDetailSubtitleContainer. The inflate overloads create the tree,
 * optionally add it to a parent, and hand it to bind, which checks for null and casts the root.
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

public final class NoticiaDetailRelatedCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ueCmsItemDetailSubtitleContainer;

  private NoticiaDetailRelatedCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ueCmsItemDetailSubtitleContainer) {
    this.rootView = rootView;
    this.ueCmsItemDetailSubtitleContainer = ueCmsItemDetailSubtitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailRelatedCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailRelatedCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it by addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.noticia_detail_related_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailRelatedCellBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard, because bind looks up no children that would
    // otherwise reach the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so it is cast rather than searched for; a root that
    // is not a LinearLayout throws ClassCastException here.
    LinearLayout ueCmsItemDetailSubtitleContainer = (LinearLayout) rootView;

    return new NoticiaDetailRelatedCellBinding((LinearLayout) rootView,
        ueCmsItemDetailSubtitleContainer);
  }
}
