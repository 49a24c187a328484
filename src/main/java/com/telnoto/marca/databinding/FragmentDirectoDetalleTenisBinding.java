/*
 * Gives typed access to the fragment_directo_detalle_tenis layout: a frame container, an included
 * error block, a ViewPager and a TabLayout. Either inflate overload inflates the layout and passes
 * the root to bind. bind resolves the four children in field order and throws on the first one
 * that is missing. Only after all four lookups succeed does it wrap them in a new instance whose
 * root is a LinearLayout.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;

public final class FragmentDirectoDetalleTenisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout directoDetalleTenisContainer;

  /**
   * This is a nested binding built from the included error view, not the view itself.
   */
  @NonNull
  public final UeCmsItemErrorBinding directoDetalleTenisError;

  @NonNull
  public final ViewPager directoDetalleTenisPager;

  @NonNull
  public final TabLayout directoDetalleTenisTabLayout;

  private FragmentDirectoDetalleTenisBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout directoDetalleTenisContainer,
      @NonNull UeCmsItemErrorBinding directoDetalleTenisError,
      @NonNull ViewPager directoDetalleTenisPager,
      @NonNull TabLayout directoDetalleTenisTabLayout) {
    this.rootView = rootView;
    this.directoDetalleTenisContainer = directoDetalleTenisContainer;
    this.directoDetalleTenisError = directoDetalleTenisError;
    this.directoDetalleTenisPager = directoDetalleTenisPager;
    this.directoDetalleTenisTabLayout = directoDetalleTenisTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoDetalleTenisBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached and has no parent layout params; callers that need either use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoDetalleTenisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes layout params here. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_directo_detalle_tenis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoDetalleTenisBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. A break therefore reports exactly the
    // child that was absent, and the children after it are never searched.
    missingId: {
      id = R.id.directo_detalle_tenis_container;
      FrameLayout directoDetalleTenisContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisContainer == null) {
        break missingId;
      }

      id = R.id.directo_detalle_tenis_error;
      // The included layout is fetched as a plain View and then wrapped by its own binding's bind.
      View directoDetalleTenisError = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisError == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_directoDetalleTenisError = UeCmsItemErrorBinding.bind(directoDetalleTenisError);

      id = R.id.directo_detalle_tenis_pager;
      ViewPager directoDetalleTenisPager = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisPager == null) {
        break missingId;
      }

      id = R.id.directo_detalle_tenis_tab_layout;
      TabLayout directoDetalleTenisTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisTabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's top view must be or a
      // ClassCastException follows.
      return new FragmentDirectoDetalleTenisBinding((LinearLayout) rootView,
          directoDetalleTenisContainer, binding_directoDetalleTenisError, directoDetalleTenisPager,
          directoDetalleTenisTabLayout);
    }
    // The numeric ID is turned into a readable resource name before the NullPointerException is
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
