/*
 * Binds the views of a detail layout whose root is a RelativeLayout: a banner frame, a custom web
 * view, a swipe-to-refresh container, an observable scroll view, and the views around a main image
 * with its caption texts, a photo-caption container and a play icon. Both inflate overloads
 * inflate the same layout and then call bind. bind looks up the twelve child views by id from the
 * root and either builds the object or throws on the first one missing. After construction every
 * field is final and points at a view inside the tree that getRoot returns.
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
import com.telnoto.marca.views.PortadillaHighlightImageView;
import com.ue.projects.framework.uecoreeditorial.views.ScrollViewObservable;

public final class FragmentMarcaCronicaDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final LollipopFixedWebView mediaproWebview;

  @NonNull
  public final SwipeRefreshLayout noticiaRefreshContainer;

  @NonNull
  public final LinearLayout ueCmsItemDetailContainer;

  @NonNull
  public final ScrollViewObservable ueCmsItemDetailScroll;

  @NonNull
  public final RelativeLayout ueNoticiaDetailImagePrincipalContainer;

  @NonNull
  public final PortadillaHighlightImageView ueNoticiaDetailImagePrincipalHorizontal;

  @NonNull
  public final TextView ueNoticiasDetailImagenAutor;

  @NonNull
  public final LinearLayout ueNoticiasDetailImagenTextContainer;

  @NonNull
  public final TextView ueNoticiasDetailImagenTitle;

  @NonNull
  public final LinearLayout ueNoticiasDetailPieFoto;

  @NonNull
  public final ImageView ueNoticiasDetailPlayPrincipalIcon;

  /**
   * Takes the root plus each child in field order; only bind calls it, and only after every lookup
   * has succeeded.
   */
  private FragmentMarcaCronicaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull LollipopFixedWebView mediaproWebview,
      @NonNull SwipeRefreshLayout noticiaRefreshContainer,
      @NonNull LinearLayout ueCmsItemDetailContainer,
      @NonNull ScrollViewObservable ueCmsItemDetailScroll,
      @NonNull RelativeLayout ueNoticiaDetailImagePrincipalContainer,
      @NonNull PortadillaHighlightImageView ueNoticiaDetailImagePrincipalHorizontal,
      @NonNull TextView ueNoticiasDetailImagenAutor,
      @NonNull LinearLayout ueNoticiasDetailImagenTextContainer,
      @NonNull TextView ueNoticiasDetailImagenTitle,
      @NonNull LinearLayout ueNoticiasDetailPieFoto,
      @NonNull ImageView ueNoticiasDetailPlayPrincipalIcon) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.mediaproWebview = mediaproWebview;
    this.noticiaRefreshContainer = noticiaRefreshContainer;
    this.ueCmsItemDetailContainer = ueCmsItemDetailContainer;
    this.ueCmsItemDetailScroll = ueCmsItemDetailScroll;
    this.ueNoticiaDetailImagePrincipalContainer = ueNoticiaDetailImagePrincipalContainer;
    this.ueNoticiaDetailImagePrincipalHorizontal = ueNoticiaDetailImagePrincipalHorizontal;
    this.ueNoticiasDetailImagenAutor = ueNoticiasDetailImagenAutor;
    this.ueNoticiasDetailImagenTextContainer = ueNoticiasDetailImagenTextContainer;
    this.ueNoticiasDetailImagenTitle = ueNoticiasDetailImagenTitle;
    this.ueNoticiasDetailPieFoto = ueNoticiasDetailPieFoto;
    this.ueNoticiasDetailPlayPrincipalIcon = ueNoticiasDetailPlayPrincipalIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcaCronicaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcaCronicaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marca_cronica_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and unattached paths bind the same root, so the result differs only in
    // whether the root has a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMarcaCronicaDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.mediapro_webview;
      // findChildViewById is generic, so the declared type is applied by an implicit cast. A view
      // with this id but another class throws ClassCastException, not the missing-view error.
      LollipopFixedWebView mediaproWebview = ViewBindings.findChildViewById(rootView, id);
      if (mediaproWebview == null) {
        break missingId;
      }

      id = R.id.noticia_refresh_container;
      SwipeRefreshLayout noticiaRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiaRefreshContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_container;
      // Every lookup starts again from the root and reaches any depth, so this container is found
      // whether or not it sits inside the scroll view looked up next.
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

      id = R.id.ue_noticia_detail_image_principal_horizontal;
      // The field type is the custom image view, so a layout that puts a plain ImageView under
      // this id fails the cast instead of binding.
      PortadillaHighlightImageView ueNoticiaDetailImagePrincipalHorizontal = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ue_noticias_detail_pie_foto;
      // The photo-caption container is required here, so a layout without it fails bind even if
      // every other view is present.
      LinearLayout ueNoticiasDetailPieFoto = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiasDetailPieFoto == null) {
        break missingId;
      }

      id = R.id.ue_noticias_detail_play_principal_icon;
      ImageView ueNoticiasDetailPlayPrincipalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiasDetailPlayPrincipalIcon == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups have passed, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentMarcaCronicaDetailBinding((RelativeLayout) rootView, dfpBannerContainer,
          mediaproWebview, noticiaRefreshContainer, ueCmsItemDetailContainer, ueCmsItemDetailScroll,
          ueNoticiaDetailImagePrincipalContainer, ueNoticiaDetailImagePrincipalHorizontal,
          ueNoticiasDetailImagenAutor, ueNoticiasDetailImagenTextContainer,
          ueNoticiasDetailImagenTitle, ueNoticiasDetailPieFoto, ueNoticiasDetailPlayPrincipalIcon);
    }
    // id holds the last id tried, which is the first one missing. If only the play icon is absent,
    // the eleven earlier lookups pass and the message names
    // ue_noticias_detail_play_principal_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
