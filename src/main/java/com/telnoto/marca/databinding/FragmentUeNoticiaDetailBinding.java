/*
 * Binds the fragment_ue_noticia_detail layout: a banner container, a scrollable detail area with
 * its top child and content container, and a header image block with title, author and play icon.
 * inflate creates the root and hands it to bind, which can also wrap an existing root. bind finds
 * the banner first, takes the root itself as the noticiaDetailRelativelayout field, then looks up
 * the remaining nine views in field order. The binding is built only when every lookup succeeds;
 * otherwise the first missing id is named in the exception.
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
import com.ue.projects.framework.uecoreeditorial.views.ScrollViewObservable;
import com.ue.projects.framework.ueviews.images.UEWidthMeasuredImageView;

public final class FragmentUeNoticiaDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * Holds the same FrameLayout object as rootView, so this field and getRoot reach the same view.
   */
  @NonNull
  public final FrameLayout noticiaDetailRelativelayout;

  @NonNull
  public final LinearLayout ueCmsItemDetailContainer;

  @NonNull
  public final ScrollViewObservable ueCmsItemDetailScroll;

  @NonNull
  public final RelativeLayout ueNoticiaDetailImagePrincipalContainer;

  @NonNull
  public final UEWidthMeasuredImageView ueNoticiaDetailImagePrincipalHorizontal;

  @NonNull
  public final TextView ueNoticiasDetailImagenAutor;

  @NonNull
  public final LinearLayout ueNoticiasDetailImagenTextContainer;

  @NonNull
  public final TextView ueNoticiasDetailImagenTitle;

  @NonNull
  public final ImageView ueNoticiasDetailPlayPrincipalIcon;

  @NonNull
  public final LinearLayout ueTopScrollChild;

  /**
   * Private, so instances come only from bind, after every looked-up view has been checked for
   * null.
   */
  private FragmentUeNoticiaDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull FrameLayout noticiaDetailRelativelayout,
      @NonNull LinearLayout ueCmsItemDetailContainer,
      @NonNull ScrollViewObservable ueCmsItemDetailScroll,
      @NonNull RelativeLayout ueNoticiaDetailImagePrincipalContainer,
      @NonNull UEWidthMeasuredImageView ueNoticiaDetailImagePrincipalHorizontal,
      @NonNull TextView ueNoticiasDetailImagenAutor,
      @NonNull LinearLayout ueNoticiasDetailImagenTextContainer,
      @NonNull TextView ueNoticiasDetailImagenTitle,
      @NonNull ImageView ueNoticiasDetailPlayPrincipalIcon, @NonNull LinearLayout ueTopScrollChild) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.noticiaDetailRelativelayout = noticiaDetailRelativelayout;
    this.ueCmsItemDetailContainer = ueCmsItemDetailContainer;
    this.ueCmsItemDetailScroll = ueCmsItemDetailScroll;
    this.ueNoticiaDetailImagePrincipalContainer = ueNoticiaDetailImagePrincipalContainer;
    this.ueNoticiaDetailImagePrincipalHorizontal = ueNoticiaDetailImagePrincipalHorizontal;
    this.ueNoticiasDetailImagenAutor = ueNoticiasDetailImagenAutor;
    this.ueNoticiasDetailImagenTextContainer = ueNoticiasDetailImagenTextContainer;
    this.ueNoticiasDetailImagenTitle = ueNoticiasDetailImagenTitle;
    this.ueNoticiasDetailPlayPrincipalIcon = ueNoticiasDetailPlayPrincipalIcon;
    this.ueTopScrollChild = ueTopScrollChild;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUeNoticiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUeNoticiaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to create matching layout params;
    // addView attaches the root only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ue_noticia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUeNoticiaDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break out of this block leaves id naming the
    // view that failed; the root field is not looked up and never sets id.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      // The root view itself is the noticia_detail_relativelayout container
      FrameLayout noticiaDetailRelativelayout = (FrameLayout) rootView;

      // findChildViewById searches only the root's descendants, so the root field cannot be found
      // that way; a root that is not a FrameLayout fails its cast before this lookup runs, but
      // only after the banner lookup has succeeded.
      id = R.id.ue_cms_item_detail_container;
      LinearLayout ueCmsItemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_scroll;
      ScrollViewObservable ueCmsItemDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailScroll == null) {
        break missingId;
      }

      id = R.id.ue_noticia_detail_image_principal_container;
      RelativeLayout ueNoticiaDetailImagePrincipalContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImagePrincipalContainer == null) {
        break missingId;
      }

      // The main image and the play icon are separate lookups; either one missing stops the
      // binding even if the other is present.
      id = R.id.ue_noticia_detail_image_principal_horizontal;
      UEWidthMeasuredImageView ueNoticiaDetailImagePrincipalHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImagePrincipalHorizontal == null) {
        break missingId;
      }

      id = R.id.ue_noticias_detail_imagen_autor;
      TextView ueNoticiasDetailImagenAutor = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiasDetailImagenAutor == null) {
        break missingId;
      }

      id = R.id.ue_noticias_detail_imagen_text_container;
      LinearLayout ueNoticiasDetailImagenTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiasDetailImagenTextContainer == null) {
        break missingId;
      }

      id = R.id.ue_noticias_detail_imagen_title;
      TextView ueNoticiasDetailImagenTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiasDetailImagenTitle == null) {
        break missingId;
      }

      id = R.id.ue_noticias_detail_play_principal_icon;
      ImageView ueNoticiasDetailPlayPrincipalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiasDetailPlayPrincipalIcon == null) {
        break missingId;
      }

      id = R.id.ue_top_scroll_child;
      LinearLayout ueTopScrollChild = ViewBindings.findChildViewById(rootView, id);
      if (ueTopScrollChild == null) {
        break missingId;
      }

      // The root object is passed twice: as rootView and, already cast, as
      // noticiaDetailRelativelayout.
      return new FragmentUeNoticiaDetailBinding((FrameLayout) rootView, dfpBannerContainer,
          noticiaDetailRelativelayout, ueCmsItemDetailContainer, ueCmsItemDetailScroll,
          ueNoticiaDetailImagePrincipalContainer, ueNoticiaDetailImagePrincipalHorizontal,
          ueNoticiasDetailImagenAutor, ueNoticiasDetailImagenTextContainer,
          ueNoticiasDetailImagenTitle, ueNoticiasDetailPlayPrincipalIcon, ueTopScrollChild);
    }
    // For example, if only ue_top_scroll_child is absent, every earlier lookup succeeds, id ends
    // as R.id.ue_top_scroll_child, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
