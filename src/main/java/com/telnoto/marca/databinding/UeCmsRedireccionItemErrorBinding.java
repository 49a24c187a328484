/*
 * Binds the ue_cms_redireccion_item_error layout, whose RelativeLayout root holds an image and two
 * text views. The inflate overloads inflate the layout and pass its root to bind. bind checks the
 * three children in a fixed order (the image, then the error text, then the link text) and stops
 * at the first one that is absent. The root is also kept as ueCmsItemErrorView, so that field and
 * getRoot refer to one view.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class UeCmsRedireccionItemErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemErrorImage;

  @NonNull
  public final TextView ueCmsItemErrorText2;

  @NonNull
  public final RelativeLayout ueCmsItemErrorView;

  @NonNull
  public final TextView ueCmsItemLinkErrorText;

  private UeCmsRedireccionItemErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemErrorImage, @NonNull TextView ueCmsItemErrorText2,
      @NonNull RelativeLayout ueCmsItemErrorView, @NonNull TextView ueCmsItemLinkErrorText) {
    this.rootView = rootView;
    this.itemErrorImage = itemErrorImage;
    this.ueCmsItemErrorText2 = ueCmsItemErrorText2;
    this.ueCmsItemErrorView = ueCmsItemErrorView;
    this.ueCmsItemLinkErrorText = ueCmsItemLinkErrorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UeCmsRedireccionItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML layout parameters of the root are not applied, so a caller that
    // adds this view to a container later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UeCmsRedireccionItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ue_cms_redireccion_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UeCmsRedireccionItemErrorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_error_image;
      ImageView itemErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorImage == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_error_text_2;
      TextView ueCmsItemErrorText2 = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemErrorText2 == null) {
        break missingId;
      }

      // The root is the error view itself, so it is cast instead of looked up. Because the cast
      // sits between lookups, a root of the wrong type fails with ClassCastException only after
      // the image and first text have been found.
      RelativeLayout ueCmsItemErrorView = (RelativeLayout) rootView;

      id = R.id.ue_cms_item_link_error_text;
      TextView ueCmsItemLinkErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemLinkErrorText == null) {
        break missingId;
      }

      return new UeCmsRedireccionItemErrorBinding((RelativeLayout) rootView, itemErrorImage,
          ueCmsItemErrorText2, ueCmsItemErrorView, ueCmsItemLinkErrorText);
    }
    // Checks stop at the first gap, so the message names only one ID even when several views are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
