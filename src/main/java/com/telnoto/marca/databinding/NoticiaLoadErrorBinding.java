/*
 * Binds the noticia_load_error layout, a RelativeLayout root that is also exposed as
 * ueCmsItemErrorView, holding an ImageView and two TextViews. Both inflate overloads finish in
 * bind, which looks up the icon, then the message text, then the second text, and builds the
 * binding only when all three exist; otherwise it throws a NullPointerException with the resource
 * name of the first missing one.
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

public final class NoticiaLoadErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView marcaErrorIcon;

  @NonNull
  public final TextView noticiaLoadingErrorMsg;

  @NonNull
  public final TextView noticiaLoadingErrorSorry;

  /**
   * Points to the root itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout ueCmsItemErrorView;

  private NoticiaLoadErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView marcaErrorIcon, @NonNull TextView noticiaLoadingErrorMsg,
      @NonNull TextView noticiaLoadingErrorSorry,
      @NonNull RelativeLayout ueCmsItemErrorView) {
    this.rootView = rootView;
    this.marcaErrorIcon = marcaErrorIcon;
    this.noticiaLoadingErrorMsg = noticiaLoadingErrorMsg;
    this.noticiaLoadingErrorSorry = noticiaLoadingErrorSorry;
    this.ueCmsItemErrorView = ueCmsItemErrorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView attaches the view when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.noticia_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaLoadErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is searched first, so a layout lacking all three children reports this id.
      id = R.id.marca_error_icon;
      ImageView marcaErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (marcaErrorIcon == null) {
        break missingId;
      }

      id = R.id.noticia_loading_error_msg;
      TextView noticiaLoadingErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (noticiaLoadingErrorMsg == null) {
        break missingId;
      }

      id = R.id.noticia_loading_error_sorry;
      TextView noticiaLoadingErrorSorry = ViewBindings.findChildViewById(rootView, id);
      if (noticiaLoadingErrorSorry == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than a missing-id message.
      RelativeLayout ueCmsItemErrorView = (RelativeLayout) rootView;

      return new NoticiaLoadErrorBinding((RelativeLayout) rootView, marcaErrorIcon,
          noticiaLoadingErrorMsg, noticiaLoadingErrorSorry, ueCmsItemErrorView);
    }
    // If the icon and message are found but the second text is not, id is
    // R.id.noticia_loading_error_sorry and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
