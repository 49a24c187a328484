/*
 * Wraps the signwall_detail layout's views in typed fields. inflate adds the layout's views
 * straight into a given parent and then calls bind on that same parent. bind looks up four child
 * views by id and hands them to the private constructor. Because the root is the parent passed to
 * inflate, getRoot returns that caller-owned container, not a view this class created. A missing
 * child stops binding with a NullPointerException naming its id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

import java.util.Objects;

public final class SignwallDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button crearCuentaButton;

  @NonNull
  public final LinearLayout signwallContainer;

  @NonNull
  public final ImageView signwallImageView;

  @NonNull
  public final TextView signwallLogin;

  private SignwallDetailBinding(@NonNull View rootView, @NonNull Button crearCuentaButton,
      @NonNull LinearLayout signwallContainer, @NonNull ImageView signwallImageView,
      @NonNull TextView signwallLogin) {
    this.rootView = rootView;
    this.crearCuentaButton = crearCuentaButton;
    this.signwallContainer = signwallContainer;
    this.signwallImageView = signwallImageView;
    this.signwallLogin = signwallLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignwallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views go into parent and bind then searches parent for them, so a null parent is
    // rejected here with the message "parent" before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.signwall_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static SignwallDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of the labeled
    // block to the throw below. For example, if crearCuentaButton is found but signwall_container
    // is not, id still holds R.id.signwall_container when the exception message is built.
    missingId: {
      id = R.id.crearCuentaButton;
      Button crearCuentaButton = ViewBindings.findChildViewById(rootView, id);
      if (crearCuentaButton == null) {
        break missingId;
      }

      id = R.id.signwall_container;
      LinearLayout signwallContainer = ViewBindings.findChildViewById(rootView, id);
      if (signwallContainer == null) {
        break missingId;
      }

      id = R.id.signwall_image_view;
      ImageView signwallImageView = ViewBindings.findChildViewById(rootView, id);
      if (signwallImageView == null) {
        break missingId;
      }

      id = R.id.signwall_login;
      TextView signwallLogin = ViewBindings.findChildViewById(rootView, id);
      if (signwallLogin == null) {
        break missingId;
      }

      return new SignwallDetailBinding(rootView, crearCuentaButton, signwallContainer,
          signwallImageView, signwallLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
