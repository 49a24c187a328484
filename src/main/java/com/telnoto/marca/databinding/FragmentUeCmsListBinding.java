/*
 * Binds the fragment_ue_cms_list layout: a list, its swipe-refresh container, a banner container,
 * and two plain FrameLayout slots for error and progress content. inflate creates the root and
 * hands it to bind, and bind may also wrap an existing root. All five views are required; the
 * first one missing, in field order, is named in the thrown exception.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentUeCmsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cmsList;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final SwipeRefreshLayout noticiasRefreshContainer;

  /**
   * Held as a bare FrameLayout, not a nested binding, so its children are reached through this
   * container.
   */
  @NonNull
  public final FrameLayout ueCmsListError;

  @NonNull
  public final FrameLayout ueCmsListProgress;

  private FragmentUeCmsListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView cmsList,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull SwipeRefreshLayout noticiasRefreshContainer, @NonNull FrameLayout ueCmsListError,
      @NonNull FrameLayout ueCmsListProgress) {
    this.rootView = rootView;
    this.cmsList = cmsList;
    this.dfpBannerContainer = dfpBannerContainer;
    this.noticiasRefreshContainer = noticiasRefreshContainer;
    this.ueCmsListError = ueCmsListError;
    this.ueCmsListProgress = ueCmsListProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUeCmsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUeCmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from parent; addView attaches
    // the root only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ue_cms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUeCmsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the id of the first view not found,
    // for the message below.
    missingId: {
      id = R.id.cms_list;
      RecyclerView cmsList = ViewBindings.findChildViewById(rootView, id);
      if (cmsList == null) {
        break missingId;
      }

      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.noticias_refresh_container;
      SwipeRefreshLayout noticiasRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiasRefreshContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_error;
      FrameLayout ueCmsListError = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListError == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_progress;
      FrameLayout ueCmsListProgress = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentUeCmsListBinding((FrameLayout) rootView, cmsList, dfpBannerContainer,
          noticiasRefreshContainer, ueCmsListError, ueCmsListProgress);
    }
    // For example, if only the progress slot is missing, id is R.id.ue_cms_list_progress and that
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
