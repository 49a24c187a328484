/*
 * Binds the menu_divider_item layout, whose FrameLayout root has no child views with ids, so the
 * binding holds only the root. inflate passes the inflated tree to bind, which checks for null and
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

public final class MenuDividerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MenuDividerItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups to fail, the explicit null check is the only guard; a non-null root that
   * is not a FrameLayout throws a ClassCastException at the cast.
   */
  @NonNull
  public static MenuDividerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuDividerItemBinding((FrameLayout) rootView);
  }
}
