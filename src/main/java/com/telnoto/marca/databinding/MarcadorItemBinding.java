/*
 * Wraps the marcador_item layout, whose root is a LinearLayout, and keeps a direct reference to
 * its one required TextViewCustomFont so callers need no lookups of their own. Both inflate
 * overloads end in bind, which checks the view tree once and either returns a binding with every
 * field set or throws.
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

public final class MarcadorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont marcadorItemNombre;

  private MarcadorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont marcadorItemNombre) {
    this.rootView = rootView;
    this.marcadorItemNombre = marcadorItemNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcadorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so a non-null parent only supplies layout
   * parameters; attaching is done afterwards by addView, and passing true with a null parent fails
   * there with a NullPointerException.
   */
  @NonNull
  public static MarcadorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marcador_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarcadorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.marcador_item_nombre;
      TextViewCustomFont marcadorItemNombre = ViewBindings.findChildViewById(rootView, id);
      if (marcadorItemNombre == null) {
        break missingId;
      }

      return new MarcadorItemBinding((LinearLayout) rootView, marcadorItemNombre);
    }
    // id still holds the id that was being searched when the block was left, so the message names
    // the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
