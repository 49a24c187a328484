/*
 * Binds the marca_tv_header_item layout, rooted in a LinearLayout, to six views: an image, a
 * custom-font title, a web view, a top line, an icon and the image container. The inflate methods
 * produce the tree and pass it to bind. bind resolves the six ids in a fixed order and builds the
 * binding only when every lookup succeeds; otherwise it throws with the resource name of the first
 * id that failed.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.LollipopFixedWebView;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

@SuppressWarnings("all")
public final class MarcaTvHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView marcatvItemImagen;

  @NonNull
  public final TextViewCustomFont marcatvItemTitulo;

  @NonNull
  public final LollipopFixedWebView mediaproWebview;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View portadillaItemTopLine;

  @NonNull
  public final ImageView ueCmsListItemImageIcon;

  @NonNull
  public final FrameLayout ueCmsListItemImagenContainer;

  /**
   * Private; bind is the only caller and has already rejected any null view.
   */
  private MarcaTvHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView marcatvItemImagen, @NonNull TextViewCustomFont marcatvItemTitulo,
      @NonNull LollipopFixedWebView mediaproWebview, @NonNull View portadillaItemTopLine,
      @NonNull ImageView ueCmsListItemImageIcon,
      @NonNull FrameLayout ueCmsListItemImagenContainer) {
    this.rootView = rootView;
    this.marcatvItemImagen = marcatvItemImagen;
    this.marcatvItemTitulo = marcatvItemTitulo;
    this.mediaproWebview = mediaproWebview;
    this.portadillaItemTopLine = portadillaItemTopLine;
    this.ueCmsListItemImageIcon = ueCmsListItemImageIcon;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcaTvHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarcaTvHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView attaches afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.marca_tv_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarcaTvHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.marcatv_item_imagen;
      ImageView marcatvItemImagen = ViewBindings.findChildViewById(rootView, id);
      if (marcatvItemImagen == null) {
        break missingId;
      }

      id = R.id.marcatv_item_titulo;
      TextViewCustomFont marcatvItemTitulo = ViewBindings.findChildViewById(rootView, id);
      if (marcatvItemTitulo == null) {
        break missingId;
      }

      id = R.id.mediapro_webview;
      LollipopFixedWebView mediaproWebview = ViewBindings.findChildViewById(rootView, id);
      if (mediaproWebview == null) {
        break missingId;
      }

      id = R.id.portadilla_item_top_line;
      // Looked up as View, so a view of any type with this id is accepted.
      View portadillaItemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (portadillaItemTopLine == null) {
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

      // All six lookups succeeded; the cast requires the layout root to be a LinearLayout, else
      // ClassCastException.
      return new MarcaTvHeaderItemBinding((LinearLayout) rootView, marcatvItemImagen,
          marcatvItemTitulo, mediaproWebview, portadillaItemTopLine, ueCmsListItemImageIcon,
          ueCmsListItemImagenContainer);
    }
    // A break leaves id at the failing lookup; with the web view absent, for instance, the message
    // names R.id.mediapro_webview, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
