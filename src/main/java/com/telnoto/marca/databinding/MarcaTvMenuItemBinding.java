/*
 * Binds the marca_tv_menu_item layout, a LinearLayout root holding one custom-font name view. The
 * inflate methods build the tree and pass it to bind, which throws naming marca_tv_item_nombre
 * when that view is absent.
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
public final class MarcaTvMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont marcaTvItemNombre;

  private MarcaTvMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont marcaTvItemNombre) {
    this.rootView = rootView;
    this.marcaTvItemNombre = marcaTvItemNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcaTvMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarcaTvMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it afterwards and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.marca_tv_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarcaTvMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.marca_tv_item_nombre;
      TextViewCustomFont marcaTvItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (marcaTvItemNombre == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MarcaTvMenuItemBinding((LinearLayout) rootView, marcaTvItemNombre);
    }
    // With a single lookup, id here is always R.id.marca_tv_item_nombre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
