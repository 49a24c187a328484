/*
 * Binds the noticia_detail_button_cell layout: a FrameLayout root holding a CardView and a
 * TextView found by id. bind looks up the two children and throws a NullPointerException naming
 * the first one absent. It then reuses the root as a third field before calling the private
 * constructor. Both inflate overloads end in bind, and the resulting holder never changes.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiaDetailButtonCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView buttonBgView;

  @NonNull
  public final TextView buttonTextView;

  /**
   * Holds the same object as the private root, as set in bind.
   */
  @NonNull
  public final FrameLayout noticiaDetailButtonCellContainer;

  private NoticiaDetailButtonCellBinding(@NonNull FrameLayout rootView,
      @NonNull CardView buttonBgView, @NonNull TextView buttonTextView,
      @NonNull FrameLayout noticiaDetailButtonCellContainer) {
    this.rootView = rootView;
    this.buttonBgView = buttonBgView;
    this.buttonTextView = buttonTextView;
    this.noticiaDetailButtonCellContainer = noticiaDetailButtonCellContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailButtonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, letting a non-null parent supply layout params while root stays the
    // layout's top view.
    View root = inflater.inflate(R.layout.noticia_detail_button_cell, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailButtonCellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, so when the CardView and TextView are both missing,
      // button_bg_view is the one reported.
      id = R.id.button_bg_view;
      CardView buttonBgView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBgView == null) {
        break missingId;
      }

      id = R.id.button_text_view;
      TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      // The container is the root itself, cast again rather than looked up. It therefore cannot be
      // missing, and a non-FrameLayout root fails here with ClassCastException.
      FrameLayout noticiaDetailButtonCellContainer = (FrameLayout) rootView;

      // Passes the same FrameLayout twice, so getRoot and noticiaDetailButtonCellContainer return
      // one object.
      return new NoticiaDetailButtonCellBinding((FrameLayout) rootView, buttonBgView, buttonTextView,
          noticiaDetailButtonCellContainer);
    }
    // Names whichever of the two lookups failed, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
