/*
 * Gives typed access to the fragment_directo_detalle_tenis_estadisticas layout: a content column,
 * a banner frame, a RelativeLayout container, an included detail error block, a ListView, a
 * SwipeRefreshLayout and the two player-name TextViews. The inflate overloads inflate the layout
 * and hand its root to bind. bind resolves all eight children one after another in field order.
 * Any absence aborts with an exception naming that ID; otherwise the private constructor stores
 * them together with the FrameLayout root.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

/**
 * Every public field is final and non-null once bind has returned, so callers can use them without
 * null checks.
 */
public final class FragmentDirectoDetalleTenisEstadisticasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RelativeLayout directoDetalleTenisEstadisticaContainer;

  /**
   * This wraps an included layout through UeCmsItemDirectoDetalleErrorBinding, a different binding
   * class from the UeCmsItemErrorBinding used by the motor and tennis layouts.
   */
  @NonNull
  public final UeCmsItemDirectoDetalleErrorBinding directoDetalleTenisEstadisticaError;

  @NonNull
  public final ListView directoDetalleTenisEstadisticasListview;

  @NonNull
  public final SwipeRefreshLayout directoDetalleTenisEstadisticasRefreshContainer;

  /**
   * The two name TextViews are found separately, so a layout missing either one fails in bind
   * rather than later.
   */
  @NonNull
  public final TextView tenistaLocalName;

  @NonNull
  public final TextView tenistaVisitanteName;

  private FragmentDirectoDetalleTenisEstadisticasBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout dfpBannerContainer,
      @NonNull RelativeLayout directoDetalleTenisEstadisticaContainer,
      @NonNull UeCmsItemDirectoDetalleErrorBinding directoDetalleTenisEstadisticaError,
      @NonNull ListView directoDetalleTenisEstadisticasListview,
      @NonNull SwipeRefreshLayout directoDetalleTenisEstadisticasRefreshContainer,
      @NonNull TextView tenistaLocalName, @NonNull TextView tenistaVisitanteName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dfpBannerContainer = dfpBannerContainer;
    this.directoDetalleTenisEstadisticaContainer = directoDetalleTenisEstadisticaContainer;
    this.directoDetalleTenisEstadisticaError = directoDetalleTenisEstadisticaError;
    this.directoDetalleTenisEstadisticasListview = directoDetalleTenisEstadisticasListview;
    this.directoDetalleTenisEstadisticasRefreshContainer = directoDetalleTenisEstadisticasRefreshContainer;
    this.tenistaLocalName = tenistaLocalName;
    this.tenistaVisitanteName = tenistaVisitanteName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectoDetalleTenisEstadisticasBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, leaving the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectoDetalleTenisEstadisticasBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching. The optional addView below does it
    // instead, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_directo_detalle_tenis_estadisticas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectoDetalleTenisEstadisticasBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared exit for failed lookups, and id is updated before each
    // search so the error names the right view. For example, if the first seven children are
    // present but tenista_visitante_name is not, the last check breaks with id equal to
    // R.id.tenista_visitante_name.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches below rootView and returns null when nothing has this ID. Its
      // generic return is cast to the declared type, so a view of another class throws
      // ClassCastException on assignment.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.directo_detalle_tenis_estadistica_container;
      RelativeLayout directoDetalleTenisEstadisticaContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisEstadisticaContainer == null) {
        break missingId;
      }

      id = R.id.directo_detalle_tenis_estadistica_error;
      // The included error layout is found as a plain View and only then wrapped by its binding.
      View directoDetalleTenisEstadisticaError = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisEstadisticaError == null) {
        break missingId;
      }
      UeCmsItemDirectoDetalleErrorBinding binding_directoDetalleTenisEstadisticaError = UeCmsItemDirectoDetalleErrorBinding.bind(directoDetalleTenisEstadisticaError);

      id = R.id.directo_detalle_tenis_estadisticas_listview;
      ListView directoDetalleTenisEstadisticasListview = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisEstadisticasListview == null) {
        break missingId;
      }

      id = R.id.directo_detalle_tenis_estadisticas_refresh_container;
      SwipeRefreshLayout directoDetalleTenisEstadisticasRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleTenisEstadisticasRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tenista_local_name;
      TextView tenistaLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tenistaLocalName == null) {
        break missingId;
      }

      id = R.id.tenista_visitante_name;
      TextView tenistaVisitanteName = ViewBindings.findChildViewById(rootView, id);
      if (tenistaVisitanteName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentDirectoDetalleTenisEstadisticasBinding((FrameLayout) rootView,
          contentLayout, dfpBannerContainer, directoDetalleTenisEstadisticaContainer,
          binding_directoDetalleTenisEstadisticaError, directoDetalleTenisEstadisticasListview,
          directoDetalleTenisEstadisticasRefreshContainer, tenistaLocalName, tenistaVisitanteName);
    }
    // The resource name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
