/*
 * Binds the views of the fragment_tabla_porcentajes_futbol layout to typed fields: a list, a
 * swipe-refresh container, and two included sub-layouts, each held through its own binding.
 * Callers either inflate the layout through inflate, which ends in bind, or pass an already
 * inflated root to bind directly. bind looks up each view by id under the root and builds the
 * immutable instance only when all four are found; otherwise it throws, naming the first id it
 * could not find.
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

public final class FragmentTablaPorcentajesFutbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentClasificacionFutbolContainer;

  @NonNull
  public final ErrorListViewBinding fragmentClasificacionFutbolError;

  @NonNull
  public final UeCmsListProgressBinding fragmentClasificacionFutbolProgress;

  @NonNull
  public final SwipeRefreshLayout fragmentClasificacionFutbolRefreshContainer;

  private FragmentTablaPorcentajesFutbolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentClasificacionFutbolContainer,
      @NonNull ErrorListViewBinding fragmentClasificacionFutbolError,
      @NonNull UeCmsListProgressBinding fragmentClasificacionFutbolProgress,
      @NonNull SwipeRefreshLayout fragmentClasificacionFutbolRefreshContainer) {
    this.rootView = rootView;
    this.fragmentClasificacionFutbolContainer = fragmentClasificacionFutbolContainer;
    this.fragmentClasificacionFutbolError = fragmentClasificacionFutbolError;
    this.fragmentClasificacionFutbolProgress = fragmentClasificacionFutbolProgress;
    this.fragmentClasificacionFutbolRefreshContainer = fragmentClasificacionFutbolRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTablaPorcentajesFutbolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTablaPorcentajesFutbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view, and addView below attaches it only when asked;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tabla_porcentajes_futbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTablaPorcentajesFutbolBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break out of this block leaves id
    // holding the first view that was not found.
    missingId: {
      id = R.id.fragment_clasificacion_futbol_container;
      // findChildViewById searches only the descendants of rootView and returns null when nothing
      // matches.
      RecyclerView fragmentClasificacionFutbolContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClasificacionFutbolContainer == null) {
        break missingId;
      }

      id = R.id.fragment_clasificacion_futbol_error;
      View fragmentClasificacionFutbolError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClasificacionFutbolError == null) {
        break missingId;
      }
      // Only the nested binding of the included layout is kept; the raw view found above is not
      // stored.
      ErrorListViewBinding binding_fragmentClasificacionFutbolError = ErrorListViewBinding.bind(fragmentClasificacionFutbolError);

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

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentTablaPorcentajesFutbolBinding((LinearLayout) rootView,
          fragmentClasificacionFutbolContainer, binding_fragmentClasificacionFutbolError,
          binding_fragmentClasificacionFutbolProgress, fragmentClasificacionFutbolRefreshContainer);
    }
    // Reached only through a break: if the progress view is absent, id is
    // R.id.fragment_clasificacion_futbol_progress, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
