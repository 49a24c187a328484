/*
 * Binds the noticia_detail_titulo_cell layout, a LinearLayout root that also serves as
 * cmsItemContainer, plus one ImageView and three TextViews found among its children. inflate
 * builds the tree and calls bind. bind casts the root before any search, then finds the four
 * children in order and throws a NullPointerException naming the first missing id.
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

public final class NoticiaDetailTituloCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, assigned from the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout cmsItemContainer;

  @NonNull
  public final ImageView signwallImageView;

  @NonNull
  public final TextView ueCmsItemDetailCintillo;

  @NonNull
  public final TextView ueCmsItemDetailPretitle;

  @NonNull
  public final TextView ueCmsItemDetailTitle;

  private NoticiaDetailTituloCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cmsItemContainer, @NonNull ImageView signwallImageView,
      @NonNull TextView ueCmsItemDetailCintillo, @NonNull TextView ueCmsItemDetailPretitle,
      @NonNull TextView ueCmsItemDetailTitle) {
    this.rootView = rootView;
    this.cmsItemContainer = cmsItemContainer;
    this.signwallImageView = signwallImageView;
    this.ueCmsItemDetailCintillo = ueCmsItemDetailCintillo;
    this.ueCmsItemDetailPretitle = ueCmsItemDetailPretitle;
    this.ueCmsItemDetailTitle = ueCmsItemDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailTituloCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailTituloCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachToParent true calls addView on it, so it
    // must then be non-null.
    View root = inflater.inflate(R.layout.noticia_detail_titulo_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailTituloCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this cast runs first, a root that is not a LinearLayout throws ClassCastException
      // before any child is checked, while a null root passes the cast and fails later in the
      // error path.
      LinearLayout cmsItemContainer = (LinearLayout) rootView;

      // The lookups run image, cintillo, pretitle, title; each stores id before searching, so a
      // break reports that view.
      id = R.id.signwall_image_view;
      ImageView signwallImageView = ViewBindings.findChildViewById(rootView, id);
      if (signwallImageView == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_cintillo;
      TextView ueCmsItemDetailCintillo = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailCintillo == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_pretitle;
      TextView ueCmsItemDetailPretitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailPretitle == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_title;
      TextView ueCmsItemDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailTitle == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as cmsItemContainer.
      return new NoticiaDetailTituloCellBinding((LinearLayout) rootView, cmsItemContainer,
          signwallImageView, ueCmsItemDetailCintillo, ueCmsItemDetailPretitle, ueCmsItemDetailTitle);
    }
    // For example, if only the title is absent, id is R.id.ue_cms_item_detail_title and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
