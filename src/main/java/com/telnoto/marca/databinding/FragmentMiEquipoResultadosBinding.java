/*
 * Binds the fragment_mi_equipo_resultados layout, whose root is a LinearLayout, to a banner frame,
 * a pull-to-refresh container, a RecyclerView and two included sub-layouts held as their own
 * binding objects. inflate builds the tree and delegates to bind. bind resolves each ID in order,
 * wraps the two included roots in their bindings, and throws on the first ID it cannot find.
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

public final class FragmentMiEquipoResultadosBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * Not a raw view: this is the included error layout's own binding, built from the view found
   * under fragment_classification__error_view.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentClassificationErrorView;

  @NonNull
  public final UeCmsListProgressBinding fragmentClassificationProgressView;

  @NonNull
  public final SwipeRefreshLayout fragmentClassificationRefreshContainer;

  @NonNull
  public final RecyclerView fragmentClassificationRw;

  private FragmentMiEquipoResultadosBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull UeCmsItemErrorBinding fragmentClassificationErrorView,
      @NonNull UeCmsListProgressBinding fragmentClassificationProgressView,
      @NonNull SwipeRefreshLayout fragmentClassificationRefreshContainer,
      @NonNull RecyclerView fragmentClassificationRw) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentClassificationErrorView = fragmentClassificationErrorView;
    this.fragmentClassificationProgressView = fragmentClassificationProgressView;
    this.fragmentClassificationRefreshContainer = fragmentClassificationRefreshContainer;
    this.fragmentClassificationRw = fragmentClassificationRw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiEquipoResultadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiEquipoResultadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching
    // happens just below instead.
    View root = inflater.inflate(R.layout.fragment_mi_equipo_resultados, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiEquipoResultadosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__error_view;
      // Typed as plain View because only the binding wrapped around it is kept, not the view
      // itself.
      View fragmentClassificationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationErrorView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view.
      UeCmsItemErrorBinding binding_fragmentClassificationErrorView = UeCmsItemErrorBinding.bind(fragmentClassificationErrorView);

      id = R.id.fragment_classification__progress_view;
      View fragmentClassificationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationProgressView == null) {
        break missingId;
      }
      // Same pattern for the progress include: find, check, then wrap.
      UeCmsListProgressBinding binding_fragmentClassificationProgressView = UeCmsListProgressBinding.bind(fragmentClassificationProgressView);

      id = R.id.fragment_classification__refresh_container;
      SwipeRefreshLayout fragmentClassificationRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRefreshContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__rw;
      RecyclerView fragmentClassificationRw = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRw == null) {
        break missingId;
      }

      // Constructed only when all five lookups have succeeded; rootView must be a LinearLayout or
      // the cast fails.
      return new FragmentMiEquipoResultadosBinding((LinearLayout) rootView, dfpBannerContainer,
          binding_fragmentClassificationErrorView, binding_fragmentClassificationProgressView,
          fragmentClassificationRefreshContainer, fragmentClassificationRw);
    }
    // id is the last ID assigned before the break, for example R.id.fragment_classification__rw
    // when only the list is absent, and is expanded into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
