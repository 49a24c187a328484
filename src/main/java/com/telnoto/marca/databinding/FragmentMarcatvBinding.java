/*
 * Binds the fragment_marcatv layout: a LinearLayout root with a banner frame, a list, a refresh
 * container and two included layouts, one for an error state and one for progress. bind looks up
 * each id in turn, wraps both includes in their own binding objects, and builds the binding only
 * after all five lookups succeed. The inflate overloads only inflate the tree and then call bind.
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

public final class FragmentMarcatvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * Nested binding for the included error layout, built in bind from the view found under
   * marcatv_error.
   */
  @NonNull
  public final UeCmsItemErrorBinding marcatvError;

  @NonNull
  public final RecyclerView marcatvList;

  @NonNull
  public final UeCmsListProgressBinding marcatvProgress;

  @NonNull
  public final SwipeRefreshLayout marcatvRefreshContainer;

  private FragmentMarcatvBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull UeCmsItemErrorBinding marcatvError,
      @NonNull RecyclerView marcatvList, @NonNull UeCmsListProgressBinding marcatvProgress,
      @NonNull SwipeRefreshLayout marcatvRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.marcatvError = marcatvError;
    this.marcatvList = marcatvList;
    this.marcatvProgress = marcatvProgress;
    this.marcatvRefreshContainer = marcatvRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcatvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcatvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but without attaching, so the returned view is the
    // new root; attaching through addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_marcatv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarcatvBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to the id just tried, so the first absent view in this
    // order is the one named in the exception.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.marcatv_error;
      View marcatvError = ViewBindings.findChildViewById(rootView, id);
      if (marcatvError == null) {
        break missingId;
      }
      // The include is bound right after its null check and before the later lookups, so this
      // nested binding is created even when a later id is missing and the method then throws.
      UeCmsItemErrorBinding binding_marcatvError = UeCmsItemErrorBinding.bind(marcatvError);

      id = R.id.marcatv_list;
      RecyclerView marcatvList = ViewBindings.findChildViewById(rootView, id);
      if (marcatvList == null) {
        break missingId;
      }

      id = R.id.marcatv_progress;
      View marcatvProgress = ViewBindings.findChildViewById(rootView, id);
      if (marcatvProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_marcatvProgress = UeCmsListProgressBinding.bind(marcatvProgress);

      id = R.id.marcatv_refresh_container;
      SwipeRefreshLayout marcatvRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (marcatvRefreshContainer == null) {
        break missingId;
      }

      // Both includes reach the constructor as their binding objects, not as the raw views found
      // above.
      return new FragmentMarcatvBinding((LinearLayout) rootView, dfpBannerContainer,
          binding_marcatvError, marcatvList, binding_marcatvProgress, marcatvRefreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
