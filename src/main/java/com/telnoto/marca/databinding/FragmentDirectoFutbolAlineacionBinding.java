/*
 * Gives typed access to the fragment_directo_futbol_alineacion layout: a banner frame, a
 * RelativeLayout container, an included detail error block, a RecyclerView and a
 * SwipeRefreshLayout. Either inflate overload inflates the layout and calls bind. bind checks the
 * five children in field order and either throws for the first missing one or returns an object
 * built by the private constructor around the FrameLayout root. Callers that already have an
 * inflated root can call bind directly.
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

public final class FragmentDirectoFutbolAlineacionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RelativeLayout directoDetalleFutbolAlineacionContainer;

  /**
   * This field exposes the included error layout through its own binding class, so its inner views
   * are reached via this object rather than by further lookups.
   */
  @NonNull
  public final UeCmsItemDirectoDetalleErrorBinding directoDetalleFutbolAlineacionError;

  @NonNull
  public final RecyclerView directoDetalleFutbolAlineacionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout directoDetalleFutbolAlineacionRefreshContainer;

  /**
   * This constructor is private, so bind, which validates every argument first, is the only way
   * in.
   */
  private FragmentDirectoFutbolAlineacionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull RelativeLayout directoDetalleFutbolAlineacionContainer,
      @NonNull UeCmsItemDirectoDetalleErrorBinding directoDetalleFutbolAlineacionError,
      @NonNull RecyclerView directoDetalleFutbolAlineacionRecyclerView,
      @NonNull SwipeRefreshLayout directoDetalleFutbolAlineacionRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.directoDetalleFutbolAlineacionContainer = directoDetalleFutbolAlineacionContainer;
    this.directoDetalleFutbolAlineacionError = directoDetalleFutbolAlineacionError;
    this.directoDetalleFutbolAlineacionRecyclerView = directoDetalleFutbolAlineacionRecyclerView;
    this.directoDetalleFutbolAlineacionRefreshContainer = directoDetalleFutbolAlineacionRefreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoFutbolAlineacionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the root keeps default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoFutbolAlineacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_directo_futbol_alineacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoFutbolAlineacionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a break jumps out, id names the view that
    // could not be found. For example, a missing RecyclerView breaks with id equal to
    // R.id.directo_detalle_futbol_alineacion_recycler_view, and the refresh container is never
    // searched.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.directo_detalle_futbol_alineacion_container;
      RelativeLayout directoDetalleFutbolAlineacionContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolAlineacionContainer == null) {
        break missingId;
      }

      id = R.id.directo_detalle_futbol_alineacion_error;
      // The included layout is looked up as a generic View because it is then handed to
      // UeCmsItemDirectoDetalleErrorBinding.bind.
      View directoDetalleFutbolAlineacionError = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolAlineacionError == null) {
        break missingId;
      }
      UeCmsItemDirectoDetalleErrorBinding binding_directoDetalleFutbolAlineacionError = UeCmsItemDirectoDetalleErrorBinding.bind(directoDetalleFutbolAlineacionError);

      id = R.id.directo_detalle_futbol_alineacion_recycler_view;
      RecyclerView directoDetalleFutbolAlineacionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolAlineacionRecyclerView == null) {
        break missingId;
      }

      id = R.id.directo_detalle_futbol_alineacion_refresh_container;
      SwipeRefreshLayout directoDetalleFutbolAlineacionRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolAlineacionRefreshContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other top-level class throws ClassCastException.
      return new FragmentDirectoFutbolAlineacionBinding((FrameLayout) rootView, dfpBannerContainer,
          directoDetalleFutbolAlineacionContainer, binding_directoDetalleFutbolAlineacionError,
          directoDetalleFutbolAlineacionRecyclerView, directoDetalleFutbolAlineacionRefreshContainer);
    }
    // The failure message carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
