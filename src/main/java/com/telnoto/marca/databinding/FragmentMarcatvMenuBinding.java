/*
 * Binds the fragment_marcatv_menu layout, a LinearLayout root holding an included error layout, a
 * list, an included progress layout and a refresh container. The inflate overloads build the tree
 * and pass it to bind. bind resolves each id in order, wraps the two includes in their own binding
 * types, and throws NullPointerException naming the first id it cannot find.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentMarcatvMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included error layout, so its inner views are reached through this object
   * rather than by searching the root.
   */
  @NonNull
  public final UeCmsDirectosErrorBinding directosError;

  @NonNull
  public final RecyclerView directosList;

  @NonNull
  public final UeCmsListProgressBinding directosProgress;

  @NonNull
  public final SwipeRefreshLayout directosRefreshContainer;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentMarcatvMenuBinding(@NonNull LinearLayout rootView,
      @NonNull UeCmsDirectosErrorBinding directosError, @NonNull RecyclerView directosList,
      @NonNull UeCmsListProgressBinding directosProgress,
      @NonNull SwipeRefreshLayout directosRefreshContainer) {
    this.rootView = rootView;
    this.directosError = directosError;
    this.directosList = directosList;
    this.directosProgress = directosProgress;
    this.directosRefreshContainer = directosRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcatvMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcatvMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but returns the new root, not the parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_marcatv_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarcatvMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id still holding that lookup's id; if directos_error and
    // directos_list exist but directos_progress does not, the message names directos_progress.
    missingId: {
      id = R.id.directos_error;
      View directosError = ViewBindings.findChildViewById(rootView, id);
      if (directosError == null) {
        break missingId;
      }
      // The error include is wrapped immediately after its null check, before the remaining ids
      // are checked.
      UeCmsDirectosErrorBinding binding_directosError = UeCmsDirectosErrorBinding.bind(directosError);

      id = R.id.directos_list;
      RecyclerView directosList = ViewBindings.findChildViewById(rootView, id);
      if (directosList == null) {
        break missingId;
      }

      id = R.id.directos_progress;
      View directosProgress = ViewBindings.findChildViewById(rootView, id);
      if (directosProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_directosProgress = UeCmsListProgressBinding.bind(directosProgress);

      id = R.id.directos_refresh_container;
      SwipeRefreshLayout directosRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (directosRefreshContainer == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type fails with ClassCastException
      // even when every child is present.
      return new FragmentMarcatvMenuBinding((LinearLayout) rootView, binding_directosError,
          directosList, binding_directosProgress, directosRefreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
