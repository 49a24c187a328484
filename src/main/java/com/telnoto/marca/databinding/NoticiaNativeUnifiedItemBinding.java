/*
 * Binds the noticia_native_unified_item layout, rooted at a NativeAdView, to eight typed child
 * view fields. inflate builds the view tree and passes its root to bind. bind resolves the
 * children by ID one after another and builds the instance through the private constructor only if
 * none is missing. If one is missing, it throws a NullPointerException carrying the resource name
 * of the first ID not found.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telnoto.marca.R;

public final class NoticiaNativeUnifiedItemBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView dfpNativeUnifiedAdvertiser;

  @NonNull
  public final RelativeLayout dfpNativeUnifiedBlock;

  @NonNull
  public final TextView dfpNativeUnifiedBody;

  @NonNull
  public final TextView dfpNativeUnifiedHeadline;

  @NonNull
  public final ImageView dfpNativeUnifiedImage;

  @NonNull
  public final MediaView dfpNativeUnifiedMedia;

  @NonNull
  public final View portadillaItemAuthorSeparator;

  @NonNull
  public final FrameLayout ueCmsListItemImagenContainer;

  /**
   * Reachable only from bind, so no instance exists with a null field.
   */
  private NoticiaNativeUnifiedItemBinding(@NonNull NativeAdView rootView,
      @NonNull TextView dfpNativeUnifiedAdvertiser, @NonNull RelativeLayout dfpNativeUnifiedBlock,
      @NonNull TextView dfpNativeUnifiedBody, @NonNull TextView dfpNativeUnifiedHeadline,
      @NonNull ImageView dfpNativeUnifiedImage, @NonNull MediaView dfpNativeUnifiedMedia,
      @NonNull View portadillaItemAuthorSeparator,
      @NonNull FrameLayout ueCmsListItemImagenContainer) {
    this.rootView = rootView;
    this.dfpNativeUnifiedAdvertiser = dfpNativeUnifiedAdvertiser;
    this.dfpNativeUnifiedBlock = dfpNativeUnifiedBlock;
    this.dfpNativeUnifiedBody = dfpNativeUnifiedBody;
    this.dfpNativeUnifiedHeadline = dfpNativeUnifiedHeadline;
    this.dfpNativeUnifiedImage = dfpNativeUnifiedImage;
    this.dfpNativeUnifiedMedia = dfpNativeUnifiedMedia;
    this.portadillaItemAuthorSeparator = portadillaItemAuthorSeparator;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaNativeUnifiedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaNativeUnifiedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root rather than the
    // parent; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.noticia_native_unified_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaNativeUnifiedItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path after the labelled block can name it.
    int id;
    missingId: {
      id = R.id.dfp_native_unified_advertiser;
      // findChildViewById is generic, so its result is cast to the declared type at assignment; a
      // view with the right ID but a different class fails with ClassCastException instead of
      // taking the missing-view path.
      TextView dfpNativeUnifiedAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedAdvertiser == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_block;
      RelativeLayout dfpNativeUnifiedBlock = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedBlock == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_body;
      TextView dfpNativeUnifiedBody = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedBody == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_headline;
      TextView dfpNativeUnifiedHeadline = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedHeadline == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_image;
      ImageView dfpNativeUnifiedImage = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedImage == null) {
        break missingId;
      }

      id = R.id.dfp_native_unified_media;
      MediaView dfpNativeUnifiedMedia = ViewBindings.findChildViewById(rootView, id);
      if (dfpNativeUnifiedMedia == null) {
        break missingId;
      }

      id = R.id.portadilla_item_author_separator;
      // Declared as plain View, so any view type carrying this ID satisfies the lookup.
      View portadillaItemAuthorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (portadillaItemAuthorSeparator == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_imagen_container;
      FrameLayout ueCmsListItemImagenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemImagenContainer == null) {
        break missingId;
      }

      // Requires the inflated root to be a NativeAdView, otherwise ClassCastException is thrown
      // after all children were found.
      return new NoticiaNativeUnifiedItemBinding((NativeAdView) rootView, dfpNativeUnifiedAdvertiser,
          dfpNativeUnifiedBlock, dfpNativeUnifiedBody, dfpNativeUnifiedHeadline,
          dfpNativeUnifiedImage, dfpNativeUnifiedMedia, portadillaItemAuthorSeparator,
          ueCmsListItemImagenContainer);
    }
    // Reached only through a break; for a missing advertiser view the name ends in
    // id/dfp_native_unified_advertiser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
