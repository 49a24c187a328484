/*
 * Gives typed access to a close button image and a label TextView that are inflated directly into
 * a caller's parent view. inflate attaches the layout's views to parent and then binds against
 * parent, so getRoot returns the parent rather than a new view. bind requires both children and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class MergeLayoutStickyButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView stickyCloserBtn;

  @NonNull
  public final TextView stickyLabelPublicidad;

  private MergeLayoutStickyButtonsBinding(@NonNull View rootView,
      @NonNull ImageView stickyCloserBtn, @NonNull TextView stickyLabelPublicidad) {
    this.rootView = rootView;
    this.stickyCloserBtn = stickyCloserBtn;
    this.stickyLabelPublicidad = stickyLabelPublicidad;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutStickyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the one argument the inflate call cannot work without, even though the parameter is
    // annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_sticky_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutStickyButtonsBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the missing required view.
    int id;
    // Checks run in field order: if only sticky_label_publicidad is missing, the close button
    // lookup passes and id is left at R.id.sticky_label_publicidad for the message.
    missingId: {
      id = R.id.sticky_closer_btn;
      ImageView stickyCloserBtn = ViewBindings.findChildViewById(rootView, id);
      if (stickyCloserBtn == null) {
        break missingId;
      }

      id = R.id.sticky_label_publicidad;
      TextView stickyLabelPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (stickyLabelPublicidad == null) {
        break missingId;
      }

      return new MergeLayoutStickyButtonsBinding(rootView, stickyCloserBtn, stickyLabelPublicidad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
