/*
 * Binds the portadilla_directo_item layout, whose root is a LinearLayout, to twelve typed fields.
 * They include a UEBannerView, two ImageViews, four TextViews and several container layouts.
 * inflate builds the tree and hands its root to bind. bind looks up eleven children by id in a
 * fixed order and constructs the holder only when every one is present, throwing with the first
 * absent id otherwise. portadillaContainer is not searched for: it is the root cast to
 * LinearLayout, so that field and getRoot return one object.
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
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;

public final class PortadillaDirectoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerInfoDirect;

  @NonNull
  public final FrameLayout marcadorContainer;

  /**
   * Same reference as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout portadillaContainer;

  @NonNull
  public final LinearLayout portadillaItemAdemasContainer;

  @NonNull
  public final TextView portadillaItemAuthor;

  @NonNull
  public final TextView portadillaItemLive;

  @NonNull
  public final UEBannerView ueCmsListItemBannerview;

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

  /**
   * Private, so the only path to an instance is bind, which supplies every argument non-null and
   * passes the root twice, as rootView and as portadillaContainer.
   */
  private PortadillaDirectoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerInfoDirect, @NonNull FrameLayout marcadorContainer,
      @NonNull LinearLayout portadillaContainer,
      @NonNull LinearLayout portadillaItemAdemasContainer,
      @NonNull TextView portadillaItemAuthor, @NonNull TextView portadillaItemLive,
      @NonNull UEBannerView ueCmsListItemBannerview, @NonNull ImageView ueCmsListItemImage,
      @NonNull ImageView ueCmsListItemImageIcon, @NonNull FrameLayout ueCmsListItemImagenContainer,
      @NonNull TextView ueCmsListItemSection, @NonNull TextView ueCmsListItemTitle) {
    this.rootView = rootView;
    this.containerInfoDirect = containerInfoDirect;
    this.marcadorContainer = marcadorContainer;
    this.portadillaContainer = portadillaContainer;
    this.portadillaItemAdemasContainer = portadillaItemAdemasContainer;
    this.portadillaItemAuthor = portadillaItemAuthor;
    this.portadillaItemLive = portadillaItemLive;
    this.ueCmsListItemBannerview = ueCmsListItemBannerview;
    this.ueCmsListItemImage = ueCmsListItemImage;
    this.ueCmsListItemImageIcon = ueCmsListItemImageIcon;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
    this.ueCmsListItemSection = ueCmsListItemSection;
    this.ueCmsListItemTitle = ueCmsListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaDirectoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; the single-argument overload avoids
   * that by passing false.
   */
  @NonNull
  public static PortadillaDirectoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; with true it would return the
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.portadilla_directo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaDirectoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the banner view is missing, the five lookups before it succeed and the root
    // cast has already run. id then holds R.id.ue_cms_list_item_bannerview, and the five lookups
    // after it are skipped.
    missingId: {
      id = R.id.container_info_direct;
      LinearLayout containerInfoDirect = ViewBindings.findChildViewById(rootView, id);
      if (containerInfoDirect == null) {
        break missingId;
      }

      id = R.id.marcadorContainer;
      FrameLayout marcadorContainer = ViewBindings.findChildViewById(rootView, id);
      if (marcadorContainer == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes portadillaContainer, so id still holds
      // R.id.marcadorContainer here. A root that is not a LinearLayout throws ClassCastException
      // before any later view is checked.
      LinearLayout portadillaContainer = (LinearLayout) rootView;

      id = R.id.portadilla_item_ademas_container;
      LinearLayout portadillaItemAdemasContainer = ViewBindings.findChildViewById(rootView, id);
      if (portadillaItemAdemasContainer == null) {
        break missingId;
      }

      id = R.id.portadilla_item_author;
      TextView portadillaItemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (portadillaItemAuthor == null) {
        break missingId;
      }

      id = R.id.portadilla_item_live;
      TextView portadillaItemLive = ViewBindings.findChildViewById(rootView, id);
      if (portadillaItemLive == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_bannerview;
      // UEBannerView comes from the com.ue.projects.framework.dfplibrary package; only its
      // presence and class are checked here, and nothing in this binding configures it.
      UEBannerView ueCmsListItemBannerview = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemBannerview == null) {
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

      // The root comes first, then the twelve fields in declaration order. Several share a type,
      // such as the four TextViews, so swapping two would compile yet wire the wrong views.
      return new PortadillaDirectoItemBinding((LinearLayout) rootView, containerInfoDirect,
          marcadorContainer, portadillaContainer, portadillaItemAdemasContainer,
          portadillaItemAuthor, portadillaItemLive, ueCmsListItemBannerview, ueCmsListItemImage,
          ueCmsListItemImageIcon, ueCmsListItemImagenContainer, ueCmsListItemSection,
          ueCmsListItemTitle);
    }
    // getResourceName only ever receives one of the eleven looked-up ids, since the root cast
    // never assigns id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
