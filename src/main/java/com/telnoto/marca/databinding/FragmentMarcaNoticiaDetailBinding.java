/*
 * Binds the views of a detail layout with a RelativeLayout root: a banner frame, a custom web
 * view, a frame layout, a swipe-to-refresh container, an observable scroll view with a top child,
 * the views around a main image with caption texts and a play icon, and one more frame. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves thirteen children
 * by id and takes one more field straight from the root itself. The resulting object holds
 * fourteen final public fields, all inside the tree that getRoot returns.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.LollipopFixedWebView;
import com.ue.projects.framework.uecoreeditorial.views.ScrollViewObservable;

public final class FragmentMarcaNoticiaDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final LollipopFixedWebView mediaproWebview;

  @NonNull
  public final FrameLayout noticiaDetailFramelayout;

  @NonNull
  public final RelativeLayout noticiaDetailRelativelayout;

  @NonNull
  public final SwipeRefreshLayout noticiaRefreshContainer;

  @NonNull
  public final ScrollViewObservable ueCmsItemDetailScroll;

  @NonNull
  public final RelativeLayout ueNoticiaDetailImagePrincipalContainer;

  @NonNull
  public final ImageView ueNoticiaDetailImagePrincipalHorizontal;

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

  @NonNull
  public final FrameLayout youtubeView;

  /**
   * The root appears twice among the arguments, once as rootView and again as
   * noticiaDetailRelativelayout.
   */
  private FragmentMarcaNoticiaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull LollipopFixedWebView mediaproWebview,
      @NonNull FrameLayout noticiaDetailFramelayout,
      @NonNull RelativeLayout noticiaDetailRelativelayout,
      @NonNull SwipeRefreshLayout noticiaRefreshContainer,
      @NonNull ScrollViewObservable ueCmsItemDetailScroll,
      @NonNull RelativeLayout ueNoticiaDetailImagePrincipalContainer,
      @NonNull ImageView ueNoticiaDetailImagePrincipalHorizontal,
      @NonNull TextView ueNoticiasDetailImagenAutor,
      @NonNull LinearLayout ueNoticiasDetailImagenTextContainer,
      @NonNull TextView ueNoticiasDetailImagenTitle,
      @NonNull ImageView ueNoticiasDetailPlayPrincipalIcon,
      @NonNull LinearLayout ueTopScrollChild, @NonNull FrameLayout youtubeView) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.mediaproWebview = mediaproWebview;
    this.noticiaDetailFramelayout = noticiaDetailFramelayout;
    this.noticiaDetailRelativelayout = noticiaDetailRelativelayout;
    this.noticiaRefreshContainer = noticiaRefreshContainer;
    this.ueCmsItemDetailScroll = ueCmsItemDetailScroll;
    this.ueNoticiaDetailImagePrincipalContainer = ueNoticiaDetailImagePrincipalContainer;
    this.ueNoticiaDetailImagePrincipalHorizontal = ueNoticiaDetailImagePrincipalHorizontal;
    this.ueNoticiasDetailImagenAutor = ueNoticiasDetailImagenAutor;
    this.ueNoticiasDetailImagenTextContainer = ueNoticiasDetailImagenTextContainer;
    this.ueNoticiasDetailImagenTitle = ueNoticiasDetailImagenTitle;
    this.ueNoticiasDetailPlayPrincipalIcon = ueNoticiasDetailPlayPrincipalIcon;
    this.ueTopScrollChild = ueTopScrollChild;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as noticiaDetailRelativelayout, since both come from the one root in
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentMarcaNoticiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcaNoticiaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent set with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_marca_noticia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths bind the same root.
    return bind(root);
  }

  @NonNull
  public static FragmentMarcaNoticiaDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.mediapro_webview;
      LollipopFixedWebView mediaproWebview = ViewBindings.findChildViewById(rootView, id);
      if (mediaproWebview == null) {
        break missingId;
      }

      id = R.id.noticia_detail_framelayout;
      FrameLayout noticiaDetailFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailFramelayout == null) {
        break missingId;
      }

      // This field is the root itself and is not looked up by id, because findChildViewById
      // searches only the root's children and their descendants. A root that is not a
      // RelativeLayout throws ClassCastException here, before any of the later lookups run.
      RelativeLayout noticiaDetailRelativelayout = (RelativeLayout) rootView;

      id = R.id.noticia_refresh_container;
      SwipeRefreshLayout noticiaRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiaRefreshContainer == null) {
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

      id = R.id.ue_noticia_detail_image_principal_horizontal;
      // Here the main image field is a plain ImageView, so any ImageView subclass with this id is
      // accepted.
      ImageView ueNoticiaDetailImagePrincipalHorizontal = ViewBindings.findChildViewById(rootView, id);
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
      // If several descendants share an id, the search walks the root's children in order and
      // returns the first match, so the earliest subtree wins.
      LinearLayout ueTopScrollChild = ViewBindings.findChildViewById(rootView, id);
      if (ueTopScrollChild == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      // The last lookup, so every earlier id must already be present before this one is checked.
      FrameLayout youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. This cannot fail, because the same
      // cast already succeeded above.
      return new FragmentMarcaNoticiaDetailBinding((RelativeLayout) rootView, dfpBannerContainer,
          mediaproWebview, noticiaDetailFramelayout, noticiaDetailRelativelayout,
          noticiaRefreshContainer, ueCmsItemDetailScroll, ueNoticiaDetailImagePrincipalContainer,
          ueNoticiaDetailImagePrincipalHorizontal, ueNoticiasDetailImagenAutor,
          ueNoticiasDetailImagenTextContainer, ueNoticiasDetailImagenTitle,
          ueNoticiasDetailPlayPrincipalIcon, ueTopScrollChild, youtubeView);
    }
    // Only the first missing id is reported. If youtube_view alone is absent, the twelve checks
    // before it pass and the message ends in id/youtube_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
