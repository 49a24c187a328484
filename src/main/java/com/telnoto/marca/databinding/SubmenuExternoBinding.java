/*
 * Binds the submenu_externo layout: a LinearLayout root with an ImageView submenu_externo_img and
 * a TextView submenu_externo_txt beneath it. inflate builds the root unattached and adds it to
 * parent only when asked, then hands it to bind. bind finds both children by id and fails on the
 * first one that is absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class SubmenuExternoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView submenuExternoImg;

  @NonNull
  public final TextView submenuExternoTxt;

  private SubmenuExternoBinding(@NonNull LinearLayout rootView, @NonNull ImageView submenuExternoImg,
      @NonNull TextView submenuExternoTxt) {
    this.rootView = rootView;
    this.submenuExternoImg = submenuExternoImg;
    this.submenuExternoTxt = submenuExternoTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuExternoBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuExternoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the LinearLayout root that bind casts; with true
    // it would return parent instead.
    View root = inflater.inflate(R.layout.submenu_externo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuExternoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup leaves its id in id and jumps past the block. So if the image is found but
    // the text is not, the message names submenu_externo_txt.
    missingId: {
      id = R.id.submenu_externo_img;
      ImageView submenuExternoImg = ViewBindings.findChildViewById(rootView, id);
      if (submenuExternoImg == null) {
        break missingId;
      }

      id = R.id.submenu_externo_txt;
      TextView submenuExternoTxt = ViewBindings.findChildViewById(rootView, id);
      if (submenuExternoTxt == null) {
        break missingId;
      }

      return new SubmenuExternoBinding((LinearLayout) rootView, submenuExternoImg, submenuExternoTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
