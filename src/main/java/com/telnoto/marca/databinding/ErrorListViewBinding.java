/*
 * Wraps the error_list_view layout so callers reach its icon and two custom-font text views
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * stops with an exception if any of the three children is absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class ErrorListViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView marcaErrorIcon;

  public final TextViewCustomFont ueCmsItemErrorText2;

  public final TextViewCustomFont ueCmsListErrorText;

  private ErrorListViewBinding(RelativeLayout rootView, ImageView marcaErrorIcon,
      TextViewCustomFont ueCmsItemErrorText2, TextViewCustomFont ueCmsListErrorText) {
    this.rootView = rootView;
    this.marcaErrorIcon = marcaErrorIcon;
    this.ueCmsItemErrorText2 = ueCmsItemErrorText2;
    this.ueCmsListErrorText = ueCmsListErrorText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply the root's layout
    // parameters, and it makes inflate return the layout's own root for bind. Attachment, if asked
    // for, happens separately.
    View root = inflater.inflate(R.layout.error_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of the labeled block with id still holding that lookup's resource
    // id. For example, if the icon and ue_cms_item_error_text_2 are found but
    // ue_cms_list_error_text is not, the message names ue_cms_list_error_text.
    missingId: {
      id = R.id.marca_error_icon;
      ImageView marcaErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (marcaErrorIcon == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_error_text_2;
      TextViewCustomFont ueCmsItemErrorText2 = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemErrorText2 == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_error_text;
      TextViewCustomFont ueCmsListErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListErrorText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs the layout's root to be a
      // RelativeLayout.
      return new ErrorListViewBinding((RelativeLayout) rootView, marcaErrorIcon,
          ueCmsItemErrorText2, ueCmsListErrorText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
