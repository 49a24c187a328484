/*
 * Binds the fragment_clasificacion_baloncesto layout, combining plain child views (a banner frame,
 * a SwipeRefreshLayout and a RecyclerView) with two nested bindings for included error and
 * progress layouts. bind looks up each child from the root in order. For the two included layouts,
 * it first finds the include's root view and then passes it to that layout's own bind. A missing
 * top-level view aborts binding with an exception.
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

public final class FragmentClasificacionBaloncestoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout dfpBannerContainer;

  /**
   * Holds a nested binding rather than a view; callers reach the included layout's views through
   * its fields and its getRoot().
   */
  public final UeCmsItemErrorBinding fragmentClassificationErrorView;

  public final UeCmsListProgressBinding fragmentClassificationProgressView;

  public final SwipeRefreshLayout fragmentClassificationRefreshContainer;

  public final RecyclerView fragmentClassificationRw;

  private FragmentClasificacionBaloncestoBinding(LinearLayout rootView,
      FrameLayout dfpBannerContainer, UeCmsItemErrorBinding fragmentClassificationErrorView,
      UeCmsListProgressBinding fragmentClassificationProgressView,
      SwipeRefreshLayout fragmentClassificationRefreshContainer,
      RecyclerView fragmentClassificationRw) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentClassificationErrorView = fragmentClassificationErrorView;
    this.fragmentClassificationProgressView = fragmentClassificationProgressView;
    this.fragmentClassificationRefreshContainer = fragmentClassificationRefreshContainer;
    this.fragmentClassificationRw = fragmentClassificationRw;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClasificacionBaloncestoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClasificacionBaloncestoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clasificacion_baloncesto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClasificacionBaloncestoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      // This id marks the included layout's root, so a null here means the include itself is
      // absent.
      id = R.id.fragment_classification__error_view;
      View fragmentClassificationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationErrorView == null) {
        break missingId;
      }
      // The include is bound right after it is found. Anything thrown by
      // UeCmsItemErrorBinding.bind therefore propagates before the progress view and later
      // children are looked up.
      UeCmsItemErrorBinding binding_fragmentClassificationErrorView = UeCmsItemErrorBinding.bind(fragmentClassificationErrorView);

      id = R.id.fragment_classification__progress_view;
      View fragmentClassificationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationProgressView == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_fragmentClassificationProgressView = UeCmsListProgressBinding.bind(fragmentClassificationProgressView);

      id = R.id.fragment_classification__refresh_container;
      // The refresh container and the RecyclerView are each searched for from the root, so both
      // ids must be present even if one sits inside the other.
      SwipeRefreshLayout fragmentClassificationRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRefreshContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__rw;
      RecyclerView fragmentClassificationRw = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRw == null) {
        break missingId;
      }

      // Every lookup and nested bind succeeded; the root is cast to LinearLayout, the layout's
      // top-level type.
      return new FragmentClasificacionBaloncestoBinding((LinearLayout) rootView, dfpBannerContainer,
          binding_fragmentClassificationErrorView, binding_fragmentClassificationProgressView,
          fragmentClassificationRefreshContainer, fragmentClassificationRw);
    }
    // Only top-level lookups reach this point. For example, if
    // fragment_classification__progress_view is missing, id holds that id and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
