/*
 * Exposes the views of the noticia_detail_claves_title_cell layout: an author text, a title text
 * and a plain View named view2, all under a ConstraintLayout root. bind checks the three children
 * by id in order and builds the binding only when all are found. If any is absent, it turns the
 * last id it tried into a resource name and throws.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaDetailClavesTitleCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextViewCustomFont noticiaDetailClavesAuthor;

  public final TextViewCustomFont noticiaDetailClavesCellTitle;

  /**
   * Typed as a plain View, so callers get no text-specific or layout-specific API from this field.
   */
  public final View view2;

  private NoticiaDetailClavesTitleCellBinding(ConstraintLayout rootView,
      TextViewCustomFont noticiaDetailClavesAuthor,
      TextViewCustomFont noticiaDetailClavesCellTitle, View view2) {
    this.rootView = rootView;
    this.noticiaDetailClavesAuthor = noticiaDetailClavesAuthor;
    this.noticiaDetailClavesCellTitle = noticiaDetailClavesCellTitle;
    this.view2 = view2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailClavesTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailClavesTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.noticia_detail_claves_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailClavesTitleCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only the root's children, so a required id that sat on the root
      // itself would count as missing here.
      id = R.id.noticia_detail_claves_author;
      TextViewCustomFont noticiaDetailClavesAuthor = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailClavesAuthor == null) {
        break missingId;
      }

      id = R.id.noticia_detail_claves_cell_title;
      TextViewCustomFont noticiaDetailClavesCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailClavesCellTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new NoticiaDetailClavesTitleCellBinding((ConstraintLayout) rootView,
          noticiaDetailClavesAuthor, noticiaDetailClavesCellTitle, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
