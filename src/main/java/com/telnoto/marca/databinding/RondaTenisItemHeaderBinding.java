/*
 * Binds the ronda_tenis_item_header layout, which exposes no child views; the binding only holds
 * its LinearLayout root. inflate builds the view and may attach it to a parent before handing it
 * to bind.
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

public final class RondaTenisItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RondaTenisItemHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RondaTenisItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RondaTenisItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ronda_tenis_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RondaTenisItemHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard, because
    // the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new RondaTenisItemHeaderBinding((LinearLayout) rootView);
  }
}
