/*
 * Binds the noticia_detail_taboola_cell layout, a RelativeLayout root with five required children:
 * an ImageView, a LinearLayout, two TextViews and a RecyclerView. Both inflate overloads end in
 * bind, which looks up the children in field order and stops at the first one absent, throwing a
 * NullPointerException that names its resource. Callers then reach the children through the public
 * final fields and the RelativeLayout through getRoot.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiaDetailTaboolaCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView taboolaBtnRecommend;

  @NonNull
  public final LinearLayout taboolaContainerProgressbar;

  @NonNull
  public final TextView taboolaLbFooterRecommend;

  @NonNull
  public final TextView taboolaLbTitleRecommend;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView taboolaRvListContainer;

  private NoticiaDetailTaboolaCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView taboolaBtnRecommend,
      @NonNull LinearLayout taboolaContainerProgressbar,
      @NonNull TextView taboolaLbFooterRecommend, @NonNull TextView taboolaLbTitleRecommend,
      @NonNull RecyclerView taboolaRvListContainer) {
    this.rootView = rootView;
    this.taboolaBtnRecommend = taboolaBtnRecommend;
    this.taboolaContainerProgressbar = taboolaContainerProgressbar;
    this.taboolaLbFooterRecommend = taboolaLbFooterRecommend;
    this.taboolaLbTitleRecommend = taboolaLbTitleRecommend;
    this.taboolaRvListContainer = taboolaRvListContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailTaboolaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailTaboolaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes the layout parameters, and
    // attaching happens through addView when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.noticia_detail_taboola_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailTaboolaCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a check breaks out of this block the id of the
    // missing view is the one the error path reports.
    missingId: {
      // Lookups run in the same order as the fields; if both this ImageView and the RecyclerView
      // were absent, only this ImageView's id would be reported.
      id = R.id.taboola__btn__recommend;
      ImageView taboolaBtnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (taboolaBtnRecommend == null) {
        break missingId;
      }

      id = R.id.taboola__container__progressbar;
      LinearLayout taboolaContainerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (taboolaContainerProgressbar == null) {
        break missingId;
      }

      id = R.id.taboola__lb__footer_recommend;
      TextView taboolaLbFooterRecommend = ViewBindings.findChildViewById(rootView, id);
      if (taboolaLbFooterRecommend == null) {
        break missingId;
      }

      id = R.id.taboola__lb__title_recommend;
      TextView taboolaLbTitleRecommend = ViewBindings.findChildViewById(rootView, id);
      if (taboolaLbTitleRecommend == null) {
        break missingId;
      }

      id = R.id.taboola__rv__list_container;
      // findChildViewById returns its result as the declared type, so a view with this id that is
      // not a RecyclerView fails here with ClassCastException instead of reaching the missing-id
      // path.
      RecyclerView taboolaRvListContainer = ViewBindings.findChildViewById(rootView, id);
      if (taboolaRvListContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found.
      return new NoticiaDetailTaboolaCellBinding((RelativeLayout) rootView, taboolaBtnRecommend,
          taboolaContainerProgressbar, taboolaLbFooterRecommend, taboolaLbTitleRecommend,
          taboolaRvListContainer);
    }
    // Reached only by a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
