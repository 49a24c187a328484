/*
 * Binds the noticia_detail_cita_cell layout: a LinearLayout root with two required TextView
 * descendants for the quote author and the quote text. Each inflate overload inflates the layout
 * and passes it to bind. bind finds both children by id and throws a NullPointerException naming
 * the first one absent; otherwise the private constructor builds a holder whose fields are all
 * non-null.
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

public final class NoticiaDetailCitaCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ueNoticiaCitaAutor;

  @NonNull
  public final TextView ueNoticiaCitaText;

  private NoticiaDetailCitaCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ueNoticiaCitaAutor, @NonNull TextView ueNoticiaCitaText) {
    this.rootView = rootView;
    this.ueNoticiaCitaAutor = ueNoticiaCitaAutor;
    this.ueNoticiaCitaText = ueNoticiaCitaText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailCitaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailCitaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a given parent only supplies layout params, and root stays the layout's
    // top view for bind.
    View root = inflater.inflate(R.layout.noticia_detail_cita_cell, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailCitaCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The author is looked up before the text, so when both are missing, ue_noticia_cita_autor
      // is the id reported.
      id = R.id.ue_noticia_cita_autor;
      TextView ueNoticiaCitaAutor = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaCitaAutor == null) {
        break missingId;
      }

      id = R.id.ue_noticia_cita_text;
      TextView ueNoticiaCitaText = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaCitaText == null) {
        break missingId;
      }

      // Runs only after both TextViews were found. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new NoticiaDetailCitaCellBinding((LinearLayout) rootView, ueNoticiaCitaAutor,
          ueNoticiaCitaText);
    }
    // Converts the failing id into its package:type/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
