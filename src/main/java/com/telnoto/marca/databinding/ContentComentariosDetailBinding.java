/*
 * Gives typed access to the views of the content_comentarios_detail layout: a RecyclerView, a
 * SwipeRefreshLayout, a LinearLayout and a TextViewCustomFont under a RelativeLayout root. Both
 * inflate overloads end in bind, which looks up each child once and passes them to the private
 * constructor. An instance therefore exists only when every child was found. getRoot hands back
 * the root for the caller to attach or show.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class ContentComentariosDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView comentariosRecyclerView;

  @NonNull
  public final SwipeRefreshLayout contentComentariosDetailSwipe;

  @NonNull
  public final LinearLayout noCommentsView;

  @NonNull
  public final TextViewCustomFont seaElPrimeroTxt;

  private ContentComentariosDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView comentariosRecyclerView,
      @NonNull SwipeRefreshLayout contentComentariosDetailSwipe,
      @NonNull LinearLayout noCommentsView, @NonNull TextViewCustomFont seaElPrimeroTxt) {
    this.rootView = rootView;
    this.comentariosRecyclerView = comentariosRecyclerView;
    this.contentComentariosDetailSwipe = contentComentariosDetailSwipe;
    this.noCommentsView = noCommentsView;
    this.seaElPrimeroTxt = seaElPrimeroTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentComentariosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no ViewGroup from which to derive layout params
    // for the root. Use the three-argument form when the view will sit inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentComentariosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent,
    // and bind needs that root. Any requested attach is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_comentarios_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentComentariosDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each step stores its id before searching, so breaking out of the block leaves id on the
    // first view not found, and later views are not searched. For example, if
    // comentarios_recycler_view exists but content_comentarios_detail_swipe does not, id equals
    // R.id.content_comentarios_detail_swipe on exit.
    missingId: {
      id = R.id.comentarios_recycler_view;
      RecyclerView comentariosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (comentariosRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_comentarios_detail_swipe;
      SwipeRefreshLayout contentComentariosDetailSwipe = ViewBindings.findChildViewById(rootView, id);
      if (contentComentariosDetailSwipe == null) {
        break missingId;
      }

      id = R.id.no_comments_view;
      LinearLayout noCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsView == null) {
        break missingId;
      }

      id = R.id.sea_el_primero_txt;
      TextViewCustomFont seaElPrimeroTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaElPrimeroTxt == null) {
        break missingId;
      }

      return new ContentComentariosDetailBinding((RelativeLayout) rootView, comentariosRecyclerView,
          contentComentariosDetailSwipe, noCommentsView, seaElPrimeroTxt);
    }
    // getResourceName turns the numeric id into its package:id/name form, such as one ending in
    // id/no_comments_view, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
