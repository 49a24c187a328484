/*
 * Binds the RelativeLayout cell from the noticia_detail_ladillo_cell layout to its one custom-font
 * text view. Both inflate overloads end in bind, which finds that view beneath the root and
 * returns the holder, or throws naming its id when it is absent.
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

public final class NoticiaDetailLadilloCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCustomFont ueNoticiaLadilloTextItem;

  private NoticiaDetailLadilloCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustomFont ueNoticiaLadilloTextItem) {
    this.rootView = rootView;
    this.ueNoticiaLadilloTextItem = ueNoticiaLadilloTextItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailLadilloCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailLadilloCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.noticia_detail_ladillo_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailLadilloCellBinding bind(@NonNull View rootView) {
    int id;
    // The only break target is the text item's lookup, so the exception message can only name that
    // id.
    missingId: {
      id = R.id.ue_noticia_ladillo_text_item;
      TextViewCustomFont ueNoticiaLadilloTextItem =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaLadilloTextItem == null) {
        break missingId;
      }

      // Casting the root means a root of another type throws ClassCastException even though the
      // child was found.
      return new NoticiaDetailLadilloCellBinding((RelativeLayout) rootView,
          ueNoticiaLadilloTextItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
