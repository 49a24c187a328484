/*
 * Wraps a section layout rooted in a LinearLayout that has a single required header text view.
 * Either inflate overload creates the view tree and passes its root to bind. bind finds the header
 * by id, or throws a NullPointerException naming that id, and then casts the root to LinearLayout
 * for the binding.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class MiEquipoResultadosSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosHeader;

  private MiEquipoResultadosSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont miEquipoResultadosHeader) {
    this.rootView = rootView;
    this.miEquipoResultadosHeader = miEquipoResultadosHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiEquipoResultadosSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiEquipoResultadosSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mi_equipo_resultados_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiEquipoResultadosSectionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the missing required view.
    int id;
    missingId: {
      id = R.id.mi_equipo_resultados_header;
      TextViewCustomFont miEquipoResultadosHeader = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosHeader == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when bind receives a view that is not a
      // LinearLayout.
      return new MiEquipoResultadosSectionBinding((LinearLayout) rootView,
          miEquipoResultadosHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
