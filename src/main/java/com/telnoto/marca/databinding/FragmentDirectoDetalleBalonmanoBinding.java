/*
 * Binds the fragment_directo_detalle_balonmano layout: a LinearLayout root with a ViewPager2, a
 * TabLayout and an included error layout. inflate builds the tree and calls bind. bind finds the
 * three children in order, wraps the error view in UeCmsItemErrorBinding, and passes everything to
 * the private constructor. Field names follow the ids in this layout, which use
 * directo_detalle_futbol.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;

public final class FragmentDirectoDetalleBalonmanoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included error layout; its inner views are reached through it.
   */
  @NonNull
  public final UeCmsItemErrorBinding directoDetalleFutbolError;

  @NonNull
  public final ViewPager2 directoDetalleFutbolPager;

  @NonNull
  public final TabLayout directoDetalleFutbolTabLayout;

  /**
   * Private; bind calls it only after all three lookups have returned non-null values.
   */
  private FragmentDirectoDetalleBalonmanoBinding(@NonNull LinearLayout rootView,
      @NonNull UeCmsItemErrorBinding directoDetalleFutbolError,
      @NonNull ViewPager2 directoDetalleFutbolPager,
      @NonNull TabLayout directoDetalleFutbolTabLayout) {
    this.rootView = rootView;
    this.directoDetalleFutbolError = directoDetalleFutbolError;
    this.directoDetalleFutbolPager = directoDetalleFutbolPager;
    this.directoDetalleFutbolTabLayout = directoDetalleFutbolTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoDetalleBalonmanoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoDetalleBalonmanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's LinearLayout; with true the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_directo_detalle_balonmano, parent, false);
    // Attaching afterwards requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoDetalleBalonmanoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that is missing.
    int id;
    // A failed lookup breaks out to the throw with id set to that lookup's id; if every view is
    // found, bind returns from inside the block.
    missingId: {
      id = R.id.directo_detalle_futbol_error;
      View directoDetalleFutbolError = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolError == null) {
        break missingId;
      }
      // The included layout's root is wrapped by its own binding before the pager and tab lookups
      // run.
      UeCmsItemErrorBinding binding_directoDetalleFutbolError = UeCmsItemErrorBinding.bind(directoDetalleFutbolError);

      id = R.id.directo_detalle_futbol_pager;
      ViewPager2 directoDetalleFutbolPager = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolPager == null) {
        break missingId;
      }

      id = R.id.directo_detalle_futbol_tab_layout;
      TabLayout directoDetalleFutbolTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleFutbolTabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentDirectoDetalleBalonmanoBinding((LinearLayout) rootView,
          binding_directoDetalleFutbolError, directoDetalleFutbolPager,
          directoDetalleFutbolTabLayout);
    }
    // Turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
