/*
 * Gives typed access to the dialog_fragment_valorar layout: two TextViewCustomFont views under a
 * LinearLayout root. Both inflate overloads end in bind, which finds both views and creates the
 * binding through the private constructor. An instance therefore exists only when both views were
 * found.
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

public final class DialogFragmentValorarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont valorarCerrar;

  @NonNull
  public final TextViewCustomFont valorarSi;

  private DialogFragmentValorarBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont valorarCerrar, @NonNull TextViewCustomFont valorarSi) {
    this.rootView = rootView;
    this.valorarCerrar = valorarCerrar;
    this.valorarSi = valorarSi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentValorarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add the returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentValorarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root rather than the parent. Any
    // requested attach happens through the addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_valorar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentValorarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // valorar_cerrar is searched before valorar_si. If only valorar_si is missing, id equals
    // R.id.valorar_si on exit. If valorar_cerrar is missing, valorar_si is never searched.
    missingId: {
      id = R.id.valorar_cerrar;
      TextViewCustomFont valorarCerrar = ViewBindings.findChildViewById(rootView, id);
      if (valorarCerrar == null) {
        break missingId;
      }

      id = R.id.valorar_si;
      TextViewCustomFont valorarSi = ViewBindings.findChildViewById(rootView, id);
      if (valorarSi == null) {
        break missingId;
      }

      return new DialogFragmentValorarBinding((LinearLayout) rootView, valorarCerrar, valorarSi);
    }
    // The failing id becomes its resource name, so the NullPointerException message points at the
    // view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
