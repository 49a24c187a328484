/*
 * Binds the marca_cell_multimedia_image layout, whose root is a RelativeLayout, to its foot
 * container, title text and width-measured image view. The inflate methods create the tree and
 * pass it to bind. bind looks the three ids up in order and returns a binding only when all are
 * present; otherwise it throws with the first missing id's resource name.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.images.UEWidthMeasuredImageView;

@SuppressWarnings("all")
public final class MarcaCellMultimediaImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ueCmsItemDetailFootContainer;

  @NonNull
  public final TextView ueCmsItemDetailMultimediaTitle;

  @NonNull
  public final UEWidthMeasuredImageView ueNoticiaDetailImage;

  /**
   * Private, so each instance comes from bind after every lookup has returned a non-null view.
   */
  private MarcaCellMultimediaImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ueCmsItemDetailFootContainer,
      @NonNull TextView ueCmsItemDetailMultimediaTitle,
      @NonNull UEWidthMeasuredImageView ueNoticiaDetailImage) {
    this.rootView = rootView;
    this.ueCmsItemDetailFootContainer = ueCmsItemDetailFootContainer;
    this.ueCmsItemDetailMultimediaTitle = ueCmsItemDetailMultimediaTitle;
    this.ueNoticiaDetailImage = ueNoticiaDetailImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcaCellMultimediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the cell is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarcaCellMultimediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.marca_cell_multimedia_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarcaCellMultimediaImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ue_cms_item_detail_foot_container;
      LinearLayout ueCmsItemDetailFootContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailFootContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_multimedia_title;
      TextView ueCmsItemDetailMultimediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailMultimediaTitle == null) {
        break missingId;
      }

      id = R.id.ue_noticia_detail_image;
      UEWidthMeasuredImageView ueNoticiaDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new MarcaCellMultimediaImageBinding((RelativeLayout) rootView,
          ueCmsItemDetailFootContainer, ueCmsItemDetailMultimediaTitle, ueNoticiaDetailImage);
    }
    // Only a break leads here, leaving id at the failed lookup; if the title were absent, the
    // message would carry the full name of R.id.ue_cms_item_detail_multimedia_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
