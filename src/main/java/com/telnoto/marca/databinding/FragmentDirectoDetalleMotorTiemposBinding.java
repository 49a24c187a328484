/*
 * Gives typed access to the views of the fragment_directo_detalle_motor_tiempos layout: a banner
 * frame, a RecyclerView, an included error block and a SwipeRefreshLayout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child in field order,
 * stops at the first one that is absent, and otherwise builds the object through the private
 * constructor. bind can also be called directly on a root that was inflated elsewhere.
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

/**
 * Instances never change once built, because every field is final and bind is the only caller of
 * the private constructor.
 */
public final class FragmentDirectoDetalleMotorTiemposBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RecyclerView directoDetalleMotorContainer;

  /**
   * Holds the included error layout's own binding rather than a raw View, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final UeCmsItemErrorBinding directoDetalleMotorError;

  @NonNull
  public final SwipeRefreshLayout directoDetalleMotorRefreshContainer;

  private FragmentDirectoDetalleMotorTiemposBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull RecyclerView directoDetalleMotorContainer,
      @NonNull UeCmsItemErrorBinding directoDetalleMotorError,
      @NonNull SwipeRefreshLayout directoDetalleMotorRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.directoDetalleMotorContainer = directoDetalleMotorContainer;
    this.directoDetalleMotorError = directoDetalleMotorError;
    this.directoDetalleMotorRefreshContainer = directoDetalleMotorRefreshContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoDetalleMotorTiemposBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoDetalleMotorTiemposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the parent only supplies layout params. Attaching is
    // done afterwards by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_directo_detalle_motor_tiempos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoDetalleMotorTiemposBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. Because id is
    // reassigned before each lookup, after a break it holds the ID that was not found. For
    // example, if the banner is found but the RecyclerView is not, id equals
    // R.id.directo_detalle_motor_container.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_container;
      RecyclerView directoDetalleMotorContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorContainer == null) {
        break missingId;
      }

      id = R.id.directo_detalle_motor_error;
      View directoDetalleMotorError = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorError == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_directoDetalleMotorError = UeCmsItemErrorBinding.bind(directoDetalleMotorError);

      id = R.id.directo_detalle_motor_refresh_container;
      SwipeRefreshLayout directoDetalleMotorRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorRefreshContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root class
      // throws ClassCastException.
      return new FragmentDirectoDetalleMotorTiemposBinding((RelativeLayout) rootView,
          dfpBannerContainer, directoDetalleMotorContainer, binding_directoDetalleMotorError,
          directoDetalleMotorRefreshContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
