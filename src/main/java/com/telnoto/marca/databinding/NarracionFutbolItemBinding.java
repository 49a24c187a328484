/*
 * Binds the narracion_futbol_item layout, holding a LinearLayout root and five required
 * descendants, two of them TextViewCustomFont text views. Both inflate overloads inflate the
 * layout and pass the result to bind. bind finds each child by id and throws a
 * NullPointerException naming the first missing one; otherwise it builds the holder through the
 * private constructor, and the holder never changes afterwards.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NarracionFutbolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this id must really be a TextViewCustomFont, because the lookup result is
   * assigned to that type without a check.
   */
  @NonNull
  public final TextViewCustomFont comentarioHora;

  @NonNull
  public final ImageView comentarioIcono;

  @NonNull
  public final TextViewCustomFont comentarioNarrador;

  @NonNull
  public final LinearLayout comentarioTextoContainer;

  /**
   * In this layout the container is a RelativeLayout. The editorial item binding declares a field
   * of the same name as a LinearLayout, so each binding's type follows its own layout.
   */
  @NonNull
  public final RelativeLayout informationContainer;

  private NarracionFutbolItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont comentarioHora, @NonNull ImageView comentarioIcono,
      @NonNull TextViewCustomFont comentarioNarrador,
      @NonNull LinearLayout comentarioTextoContainer,
      @NonNull RelativeLayout informationContainer) {
    this.rootView = rootView;
    this.comentarioHora = comentarioHora;
    this.comentarioIcono = comentarioIcono;
    this.comentarioNarrador = comentarioNarrador;
    this.comentarioTextoContainer = comentarioTextoContainer;
    this.informationContainer = informationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarracionFutbolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarracionFutbolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the layout params come from parent while
    // root stays the layout's own top view.
    View root = inflater.inflate(R.layout.narracion_futbol_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarracionFutbolItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Exits early on the first null lookup, with id still holding that lookup's id. Falling out of
    // the block leads only to the error below.
    missingId: {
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

      id = R.id.information_container;
      RelativeLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      // Runs only after all five lookups returned views. If the layout root is not a LinearLayout,
      // the cast fails with ClassCastException.
      return new NarracionFutbolItemBinding((LinearLayout) rootView, comentarioHora, comentarioIcono,
          comentarioNarrador, comentarioTextoContainer, informationContainer);
    }
    // Resolves the failing id to its readable resource name for the message. The lookup order
    // above decides which view is named when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
