/*
 * Wraps the equipo_item layout: a FlagImageView and a TextViewCustomFont under a LinearLayout
 * root. inflate builds the tree, and bind finds equipo_item_flag and then equipo_item_nombre. bind
 * calls the private constructor only when both exist and otherwise throws a NullPointerException
 * naming the first missing ID.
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
import com.telnoto.marca.views.FlagImageView;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

@SuppressWarnings("all")
public final class EquipoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlagImageView equipoItemFlag;

  @NonNull
  public final TextViewCustomFont equipoItemNombre;

  private EquipoItemBinding(@NonNull LinearLayout rootView, @NonNull FlagImageView equipoItemFlag,
      @NonNull TextViewCustomFont equipoItemNombre) {
    this.rootView = rootView;
    this.equipoItemFlag = equipoItemFlag;
    this.equipoItemNombre = equipoItemNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below performs the attach, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.equipo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.equipo_item_flag;
      // If a view with this ID exists but is not a FlagImageView, this assignment throws
      // ClassCastException instead of reaching the null check.
      FlagImageView equipoItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (equipoItemFlag == null) {
        break missingId;
      }

      id = R.id.equipo_item_nombre;
      TextViewCustomFont equipoItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (equipoItemNombre == null) {
        break missingId;
      }

      return new EquipoItemBinding((LinearLayout) rootView, equipoItemFlag, equipoItemNombre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
