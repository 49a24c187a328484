/*
 * Binds the configuracion_section layout, a LinearLayout root with one required TextViewCustomFont
 * title. inflate creates the tree and calls bind, which either returns the binding or throws a
 * NullPointerException naming the missing title id.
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

public final class ConfiguracionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont configuracionSectionTitle;

  private ConfiguracionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont configuracionSectionTitle) {
    this.rootView = rootView;
    this.configuracionSectionTitle = configuracionSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguracionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguracionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.configuracion_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguracionSectionBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so the error message after this block always names
    // configuracion_section_title.
    missingId: {
      id = R.id.configuracion_section_title;
      TextViewCustomFont configuracionSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (configuracionSectionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws
      // ClassCastException.
      return new ConfiguracionSectionBinding((LinearLayout) rootView, configuracionSectionTitle);
    }
    // Resolves the id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
