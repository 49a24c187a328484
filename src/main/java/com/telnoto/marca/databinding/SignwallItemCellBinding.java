/*
 * Binds the signwall_item_cell layout, whose root is a LinearLayout with no child views exposed by
 * id, so the binding carries only its root.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

public final class SignwallItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SignwallItemCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignwallItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is accepted here because attachToParent is false, so the addView call below is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignwallItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, so bind always receives that root. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.signwall_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignwallItemCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SignwallItemCellBinding((LinearLayout) rootView);
  }
}
