/*
 * Binds the fragment_directo_detalle_baloncesto layout: a LinearLayout root holding a ViewPager, a
 * TabLayout and an included error layout. inflate creates the tree and passes its root to bind.
 * bind finds the three children in order and wraps the included error view in its own
 * UeCmsItemErrorBinding before building the instance.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;

public final class FragmentDirectoDetalleBaloncestoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; it gives access to the included error layout's own
   * children.
   */
  @NonNull
  public final UeCmsItemErrorBinding directoDetalleBaloncestoError;

  @NonNull
  public final ViewPager directoDetalleBaloncestoPager;

  @NonNull
  public final TabLayout directoDetalleBaloncestoTabLayout;

  /**
   * Private; only bind calls it, after each lookup has produced a non-null value.
   */
  private FragmentDirectoDetalleBaloncestoBinding(@NonNull LinearLayout rootView,
      @NonNull UeCmsItemErrorBinding directoDetalleBaloncestoError,
      @NonNull ViewPager directoDetalleBaloncestoPager,
      @NonNull TabLayout directoDetalleBaloncestoTabLayout) {
    this.rootView = rootView;
    this.directoDetalleBaloncestoError = directoDetalleBaloncestoError;
    this.directoDetalleBaloncestoPager = directoDetalleBaloncestoPager;
    this.directoDetalleBaloncestoTabLayout = directoDetalleBaloncestoTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoDetalleBaloncestoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoDetalleBaloncestoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's LinearLayout and not the parent; bind
    // casts and searches that view.
    View root = inflater.inflate(R.layout.fragment_directo_detalle_baloncesto, parent, false);
    // Attaching after inflation needs a non-null parent; a null one throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoDetalleBaloncestoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that is missing.
    int id;
    // A null lookup breaks to the throw below with id naming the missing view; success returns
    // from inside the block.
    missingId: {
      id = R.id.directo_detalle_baloncesto_error;
      View directoDetalleBaloncestoError = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleBaloncestoError == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is handed to that layout's binding
      // class to resolve its inner views.
      UeCmsItemErrorBinding binding_directoDetalleBaloncestoError = UeCmsItemErrorBinding.bind(directoDetalleBaloncestoError);

      id = R.id.directo_detalle_baloncesto_pager;
      ViewPager directoDetalleBaloncestoPager = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleBaloncestoPager == null) {
        break missingId;
      }

      id = R.id.directo_detalle_baloncesto_tab_layout;
      TabLayout directoDetalleBaloncestoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleBaloncestoTabLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentDirectoDetalleBaloncestoBinding((LinearLayout) rootView,
          binding_directoDetalleBaloncestoError, directoDetalleBaloncestoPager,
          directoDetalleBaloncestoTabLayout);
    }
    // Converts the failing id into its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
