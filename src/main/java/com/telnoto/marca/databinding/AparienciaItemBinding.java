/*
 * Holds the two child views of the apariencia_item layout, a custom-font text view and an image
 * view, under a LinearLayout root. The inflate overloads create the tree and pass it to bind. bind
 * resolves both children by id and either returns the holder or throws naming the missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class AparienciaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont aparienciaNombre;

  @NonNull
  public final AppCompatImageView aparienciaSwitch;

  private AparienciaItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont aparienciaNombre,
      @NonNull AppCompatImageView aparienciaSwitch) {
    this.rootView = rootView;
    this.aparienciaNombre = aparienciaNombre;
    this.aparienciaSwitch = aparienciaSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AparienciaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AparienciaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's layout parameters, and
    // it is added by hand below when requested.
    View root = inflater.inflate(R.layout.apariencia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AparienciaItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump straight to the error path while id still records
    // which view was absent.
    missingId: {
      id = R.id.apariencia_nombre;
      TextViewCustomFont aparienciaNombre = ViewBindings.findChildViewById(rootView, id);
      if (aparienciaNombre == null) {
        break missingId;
      }

      id = R.id.apariencia_switch;
      AppCompatImageView aparienciaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aparienciaSwitch == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root has another
      // type.
      return new AparienciaItemBinding((LinearLayout) rootView, aparienciaNombre, aparienciaSwitch);
    }
    // Reached only by a break. If apariencia_nombre is missing, it is reported even when
    // apariencia_switch is missing too, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
