/*
 * Binds the fragment_narracion layout: a FrameLayout root holding a banner frame, a RecyclerView,
 * a pull-to-refresh container and an included error layout exposed as its own binding. Both
 * inflate paths end in bind, which resolves the four IDs in order and throws NullPointerException
 * naming the first absent one.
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

public final class FragmentNarracionBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; the same instance getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * Binding of the included error layout rather than the view itself.
   */
  @NonNull
  public final UeCmsItemErrorBinding narracionError;

  @NonNull
  public final RecyclerView narracionList;

  @NonNull
  public final SwipeRefreshLayout narracionRefreshContainer;

  private FragmentNarracionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull UeCmsItemErrorBinding narracionError,
      @NonNull RecyclerView narracionList,
      @NonNull SwipeRefreshLayout narracionRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.narracionError = narracionError;
    this.narracionList = narracionList;
    this.narracionRefreshContainer = narracionRefreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNarracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNarracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is added by hand so the returned view is always
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_narracion, parent, false);
    // parent has to be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNarracionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block goes straight to the throw, with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.narracion_error;
      View narracionError = ViewBindings.findChildViewById(rootView, id);
      if (narracionError == null) {
        break missingId;
      }
      // Wrapped only after its view is known to exist.
      UeCmsItemErrorBinding binding_narracionError = UeCmsItemErrorBinding.bind(narracionError);

      id = R.id.narracion_list;
      RecyclerView narracionList = ViewBindings.findChildViewById(rootView, id);
      if (narracionList == null) {
        break missingId;
      }

      id = R.id.narracion_refresh_container;
      SwipeRefreshLayout narracionRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (narracionRefreshContainer == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout.
      return new FragmentNarracionBinding((FrameLayout) rootView, dfpBannerContainer,
          binding_narracionError, narracionList, narracionRefreshContainer);
    }
    // Example: a layout without narracion_refresh_container fails on the last lookup, so the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
