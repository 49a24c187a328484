/*
 * Binds the signwall_detail_gradient layout and exposes its single gradient_signwall child view.
 * The layout is inflated directly into a caller's parent, so that parent becomes the binding's
 * root.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

import java.util.Objects;

public final class SignwallDetailGradientBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View gradientSignwall;

  private SignwallDetailGradientBinding(@NonNull View rootView,
      @NonNull View gradientSignwall) {
    this.rootView = rootView;
    this.gradientSignwall = gradientSignwall;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignwallDetailGradientBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because inflate places the views into parent and bind
    // then searches parent for them.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.signwall_detail_gradient, parent);
    return bind(parent);
  }

  @NonNull
  public static SignwallDetailGradientBinding bind(@NonNull View rootView) {
    View gradientSignwall = ViewBindings.findChildViewById(rootView, R.id.gradient_signwall);
    if (gradientSignwall == null) {
      // The binding cannot be built without this child, so the error names the id through
      // getResourceName, which uses the resources' package:type/entry form.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.gradient_signwall)));
    }

    return new SignwallDetailGradientBinding(rootView, gradientSignwall);
  }
}
