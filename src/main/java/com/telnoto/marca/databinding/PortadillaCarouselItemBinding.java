/*
 * Binds the portadilla_carousel_item layout to ten typed fields: three container layouts, a
 * LollipopFixedWebView, a live label, two images, and the section and title texts. inflate creates
 * the tree and passes its root to bind. bind resolves nine children by id in a fixed order, throws
 * with the first missing id, and builds the holder only when all are found. The
 * portadillaContainer field is never looked up: bind assigns it the root itself, so it and getRoot
 * refer to the same RelativeLayout.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.LollipopFixedWebView;

public final class PortadillaCarouselItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerSection;

  @NonNull
  public final RelativeLayout containerVideo;

  @NonNull
  public final LollipopFixedWebView mediaproWebview;

  /**
   * Holds the same object as rootView, so changes made through either one affect the whole item.
   */
  @NonNull
  public final RelativeLayout portadillaContainer;

  @NonNull
  public final TextView portadillaItemLive;

  @NonNull
  public final ImageView ueCmsListItemImage;

  @NonNull
  public final ImageView ueCmsListItemImageIcon;

  @NonNull
  public final FrameLayout ueCmsListItemImagenContainer;

  @NonNull
  public final TextView ueCmsListItemSection;

  @NonNull
  public final TextView ueCmsListItemTitle;

  private PortadillaCarouselItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerSection, @NonNull RelativeLayout containerVideo,
      @NonNull LollipopFixedWebView mediaproWebview, @NonNull RelativeLayout portadillaContainer,
      @NonNull TextView portadillaItemLive, @NonNull ImageView ueCmsListItemImage,
      @NonNull ImageView ueCmsListItemImageIcon, @NonNull FrameLayout ueCmsListItemImagenContainer,
      @NonNull TextView ueCmsListItemSection, @NonNull TextView ueCmsListItemTitle) {
    this.rootView = rootView;
    this.containerSection = containerSection;
    this.containerVideo = containerVideo;
    this.mediaproWebview = mediaproWebview;
    this.portadillaContainer = portadillaContainer;
    this.portadillaItemLive = portadillaItemLive;
    this.ueCmsListItemImage = ueCmsListItemImage;
    this.ueCmsListItemImageIcon = ueCmsListItemImageIcon;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
    this.ueCmsListItemSection = ueCmsListItemSection;
    this.ueCmsListItemTitle = ueCmsListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortadillaCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs fully before bind, so a layout missing a required id fails only after the
    // whole tree, web view included, has been built.
    View root = inflater.inflate(R.layout.portadilla_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaCarouselItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go container_section, container_video, mediapro_webview, then portadilla_item_live
    // and the item views. For example, when only the live label is missing, the three earlier
    // views are found and id ends as R.id.portadilla_item_live.
    missingId: {
      id = R.id.container_section;
      LinearLayout containerSection = ViewBindings.findChildViewById(rootView, id);
      if (containerSection == null) {
        break missingId;
      }

      id = R.id.container_video;
      RelativeLayout containerVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.mediapro_webview;
      LollipopFixedWebView mediaproWebview = ViewBindings.findChildViewById(rootView, id);
      if (mediaproWebview == null) {
        break missingId;
      }

      // No lookup happens for this field: it is the root itself, cast to RelativeLayout. id keeps
      // its previous value, and a root of another class throws ClassCastException here, before the
      // remaining lookups.
      RelativeLayout portadillaContainer = (RelativeLayout) rootView;

      id = R.id.portadilla_item_live;
      TextView portadillaItemLive = ViewBindings.findChildViewById(rootView, id);
      if (portadillaItemLive == null) {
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
      FrameLayout ueCmsListItemImagenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemImagenContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_section;
      TextView ueCmsListItemSection = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemSection == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_title;
      TextView ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemTitle == null) {
        break missingId;
      }

      // The root cast here repeats the one made for portadillaContainer, so both constructor
      // arguments are the same object.
      return new PortadillaCarouselItemBinding((RelativeLayout) rootView, containerSection,
          containerVideo, mediaproWebview, portadillaContainer, portadillaItemLive,
          ueCmsListItemImage, ueCmsListItemImageIcon, ueCmsListItemImagenContainer,
          ueCmsListItemSection, ueCmsListItemTitle);
    }
    // Because the root cast never updates id, the message can only name one of the nine looked-up
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
