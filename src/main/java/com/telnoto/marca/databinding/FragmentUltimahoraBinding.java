/*
 * Binds the fragment_ultimahora layout to typed references: the list, the swipe-refresh container,
 * the banner frame, the error and progress frames, and an included error block wrapped in its own
 * binding. Both inflate methods end in bind. bind resolves each id in a fixed order and either
 * builds the instance or throws, naming the first id it could not find. bind can also be called
 * directly on a tree inflated elsewhere.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

@SuppressWarnings("all")
public final class FragmentUltimahoraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmsList;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final SwipeRefreshLayout noticiasRefreshContainer;

  /**
   * Holds the nested binding of the included error block, so that block's child views are reached
   * through that object rather than looked up here.
   */
  @NonNull
  public final UeCmsItemErrorBinding portadillaError;

  @NonNull
  public final FrameLayout ueCmsListError;

  @NonNull
  public final FrameLayout ueCmsListProgress;

  private FragmentUltimahoraBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cmsList,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull SwipeRefreshLayout noticiasRefreshContainer,
      @NonNull UeCmsItemErrorBinding portadillaError, @NonNull FrameLayout ueCmsListError,
      @NonNull FrameLayout ueCmsListProgress) {
    this.rootView = rootView;
    this.cmsList = cmsList;
    this.dfpBannerContainer = dfpBannerContainer;
    this.noticiasRefreshContainer = noticiasRefreshContainer;
    this.portadillaError = portadillaError;
    this.ueCmsListError = ueCmsListError;
    this.ueCmsListProgress = ueCmsListProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUltimahoraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUltimahoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens afterwards with
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ultimahora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUltimahoraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.portadilla_error;
      View portadillaError = ViewBindings.findChildViewById(rootView, id);
      if (portadillaError == null) {
        break missingId;
      }
      // The nested bind runs before the last two lookups, so any exception it throws escapes
      // before ue_cms_list_error and ue_cms_list_progress are checked.
      UeCmsItemErrorBinding bindingPortadillaError = UeCmsItemErrorBinding.bind(portadillaError);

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

      // The cast expects the layout's root to be a LinearLayout; another root type fails here with
      // a ClassCastException, not the missing-id error.
      return new FragmentUltimahoraBinding((LinearLayout) rootView, cmsList, dfpBannerContainer,
          noticiasRefreshContainer, bindingPortadillaError, ueCmsListError, ueCmsListProgress);
    }
    // Reached only through a break, so id still holds the first lookup that returned null: for
    // example R.id.dfp_banner_container when the list was found but the banner was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
