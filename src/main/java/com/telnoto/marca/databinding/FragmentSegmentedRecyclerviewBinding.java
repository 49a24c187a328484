/*
 * Binds the fragment_segmented_recyclerview layout, whose root is a FrameLayout, to nine typed
 * fields. These cover a list with its refresh container, error and progress children, a
 * SegmentedGroup and two RadioButtons. The inflate overloads create the tree and pass its root to
 * bind, while bind alone can wrap a tree inflated elsewhere. bind checks every child in a fixed
 * order and calls the private constructor only when all are present, so no field is ever null. The
 * error and progress children are stored as nested bindings rather than plain views.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;

public final class FragmentSegmentedRecyclerviewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, matching the cast bind applies before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * Holds the binding UeCmsItemErrorBinding.bind returned for the child with id
   * fragment_classification__error_view.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentClassificationErrorView;

  /**
   * Holds the binding UeCmsListProgressBinding.bind returned for the child with id
   * fragment_classification__progress_view.
   */
  @NonNull
  public final UeCmsListProgressBinding fragmentClassificationProgressView;

  @NonNull
  public final SwipeRefreshLayout fragmentClassificationRefreshContainer;

  @NonNull
  public final RecyclerView fragmentClassificationRw;

  @NonNull
  public final LinearLayout fragmentContainer;

  /**
   * Typed as the app's own SegmentedGroup; a view of another class under fragment_segmented makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SegmentedGroup fragmentSegmented;

  /**
   * This field and the next are looked up separately from fragmentSegmented, by their own ids, and
   * each must exist or bind throws.
   */
  @NonNull
  public final RadioButton fragmentSegmentedTab1;

  @NonNull
  public final RadioButton fragmentSegmentedTab2;

  private FragmentSegmentedRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull UeCmsItemErrorBinding fragmentClassificationErrorView,
      @NonNull UeCmsListProgressBinding fragmentClassificationProgressView,
      @NonNull SwipeRefreshLayout fragmentClassificationRefreshContainer,
      @NonNull RecyclerView fragmentClassificationRw, @NonNull LinearLayout fragmentContainer,
      @NonNull SegmentedGroup fragmentSegmented, @NonNull RadioButton fragmentSegmentedTab1,
      @NonNull RadioButton fragmentSegmentedTab2) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentClassificationErrorView = fragmentClassificationErrorView;
    this.fragmentClassificationProgressView = fragmentClassificationProgressView;
    this.fragmentClassificationRefreshContainer = fragmentClassificationRefreshContainer;
    this.fragmentClassificationRw = fragmentClassificationRw;
    this.fragmentContainer = fragmentContainer;
    this.fragmentSegmented = fragmentSegmented;
    this.fragmentSegmentedTab1 = fragmentSegmentedTab1;
    this.fragmentSegmentedTab2 = fragmentSegmentedTab2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, leaving the root without parent layout params for the caller to
   * place.
   */
  @NonNull
  public static FragmentSegmentedRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentedRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater returns the new FrameLayout rather than
    // parent; the parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_segmented_recyclerview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentedRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      // Each step sets id first, so a break leaves id naming exactly the lookup that failed.
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__error_view;
      View fragmentClassificationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationErrorView == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested bind sees only a found view.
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

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_segmented;
      // The generic lookup result is cast on assignment, so a view found under this id must really
      // be a SegmentedGroup.
      SegmentedGroup fragmentSegmented = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSegmented == null) {
        break missingId;
      }

      // For example, if both tab ids are absent, the message names fragment_segmented_tab1 because
      // it is searched before tab2.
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

      // All nine lookups succeeded here; the root itself must be a FrameLayout or the cast throws
      // ClassCastException.
      return new FragmentSegmentedRecyclerviewBinding((FrameLayout) rootView, dfpBannerContainer,
          binding_fragmentClassificationErrorView, binding_fragmentClassificationProgressView,
          fragmentClassificationRefreshContainer, fragmentClassificationRw, fragmentContainer,
          fragmentSegmented, fragmentSegmentedTab1, fragmentSegmentedTab2);
    }
    // Reached only via a break; getResourceName turns the int id into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
