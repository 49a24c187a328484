/*
 * Binds the fragment_equipos layout, rooted in a LinearLayout, to typed fields for a banner frame,
 * a list, a refresh container, and two included layouts for error and progress. inflate builds the
 * tree and passes it to bind. bind checks the five ids in a fixed order and either returns a fully
 * populated holder or throws, naming the first missing id. The included layouts are found as plain
 * views and wrapped in their own binding types, so callers reach their inner views through
 * equiposError and equiposProgress.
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

public final class FragmentEquiposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * Holds the binding for the included error layout, not a raw view; its root is the view with id
   * equipos_error.
   */
  @NonNull
  public final UeCmsItemErrorBinding equiposError;

  @NonNull
  public final RecyclerView equiposList;

  @NonNull
  public final UeCmsListProgressBinding equiposProgress;

  @NonNull
  public final SwipeRefreshLayout equiposRefreshContainer;

  private FragmentEquiposBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull UeCmsItemErrorBinding equiposError,
      @NonNull RecyclerView equiposList, @NonNull UeCmsListProgressBinding equiposProgress,
      @NonNull SwipeRefreshLayout equiposRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.equiposError = equiposError;
    this.equiposList = equiposList;
    this.equiposProgress = equiposProgress;
    this.equiposRefreshContainer = equiposRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquiposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquiposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; when attachToParent is true it is added below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_equipos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquiposBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.equipos_error;
      // Looked up as a plain View because it is the root of an included layout; its typed wrapper
      // is built right after the null check.
      View equiposError = ViewBindings.findChildViewById(rootView, id);
      if (equiposError == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_equiposError = UeCmsItemErrorBinding.bind(equiposError);

      id = R.id.equipos_list;
      RecyclerView equiposList = ViewBindings.findChildViewById(rootView, id);
      if (equiposList == null) {
        break missingId;
      }

      id = R.id.equipos_progress;
      View equiposProgress = ViewBindings.findChildViewById(rootView, id);
      if (equiposProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_equiposProgress = UeCmsListProgressBinding.bind(equiposProgress);

      id = R.id.equipos_refresh_container;
      SwipeRefreshLayout equiposRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (equiposRefreshContainer == null) {
        break missingId;
      }

      // Getting here means all five lookups succeeded, so every field of the holder is non-null;
      // the root cast assumes a LinearLayout.
      return new FragmentEquiposBinding((LinearLayout) rootView, dfpBannerContainer,
          binding_equiposError, equiposList, binding_equiposProgress, equiposRefreshContainer);
    }
    // If, say, equipos_list is absent, id was last set to R.id.equipos_list before the break, so
    // that name is reported and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
