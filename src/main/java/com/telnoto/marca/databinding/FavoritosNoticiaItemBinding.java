/*
 * Binds the favoritos_noticia_item layout, giving typed access to its date, section and title text
 * views, its main and icon images, and the frame around the image. inflate builds the tree and
 * hands the root to bind. bind checks the six children one after another and returns a binding
 * only when all are present. Nothing is cached: each call to bind or inflate does a fresh set of
 * lookups and creates a new instance.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FavoritosNoticiaItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView favoritosItemDate;

  public final TextView portadillaItemSectionText;

  public final ImageView ueCmsListItemImage;

  public final ImageView ueCmsListItemImageIcon;

  public final FrameLayout ueCmsListItemImagenContainer;

  public final TextView ueCmsListItemTitle;

  private FavoritosNoticiaItemBinding(LinearLayout rootView, TextView favoritosItemDate,
      TextView portadillaItemSectionText, ImageView ueCmsListItemImage,
      ImageView ueCmsListItemImageIcon, FrameLayout ueCmsListItemImagenContainer,
      TextView ueCmsListItemTitle) {
    this.rootView = rootView;
    this.favoritosItemDate = favoritosItemDate;
    this.portadillaItemSectionText = portadillaItemSectionText;
    this.ueCmsListItemImage = ueCmsListItemImage;
    this.ueCmsListItemImageIcon = ueCmsListItemImageIcon;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
    this.ueCmsListItemTitle = ueCmsListItemTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritosNoticiaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritosNoticiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the view being attached. This keeps the
    // returned view the item's own root, which bind then casts and searches.
    View root = inflater.inflate(R.layout.favoritos_noticia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritosNoticiaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null from any lookup ends the block early. For example, if the date and section text are
    // found but the main image is not, id equals R.id.ue_cms_list_item_image when control reaches
    // the exception.
    missingId: {
      id = R.id.favoritos_item_date;
      TextView favoritosItemDate = ViewBindings.findChildViewById(rootView, id);
      if (favoritosItemDate == null) {
        break missingId;
      }

      id = R.id.portadilla_item_section_text;
      TextView portadillaItemSectionText = ViewBindings.findChildViewById(rootView, id);
      if (portadillaItemSectionText == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_image;
      ImageView ueCmsListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemImage == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_image_icon;
      ImageView ueCmsListItemImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemImageIcon == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_imagen_container;
      // The frame and the two images are each searched for from the root, not from one another, so
      // each id must be present in the layout independently.
      FrameLayout ueCmsListItemImagenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemImagenContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_title;
      TextView ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemTitle == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null; the cast needs the root to be a
      // LinearLayout.
      return new FavoritosNoticiaItemBinding((LinearLayout) rootView, favoritosItemDate,
          portadillaItemSectionText, ueCmsListItemImage, ueCmsListItemImageIcon,
          ueCmsListItemImagenContainer, ueCmsListItemTitle);
    }
    // Maps the last id tried back to its name, so the exception points to the exact view absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
