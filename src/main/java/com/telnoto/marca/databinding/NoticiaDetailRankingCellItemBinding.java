/*
 * Binds the LinearLayout item from the noticia_detail_ranking_cell_item layout to its number and
 * text views, and exposes the root a second time as marcaRankingItemContainer. bind casts the root
 * before any search, then finds the number and the text in that order. It returns a holder whose
 * fields never change, or throws on the first missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaDetailRankingCellItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes through this field and through getRoot affect
   * one view.
   */
  @NonNull
  public final LinearLayout marcaRankingItemContainer;

  @NonNull
  public final TextViewCustomFont noticiaDetailRankingCellItemNumber;

  @NonNull
  public final TextViewCustomFont noticiaDetailRankingCellItemText;

  private NoticiaDetailRankingCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout marcaRankingItemContainer,
      @NonNull TextViewCustomFont noticiaDetailRankingCellItemNumber,
      @NonNull TextViewCustomFont noticiaDetailRankingCellItemText) {
    this.rootView = rootView;
    this.marcaRankingItemContainer = marcaRankingItemContainer;
    this.noticiaDetailRankingCellItemNumber = noticiaDetailRankingCellItemNumber;
    this.noticiaDetailRankingCellItemText = noticiaDetailRankingCellItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailRankingCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailRankingCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params. addView below attaches the root
    // when requested and requires a non-null parent then.
    View root = inflater.inflate(R.layout.noticia_detail_ranking_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailRankingCellItemBinding bind(@NonNull View rootView) {
    // The root layout itself is the ranking item container.
    LinearLayout marcaRankingItemContainer = (LinearLayout) rootView;

    // Because the root cast runs first, a root that is not a LinearLayout throws
    // ClassCastException before the missing-id check can report anything.
    int id;
    // With the number found and the text missing, the break leaves id at the text's id and the
    // message names it. With both missing, only the number is reported.
    missingId: {
      id = R.id.noticia_detail_ranking_cell_item_number;
      TextViewCustomFont noticiaDetailRankingCellItemNumber =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailRankingCellItemNumber == null) {
        break missingId;
      }

      id = R.id.noticia_detail_ranking_cell_item_text;
      TextViewCustomFont noticiaDetailRankingCellItemText =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailRankingCellItemText == null) {
        break missingId;
      }

      return new NoticiaDetailRankingCellItemBinding((LinearLayout) rootView,
          marcaRankingItemContainer, noticiaDetailRankingCellItemNumber,
          noticiaDetailRankingCellItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
