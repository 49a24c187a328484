/*
 * Binds the marca_tv_section_menu_item layout, a LinearLayout root with one custom-font header
 * name view. Both inflate methods end in bind, which returns the binding when
 * marca_tv_item_header_nombre is found and throws otherwise.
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
public final class MarcaTvSectionMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont marcaTvItemHeaderNombre;

  private MarcaTvSectionMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont marcaTvItemHeaderNombre) {
    this.rootView = rootView;
    this.marcaTvItemHeaderNombre = marcaTvItemHeaderNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcaTvSectionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarcaTvSectionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView attaches afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.marca_tv_section_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarcaTvSectionMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.marca_tv_item_header_nombre;
      TextViewCustomFont marcaTvItemHeaderNombre = ViewBindings.findChildViewById(rootView, id);
      if (marcaTvItemHeaderNombre == null) {
        break missingId;
      }

      // Succeeds only with a LinearLayout root; other root types raise ClassCastException at this
      // cast.
      return new MarcaTvSectionMenuItemBinding((LinearLayout) rootView, marcaTvItemHeaderNombre);
    }
    // Only one id is looked up, so the message always names marca_tv_item_header_nombre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
