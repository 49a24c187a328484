/*
 * Keeps direct references to the views of the trofeo_item_best layout so that callers can fill
 * them without repeating lookups. A binding comes either from one of the two inflate methods,
 * which both finish in bind, or from calling bind on a view already inflated from that layout.
 * bind looks up fourteen child ids in a fixed order and stops at the first one that is absent,
 * throwing an exception that names that id. Only when every view is found does it build the
 * instance, and since all fields are final, the binding stays tied to the same view objects for
 * its whole life.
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

public final class TrofeoItemBestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout; because bind casts the
   * root to this type, the layout's root element must be a LinearLayout or binding fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a lookup that bind has
   * already checked against null, so the NonNull marks hold for every instance bind returns.
   */
  @NonNull
  public final LinearLayout cabeceraPichichi;

  @NonNull
  public final LinearLayout cabeceraZamora;

  /**
   * This view is the only one this layout binds beyond the set that TrofeoItemBinding also binds,
   * so code shared between the two item layouts cannot rely on it.
   */
  @NonNull
  public final TextView totalLabelType;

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

  @NonNull
  public final ImageView trofeosFutbolItemImage;

  @NonNull
  public final TextView trofeosFutbolItemPartidos;

  /**
   * Private so that instances come only from bind, which guarantees that no argument is null; the
   * parameter order must match the argument order in bind's constructor call, since many arguments
   * share the TextView type and a swap would still compile.
   */
  private TrofeoItemBestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cabeceraPichichi, @NonNull LinearLayout cabeceraZamora,
      @NonNull TextView totalLabelType, @NonNull TextView trofeoFutbolItemEquipo,
      @NonNull TextView trofeoFutbolItemNombre, @NonNull TextView trofeosFutbolItemCoeficiente,
      @NonNull TextView trofeosFutbolItemEncajados, @NonNull TextView trofeosFutbolItemGoles,
      @NonNull TextView trofeosFutbolItemGolesCab, @NonNull TextView trofeosFutbolItemGolesFalta,
      @NonNull TextView trofeosFutbolItemGolesPen, @NonNull TextView trofeosFutbolItemGolesPie,
      @NonNull ImageView trofeosFutbolItemImage, @NonNull TextView trofeosFutbolItemPartidos) {
    this.rootView = rootView;
    this.cabeceraPichichi = cabeceraPichichi;
    this.cabeceraZamora = cabeceraZamora;
    this.totalLabelType = totalLabelType;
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
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
   * attributes are not applied and the view comes back detached.
   */
  @NonNull
  public static TrofeoItemBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrofeoItemBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the inflater build LayoutParams suited to that
    // parent while still returning the layout root itself; attaching through the inflater would
    // return the parent instead, and bind would then look up ids from the wrong view.
    View root = inflater.inflate(R.layout.trofeo_item_best, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrofeoItemBestBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup in progress, so after a break it names the
    // missing view: if cabecera_pichichi is found but cabecera_zamora is not, the block exits with
    // id equal to R.id.cabecera_zamora.
    int id;
    // Every failed lookup leaves this labelled block by break, which skips the constructor call,
    // so reaching the code after the block always means a required view was absent.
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

      id = R.id.total_label_type;
      TextView totalLabelType = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelType == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new TrofeoItemBestBinding((LinearLayout) rootView, cabeceraPichichi, cabeceraZamora,
          totalLabelType, trofeoFutbolItemEquipo, trofeoFutbolItemNombre,
          trofeosFutbolItemCoeficiente, trofeosFutbolItemEncajados, trofeosFutbolItemGoles,
          trofeosFutbolItemGolesCab, trofeosFutbolItemGolesFalta, trofeosFutbolItemGolesPen,
          trofeosFutbolItemGolesPie, trofeosFutbolItemImage, trofeosFutbolItemPartidos);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message ends in something like id/cabecera_zamora; it throws Resources.NotFoundException if
    // the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
