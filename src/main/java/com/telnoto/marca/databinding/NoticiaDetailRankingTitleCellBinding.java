/*
 * Gives typed access to the noticia_detail_ranking_title_cell layout, whose root is a single
 * TextViewCustomFont with no children to look up. The inflate overloads build the view and pass it
 * to bind, while bind on its own wraps a view inflated elsewhere; both paths end with the root
 * cast and stored in both fields.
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

public final class NoticiaDetailRankingTitleCellBinding implements ViewBinding {
  @NonNull
  private final TextViewCustomFont rootView;

  /**
   * Refers to the same object as rootView, since bind passes one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final TextViewCustomFont noticiaDetailRankingCellTitle;

  private NoticiaDetailRankingTitleCellBinding(@NonNull TextViewCustomFont rootView,
      @NonNull TextViewCustomFont noticiaDetailRankingCellTitle) {
    this.rootView = rootView;
    this.noticiaDetailRankingCellTitle = noticiaDetailRankingCellTitle;
  }

  @Override
  @NonNull
  public TextViewCustomFont getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailRankingTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailRankingTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the view; addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.noticia_detail_ranking_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailRankingTitleCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextViewCustomFont noticiaDetailRankingCellTitle = (TextViewCustomFont) rootView;

    return new NoticiaDetailRankingTitleCellBinding((TextViewCustomFont) rootView,
        noticiaDetailRankingCellTitle);
  }
}
