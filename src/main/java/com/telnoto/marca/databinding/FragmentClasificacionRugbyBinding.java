/*
 * Maps the fragment_clasificacion_rugby layout onto typed fields under a RelativeLayout root.
 * inflate builds the view tree and passes its root to bind. bind searches for five required ids in
 * a set order, wraps the error and progress children in their own bindings, and constructs the
 * instance only after all five are found. If any lookup fails, it throws an exception naming that
 * id instead of returning a partly filled binding.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentClasificacionRugbyBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * A nested binding over the error include; callers use its fields instead of looking up the
   * include's children themselves.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentClassificationErrorView;

  @NonNull
  public final UeCmsListProgressBinding fragmentClassificationProgressView;

  @NonNull
  public final SwipeRefreshLayout fragmentClassificationRefreshContainer;

  @NonNull
  public final RecyclerView fragmentClassificationRw;

  /**
   * Private constructor; bind is the only caller and passes only non-null values.
   */
  private FragmentClasificacionRugbyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull UeCmsItemErrorBinding fragmentClassificationErrorView,
      @NonNull UeCmsListProgressBinding fragmentClassificationProgressView,
      @NonNull SwipeRefreshLayout fragmentClassificationRefreshContainer,
      @NonNull RecyclerView fragmentClassificationRw) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentClassificationErrorView = fragmentClassificationErrorView;
    this.fragmentClassificationProgressView = fragmentClassificationProgressView;
    this.fragmentClassificationRefreshContainer = fragmentClassificationRefreshContainer;
    this.fragmentClassificationRw = fragmentClassificationRw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClasificacionRugbyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root in a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClasificacionRugbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind always receives the layout's root; parent, if given, only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_clasificacion_rugby, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClasificacionRugbyBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and reports it below.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__error_view;
      View fragmentClassificationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationErrorView == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_fragmentClassificationErrorView = UeCmsItemErrorBinding.bind(fragmentClassificationErrorView);

      id = R.id.fragment_classification__progress_view;
      View fragmentClassificationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationProgressView == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_fragmentClassificationProgressView = UeCmsListProgressBinding.bind(fragmentClassificationProgressView);

      id = R.id.fragment_classification__refresh_container;
      SwipeRefreshLayout fragmentClassificationRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRefreshContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__rw;
      RecyclerView fragmentClassificationRw = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRw == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FragmentClasificacionRugbyBinding((RelativeLayout) rootView, dfpBannerContainer,
          binding_fragmentClassificationErrorView, binding_fragmentClassificationProgressView,
          fragmentClassificationRefreshContainer, fragmentClassificationRw);
    }
    // Only the first absent id in check order is reported. For example, with the banner container
    // present and the error view missing, id is R.id.fragment_classification__error_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name appears in the message in the form "<package>:id/entry".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
