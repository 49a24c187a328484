/*
 * Binds the views of the portadilla_directo_marcador_encuentro layout to typed public fields, so
 * callers reach its TextViews, two ImageViews and the marcador_numerico RelativeLayout without
 * lookups of their own. Both inflate overloads end in bind, which fetches each required child by
 * ID and throws at the first one absent. If none is absent, bind hands them all to the private
 * constructor. An instance thus exists only with every field set, and the final fields keep
 * pointing at the same views for its whole life.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

@SuppressWarnings("unused")
public final class PortadillaDirectoMarcadorEncuentroBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to LinearLayout, so a layout whose
   * outermost element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView canalEncuentroTxt;

  @NonNull
  public final TextView equipoLocal;

  @NonNull
  public final TextView equipoVisitante;

  @NonNull
  public final ImageView marcadorEscudoLocal;

  @NonNull
  public final ImageView marcadorEscudoVisitante;

  @NonNull
  public final RelativeLayout marcadorNumerico;

  @NonNull
  public final TextView marcardorVs;

  @NonNull
  public final TextView stateEncuentroTxt;

  /**
   * txtMarcadorLocal and txtMarcadorLocal2, like the two Visitante fields below, are distinct
   * views with distinct IDs, and bind demands all four, so a layout holding only one of a pair
   * cannot be bound.
   */
  @NonNull
  public final TextView txtMarcadorLocal;

  @NonNull
  public final TextView txtMarcadorLocal2;

  @NonNull
  public final TextView txtMarcadorVisitante;

  @NonNull
  public final TextView txtMarcadorVisitante2;

  private PortadillaDirectoMarcadorEncuentroBinding(@NonNull LinearLayout rootView,
      @NonNull TextView canalEncuentroTxt, @NonNull TextView equipoLocal,
      @NonNull TextView equipoVisitante, @NonNull ImageView marcadorEscudoLocal,
      @NonNull ImageView marcadorEscudoVisitante, @NonNull RelativeLayout marcadorNumerico,
      @NonNull TextView marcardorVs, @NonNull TextView stateEncuentroTxt,
      @NonNull TextView txtMarcadorLocal, @NonNull TextView txtMarcadorLocal2,
      @NonNull TextView txtMarcadorVisitante, @NonNull TextView txtMarcadorVisitante2) {
    this.rootView = rootView;
    this.canalEncuentroTxt = canalEncuentroTxt;
    this.equipoLocal = equipoLocal;
    this.equipoVisitante = equipoVisitante;
    this.marcadorEscudoLocal = marcadorEscudoLocal;
    this.marcadorEscudoVisitante = marcadorEscudoVisitante;
    this.marcadorNumerico = marcadorNumerico;
    this.marcardorVs = marcardorVs;
    this.stateEncuentroTxt = stateEncuentroTxt;
    this.txtMarcadorLocal = txtMarcadorLocal;
    this.txtMarcadorLocal2 = txtMarcadorLocal2;
    this.txtMarcadorVisitante = txtMarcadorVisitante;
    this.txtMarcadorVisitante2 = txtMarcadorVisitante2;
  }

  /**
   * Returns the LinearLayout bind received; after inflate with attachToParent false it has no
   * parent yet and the caller must add it to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaDirectoMarcadorEncuentroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortadillaDirectoMarcadorEncuentroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns parent instead of
    // the new view, and bind needs the layout's own root; parent still lets the inflater build
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.portadilla_directo_marcador_encuentro, parent, false);
    // A true flag needs a non-null parent, since parent is used directly on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaDirectoMarcadorEncuentroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check breaks out of this labeled block to the throw below. The block ends in a
    // return, so the throw is reached only through a break, with id still holding the ID that
    // failed; that is why id is declared outside.
    missingId: {
      // Lookup order fixes which ID is reported: with both equipoLocal and marcardor_vs absent,
      // the second check breaks with id equal to R.id.equipoLocal and only that name appears in
      // the message.
      id = R.id.canal_encuentro_txt;
      TextView canalEncuentroTxt = ViewBindings.findChildViewById(rootView, id);
      if (canalEncuentroTxt == null) {
        break missingId;
      }

      id = R.id.equipoLocal;
      TextView equipoLocal = ViewBindings.findChildViewById(rootView, id);
      if (equipoLocal == null) {
        break missingId;
      }

      id = R.id.equipoVisitante;
      TextView equipoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (equipoVisitante == null) {
        break missingId;
      }

      id = R.id.marcador_escudo_local;
      ImageView marcadorEscudoLocal = ViewBindings.findChildViewById(rootView, id);
      if (marcadorEscudoLocal == null) {
        break missingId;
      }

      id = R.id.marcador_escudo_visitante;
      ImageView marcadorEscudoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (marcadorEscudoVisitante == null) {
        break missingId;
      }

      id = R.id.marcador_numerico;
      RelativeLayout marcadorNumerico = ViewBindings.findChildViewById(rootView, id);
      if (marcadorNumerico == null) {
        break missingId;
      }

      id = R.id.marcardor_vs;
      TextView marcardorVs = ViewBindings.findChildViewById(rootView, id);
      if (marcardorVs == null) {
        break missingId;
      }

      id = R.id.state_encuentro_txt;
      TextView stateEncuentroTxt = ViewBindings.findChildViewById(rootView, id);
      if (stateEncuentroTxt == null) {
        break missingId;
      }

      id = R.id.txtMarcadorLocal;
      TextView txtMarcadorLocal = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcadorLocal == null) {
        break missingId;
      }

      id = R.id.txtMarcadorLocal2;
      TextView txtMarcadorLocal2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcadorLocal2 == null) {
        break missingId;
      }

      id = R.id.txtMarcadorVisitante;
      TextView txtMarcadorVisitante = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcadorVisitante == null) {
        break missingId;
      }

      id = R.id.txtMarcadorVisitante2;
      TextView txtMarcadorVisitante2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcadorVisitante2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; arguments must stay in constructor order,
      // since most are TextViews and a swap would still compile.
      return new PortadillaDirectoMarcadorEncuentroBinding((LinearLayout) rootView,
          canalEncuentroTxt, equipoLocal, equipoVisitante, marcadorEscudoLocal,
          marcadorEscudoVisitante, marcadorNumerico, marcardorVs, stateEncuentroTxt,
          txtMarcadorLocal, txtMarcadorLocal2, txtMarcadorVisitante, txtMarcadorVisitante2);
    }
    // getResourceName turns the int ID back into its package:type/entry name, for example
    // com.telnoto.marca:id/equipoLocal, so the message shows the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
