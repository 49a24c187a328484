/*
 * Wraps the native_content_container layout, whose root is a FrameLayout, and exposes only that
 * root, with no child fields. Both inflate overloads pass the inflated view to bind, which checks
 * it for null, casts it and builds the holder.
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

import java.util.Objects;

public final class NativeContentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NativeContentContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.native_content_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeContentContainerBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so a null root is the only case reported here, through a message
    // naming rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new NativeContentContainerBinding((FrameLayout) rootView);
  }
}
