/*
 * Binds the menu_nivel2_text_cell layout, a LinearLayout root holding an icon ImageView and a
 * TextView. inflate builds the tree and calls bind, which looks up the icon first and then the
 * text, and builds the binding only when both exist. The fields are final, so one binding always
 * refers to the same two views.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class MenuNivel2TextCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuNivel2IconImg;

  @NonNull
  public final TextView menuNivel2TextItem;

  private MenuNivel2TextCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuNivel2IconImg, @NonNull TextView menuNivel2TextItem) {
    this.rootView = rootView;
    this.menuNivel2IconImg = menuNivel2IconImg;
    this.menuNivel2TextItem = menuNivel2TextItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNivel2TextCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * One-argument inflate reaches here with a null parent and false, so the root comes back
   * detached and without parent layout parameters.
   */
  @NonNull
  public static MenuNivel2TextCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_nivel2_text_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNivel2TextCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is searched before the text; if the icon is missing the text id is never tried, so
    // the error names menu_nivel2_icon_img even when both are absent.
    missingId: {
      id = R.id.menu_nivel2_icon_img;
      ImageView menuNivel2IconImg = ViewBindings.findChildViewById(rootView, id);
      if (menuNivel2IconImg == null) {
        break missingId;
      }

      id = R.id.menu_nivel2_text_item;
      TextView menuNivel2TextItem = ViewBindings.findChildViewById(rootView, id);
      if (menuNivel2TextItem == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; another root type throws a
      // ClassCastException here.
      return new MenuNivel2TextCellBinding((LinearLayout) rootView, menuNivel2IconImg,
          menuNivel2TextItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
