/*
 * Binds the narracion_item layout, holding a LinearLayout root and four required descendants: two
 * TextViewCustomFont texts, an ImageView and a LinearLayout container. It has the same child types
 * as the futbol item binding, without its information container. Inflating goes through bind,
 * which throws a NullPointerException naming the first absent id. Otherwise bind builds the holder
 * with the private constructor, so every field is non-null and never changes.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NarracionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont comentarioHora;

  @NonNull
  public final ImageView comentarioIcono;

  @NonNull
  public final TextViewCustomFont comentarioNarrador;

  @NonNull
  public final LinearLayout comentarioTextoContainer;

  /**
   * Only bind calls this constructor, after it has found every child, so no argument is checked
   * here.
   */
  private NarracionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont comentarioHora, @NonNull ImageView comentarioIcono,
      @NonNull TextViewCustomFont comentarioNarrador,
      @NonNull LinearLayout comentarioTextoContainer) {
    this.rootView = rootView;
    this.comentarioHora = comentarioHora;
    this.comentarioIcono = comentarioIcono;
    this.comentarioNarrador = comentarioNarrador;
    this.comentarioTextoContainer = comentarioTextoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarracionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarracionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root remains the layout's top view for bind. A non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.narracion_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarracionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A null from any lookup breaks out of this block with id naming that lookup, and control
    // falls to the error below.
    missingId: {
      // The assignment order fixes which id is reported when more than one view is missing. For
      // example, if both comentario_hora and comentario_narrador are absent, only comentario_hora
      // is named.
      id = R.id.comentario_hora;
      TextViewCustomFont comentarioHora = ViewBindings.findChildViewById(rootView, id);
      if (comentarioHora == null) {
        break missingId;
      }

      id = R.id.comentario_icono;
      ImageView comentarioIcono = ViewBindings.findChildViewById(rootView, id);
      if (comentarioIcono == null) {
        break missingId;
      }

      id = R.id.comentario_narrador;
      TextViewCustomFont comentarioNarrador = ViewBindings.findChildViewById(rootView, id);
      if (comentarioNarrador == null) {
        break missingId;
      }

      id = R.id.comentario_texto_container;
      LinearLayout comentarioTextoContainer = ViewBindings.findChildViewById(rootView, id);
      if (comentarioTextoContainer == null) {
        break missingId;
      }

      // Reached only when all four children exist. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new NarracionItemBinding((LinearLayout) rootView, comentarioHora, comentarioIcono,
          comentarioNarrador, comentarioTextoContainer);
    }
    // Converts the id left in id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
