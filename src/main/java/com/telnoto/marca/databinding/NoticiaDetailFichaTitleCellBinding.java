/*
 * Binds the ConstraintLayout cell from the noticia_detail_ficha_title_cell layout to typed
 * references for its two custom-font text views, two plain views and one image view. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order, then either builds the
 * holder or throws on the first id it cannot find, and the fields never change afterwards.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaDetailFichaTitleCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCustomFont noticiaDetailFichaCellTitle;

  @NonNull
  public final TextViewCustomFont noticiaDetailFichaSubtitle;

  @NonNull
  public final View view2;

  @NonNull
  public final ImageView view3;

  @NonNull
  public final View view4;

  private NoticiaDetailFichaTitleCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCustomFont noticiaDetailFichaCellTitle,
      @NonNull TextViewCustomFont noticiaDetailFichaSubtitle, @NonNull View view2,
      @NonNull ImageView view3, @NonNull View view4) {
    this.rootView = rootView;
    this.noticiaDetailFichaCellTitle = noticiaDetailFichaCellTitle;
    this.noticiaDetailFichaSubtitle = noticiaDetailFichaSubtitle;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailFichaTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailFichaTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.noticia_detail_ficha_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailFichaTitleCellBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id at the first missing view. With the
    // title, subtitle and view2 found but view3 absent, the exception names view3 and view4 is
    // never looked up.
    missingId: {
      id = R.id.noticia_detail_ficha_cell_title;
      TextViewCustomFont noticiaDetailFichaCellTitle =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailFichaCellTitle == null) {
        break missingId;
      }

      id = R.id.noticia_detail_ficha_subtitle;
      TextViewCustomFont noticiaDetailFichaSubtitle =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailFichaSubtitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      ImageView view3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another type throws ClassCastException even
      // when every child was found.
      return new NoticiaDetailFichaTitleCellBinding((ConstraintLayout) rootView,
          noticiaDetailFichaCellTitle, noticiaDetailFichaSubtitle, view2, view3, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
