/*
 * Wraps the marcador_item_header layout, a LinearLayout root with one required TextViewCustomFont,
 * in the same shape as MarcadorItemBinding but with its own layout and id. inflate builds the tree
 * and passes it to bind, and only bind constructs instances, so a binding exists only when the
 * named text view was found.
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

public final class MarcadorItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont marcadorItemHeaderNombre;

  private MarcadorItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont marcadorItemHeaderNombre) {
    this.rootView = rootView;
    this.marcadorItemHeaderNombre = marcadorItemHeaderNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcadorItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads funnel here; the one-argument form passes a null parent and false, giving a
   * detached root with no parent layout parameters.
   */
  @NonNull
  public static MarcadorItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marcador_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout passes the lookup but fails at the cast with a
   * ClassCastException.
   */
  @NonNull
  public static MarcadorItemHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.marcador_item_header_nombre;
      TextViewCustomFont marcadorItemHeaderNombre = ViewBindings.findChildViewById(rootView, id);
      if (marcadorItemHeaderNombre == null) {
        break missingId;
      }

      return new MarcadorItemHeaderBinding((LinearLayout) rootView, marcadorItemHeaderNombre);
    }
    // Reached only through the break, with id still set to marcador_item_header_nombre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
