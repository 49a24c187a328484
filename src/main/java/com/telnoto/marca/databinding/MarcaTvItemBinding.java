/*
 * Binds the marca_tv_item layout, rooted in a LinearLayout, to its item image, title, web view,
 * icon and image container. It resolves the same ids as MarcaTvHeaderItemBinding except the top
 * line. It types the image as PortadillaItemImageView and the title as a plain TextView. Both
 * inflate methods finish in bind, which stops at the first missing id and throws with its name.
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
import com.telnoto.marca.views.LollipopFixedWebView;
import com.telnoto.marca.views.PortadillaItemImageView;

@SuppressWarnings("all")
public final class MarcaTvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PortadillaItemImageView marcatvItemImagen;

  @NonNull
  public final TextView marcatvItemTitulo;

  @NonNull
  public final LollipopFixedWebView mediaproWebview;

  @NonNull
  public final ImageView ueCmsListItemImageIcon;

  @NonNull
  public final FrameLayout ueCmsListItemImagenContainer;

  /**
   * Private; only bind calls it, after each lookup has returned a non-null view.
   */
  private MarcaTvItemBinding(@NonNull LinearLayout rootView,
      @NonNull PortadillaItemImageView marcatvItemImagen, @NonNull TextView marcatvItemTitulo,
      @NonNull LollipopFixedWebView mediaproWebview, @NonNull ImageView ueCmsListItemImageIcon,
      @NonNull FrameLayout ueCmsListItemImagenContainer) {
    this.rootView = rootView;
    this.marcatvItemImagen = marcatvItemImagen;
    this.marcatvItemTitulo = marcatvItemTitulo;
    this.mediaproWebview = mediaproWebview;
    this.ueCmsListItemImageIcon = ueCmsListItemImageIcon;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcaTvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarcaTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView attaches when requested, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.marca_tv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarcaTvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.marcatv_item_imagen;
      // The result is assigned to PortadillaItemImageView; if the view with this id is of another
      // type, the assignment throws ClassCastException before the null check is reached.
      PortadillaItemImageView marcatvItemImagen = ViewBindings.findChildViewById(rootView, id);
      if (marcatvItemImagen == null) {
        break missingId;
      }

      id = R.id.marcatv_item_titulo;
      TextView marcatvItemTitulo = ViewBindings.findChildViewById(rootView, id);
      if (marcatvItemTitulo == null) {
        break missingId;
      }

      id = R.id.mediapro_webview;
      LollipopFixedWebView mediaproWebview = ViewBindings.findChildViewById(rootView, id);
      if (mediaproWebview == null) {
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

      // Reached only when all five views exist; the cast needs a LinearLayout root.
      return new MarcaTvItemBinding((LinearLayout) rootView, marcatvItemImagen, marcatvItemTitulo,
          mediaproWebview, ueCmsListItemImageIcon, ueCmsListItemImagenContainer);
    }
    // id is the first failed lookup, for example R.id.ue_cms_list_item_image_icon when the first
    // three were found, and it is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
