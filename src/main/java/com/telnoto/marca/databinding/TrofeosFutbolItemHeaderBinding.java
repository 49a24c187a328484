/*
 * Binds the header row of the trofeos_futbol_item_header layout: two containers and four text
 * views, found by id under a LinearLayout root. The inflate methods both end in bind, and bind
 * checks the six ids in order, throwing at the first one that is absent. Otherwise it returns one
 * instance holding final references to all of them.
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

public final class TrofeosFutbolItemHeaderBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind's cast means the header layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These two containers use the same ids as the containers in the item bindings, so all three
   * layouts have to define both of them.
   */
  @NonNull
  public final LinearLayout cabeceraPichichi;

  @NonNull
  public final LinearLayout cabeceraZamora;

  @NonNull
  public final TextView trofeoFutbolItemHeaderName;

  @NonNull
  public final TextView txtGolesHeader;

  @NonNull
  public final TextView txtPartidosHeader;

  @NonNull
  public final TextView txtPorcentajeHeader;

  /**
   * Only bind calls this, after each of the six lookups has returned non-null.
   */
  private TrofeosFutbolItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cabeceraPichichi, @NonNull LinearLayout cabeceraZamora,
      @NonNull TextView trofeoFutbolItemHeaderName, @NonNull TextView txtGolesHeader,
      @NonNull TextView txtPartidosHeader, @NonNull TextView txtPorcentajeHeader) {
    this.rootView = rootView;
    this.cabeceraPichichi = cabeceraPichichi;
    this.cabeceraZamora = cabeceraZamora;
    this.trofeoFutbolItemHeaderName = trofeoFutbolItemHeaderName;
    this.txtGolesHeader = txtGolesHeader;
    this.txtPartidosHeader = txtPartidosHeader;
    this.txtPorcentajeHeader = txtPorcentajeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrofeosFutbolItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrofeosFutbolItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives LayoutParams for that parent and still
    // returns the header root that bind needs.
    View root = inflater.inflate(R.layout.trofeos_futbol_item_header, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrofeosFutbolItemHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so a break leaves the missing view's id here; for example, a
    // layout without txt_goles_header stops after the first three lookups with id set to
    // R.id.txt_goles_header.
    int id;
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

      id = R.id.trofeo_futbol_item_header_name;
      TextView trofeoFutbolItemHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (trofeoFutbolItemHeaderName == null) {
        break missingId;
      }

      id = R.id.txt_goles_header;
      TextView txtGolesHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtGolesHeader == null) {
        break missingId;
      }

      id = R.id.txt_partidos_header;
      TextView txtPartidosHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPartidosHeader == null) {
        break missingId;
      }

      id = R.id.txt_porcentaje_header;
      TextView txtPorcentajeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentajeHeader == null) {
        break missingId;
      }

      return new TrofeosFutbolItemHeaderBinding((LinearLayout) rootView, cabeceraPichichi,
          cabeceraZamora, trofeoFutbolItemHeaderName, txtGolesHeader, txtPartidosHeader,
          txtPorcentajeHeader);
    }
    // The resource name, not the number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
