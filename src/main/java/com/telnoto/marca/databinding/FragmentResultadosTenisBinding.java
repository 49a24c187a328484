/*
 * Binds the fragment_resultados_tenis layout to typed fields, either by inflating it or by looking
 * views up in an existing tree. Both inflate overloads delegate to bind. bind locates five
 * required children in a set order, turns the error and progress children into nested bindings,
 * and builds the object only when none is missing. The resulting instance is immutable: getRoot
 * and the public fields give fixed references to the bound tree.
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

public final class FragmentResultadosTenisBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root to that class, so a
   * root of another class never gets this far.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RecyclerView fragmentResultadosTenisContainer;

  /**
   * Stored as the binding returned by UeCmsItemErrorBinding.bind for the found child, not as the
   * raw View.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentResultadosTenisError;

  /**
   * Stored as the binding returned by UeCmsListProgressBinding.bind for the found child.
   */
  @NonNull
  public final UeCmsListProgressBinding fragmentResultadosTenisProgress;

  @NonNull
  public final SwipeRefreshLayout fragmentResultadosTenisRefreshContainer;

  private FragmentResultadosTenisBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull RecyclerView fragmentResultadosTenisContainer,
      @NonNull UeCmsItemErrorBinding fragmentResultadosTenisError,
      @NonNull UeCmsListProgressBinding fragmentResultadosTenisProgress,
      @NonNull SwipeRefreshLayout fragmentResultadosTenisRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentResultadosTenisContainer = fragmentResultadosTenisContainer;
    this.fragmentResultadosTenisError = fragmentResultadosTenisError;
    this.fragmentResultadosTenisProgress = fragmentResultadosTenisProgress;
    this.fragmentResultadosTenisRefreshContainer = fragmentResultadosTenisRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root gets no parent layout params, and the caller is responsible
   * for placing it in a hierarchy.
   */
  @NonNull
  public static FragmentResultadosTenisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultadosTenisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach off, so the call returns the new root rather than parent; any
    // attaching is done by the next step.
    View root = inflater.inflate(R.layout.fragment_resultados_tenis, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultadosTenisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      // Each lookup assigns id before searching, so a failed search leaves id naming the view that
      // was missing. A view of the wrong class under this id throws ClassCastException here
      // instead.
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_resultados_tenis_container;
      RecyclerView fragmentResultadosTenisContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosTenisContainer == null) {
        break missingId;
      }

      id = R.id.fragment_resultados_tenis_error;
      View fragmentResultadosTenisError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosTenisError == null) {
        break missingId;
      }
      // Built only once the child is known to exist, so the nested bind is never handed null from
      // this method.
      UeCmsItemErrorBinding binding_fragmentResultadosTenisError = UeCmsItemErrorBinding.bind(fragmentResultadosTenisError);

      id = R.id.fragment_resultados_tenis_progress;
      View fragmentResultadosTenisProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosTenisProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_fragmentResultadosTenisProgress = UeCmsListProgressBinding.bind(fragmentResultadosTenisProgress);

      id = R.id.fragment_resultados_tenis_refresh_container;
      SwipeRefreshLayout fragmentResultadosTenisRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosTenisRefreshContainer == null) {
        break missingId;
      }

      // All five lookups succeeded at this point. The cast throws ClassCastException if the view
      // handed to bind is not a LinearLayout.
      return new FragmentResultadosTenisBinding((LinearLayout) rootView, dfpBannerContainer,
          fragmentResultadosTenisContainer, binding_fragmentResultadosTenisError,
          binding_fragmentResultadosTenisProgress, fragmentResultadosTenisRefreshContainer);
    }
    // Reached only by a break. Only the first missing id is reported: if both the container and
    // the refresh container are absent, the message names fragment_resultados_tenis_container,
    // because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
