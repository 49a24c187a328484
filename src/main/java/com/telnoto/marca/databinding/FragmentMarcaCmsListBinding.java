/*
 * Binds the fragment_marca_cms_list layout, rooted in a LinearLayout, to a list, a banner frame, a
 * refresh container, two plain frames for list error and progress, and one included error layout.
 * inflate builds the tree and calls bind. bind resolves six ids in a fixed order and wraps the
 * included layout in UeCmsItemErrorBinding. It either returns the complete holder or throws,
 * naming the first missing id.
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

public final class FragmentMarcaCmsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmsList;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final SwipeRefreshLayout noticiasRefreshContainer;

  /**
   * Unlike ueCmsListError, which is a plain FrameLayout, this is the binding of an included layout
   * whose root has id portadilla_error.
   */
  @NonNull
  public final UeCmsItemErrorBinding portadillaError;

  @NonNull
  public final FrameLayout ueCmsListError;

  @NonNull
  public final FrameLayout ueCmsListProgress;

  private FragmentMarcaCmsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmsList, @NonNull FrameLayout dfpBannerContainer,
      @NonNull SwipeRefreshLayout noticiasRefreshContainer,
      @NonNull UeCmsItemErrorBinding portadillaError, @NonNull FrameLayout ueCmsListError,
      @NonNull FrameLayout ueCmsListProgress) {
    this.rootView = rootView;
    this.cmsList = cmsList;
    this.dfpBannerContainer = dfpBannerContainer;
    this.noticiasRefreshContainer = noticiasRefreshContainer;
    this.portadillaError = portadillaError;
    this.ueCmsListError = ueCmsListError;
    this.ueCmsListProgress = ueCmsListProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcaCmsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcaCmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent below when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_marca_cms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarcaCmsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cms_list;
      RecyclerView cmsList = ViewBindings.findChildViewById(rootView, id);
      if (cmsList == null) {
        break missingId;
      }

      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.noticias_refresh_container;
      SwipeRefreshLayout noticiasRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiasRefreshContainer == null) {
        break missingId;
      }

      id = R.id.portadilla_error;
      // Looked up as a View, then wrapped in UeCmsItemErrorBinding once the null check passes,
      // which gives callers typed access to the included layout.
      View portadillaError = ViewBindings.findChildViewById(rootView, id);
      if (portadillaError == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_portadillaError = UeCmsItemErrorBinding.bind(portadillaError);

      id = R.id.ue_cms_list_error;
      FrameLayout ueCmsListError = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListError == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_progress;
      FrameLayout ueCmsListProgress = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListProgress == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so every @NonNull field is satisfied; the
      // cast needs a LinearLayout root.
      return new FragmentMarcaCmsListBinding((LinearLayout) rootView, cmsList, dfpBannerContainer,
          noticiasRefreshContainer, binding_portadillaError, ueCmsListError, ueCmsListProgress);
    }
    // For example, if dfp_banner_container is absent, cms_list is found, id is set to
    // R.id.dfp_banner_container, the break fires, and the remaining four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
