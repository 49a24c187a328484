/*
 * Binds the fragment_trofeos_futbol layout: a banner container, a list inside a swipe-refresh
 * container, a spinner with a title, and two included sub-layouts held through their own bindings.
 * inflate produces the root and hands it to bind, which can also be called on an existing root.
 * bind checks all seven views in the order banner, list, error, progress, refresh, spinner, title,
 * and builds the immutable binding only if every one is present.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentTrofeosFutbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RecyclerView fragmentClasificacionFutbolContainer;

  @NonNull
  public final UeCmsItemErrorBinding fragmentClasificacionFutbolError;

  @NonNull
  public final UeCmsListProgressBinding fragmentClasificacionFutbolProgress;

  @NonNull
  public final SwipeRefreshLayout fragmentClasificacionFutbolRefreshContainer;

  @NonNull
  public final Spinner spinnerTrofeo;

  @NonNull
  public final TextView titleTrofeo;

  /**
   * Private, so instances come only from bind, after every view passed in has been checked for
   * null.
   */
  private FragmentTrofeosFutbolBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull RecyclerView fragmentClasificacionFutbolContainer,
      @NonNull UeCmsItemErrorBinding fragmentClasificacionFutbolError,
      @NonNull UeCmsListProgressBinding fragmentClasificacionFutbolProgress,
      @NonNull SwipeRefreshLayout fragmentClasificacionFutbolRefreshContainer,
      @NonNull Spinner spinnerTrofeo, @NonNull TextView titleTrofeo) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentClasificacionFutbolContainer = fragmentClasificacionFutbolContainer;
    this.fragmentClasificacionFutbolError = fragmentClasificacionFutbolError;
    this.fragmentClasificacionFutbolProgress = fragmentClasificacionFutbolProgress;
    this.fragmentClasificacionFutbolRefreshContainer = fragmentClasificacionFutbolRefreshContainer;
    this.spinnerTrofeo = spinnerTrofeo;
    this.titleTrofeo = titleTrofeo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrofeosFutbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrofeosFutbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build fitting layout params; the
    // explicit addView then attaches the root only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_trofeos_futbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrofeosFutbolBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labelled block leaves the id
    // of the failed lookup for the exception below.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_clasificacion_futbol_container;
      RecyclerView fragmentClasificacionFutbolContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClasificacionFutbolContainer == null) {
        break missingId;
      }

      id = R.id.fragment_clasificacion_futbol_error;
      View fragmentClasificacionFutbolError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClasificacionFutbolError == null) {
        break missingId;
      }
      // The error view is wrapped by UeCmsItemErrorBinding, whereas the percentages table binding
      // wraps the same id with ErrorListViewBinding.
      UeCmsItemErrorBinding binding_fragmentClasificacionFutbolError = UeCmsItemErrorBinding.bind(fragmentClasificacionFutbolError);

      id = R.id.fragment_clasificacion_futbol_progress;
      View fragmentClasificacionFutbolProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClasificacionFutbolProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_fragmentClasificacionFutbolProgress = UeCmsListProgressBinding.bind(fragmentClasificacionFutbolProgress);

      id = R.id.fragment_clasificacion_futbol_refresh_container;
      SwipeRefreshLayout fragmentClasificacionFutbolRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClasificacionFutbolRefreshContainer == null) {
        break missingId;
      }

      // Lookups run in sequence, so if the spinner and title are both missing, the break happens
      // at the spinner and only spinner_trofeo is reported.
      id = R.id.spinner_trofeo;
      Spinner spinnerTrofeo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTrofeo == null) {
        break missingId;
      }

      id = R.id.title_trofeo;
      TextView titleTrofeo = ViewBindings.findChildViewById(rootView, id);
      if (titleTrofeo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentTrofeosFutbolBinding((LinearLayout) rootView, dfpBannerContainer,
          fragmentClasificacionFutbolContainer, binding_fragmentClasificacionFutbolError,
          binding_fragmentClasificacionFutbolProgress, fragmentClasificacionFutbolRefreshContainer,
          spinnerTrofeo, titleTrofeo);
    }
    // getResourceName turns the stored int id into its resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
