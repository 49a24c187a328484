/*
 * Binds the views of the portadilla_directo_marcador_tenis layout to typed public fields. Ten of
 * these views are found by the same R.id constants as in
 * PortadillaDirectoMarcadorEncuentroBinding. The rest are ten marcador_tenis_result TextViews, the
 * resultados and resultados2 LinearLayouts and resultados_encuentro_not_available. Both inflate
 * overloads end in bind, which fetches the 23 children in a fixed order and throws naming the
 * first one absent. Otherwise bind passes them with the root to the private constructor, so every
 * field is non-null and final once an instance exists.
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
public final class PortadillaDirectoMarcadorTenisBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; a layout with a different outermost element
   * type makes bind throw ClassCastException at the final return.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * canalEncuentroTxt through marcadorNumerico, with marcardorVs, stateEncuentroTxt and the two
   * txtMarcador fields, use the same IDs as the encuentro binding. The two classes share no type
   * beyond ViewBinding, so code filling these views must be written against each class.
   */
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

  /**
   * Ten TextViews in five numbered pairs, 1a/1b up to 5a/5b, each with its own ID; bind requires
   * all ten, so a layout with only three pairs fails at marcador_tenis_result4a.
   */
  @NonNull
  public final TextView marcadorTenisResult1a;

  @NonNull
  public final TextView marcadorTenisResult1b;

  @NonNull
  public final TextView marcadorTenisResult2a;

  @NonNull
  public final TextView marcadorTenisResult2b;

  @NonNull
  public final TextView marcadorTenisResult3a;

  @NonNull
  public final TextView marcadorTenisResult3b;

  @NonNull
  public final TextView marcadorTenisResult4a;

  @NonNull
  public final TextView marcadorTenisResult4b;

  @NonNull
  public final TextView marcadorTenisResult5a;

  @NonNull
  public final TextView marcadorTenisResult5b;

  @NonNull
  public final TextView marcardorVs;

  /**
   * resultados and resultados2 are held only as LinearLayout containers; nothing in this class
   * fills, shows or hides them, which is left to callers.
   */
  @NonNull
  public final LinearLayout resultados;

  @NonNull
  public final LinearLayout resultados2;

  /**
   * bind has no optional views, so this TextView must exist in the layout whatever state the
   * caller later shows.
   */
  @NonNull
  public final TextView resultadosEncuentroNotAvailable;

  @NonNull
  public final TextView stateEncuentroTxt;

  /**
   * Unlike the encuentro binding there is no txtMarcadorLocal2 or txtMarcadorVisitante2 here, so
   * code reading those fields does not carry over.
   */
  @NonNull
  public final TextView txtMarcadorLocal;

  @NonNull
  public final TextView txtMarcadorVisitante;

  /**
   * Takes the root and 23 children by position; with long runs of TextView parameters, a swapped
   * pair in the call from bind would compile and wire the wrong views, so both orders must stay
   * aligned.
   */
  private PortadillaDirectoMarcadorTenisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView canalEncuentroTxt, @NonNull TextView equipoLocal,
      @NonNull TextView equipoVisitante, @NonNull ImageView marcadorEscudoLocal,
      @NonNull ImageView marcadorEscudoVisitante, @NonNull RelativeLayout marcadorNumerico,
      @NonNull TextView marcadorTenisResult1a, @NonNull TextView marcadorTenisResult1b,
      @NonNull TextView marcadorTenisResult2a, @NonNull TextView marcadorTenisResult2b,
      @NonNull TextView marcadorTenisResult3a, @NonNull TextView marcadorTenisResult3b,
      @NonNull TextView marcadorTenisResult4a, @NonNull TextView marcadorTenisResult4b,
      @NonNull TextView marcadorTenisResult5a, @NonNull TextView marcadorTenisResult5b,
      @NonNull TextView marcardorVs, @NonNull LinearLayout resultados,
      @NonNull LinearLayout resultados2, @NonNull TextView resultadosEncuentroNotAvailable,
      @NonNull TextView stateEncuentroTxt, @NonNull TextView txtMarcadorLocal,
      @NonNull TextView txtMarcadorVisitante) {
    this.rootView = rootView;
    this.canalEncuentroTxt = canalEncuentroTxt;
    this.equipoLocal = equipoLocal;
    this.equipoVisitante = equipoVisitante;
    this.marcadorEscudoLocal = marcadorEscudoLocal;
    this.marcadorEscudoVisitante = marcadorEscudoVisitante;
    this.marcadorNumerico = marcadorNumerico;
    this.marcadorTenisResult1a = marcadorTenisResult1a;
    this.marcadorTenisResult1b = marcadorTenisResult1b;
    this.marcadorTenisResult2a = marcadorTenisResult2a;
    this.marcadorTenisResult2b = marcadorTenisResult2b;
    this.marcadorTenisResult3a = marcadorTenisResult3a;
    this.marcadorTenisResult3b = marcadorTenisResult3b;
    this.marcadorTenisResult4a = marcadorTenisResult4a;
    this.marcadorTenisResult4b = marcadorTenisResult4b;
    this.marcadorTenisResult5a = marcadorTenisResult5a;
    this.marcadorTenisResult5b = marcadorTenisResult5b;
    this.marcardorVs = marcardorVs;
    this.resultados = resultados;
    this.resultados2 = resultados2;
    this.resultadosEncuentroNotAvailable = resultadosEncuentroNotAvailable;
    this.stateEncuentroTxt = stateEncuentroTxt;
    this.txtMarcadorLocal = txtMarcadorLocal;
    this.txtMarcadorVisitante = txtMarcadorVisitante;
  }

  /**
   * Returns the LinearLayout that bind received, not a parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaDirectoMarcadorTenisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortadillaDirectoMarcadorTenisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because it would then return parent rather than the new root,
    // which bind must receive; parent is still given so LayoutParams match it.
    View root = inflater.inflate(R.layout.portadilla_directo_marcador_tenis, parent, false);
    // attachToParent true requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaDirectoMarcadorTenisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any failed check breaks out to the throw after this block; since the block ends with a
    // return, the throw runs only after a break, and id then names the view that was missing.
    missingId: {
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

      // The numbered results are checked pair by pair, 1a then 1b up to 5b, so with both 2b and 3a
      // absent the message names marcador_tenis_result2b.
      id = R.id.marcador_tenis_result1a;
      TextView marcadorTenisResult1a = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult1a == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result1b;
      TextView marcadorTenisResult1b = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult1b == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result2a;
      TextView marcadorTenisResult2a = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult2a == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result2b;
      TextView marcadorTenisResult2b = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult2b == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result3a;
      TextView marcadorTenisResult3a = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult3a == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result3b;
      TextView marcadorTenisResult3b = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult3b == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result4a;
      TextView marcadorTenisResult4a = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult4a == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result4b;
      TextView marcadorTenisResult4b = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult4b == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result5a;
      TextView marcadorTenisResult5a = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult5a == null) {
        break missingId;
      }

      id = R.id.marcador_tenis_result5b;
      TextView marcadorTenisResult5b = ViewBindings.findChildViewById(rootView, id);
      if (marcadorTenisResult5b == null) {
        break missingId;
      }

      id = R.id.marcardor_vs;
      TextView marcardorVs = ViewBindings.findChildViewById(rootView, id);
      if (marcardorVs == null) {
        break missingId;
      }

      // resultados, resultados2 and the not-available view are checked after all the numbered
      // results, so a missing resultados is reported only when every result view was found.
      id = R.id.resultados;
      LinearLayout resultados = ViewBindings.findChildViewById(rootView, id);
      if (resultados == null) {
        break missingId;
      }

      id = R.id.resultados2;
      LinearLayout resultados2 = ViewBindings.findChildViewById(rootView, id);
      if (resultados2 == null) {
        break missingId;
      }

      id = R.id.resultados_encuentro_not_available;
      TextView resultadosEncuentroNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (resultadosEncuentroNotAvailable == null) {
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

      id = R.id.txtMarcadorVisitante;
      TextView txtMarcadorVisitante = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcadorVisitante == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeeded; each local variable is already known to be
      // non-null here.
      return new PortadillaDirectoMarcadorTenisBinding((LinearLayout) rootView, canalEncuentroTxt,
          equipoLocal, equipoVisitante, marcadorEscudoLocal, marcadorEscudoVisitante, marcadorNumerico,
          marcadorTenisResult1a, marcadorTenisResult1b, marcadorTenisResult2a, marcadorTenisResult2b,
          marcadorTenisResult3a, marcadorTenisResult3b, marcadorTenisResult4a, marcadorTenisResult4b,
          marcadorTenisResult5a, marcadorTenisResult5b, marcardorVs, resultados, resultados2,
          resultadosEncuentroNotAvailable, stateEncuentroTxt, txtMarcadorLocal, txtMarcadorVisitante);
    }
    // Converts the failing int ID into its full resource name, such as
    // com.telnoto.marca:id/resultados, so the exception message names the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
