/*
 * Wraps the resultado_section_tenis layout, a LinearLayout root with one required header text
 * view. inflate builds the view tree and can add it to a parent, then calls bind, which throws a
 * NullPointerException naming the header id when that view is absent.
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

public final class ResultadoSectionTenisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  private ResultadoSectionTenisBinding(@NonNull LinearLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultadoSectionTenisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultadoSectionTenisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. With attachToParent true, parent must not be null, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.resultado_section_tenis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultadoSectionTenisBinding bind(@NonNull View rootView) {
    TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
    if (header == null) {
      String missingId = rootView.getResources().getResourceName(R.id.header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root element is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ResultadoSectionTenisBinding((LinearLayout) rootView, header);
  }
}
