/*
 * Wraps the native_content_container_dinamic layout, whose root is a FrameLayout, and holds
 * nothing but that root. Its shape matches NativeContentContainerBinding and differs only in the
 * layout resource it inflates. inflate passes the result to bind, which checks for null, casts and
 * constructs.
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

public final class NativeContentContainerDinamicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NativeContentContainerDinamicBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeContentContainerDinamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeContentContainerDinamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so root stays the layout's top view and a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.native_content_container_dinamic, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeContentContainerDinamicBinding bind(@NonNull View rootView) {
    // There are no required children, so this null check is the only validation bind performs.
    Objects.requireNonNull(rootView, "rootView");

    // A root of another class fails this cast with ClassCastException.
    return new NativeContentContainerDinamicBinding((FrameLayout) rootView);
  }
}
