/*
 * Binds the ronda_tenis_item layout, a LinearLayout root holding one image view and one text view,
 * both required. inflate builds the views and can attach them to a parent. bind finds the image
 * first and the text second, and throws a NullPointerException naming the first missing id.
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

public final class RondaTenisItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rondaTenisItemFinal;

  @NonNull
  public final TextView rondaTenisItemNombre;

  private RondaTenisItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rondaTenisItemFinal, @NonNull TextView rondaTenisItemNombre) {
    this.rootView = rootView;
    this.rondaTenisItemFinal = rondaTenisItemFinal;
    this.rondaTenisItemNombre = rondaTenisItemNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RondaTenisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RondaTenisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies the parent's layout params. A true
    // attachToParent then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.ronda_tenis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RondaTenisItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the name view, so if both are missing the exception reports
      // ronda_tenis_item_final.
      id = R.id.ronda_tenis_item_final;
      ImageView rondaTenisItemFinal = ViewBindings.findChildViewById(rootView, id);
      if (rondaTenisItemFinal == null) {
        break missingId;
      }

      id = R.id.ronda_tenis_item_nombre;
      TextView rondaTenisItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (rondaTenisItemNombre == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RondaTenisItemBinding((LinearLayout) rootView, rondaTenisItemFinal,
          rondaTenisItemNombre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
