/*
 * Binds the noticia_detail_claves_cell_item layout, a RelativeLayout root holding three
 * custom-font text views for a number, a title and body text. Callers either inflate through one
 * of the overloads or bind an existing view. bind looks up the three children in a fixed order and
 * stops at the first one that is absent. The resulting object holds final references, so each
 * binding stays tied to the single view tree it was built from.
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

public final class NoticiaDetailClavesCellItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextViewCustomFont noticiaDetailClavesCellItemNumber;

  public final TextViewCustomFont noticiaDetailClavesCellItemText;

  public final TextViewCustomFont noticiaDetailClavesCellItemTitleText;

  private NoticiaDetailClavesCellItemBinding(RelativeLayout rootView,
      TextViewCustomFont noticiaDetailClavesCellItemNumber,
      TextViewCustomFont noticiaDetailClavesCellItemText,
      TextViewCustomFont noticiaDetailClavesCellItemTitleText) {
    this.rootView = rootView;
    this.noticiaDetailClavesCellItemNumber = noticiaDetailClavesCellItemNumber;
    this.noticiaDetailClavesCellItemText = noticiaDetailClavesCellItemText;
    this.noticiaDetailClavesCellItemTitleText = noticiaDetailClavesCellItemTitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailClavesCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailClavesCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than the
    // parent. When attachToParent is true the root is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.noticia_detail_claves_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailClavesCellItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both the number and the text views
      // were absent, the message would name the number id.
      id = R.id.noticia_detail_claves_cell_item_number;
      TextViewCustomFont noticiaDetailClavesCellItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailClavesCellItemNumber == null) {
        break missingId;
      }

      id = R.id.noticia_detail_claves_cell_item_text;
      TextViewCustomFont noticiaDetailClavesCellItemText = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailClavesCellItemText == null) {
        break missingId;
      }

      id = R.id.noticia_detail_claves_cell_item_title_text;
      TextViewCustomFont noticiaDetailClavesCellItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailClavesCellItemTitleText == null) {
        break missingId;
      }

      return new NoticiaDetailClavesCellItemBinding((RelativeLayout) rootView,
          noticiaDetailClavesCellItemNumber, noticiaDetailClavesCellItemText,
          noticiaDetailClavesCellItemTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
