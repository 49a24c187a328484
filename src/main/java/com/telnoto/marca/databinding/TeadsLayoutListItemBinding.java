/*
 * Binds the teads_layout_list_item layout, whose FrameLayout root is exposed both through getRoot
 * and as ueTeadsContainer. No child views are looked up.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

public final class TeadsLayoutListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ueTeadsContainer;

  private TeadsLayoutListItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ueTeadsContainer) {
    this.rootView = rootView;
    this.ueTeadsContainer = ueTeadsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeadsLayoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is only passed with attachToParent false, so addView is never called on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeadsLayoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root; attaching is done afterwards with addView
    // when requested.
    View root = inflater.inflate(R.layout.teads_layout_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeadsLayoutListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so this cast throws ClassCastException if the layout root
    // is not a FrameLayout.
    FrameLayout ueTeadsContainer = (FrameLayout) rootView;

    return new TeadsLayoutListItemBinding((FrameLayout) rootView, ueTeadsContainer);
  }
}
