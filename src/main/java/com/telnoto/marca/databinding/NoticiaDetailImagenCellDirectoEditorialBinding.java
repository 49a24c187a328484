/*
 * Binds the LinearLayout cell from the noticia_detail_imagen_cell_directo_editorial layout to a
 * plain TextView title and a plain ImageView. Both inflate overloads end in bind. bind searches
 * for the title and then the image, and either builds a holder whose fields never change or throws
 * naming the first missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiaDetailImagenCellDirectoEditorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ueImageTitleTv;

  /**
   * Shares its id name with the image in the noticia_detail_imagen_cell layout but is declared as
   * a plain ImageView here, so code using both bindings gets different field types.
   */
  @NonNull
  public final ImageView ueNoticiaDetailImage;

  private NoticiaDetailImagenCellDirectoEditorialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ueImageTitleTv, @NonNull ImageView ueNoticiaDetailImage) {
    this.rootView = rootView;
    this.ueImageTitleTv = ueImageTitleTv;
    this.ueNoticiaDetailImage = ueNoticiaDetailImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailImagenCellDirectoEditorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailImagenCellDirectoEditorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below attaches the root when asked and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.noticia_detail_imagen_cell_directo_editorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailImagenCellDirectoEditorialBinding bind(@NonNull View rootView) {
    int id;
    // If the image is present but the title is missing, the break happens at the first step and
    // the image is never looked up.
    missingId: {
      id = R.id.ue_image_title_tv;
      TextView ueImageTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ueImageTitleTv == null) {
        break missingId;
      }

      id = R.id.ue_noticia_detail_image;
      ImageView ueNoticiaDetailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImage == null) {
        break missingId;
      }

      return new NoticiaDetailImagenCellDirectoEditorialBinding((LinearLayout) rootView,
          ueImageTitleTv, ueNoticiaDetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
