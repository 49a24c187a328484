/*
 * Wraps the views of the fragment_datos_adicionales layout in typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves every required child by id in a fixed order and then creates the instance
 * through the private constructor. bind can also be called directly on a tree that was inflated
 * elsewhere. The fields are assigned once and never change, so a binding always points at the tree
 * it was built from.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecomponents.component.UEContextualNotificacionLayout;
import com.ue.projects.framework.uecomponents.component.UEListCheckBoxLayout;

public final class FragmentDatosAdicionalesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonAceptarBasesLegales;

  @NonNull
  public final Button botonAhoraNoBasesLegales;

  @NonNull
  public final Button botonAhoraNoRegistroUnico;

  @NonNull
  public final Button botonPrincipalRegistroUnico;

  @NonNull
  public final LinearLayoutCompat capaDatosAdicionales;

  @NonNull
  public final LinearLayoutCompat capaDatosIncompletos;

  @NonNull
  public final LinearLayoutCompat capaNuevasBasesLegales;

  @NonNull
  public final UEListCheckBoxLayout listaCheckboxNuevasBasesLegales;

  @NonNull
  public final UEContextualNotificacionLayout notificacionContextualRegistroUnico;

  @NonNull
  public final NestedScrollView scrollDatosAdicionales;

  private FragmentDatosAdicionalesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button botonAceptarBasesLegales, @NonNull Button botonAhoraNoBasesLegales,
      @NonNull Button botonAhoraNoRegistroUnico, @NonNull Button botonPrincipalRegistroUnico,
      @NonNull LinearLayoutCompat capaDatosAdicionales,
      @NonNull LinearLayoutCompat capaDatosIncompletos,
      @NonNull LinearLayoutCompat capaNuevasBasesLegales,
      @NonNull UEListCheckBoxLayout listaCheckboxNuevasBasesLegales,
      @NonNull UEContextualNotificacionLayout notificacionContextualRegistroUnico,
      @NonNull NestedScrollView scrollDatosAdicionales) {
    this.rootView = rootView;
    this.botonAceptarBasesLegales = botonAceptarBasesLegales;
    this.botonAhoraNoBasesLegales = botonAhoraNoBasesLegales;
    this.botonAhoraNoRegistroUnico = botonAhoraNoRegistroUnico;
    this.botonPrincipalRegistroUnico = botonPrincipalRegistroUnico;
    this.capaDatosAdicionales = capaDatosAdicionales;
    this.capaDatosIncompletos = capaDatosIncompletos;
    this.capaNuevasBasesLegales = capaNuevasBasesLegales;
    this.listaCheckboxNuevasBasesLegales = listaCheckboxNuevasBasesLegales;
    this.notificacionContextualRegistroUnico = notificacionContextualRegistroUnico;
    this.scrollDatosAdicionales = scrollDatosAdicionales;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatosAdicionalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatosAdicionalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true the inflater would
    // return the parent instead, and bind would search and cast the wrong view. The parent still
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.fragment_datos_adicionales, parent, false);
    // Attaching by hand after inflation matches attachToRoot true while root keeps pointing at the
    // layout. A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatosAdicionalesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that is missing.
    int id;
    // A break leaves this labeled block as soon as one lookup returns null. Only a full pass
    // reaches the return. Every break falls through to the throw below, with id still holding the
    // lookup that failed.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. If
      // capa_datos_incompletos and scrollDatosAdicionales were both absent, bind stops at
      // capa_datos_incompletos and never checks the later one.
      id = R.id.boton_aceptar_bases_legales;
      Button botonAceptarBasesLegales = ViewBindings.findChildViewById(rootView, id);
      if (botonAceptarBasesLegales == null) {
        break missingId;
      }

      id = R.id.boton_ahora_no_bases_legales;
      Button botonAhoraNoBasesLegales = ViewBindings.findChildViewById(rootView, id);
      if (botonAhoraNoBasesLegales == null) {
        break missingId;
      }

      id = R.id.boton_ahora_no_registro_unico;
      Button botonAhoraNoRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonAhoraNoRegistroUnico == null) {
        break missingId;
      }

      id = R.id.boton_principal_registro_unico;
      Button botonPrincipalRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonPrincipalRegistroUnico == null) {
        break missingId;
      }

      id = R.id.capa_datos_adicionales;
      LinearLayoutCompat capaDatosAdicionales = ViewBindings.findChildViewById(rootView, id);
      if (capaDatosAdicionales == null) {
        break missingId;
      }

      id = R.id.capa_datos_incompletos;
      LinearLayoutCompat capaDatosIncompletos = ViewBindings.findChildViewById(rootView, id);
      if (capaDatosIncompletos == null) {
        break missingId;
      }

      id = R.id.capa_nuevas_bases_legales;
      LinearLayoutCompat capaNuevasBasesLegales = ViewBindings.findChildViewById(rootView, id);
      if (capaNuevasBasesLegales == null) {
        break missingId;
      }

      id = R.id.lista_checkbox_nuevas_bases_legales;
      UEListCheckBoxLayout listaCheckboxNuevasBasesLegales = ViewBindings.findChildViewById(rootView, id);
      if (listaCheckboxNuevasBasesLegales == null) {
        break missingId;
      }

      id = R.id.notificacion_contextual_registro_unico;
      UEContextualNotificacionLayout notificacionContextualRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (notificacionContextualRegistroUnico == null) {
        break missingId;
      }

      id = R.id.scrollDatosAdicionales;
      NestedScrollView scrollDatosAdicionales = ViewBindings.findChildViewById(rootView, id);
      if (scrollDatosAdicionales == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; a tree with another root
      // type throws ClassCastException here.
      return new FragmentDatosAdicionalesBinding((RelativeLayout) rootView, botonAceptarBasesLegales,
          botonAhoraNoBasesLegales, botonAhoraNoRegistroUnico, botonPrincipalRegistroUnico,
          capaDatosAdicionales, capaDatosIncompletos, capaNuevasBasesLegales,
          listaCheckboxNuevasBasesLegales, notificacionContextualRegistroUnico,
          scrollDatosAdicionales);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // id/capa_datos_incompletos rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the non-null contract that the fields and the
    // constructor declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
