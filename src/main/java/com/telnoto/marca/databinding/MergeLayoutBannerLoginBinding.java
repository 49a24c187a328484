/*
 * Holds typed references to a banner ImageView and a CenteredToolbar that are inflated straight
 * into a caller's parent, not into a root of their own. inflate adds the layout's views to parent
 * and binds against parent itself, so getRoot returns that parent. bind can also be used on a view
 * that already contains both children, and it requires both.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueregistro.custom.CenteredToolbar;

public final class MergeLayoutBannerLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerUERegistro;

  @NonNull
  public final CenteredToolbar toolbarUERegistro;

  private MergeLayoutBannerLoginBinding(@NonNull View rootView, @NonNull ImageView bannerUERegistro,
      @NonNull CenteredToolbar toolbarUERegistro) {
    this.rootView = rootView;
    this.bannerUERegistro = bannerUERegistro;
    this.toolbarUERegistro = toolbarUERegistro;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutBannerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but callers that ignore the annotation still reach this
    // point, so it fails early with a plain message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_banner_login, parent);
    // The parent now holds the new views and becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutBannerLoginBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the missing required view.
    int id;
    // The lookups run in order, and the first missing view breaks out while id still holds its id;
    // a layout missing both views therefore reports bannerUERegistro.
    missingId: {
      id = R.id.bannerUERegistro;
      ImageView bannerUERegistro = ViewBindings.findChildViewById(rootView, id);
      if (bannerUERegistro == null) {
        break missingId;
      }

      id = R.id.toolbarUERegistro;
      CenteredToolbar toolbarUERegistro = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUERegistro == null) {
        break missingId;
      }

      return new MergeLayoutBannerLoginBinding(rootView, bannerUERegistro, toolbarUERegistro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
