/*
 * Binds the narracion_text_cell layout: a RelativeLayout root with one required TextViewCustomFont
 * descendant. The inflate overloads inflate the layout and delegate to bind. bind looks up the
 * single child and throws a NullPointerException naming its id if it is absent; otherwise it
 * builds the holder through the private constructor.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NarracionTextCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCustomFont ueNoticiaTextItem;

  private NarracionTextCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustomFont ueNoticiaTextItem) {
    this.rootView = rootView;
    this.ueNoticiaTextItem = ueNoticiaTextItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarracionTextCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarracionTextCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root stays the layout's own top view. A given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.narracion_text_cell, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarracionTextCellBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its id is reported.
    int id;
    missingId: {
      // With only one lookup, id can name nothing but ue_noticia_text_item when the block breaks.
      id = R.id.ue_noticia_text_item;
      TextViewCustomFont ueNoticiaTextItem = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaTextItem == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast fails with ClassCastException after the
      // child was found.
      return new NarracionTextCellBinding((RelativeLayout) rootView, ueNoticiaTextItem);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
