/*
 * Binds the resultados_motor_item layout, whose root is a LinearLayout, to four required children:
 * one text view, two LinearLayout containers and a button. inflate creates the views, optionally
 * adds them to a parent and passes the root to bind. bind looks the children up in field order and
 * throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class ResultadosMotorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView directoDetalleMotorNombre;

  /**
   * This field and resultadoMotorPilotosList are both typed LinearLayout. If a view with either id
   * has another type, bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout resultadoMotorItemContent;

  @NonNull
  public final Button resultadoMotorMostrarMas;

  @NonNull
  public final LinearLayout resultadoMotorPilotosList;

  private ResultadosMotorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView directoDetalleMotorNombre, @NonNull LinearLayout resultadoMotorItemContent,
      @NonNull Button resultadoMotorMostrarMas, @NonNull LinearLayout resultadoMotorPilotosList) {
    this.rootView = rootView;
    this.directoDetalleMotorNombre = directoDetalleMotorNombre;
    this.resultadoMotorItemContent = resultadoMotorItemContent;
    this.resultadoMotorMostrarMas = resultadoMotorMostrarMas;
    this.resultadoMotorPilotosList = resultadoMotorPilotosList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultadosMotorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultadosMotorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params here. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.resultados_motor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultadosMotorItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the code after the block can name whichever view was
    // missing.
    missingId: {
      id = R.id.directo_detalle_motor_nombre;
      TextView directoDetalleMotorNombre = ViewBindings.findChildViewById(rootView, id);
      if (directoDetalleMotorNombre == null) {
        break missingId;
      }

      id = R.id.resultado_motor_item_content;
      LinearLayout resultadoMotorItemContent = ViewBindings.findChildViewById(rootView, id);
      if (resultadoMotorItemContent == null) {
        break missingId;
      }

      id = R.id.resultado_motor_mostrar_mas;
      Button resultadoMotorMostrarMas = ViewBindings.findChildViewById(rootView, id);
      if (resultadoMotorMostrarMas == null) {
        break missingId;
      }

      id = R.id.resultado_motor_pilotos_list;
      LinearLayout resultadoMotorPilotosList = ViewBindings.findChildViewById(rootView, id);
      if (resultadoMotorPilotosList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // another type.
      return new ResultadosMotorItemBinding((LinearLayout) rootView, directoDetalleMotorNombre,
          resultadoMotorItemContent, resultadoMotorMostrarMas, resultadoMotorPilotosList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
