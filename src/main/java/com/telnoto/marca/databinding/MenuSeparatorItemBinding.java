/*
 * Binds the menu_separator_item layout, whose FrameLayout root has no child views with ids, so the
 * binding keeps just the root. inflate hands the inflated tree to bind, which rejects null and
 * casts.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

public final class MenuSeparatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MenuSeparatorItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Without child lookups, only the null check and the cast can fail: null throws a
   * NullPointerException with message rootView, and a non-FrameLayout root throws a
   * ClassCastException.
   */
  @NonNull
  public static MenuSeparatorItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuSeparatorItemBinding((FrameLayout) rootView);
  }
}
