/*
 * Binds a layout rooted in a FrameLayout and exposes seventeen child views looked up by id,
 * together with the root itself, as public final fields: eleven TextViews, four ImageViews, one
 * LinearLayout and one plain View. The inflate overloads create the layout detached, attach it to
 * parent only when asked, and pass it to bind. bind resolves the children in a fixed order inside
 * a labelled block and breaks out at the first absent one, so the shared id variable names it in
 * the thrown NullPointerException. One public field, the header container, is the root and not a
 * looked-up child.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class DirectoDetalleTenisHeaderBinding implements ViewBinding {
  /**
   * Same object as directoDetalleTenisHeaderContainer; both come from casting the view passed to
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView canalTxt;

  @NonNull
  public final TextView competitionRoundTxt;

  @NonNull
  public final TextView competitionTxt;

  /**
   * Points at the root FrameLayout, not at a child, so changes made through this field affect the
   * whole header.
   */
  @NonNull
  public final FrameLayout directoDetalleTenisHeaderContainer;

  /**
   * Typed as LinearLayout, so a view of another class with this id makes bind throw
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final View dividerEstadoCanal;

  @NonNull
  public final TextView estadoTxt;

  @NonNull
  public final ImageView itemBanderaLocal;

  @NonNull
  public final ImageView itemBanderaVisitante;

  @NonNull
  public final TextView resultadoTenisCurrentSetLocal;

  @NonNull
  public final TextView resultadoTenisCurrentSetVisitante;

  @NonNull
  public final TextView resultadoTenisJugadorLocal;

  @NonNull
  public final TextView resultadoTenisJugadorVisitante;

  @NonNull
  public final TextView resultadoTenisResultLocal;

  @NonNull
  public final TextView resultadoTenisResultVisitante;

  @NonNull
  public final ImageView serviceLocal;

  @NonNull
  public final ImageView serviceVisitante;

  @NonNull
  public final TextView timePlayedTxt;

  /**
   * The argument order in bind must match this parameter list. Many parameters share the TextView
   * or ImageView type, so swapping two of them still compiles but puts views in the wrong fields.
   */
  private DirectoDetalleTenisHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView canalTxt, @NonNull TextView competitionRoundTxt,
      @NonNull TextView competitionTxt, @NonNull FrameLayout directoDetalleTenisHeaderContainer,
      @NonNull LinearLayout divider, @NonNull View dividerEstadoCanal, @NonNull TextView estadoTxt,
      @NonNull ImageView itemBanderaLocal, @NonNull ImageView itemBanderaVisitante,
      @NonNull TextView resultadoTenisCurrentSetLocal,
      @NonNull TextView resultadoTenisCurrentSetVisitante,
      @NonNull TextView resultadoTenisJugadorLocal,
      @NonNull TextView resultadoTenisJugadorVisitante, @NonNull TextView resultadoTenisResultLocal,
      @NonNull TextView resultadoTenisResultVisitante, @NonNull ImageView serviceLocal,
      @NonNull ImageView serviceVisitante, @NonNull TextView timePlayedTxt) {
    this.rootView = rootView;
    this.canalTxt = canalTxt;
    this.competitionRoundTxt = competitionRoundTxt;
    this.competitionTxt = competitionTxt;
    this.directoDetalleTenisHeaderContainer = directoDetalleTenisHeaderContainer;
    this.divider = divider;
    this.dividerEstadoCanal = dividerEstadoCanal;
    this.estadoTxt = estadoTxt;
    this.itemBanderaLocal = itemBanderaLocal;
    this.itemBanderaVisitante = itemBanderaVisitante;
    this.resultadoTenisCurrentSetLocal = resultadoTenisCurrentSetLocal;
    this.resultadoTenisCurrentSetVisitante = resultadoTenisCurrentSetVisitante;
    this.resultadoTenisJugadorLocal = resultadoTenisJugadorLocal;
    this.resultadoTenisJugadorVisitante = resultadoTenisJugadorVisitante;
    this.resultadoTenisResultLocal = resultadoTenisResultLocal;
    this.resultadoTenisResultVisitante = resultadoTenisResultVisitante;
    this.serviceLocal = serviceLocal;
    this.serviceVisitante = serviceVisitante;
    this.timePlayedTxt = timePlayedTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoDetalleTenisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoDetalleTenisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; the false argument leaves attaching to
    // the flag check below.
    View root = inflater.inflate(R.layout.directo_detalle_tenis_header, parent, false);
    // A null parent with attachToParent set to true fails at addView, before any child lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout missing a child can already be attached
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DirectoDetalleTenisHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.canalTxt;
      TextView canalTxt = ViewBindings.findChildViewById(rootView, id);
      if (canalTxt == null) {
        break missingId;
      }

      id = R.id.competitionRoundTxt;
      TextView competitionRoundTxt = ViewBindings.findChildViewById(rootView, id);
      if (competitionRoundTxt == null) {
        break missingId;
      }

      id = R.id.competitionTxt;
      TextView competitionTxt = ViewBindings.findChildViewById(rootView, id);
      if (competitionTxt == null) {
        break missingId;
      }

      // This is the root cast, not a lookup, so id keeps competitionTxt's value until the next
      // assignment. If rootView is not a FrameLayout, the cast throws ClassCastException here,
      // before the remaining lookups run.
      FrameLayout directoDetalleTenisHeaderContainer = (FrameLayout) rootView;

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_estado_canal;
      // Only a plain View is required for this id, so any view class passes this check.
      View dividerEstadoCanal = ViewBindings.findChildViewById(rootView, id);
      if (dividerEstadoCanal == null) {
        break missingId;
      }

      id = R.id.estadoTxt;
      TextView estadoTxt = ViewBindings.findChildViewById(rootView, id);
      if (estadoTxt == null) {
        break missingId;
      }

      id = R.id.item_bandera_local;
      ImageView itemBanderaLocal = ViewBindings.findChildViewById(rootView, id);
      if (itemBanderaLocal == null) {
        break missingId;
      }

      id = R.id.item_bandera_visitante;
      ImageView itemBanderaVisitante = ViewBindings.findChildViewById(rootView, id);
      if (itemBanderaVisitante == null) {
        break missingId;
      }

      // Each score pair is looked up local first and then visitante; if a layout lacks both, the
      // message reports only the local id.
      id = R.id.resultado_tenis_current_set_local;
      TextView resultadoTenisCurrentSetLocal = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisCurrentSetLocal == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_current_set_visitante;
      TextView resultadoTenisCurrentSetVisitante = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisCurrentSetVisitante == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_jugador_local;
      TextView resultadoTenisJugadorLocal = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisJugadorLocal == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_jugador_visitante;
      TextView resultadoTenisJugadorVisitante = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisJugadorVisitante == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result_local;
      TextView resultadoTenisResultLocal = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResultLocal == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result_visitante;
      TextView resultadoTenisResultVisitante = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResultVisitante == null) {
        break missingId;
      }

      // Both service images must exist even if a caller shows only one, because each missing one
      // ends bind with an exception.
      id = R.id.service_local;
      ImageView serviceLocal = ViewBindings.findChildViewById(rootView, id);
      if (serviceLocal == null) {
        break missingId;
      }

      id = R.id.service_visitante;
      ImageView serviceVisitante = ViewBindings.findChildViewById(rootView, id);
      if (serviceVisitante == null) {
        break missingId;
      }

      id = R.id.timePlayedTxt;
      TextView timePlayedTxt = ViewBindings.findChildViewById(rootView, id);
      if (timePlayedTxt == null) {
        break missingId;
      }

      // The cast repeats the one made for the container, so both fields and getRoot return the
      // same FrameLayout.
      return new DirectoDetalleTenisHeaderBinding((FrameLayout) rootView, canalTxt,
          competitionRoundTxt, competitionTxt, directoDetalleTenisHeaderContainer, divider,
          dividerEstadoCanal, estadoTxt, itemBanderaLocal, itemBanderaVisitante,
          resultadoTenisCurrentSetLocal, resultadoTenisCurrentSetVisitante,
          resultadoTenisJugadorLocal, resultadoTenisJugadorVisitante, resultadoTenisResultLocal,
          resultadoTenisResultVisitante, serviceLocal, serviceVisitante, timePlayedTxt);
    }
    // Example: if every lookup up to service_local succeeds and service_visitante is absent, id
    // was last set to R.id.service_visitante, so the message ends in id/service_visitante.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
