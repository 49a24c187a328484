/*
 * Resolves three TextViewCustomFont children of the directos_resultado_item layout, whose root is
 * a LinearLayout. inflate creates the view tree and passes its root to bind, which looks up
 * directos_local_text, directos_resultado_text and directos_visitante_text in that order. The
 * private constructor runs only after all three are found, so callers get either a binding whose
 * fields are all non-null or an exception.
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

@SuppressWarnings("all")
public final class DirectosResultadoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont directosLocalText;

  @NonNull
  public final TextViewCustomFont directosResultadoText;

  @NonNull
  public final TextViewCustomFont directosVisitanteText;

  private DirectosResultadoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont directosLocalText,
      @NonNull TextViewCustomFont directosResultadoText,
      @NonNull TextViewCustomFont directosVisitanteText) {
    this.rootView = rootView;
    this.directosLocalText = directosLocalText;
    this.directosResultadoText = directosResultadoText;
    this.directosVisitanteText = directosVisitanteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectosResultadoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectosResultadoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.directos_resultado_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectosResultadoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it identifies the first of the three IDs
    // whose view was not found.
    missingId: {
      id = R.id.directos_local_text;
      TextViewCustomFont directosLocalText = ViewBindings.findChildViewById(rootView, id);
      if (directosLocalText == null) {
        break missingId;
      }

      id = R.id.directos_resultado_text;
      TextViewCustomFont directosResultadoText = ViewBindings.findChildViewById(rootView, id);
      if (directosResultadoText == null) {
        break missingId;
      }

      id = R.id.directos_visitante_text;
      TextViewCustomFont directosVisitanteText = ViewBindings.findChildViewById(rootView, id);
      if (directosVisitanteText == null) {
        break missingId;
      }

      return new DirectosResultadoItemBinding((LinearLayout) rootView, directosLocalText,
          directosResultadoText, directosVisitanteText);
    }
    // For example, if only directos_visitante_text is absent, the first two lookups pass and the
    // message names directos_visitante_text in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
