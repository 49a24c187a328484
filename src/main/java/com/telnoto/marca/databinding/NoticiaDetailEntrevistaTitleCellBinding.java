/*
 * Binds the noticia_detail_entrevista_title_cell layout, whose root is itself the single
 * custom-font title view. bind checks for null and casts the root without any id lookup, so both
 * fields end up holding one object.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaDetailEntrevistaTitleCellBinding implements ViewBinding {
  @NonNull
  private final TextViewCustomFont rootView;

  @NonNull
  public final TextViewCustomFont noticiaDetailEntrevistaCellTitle;

  private NoticiaDetailEntrevistaTitleCellBinding(@NonNull TextViewCustomFont rootView,
      @NonNull TextViewCustomFont noticiaDetailEntrevistaCellTitle) {
    this.rootView = rootView;
    this.noticiaDetailEntrevistaCellTitle = noticiaDetailEntrevistaCellTitle;
  }

  @Override
  @NonNull
  public TextViewCustomFont getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailEntrevistaTitleCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailEntrevistaTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent receives the root after inflation, so the parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.noticia_detail_entrevista_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailEntrevistaTitleCellBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this check makes a null argument fail here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    TextViewCustomFont noticiaDetailEntrevistaCellTitle = (TextViewCustomFont) rootView;

    return new NoticiaDetailEntrevistaTitleCellBinding((TextViewCustomFont) rootView,
        noticiaDetailEntrevistaCellTitle);
  }
}
