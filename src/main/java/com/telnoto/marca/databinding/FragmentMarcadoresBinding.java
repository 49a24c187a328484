/*
 * Looks up the views of the fragment_marcadores layout once and keeps them in final fields, so
 * callers reach the banner frame, the progress include, the refresh container and the list without
 * searching by id again. Both inflate overloads build the view tree and hand it to bind, which is
 * the one place that resolves ids and creates the object; bind can also be called on a tree
 * inflated elsewhere. The root is held as a LinearLayout and returned by getRoot.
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

public final class FragmentMarcadoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final UeCmsListProgressBinding directosProgress;

  @NonNull
  public final SwipeRefreshLayout directosRefreshContainer;

  @NonNull
  public final RecyclerView marcadoresList;

  private FragmentMarcadoresBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull UeCmsListProgressBinding directosProgress,
      @NonNull SwipeRefreshLayout directosRefreshContainer,
      @NonNull RecyclerView marcadoresList) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.directosProgress = directosProgress;
    this.directosRefreshContainer = directosRefreshContainer;
    this.marcadoresList = marcadoresList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcadoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcadoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params, while inflate still returns
    // the new root instead of the parent; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_marcadores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarcadoresBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the first missing view in this order is the one reported; for example, if the banner
    // frame exists but directos_progress does not, the message names directos_progress.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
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

      id = R.id.marcadores_list;
      RecyclerView marcadoresList = ViewBindings.findChildViewById(rootView, id);
      if (marcadoresList == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a tree with another root type
      // fails here with ClassCastException even when all children are found.
      return new FragmentMarcadoresBinding((LinearLayout) rootView, dfpBannerContainer,
          binding_directosProgress, directosRefreshContainer, marcadoresList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
