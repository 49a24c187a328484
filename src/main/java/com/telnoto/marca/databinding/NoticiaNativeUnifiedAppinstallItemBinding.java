/*
 * Holds typed references to the nine child views of the noticia_native_unified_appinstall_item
 * layout, whose root is a NativeAdView. inflate builds the view tree and hands its root to bind,
 * or callers pass an already inflated root straight to bind. bind looks up each child by ID in a
 * fixed order and calls the private constructor only when all nine are found, so every public
 * field of a returned instance is non-null. Otherwise it throws a NullPointerException that names
 * the first missing ID.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.images.UEWidthMeasuredImageView;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaNativeUnifiedAppinstallItemBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout dfpNativeUnifiedBlock;

  @NonNull
  public final TextViewCustomFont dfpNativeUnifiedBody;

  @NonNull
  public final TextViewCustomFont dfpNativeUnifiedHeadline;

  @NonNull
  public final ImageView dfpNativeUnifiedIcon;

  @NonNull
  public final UEWidthMeasuredImageView dfpNativeUnifiedImage;

  @NonNull
  public final MediaView dfpNativeUnifiedMedia;

  @NonNull
  public final TextViewCustomFont dfpNativeUnifiedPrice;

  @NonNull
  public final RatingBar dfpNativeUnifiedRating;

  @NonNull
  public final ImageView noticiasItemBandge;

  /**
   * Private so that bind is the only way to create an instance, which backs the non-null contract
   * on the fields; it stores the references and does no lookups itself.
   */
  private NoticiaNativeUnifiedAppinstallItemBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout dfpNativeUnifiedBlock, @NonNull TextViewCustomFont dfpNativeUnifiedBody,
      @NonNull TextViewCustomFont dfpNativeUnifiedHeadline, @NonNull ImageView dfpNativeUnifiedIcon,
      @NonNull UEWidthMeasuredImageView dfpNativeUnifiedImage, @NonNull MediaView dfpNativeUnifiedMedia,
      @NonNull TextViewCustomFont dfpNativeUnifiedPrice, @NonNull RatingBar dfpNativeUnifiedRating,
      @NonNull ImageView noticiasItemBandge) {
    this.rootView = rootView;
    this.dfpNativeUnifiedBlock = dfpNativeUnifiedBlock;
    this.dfpNativeUnifiedBody = dfpNativeUnifiedBody;
    this.dfpNativeUnifiedHeadline = dfpNativeUnifiedHeadline;
    this.dfpNativeUnifiedIcon = dfpNativeUnifiedIcon;
    this.dfpNativeUnifiedImage = dfpNativeUnifiedImage;
    this.dfpNativeUnifiedMedia = dfpNativeUnifiedMedia;
    this.dfpNativeUnifiedPrice = dfpNativeUnifiedPrice;
    this.dfpNativeUnifiedRating = dfpNativeUnifiedRating;
    this.noticiasItemBandge = noticiasItemBandge;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaNativeUnifiedAppinstallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot generate layout params for the root, so the root's own
    // layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaNativeUnifiedAppinstallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params match its type. attachToRoot stays false so
    // the inflater returns the inflated root rather than the parent, and attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.noticia_native_unified_appinstall_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaNativeUnifiedAppinstallItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the ID of the view that came
    // back null.
    int id;
    missingId: {
      id = R.id.dfp_native_unified_block;
      // findChildViewById searches only the descendants of rootView, skipping rootView itself, and
      // returns null when no descendant has the ID.
      LinearLayout dfpNativeUnifiedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedBlock == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_body;
      TextViewCustomFont dfpNativeUnifiedBody = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedBody == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_headline;
      TextViewCustomFont dfpNativeUnifiedHeadline = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedHeadline == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_icon;
      ImageView dfpNativeUnifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedIcon == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_image;
      UEWidthMeasuredImageView dfpNativeUnifiedImage = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedImage == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_media;
      MediaView dfpNativeUnifiedMedia = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedMedia == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_price;
      TextViewCustomFont dfpNativeUnifiedPrice = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedPrice == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_rating;
      RatingBar dfpNativeUnifiedRating = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedRating == null) {
        break missingId;
      }

      id = R.id.noticias_item_bandge;
      ImageView noticiasItemBandge = ViewBindings.findChildViewById(rootView, id);
      if (noticiasItemBandge == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NativeAdView; any other root type throws
      // ClassCastException here even though every child was found.
      return new NoticiaNativeUnifiedAppinstallItemBinding((NativeAdView) rootView,
          dfpNativeUnifiedBlock, dfpNativeUnifiedBody, dfpNativeUnifiedHeadline,
          dfpNativeUnifiedIcon, dfpNativeUnifiedImage, dfpNativeUnifiedMedia,
          dfpNativeUnifiedPrice, dfpNativeUnifiedRating, noticiasItemBandge);
    }
    // getResourceName returns the package:type/entry form, so a missing price view, for example,
    // yields a name ending in id/dfp_native_unified_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so only the earliest missing view in the order above is
    // reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
