/*
 * Binds the alignment_banquillo_item layout, holding its LinearLayout root and nine required
 * children. The children form two parallel sets marked A and B: a name TextView, a position
 * TextView and a LinearLayout for each set. They are joined by the LinearLayouts primer_jugador
 * and segundo_jugador and one sectionTitle TextView. The inflate overloads build the tree and pass
 * its root to bind, which checks each child by id in a fixed order and throws on the first one
 * absent. The private constructor stores the results in final fields for direct use by callers.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class AlignmentBanquilloItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameATv;

  @NonNull
  public final TextView nameBTv;

  @NonNull
  public final LinearLayout playerALayout;

  @NonNull
  public final LinearLayout playerBLayout;

  @NonNull
  public final TextView posATv;

  @NonNull
  public final TextView posBTv;

  @NonNull
  public final LinearLayout primerJugador;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final LinearLayout segundoJugador;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private AlignmentBanquilloItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameATv,
      @NonNull TextView nameBTv, @NonNull LinearLayout playerALayout,
      @NonNull LinearLayout playerBLayout, @NonNull TextView posATv, @NonNull TextView posBTv,
      @NonNull LinearLayout primerJugador, @NonNull TextView sectionTitle,
      @NonNull LinearLayout segundoJugador) {
    this.rootView = rootView;
    this.nameATv = nameATv;
    this.nameBTv = nameBTv;
    this.playerALayout = playerALayout;
    this.playerBLayout = playerBLayout;
    this.posATv = posATv;
    this.posBTv = posBTv;
    this.primerJugador = primerJugador;
    this.sectionTitle = sectionTitle;
    this.segundoJugador = segundoJugador;
  }

  /**
   * Returns the LinearLayout root, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlignmentBanquilloItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlignmentBanquilloItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root rather than the parent. The
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.alignment_banquillo_item, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlignmentBanquilloItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in the order A name, B name, A layout, B layout, A position, B
    // position, primer_jugador, sectionTitle, segundo_jugador. If, say, only pos_b_tv is missing,
    // five lookups succeed, id is left as R.id.pos_b_tv, and the last three ids are never
    // searched.
    missingId: {
      id = R.id.name_a_tv;
      TextView nameATv = ViewBindings.findChildViewById(rootView, id);
      if (nameATv == null) {
        break missingId;
      }

      id = R.id.name_b_tv;
      TextView nameBTv = ViewBindings.findChildViewById(rootView, id);
      if (nameBTv == null) {
        break missingId;
      }

      id = R.id.player_a_layout;
      LinearLayout playerALayout = ViewBindings.findChildViewById(rootView, id);
      if (playerALayout == null) {
        break missingId;
      }

      id = R.id.player_b_layout;
      LinearLayout playerBLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerBLayout == null) {
        break missingId;
      }

      id = R.id.pos_a_tv;
      TextView posATv = ViewBindings.findChildViewById(rootView, id);
      if (posATv == null) {
        break missingId;
      }

      id = R.id.pos_b_tv;
      TextView posBTv = ViewBindings.findChildViewById(rootView, id);
      if (posBTv == null) {
        break missingId;
      }

      id = R.id.primer_jugador;
      LinearLayout primerJugador = ViewBindings.findChildViewById(rootView, id);
      if (primerJugador == null) {
        break missingId;
      }

      // This id is looked up under the name sectionTitle exactly as written, which differs in form
      // from the other ids in this layout.
      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.segundo_jugador;
      LinearLayout segundoJugador = ViewBindings.findChildViewById(rootView, id);
      if (segundoJugador == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type is
      // reported after missing-view checks.
      return new AlignmentBanquilloItemBinding((LinearLayout) rootView, nameATv, nameBTv,
          playerALayout, playerBLayout, posATv, posBTv, primerJugador, sectionTitle,
          segundoJugador);
    }
    // The id of the lookup that failed is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
