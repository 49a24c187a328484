/*
 * Binds the fragment_directo_detalle_baloncesto_estadisticas layout under a FrameLayout root. The
 * layout holds a banner container and a RelativeLayout container. It also holds a SegmentedGroup
 * with two RadioButtons, a RecyclerView inside a SwipeRefreshLayout, and two included layouts for
 * error and progress. inflate creates the tree and delegates to bind. bind finds the nine children
 * by id in a fixed order and wraps the two included layouts in their own bindings, then calls the
 * private constructor. The first absent view stops the process with an exception that names it.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;

public final class FragmentDirectoDetalleBaloncestoEstadisticasBinding implements ViewBinding {
  /**
   * The inflated root, cast to FrameLayout by bind; dfpBannerContainer is a separate FrameLayout
   * found beneath it, not the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final SegmentedGroup fragmentSegmented;

  @NonNull
  public final RecyclerView fragmentSegmentedContainer;

  /**
   * Nested binding for an included layout; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentSegmentedError;

  /**
   * Likewise a nested binding, built by UeCmsListProgressBinding.bind from the included progress
   * view.
   */
  @NonNull
  public final UeCmsListProgressBinding fragmentSegmentedProgress;

  @NonNull
  public final SwipeRefreshLayout fragmentSegmentedRefreshContainer;

  @NonNull
  public final RadioButton fragmentSegmentedTab1;

  @NonNull
  public final RadioButton fragmentSegmentedTab2;

  /**
   * Only bind calls this, once every lookup has succeeded, so none of the ten arguments is null.
   */
  private FragmentDirectoDetalleBaloncestoEstadisticasBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull RelativeLayout fragmentContainer,
      @NonNull SegmentedGroup fragmentSegmented, @NonNull RecyclerView fragmentSegmentedContainer,
      @NonNull UeCmsItemErrorBinding fragmentSegmentedError,
      @NonNull UeCmsListProgressBinding fragmentSegmentedProgress,
      @NonNull SwipeRefreshLayout fragmentSegmentedRefreshContainer,
      @NonNull RadioButton fragmentSegmentedTab1, @NonNull RadioButton fragmentSegmentedTab2) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentContainer = fragmentContainer;
    this.fragmentSegmented = fragmentSegmented;
    this.fragmentSegmentedContainer = fragmentSegmentedContainer;
    this.fragmentSegmentedError = fragmentSegmentedError;
    this.fragmentSegmentedProgress = fragmentSegmentedProgress;
    this.fragmentSegmentedRefreshContainer = fragmentSegmentedRefreshContainer;
    this.fragmentSegmentedTab1 = fragmentSegmentedTab1;
    this.fragmentSegmentedTab2 = fragmentSegmentedTab2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type, so callers need no cast for frame-specific calls.
    return rootView;
  }

  @NonNull
  public static FragmentDirectoDetalleBaloncestoEstadisticasBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries only the layout params declared in the
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoDetalleBaloncestoEstadisticasBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's FrameLayout. With true the parent
    // would come back and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_directo_detalle_baloncesto_estadisticas, parent, false);
    // Attaching afterwards keeps the root reference. attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoDetalleBaloncestoEstadisticasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that is missing.
    int id;
    // Any null lookup breaks out to the throw below, with id set to that lookup's id. Only a full
    // pass returns.
    missingId: {
      // Order matters for reporting. If fragment_segmented_tab1 and fragment_segmented_error were
      // both absent, fragment_segmented_error fails first and the tab is never checked.
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_segmented;
      SegmentedGroup fragmentSegmented = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmented == null) {
        break missingId;
      }

      id = R.id.fragment_segmented_container;
      RecyclerView fragmentSegmentedContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmentedContainer == null) {
        break missingId;
      }

      id = R.id.fragment_segmented_error;
      View fragmentSegmentedError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmentedError == null) {
        break missingId;
      }
      // The included view is passed to its own binding class before the next lookup, so its inner
      // views are resolved as part of this bind.
      UeCmsItemErrorBinding binding_fragmentSegmentedError = UeCmsItemErrorBinding.bind(fragmentSegmentedError);

      id = R.id.fragment_segmented_progress;
      View fragmentSegmentedProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmentedProgress == null) {
        break missingId;
      }
      // Same pattern for the progress layout: it is found by id, checked for null, then wrapped.
      UeCmsListProgressBinding binding_fragmentSegmentedProgress = UeCmsListProgressBinding.bind(fragmentSegmentedProgress);

      id = R.id.fragment_segmented_refresh_container;
      SwipeRefreshLayout fragmentSegmentedRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmentedRefreshContainer == null) {
        break missingId;
      }

      id = R.id.fragment_segmented_tab1;
      RadioButton fragmentSegmentedTab1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmentedTab1 == null) {
        break missingId;
      }

      id = R.id.fragment_segmented_tab2;
      RadioButton fragmentSegmentedTab2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmentedTab2 == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the layout's top; another root type throws
      // ClassCastException here.
      return new FragmentDirectoDetalleBaloncestoEstadisticasBinding((FrameLayout) rootView,
          dfpBannerContainer, fragmentContainer, fragmentSegmented, fragmentSegmentedContainer,
          binding_fragmentSegmentedError, binding_fragmentSegmentedProgress,
          fragmentSegmentedRefreshContainer, fragmentSegmentedTab1, fragmentSegmentedTab2);
    }
    // getResourceName gives the package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
