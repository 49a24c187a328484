/*
 * Binds the views of the portadilla_header_directo_patrocinado_item layout to typed public fields.
 * These are the marcadorContainer FrameLayout, four TextViews, two ImageViews with their
 * RelativeLayout, an extra LinearLayout and a UEBannerView. bind looks up each child by ID and
 * throws naming the first one missing; otherwise it builds the instance, and both inflate
 * overloads end there. The root LinearLayout is stored twice, as rootView and as
 * portadillaContainer, with no lookup for the latter.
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
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;

@SuppressWarnings("unused")
public final class PortadillaHeaderDirectoPatrocinadoItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also held in portadillaContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout marcadorContainer;

  /**
   * Same object as rootView, since bind passes the root itself for it; changes made through either
   * field, or through getRoot, affect one view.
   */
  @NonNull
  public final LinearLayout portadillaContainer;

  @NonNull
  public final LinearLayout portadillaItemAdemasContainer;

  @NonNull
  public final TextView portadillaItemAuthor;

  @NonNull
  public final TextView portadillaItemLive;

  /**
   * The banner view is a required child like the rest; a layout without
   * ue_cms_list_item_bannerview makes bind throw instead of giving a binding without it.
   */
  @NonNull
  public final UEBannerView ueCmsListItemBannerview;

  @NonNull
  public final ImageView ueCmsListItemImage;

  @NonNull
  public final ImageView ueCmsListItemImageIcon;

  @NonNull
  public final RelativeLayout ueCmsListItemImagenContainer;

  @NonNull
  public final TextView ueCmsListItemSection;

  @NonNull
  public final TextView ueCmsListItemTitle;

  /**
   * rootView and portadillaContainer arrive as the same LinearLayout; each other parameter comes
   * from one null-checked lookup in bind.
   */
  private PortadillaHeaderDirectoPatrocinadoItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout marcadorContainer, @NonNull LinearLayout portadillaContainer,
      @NonNull LinearLayout portadillaItemAdemasContainer, @NonNull TextView portadillaItemAuthor,
      @NonNull TextView portadillaItemLive, @NonNull UEBannerView ueCmsListItemBannerview,
      @NonNull ImageView ueCmsListItemImage, @NonNull ImageView ueCmsListItemImageIcon,
      @NonNull RelativeLayout ueCmsListItemImagenContainer, @NonNull TextView ueCmsListItemSection,
      @NonNull TextView ueCmsListItemTitle) {
    this.rootView = rootView;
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

  /**
   * Returns the root LinearLayout, which is also portadillaContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaHeaderDirectoPatrocinadoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortadillaHeaderDirectoPatrocinadoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because it would then return parent instead of
    // this layout's root; parent only guides the root's LayoutParams.
    View root = inflater.inflate(R.layout.portadilla_header_directo_patrocinado_item, parent, false);
    // A true flag with a null parent fails here, so callers attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaHeaderDirectoPatrocinadoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Failed lookups break out of this block to the throw below; the block ends in a return, so
    // reaching the throw means id holds the missing view's ID.
    missingId: {
      // marcadorContainer is checked first, so when it is absent the message names it no matter
      // what else is missing.
      id = R.id.marcadorContainer;
      FrameLayout marcadorContainer = ViewBindings.findChildViewById(rootView, id);
      if (marcadorContainer == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast and used directly, so this step cannot break
      // out, but a root that is not a LinearLayout throws ClassCastException here, before the
      // remaining checks run.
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
      RelativeLayout ueCmsListItemImagenContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all ten lookups succeeded; the root appears twice in the call, once as
      // rootView and once as portadillaContainer.
      return new PortadillaHeaderDirectoPatrocinadoItemBinding((LinearLayout) rootView,
          marcadorContainer, portadillaContainer, portadillaItemAdemasContainer, portadillaItemAuthor,
          portadillaItemLive, ueCmsListItemBannerview, ueCmsListItemImage, ueCmsListItemImageIcon,
          ueCmsListItemImagenContainer, ueCmsListItemSection, ueCmsListItemTitle);
    }
    // getResourceName turns the int ID into its package:type/entry form, for example
    // com.telnoto.marca:id/marcadorContainer, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
