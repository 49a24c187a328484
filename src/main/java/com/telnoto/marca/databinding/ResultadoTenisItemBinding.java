/*
 * Binds the resultado_tenis_item layout to 23 required child views held in public final fields,
 * plus its LinearLayout root. The inflate overloads create the view tree, optionally attach it,
 * and then delegate to bind. bind finds every child in a fixed order and passes them all to the
 * private constructor. If any id is absent, bind throws a NullPointerException naming the first
 * absent id in that order, so a binding with a missing view is never returned.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class ResultadoTenisItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A single divider kept apart from the five numbered ones. All divider fields are typed as plain
   * View, so any widget type with these ids is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * dividerSet1 through dividerSet5 use the same numbering, 1 to 5, as the resultadoTenisResult
   * fields below.
   */
  @NonNull
  public final View dividerSet1;

  @NonNull
  public final View dividerSet2;

  @NonNull
  public final View dividerSet3;

  @NonNull
  public final View dividerSet4;

  @NonNull
  public final View dividerSet5;

  /**
   * A LinearLayout container. The two ImageView fields that follow are searched for from the root
   * rather than inside this container, so bind finds them wherever they sit in the layout.
   */
  @NonNull
  public final LinearLayout escudoTenis;

  @NonNull
  public final ImageView escudoTenisJugador1;

  @NonNull
  public final ImageView escudoTenisJugador2;

  /**
   * The resultadoTenisGlobal, resultadoTenisJugador and escudoTenisJugador fields each come as a
   * pair numbered 1 and 2.
   */
  @NonNull
  public final TextView resultadoTenisGlobal1;

  @NonNull
  public final TextView resultadoTenisGlobal2;

  @NonNull
  public final TextView resultadoTenisJugador1;

  @NonNull
  public final TextView resultadoTenisJugador2;

  /**
   * Ten result text views, numbered 1 to 5, each with an a and a b variant. They run in the same
   * sequence, 1a through 5b, in the constructor and in bind.
   */
  @NonNull
  public final TextView resultadoTenisResult1a;

  @NonNull
  public final TextView resultadoTenisResult1b;

  @NonNull
  public final TextView resultadoTenisResult2a;

  @NonNull
  public final TextView resultadoTenisResult2b;

  @NonNull
  public final TextView resultadoTenisResult3a;

  @NonNull
  public final TextView resultadoTenisResult3b;

  @NonNull
  public final TextView resultadoTenisResult4a;

  @NonNull
  public final TextView resultadoTenisResult4b;

  @NonNull
  public final TextView resultadoTenisResult5a;

  @NonNull
  public final TextView resultadoTenisResult5b;

  /**
   * Many parameters share the types View and TextView, so the compiler cannot catch two swapped
   * arguments. The order here must match the call at the end of bind, or fields get the wrong
   * widgets.
   */
  private ResultadoTenisItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View dividerSet1, @NonNull View dividerSet2, @NonNull View dividerSet3,
      @NonNull View dividerSet4, @NonNull View dividerSet5, @NonNull LinearLayout escudoTenis,
      @NonNull ImageView escudoTenisJugador1, @NonNull ImageView escudoTenisJugador2,
      @NonNull TextView resultadoTenisGlobal1, @NonNull TextView resultadoTenisGlobal2,
      @NonNull TextView resultadoTenisJugador1, @NonNull TextView resultadoTenisJugador2,
      @NonNull TextView resultadoTenisResult1a, @NonNull TextView resultadoTenisResult1b,
      @NonNull TextView resultadoTenisResult2a, @NonNull TextView resultadoTenisResult2b,
      @NonNull TextView resultadoTenisResult3a, @NonNull TextView resultadoTenisResult3b,
      @NonNull TextView resultadoTenisResult4a, @NonNull TextView resultadoTenisResult4b,
      @NonNull TextView resultadoTenisResult5a, @NonNull TextView resultadoTenisResult5b) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerSet1 = dividerSet1;
    this.dividerSet2 = dividerSet2;
    this.dividerSet3 = dividerSet3;
    this.dividerSet4 = dividerSet4;
    this.dividerSet5 = dividerSet5;
    this.escudoTenis = escudoTenis;
    this.escudoTenisJugador1 = escudoTenisJugador1;
    this.escudoTenisJugador2 = escudoTenisJugador2;
    this.resultadoTenisGlobal1 = resultadoTenisGlobal1;
    this.resultadoTenisGlobal2 = resultadoTenisGlobal2;
    this.resultadoTenisJugador1 = resultadoTenisJugador1;
    this.resultadoTenisJugador2 = resultadoTenisJugador2;
    this.resultadoTenisResult1a = resultadoTenisResult1a;
    this.resultadoTenisResult1b = resultadoTenisResult1b;
    this.resultadoTenisResult2a = resultadoTenisResult2a;
    this.resultadoTenisResult2b = resultadoTenisResult2b;
    this.resultadoTenisResult3a = resultadoTenisResult3a;
    this.resultadoTenisResult3b = resultadoTenisResult3b;
    this.resultadoTenisResult4a = resultadoTenisResult4a;
    this.resultadoTenisResult4b = resultadoTenisResult4b;
    this.resultadoTenisResult5a = resultadoTenisResult5a;
    this.resultadoTenisResult5b = resultadoTenisResult5b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultadoTenisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultadoTenisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params while the
    // view stays detached. The view is added by hand only when asked.
    View root = inflater.inflate(R.layout.resultado_tenis_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultadoTenisItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labeled block, it names the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first one checked is
      // reported. For example, with divider_set3 and resultado_tenis_global1 both absent, the
      // message names divider_set3.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_set1;
      View dividerSet1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSet1 == null) {
        break missingId;
      }

      id = R.id.divider_set2;
      View dividerSet2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSet2 == null) {
        break missingId;
      }

      id = R.id.divider_set3;
      View dividerSet3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSet3 == null) {
        break missingId;
      }

      id = R.id.divider_set4;
      View dividerSet4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSet4 == null) {
        break missingId;
      }

      id = R.id.divider_set5;
      View dividerSet5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerSet5 == null) {
        break missingId;
      }

      id = R.id.escudo_tenis;
      LinearLayout escudoTenis = ViewBindings.findChildViewById(rootView, id);
      if (escudoTenis == null) {
        break missingId;
      }

      id = R.id.escudo_tenis_jugador1;
      ImageView escudoTenisJugador1 = ViewBindings.findChildViewById(rootView, id);
      if (escudoTenisJugador1 == null) {
        break missingId;
      }

      id = R.id.escudo_tenis_jugador2;
      ImageView escudoTenisJugador2 = ViewBindings.findChildViewById(rootView, id);
      if (escudoTenisJugador2 == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_global1;
      TextView resultadoTenisGlobal1 = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisGlobal1 == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_global2;
      TextView resultadoTenisGlobal2 = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisGlobal2 == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_jugador1;
      TextView resultadoTenisJugador1 = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisJugador1 == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_jugador2;
      TextView resultadoTenisJugador2 = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisJugador2 == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result1a;
      TextView resultadoTenisResult1a = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult1a == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result1b;
      TextView resultadoTenisResult1b = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult1b == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result2a;
      TextView resultadoTenisResult2a = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult2a == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result2b;
      TextView resultadoTenisResult2b = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult2b == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result3a;
      TextView resultadoTenisResult3a = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult3a == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result3b;
      TextView resultadoTenisResult3b = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult3b == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result4a;
      TextView resultadoTenisResult4a = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult4a == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result4b;
      TextView resultadoTenisResult4b = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult4b == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result5a;
      TextView resultadoTenisResult5a = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult5a == null) {
        break missingId;
      }

      id = R.id.resultado_tenis_result5b;
      TextView resultadoTenisResult5b = ViewBindings.findChildViewById(rootView, id);
      if (resultadoTenisResult5b == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the return type of
      // getRoot. The 23 arguments follow the constructor's parameter order exactly.
      return new ResultadoTenisItemBinding((LinearLayout) rootView, divider, dividerSet1,
          dividerSet2, dividerSet3, dividerSet4, dividerSet5, escudoTenis, escudoTenisJugador1,
          escudoTenisJugador2, resultadoTenisGlobal1, resultadoTenisGlobal2, resultadoTenisJugador1,
          resultadoTenisJugador2, resultadoTenisResult1a, resultadoTenisResult1b, resultadoTenisResult2a,
          resultadoTenisResult2b, resultadoTenisResult3a, resultadoTenisResult3b, resultadoTenisResult4a,
          resultadoTenisResult4b, resultadoTenisResult5a, resultadoTenisResult5b);
    }
    // Reached only through a break. getResourceName turns the missing id into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
