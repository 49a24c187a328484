/*
 * Binds a layout that exposes no child views: inflate adds it into the given parent, and the
 * binding keeps only that parent as its root. bind just checks rootView and wraps it.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

public final class MergeLayoutCabeceraLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MergeLayoutCabeceraLoginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutCabeceraLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_cabecera_login, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutCabeceraLoginBinding bind(@NonNull View rootView) {
    // No child is looked up, so a null rootView is the only input this rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MergeLayoutCabeceraLoginBinding(rootView);
  }
}
