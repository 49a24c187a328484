/*
 * Binds the RelativeLayout cell from the noticia_detail_imagen_cell layout to its single
 * UEWidthMeasuredImageView. Both inflate overloads end in bind, which returns a holder of root and
 * image or throws when the image id is absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.images.UEWidthMeasuredImageView;

public final class NoticiaDetailImagenCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UEWidthMeasuredImageView ueNoticiaDetailImage;

  private NoticiaDetailImagenCellBinding(@NonNull RelativeLayout rootView,
      @NonNull UEWidthMeasuredImageView ueNoticiaDetailImage) {
    this.rootView = rootView;
    this.ueNoticiaDetailImage = ueNoticiaDetailImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailImagenCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailImagenCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below rather than done by the inflater, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.noticia_detail_imagen_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailImagenCellBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the only id this block can break with is the image id, so a failure
    // message always names it.
    missingId: {
      id = R.id.ue_noticia_detail_image;
      UEWidthMeasuredImageView ueNoticiaDetailImage =
          (UEWidthMeasuredImageView) ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImage == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new NoticiaDetailImagenCellBinding((RelativeLayout) rootView, ueNoticiaDetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
