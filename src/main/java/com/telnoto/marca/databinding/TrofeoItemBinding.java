/*
 * Binds the views of the trofeo_item layout, which has the same children as the best-item layout
 * except for the total label, giving thirteen checked views in all. The inflate overloads create
 * the layout and pass its root to bind, while bind can also be used on its own with an already
 * inflated view. Lookups run one after another, the first missing id ends the process with an
 * exception, and only a complete set of views reaches the private constructor.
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

public final class TrofeoItemBinding implements ViewBinding {
  /**
   * The root is stored as given to bind after a cast to LinearLayout, and getRoot hands back this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both header containers are looked up under the same ids that TrofeoItemBestBinding and
   * TrofeosFutbolItemHeaderBinding use, so each of these layouts has to define them.
   */
  @NonNull
  public final LinearLayout cabeceraPichichi;

  @NonNull
  public final LinearLayout cabeceraZamora;

  @NonNull
  public final TextView trofeoFutbolItemEquipo;

  @NonNull
  public final TextView trofeoFutbolItemNombre;

  @NonNull
  public final TextView trofeosFutbolItemCoeficiente;

  @NonNull
  public final TextView trofeosFutbolItemEncajados;

  @NonNull
  public final TextView trofeosFutbolItemGoles;

  @NonNull
  public final TextView trofeosFutbolItemGolesCab;

  @NonNull
  public final TextView trofeosFutbolItemGolesFalta;

  @NonNull
  public final TextView trofeosFutbolItemGolesPen;

  @NonNull
  public final TextView trofeosFutbolItemGolesPie;

  /**
   * The only non-text child bound here; bind requires the view with this id to be an ImageView,
   * and a different view type fails at the assignment from findChildViewById.
   */
  @NonNull
  public final ImageView trofeosFutbolItemImage;

  @NonNull
  public final TextView trofeosFutbolItemPartidos;

  /**
   * Reachable only from bind, so every argument has already been checked for null; the thirteen
   * child parameters must stay in the order used by bind's call, because the compiler cannot catch
   * two swapped TextViews.
   */
  private TrofeoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cabeceraPichichi, @NonNull LinearLayout cabeceraZamora,
      @NonNull TextView trofeoFutbolItemEquipo, @NonNull TextView trofeoFutbolItemNombre,
      @NonNull TextView trofeosFutbolItemCoeficiente, @NonNull TextView trofeosFutbolItemEncajados,
      @NonNull TextView trofeosFutbolItemGoles, @NonNull TextView trofeosFutbolItemGolesCab,
      @NonNull TextView trofeosFutbolItemGolesFalta, @NonNull TextView trofeosFutbolItemGolesPen,
      @NonNull TextView trofeosFutbolItemGolesPie, @NonNull ImageView trofeosFutbolItemImage,
      @NonNull TextView trofeosFutbolItemPartidos) {
    this.rootView = rootView;
    this.cabeceraPichichi = cabeceraPichichi;
    this.cabeceraZamora = cabeceraZamora;
    this.trofeoFutbolItemEquipo = trofeoFutbolItemEquipo;
    this.trofeoFutbolItemNombre = trofeoFutbolItemNombre;
    this.trofeosFutbolItemCoeficiente = trofeosFutbolItemCoeficiente;
    this.trofeosFutbolItemEncajados = trofeosFutbolItemEncajados;
    this.trofeosFutbolItemGoles = trofeosFutbolItemGoles;
    this.trofeosFutbolItemGolesCab = trofeosFutbolItemGolesCab;
    this.trofeosFutbolItemGolesFalta = trofeosFutbolItemGolesFalta;
    this.trofeosFutbolItemGolesPen = trofeosFutbolItemGolesPen;
    this.trofeosFutbolItemGolesPie = trofeosFutbolItemGolesPie;
    this.trofeosFutbolItemImage = trofeosFutbolItemImage;
    this.trofeosFutbolItemPartidos = trofeosFutbolItemPartidos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are created from the root's layout_* attributes;
   * the result is detached and its size depends on where the caller later adds it.
   */
  @NonNull
  public static TrofeoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrofeoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the inflater can create fitting LayoutParams; because it is
    // not attached here, the call returns the item root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.trofeo_item, parent, false);
    // A null parent combined with attachToParent true ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrofeoItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so whichever lookup fails leaves its own id here for the error
    // message.
    int id;
    // The checks run from cabecera_pichichi through trofeos_futbol_item_partidos; if several views
    // are missing, only the first in this order is reported.
    missingId: {
      id = R.id.cabecera_pichichi;
      LinearLayout cabeceraPichichi = ViewBindings.findChildViewById(rootView, id);
      if (cabeceraPichichi == null) {
        break missingId;
      }

      id = R.id.cabecera_zamora;
      LinearLayout cabeceraZamora = ViewBindings.findChildViewById(rootView, id);
      if (cabeceraZamora == null) {
        break missingId;
      }

      id = R.id.trofeo_futbol_item_equipo;
      TextView trofeoFutbolItemEquipo = ViewBindings.findChildViewById(rootView, id);
      if (trofeoFutbolItemEquipo == null) {
        break missingId;
      }

      id = R.id.trofeo_futbol_item_nombre;
      TextView trofeoFutbolItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (trofeoFutbolItemNombre == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_coeficiente;
      TextView trofeosFutbolItemCoeficiente = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemCoeficiente == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_encajados;
      TextView trofeosFutbolItemEncajados = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemEncajados == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_goles;
      TextView trofeosFutbolItemGoles = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemGoles == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_goles_cab;
      TextView trofeosFutbolItemGolesCab = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemGolesCab == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_goles_falta;
      TextView trofeosFutbolItemGolesFalta = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemGolesFalta == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_goles_pen;
      TextView trofeosFutbolItemGolesPen = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemGolesPen == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_goles_pie;
      TextView trofeosFutbolItemGolesPie = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemGolesPie == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_image;
      ImageView trofeosFutbolItemImage = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemImage == null) {
        break missingId;
      }

      id = R.id.trofeos_futbol_item_partidos;
      TextView trofeosFutbolItemPartidos = ViewBindings.findChildViewById(rootView, id);
      if (trofeosFutbolItemPartidos == null) {
        break missingId;
      }

      // All thirteen views were found; the cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new TrofeoItemBinding((LinearLayout) rootView, cabeceraPichichi, cabeceraZamora,
          trofeoFutbolItemEquipo, trofeoFutbolItemNombre, trofeosFutbolItemCoeficiente,
          trofeosFutbolItemEncajados, trofeosFutbolItemGoles, trofeosFutbolItemGolesCab,
          trofeosFutbolItemGolesFalta, trofeosFutbolItemGolesPen, trofeosFutbolItemGolesPie,
          trofeosFutbolItemImage, trofeosFutbolItemPartidos);
    }
    // Converts the id of the failed lookup into its resource name, so the exception text names the
    // view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
