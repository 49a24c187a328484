/*
 * Binds the marca_cell_multimedia_video layout, rooted in a FrameLayout, to its foot container,
 * title, width-measured video image and play icon. Inflation and binding are split: the inflate
 * methods build the tree and always finish in bind, while bind alone can wrap a tree inflated
 * elsewhere. bind checks the four ids in a fixed order and stops at the first one that is missing.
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
import com.ue.projects.framework.ueviews.images.UEWidthMeasuredImageView;

@SuppressWarnings("all")
public final class MarcaCellMultimediaVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ueCmsItemDetailFootContainer;

  @NonNull
  public final TextView ueCmsItemDetailMultimediaTitle;

  @NonNull
  public final UEWidthMeasuredImageView ueCmsItemDetailMultimediaVideo;

  @NonNull
  public final ImageView ueCmsItemDetailMultimediaVideoPlay;

  /**
   * Private, so callers reach it only through bind, which passes it views it has already checked
   * for null.
   */
  private MarcaCellMultimediaVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ueCmsItemDetailFootContainer,
      @NonNull TextView ueCmsItemDetailMultimediaTitle,
      @NonNull UEWidthMeasuredImageView ueCmsItemDetailMultimediaVideo,
      @NonNull ImageView ueCmsItemDetailMultimediaVideoPlay) {
    this.rootView = rootView;
    this.ueCmsItemDetailFootContainer = ueCmsItemDetailFootContainer;
    this.ueCmsItemDetailMultimediaTitle = ueCmsItemDetailMultimediaTitle;
    this.ueCmsItemDetailMultimediaVideo = ueCmsItemDetailMultimediaVideo;
    this.ueCmsItemDetailMultimediaVideoPlay = ueCmsItemDetailMultimediaVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarcaCellMultimediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarcaCellMultimediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes layout params, and
    // addView below attaches when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.marca_cell_multimedia_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarcaCellMultimediaVideoBinding bind(@NonNull View rootView) {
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

      id = R.id.ue_cms_item_detail_multimedia_video;
      UEWidthMeasuredImageView ueCmsItemDetailMultimediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailMultimediaVideo == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_multimedia_video_play;
      ImageView ueCmsItemDetailMultimediaVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailMultimediaVideoPlay == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the layout root to be a
      // FrameLayout, or it throws ClassCastException.
      return new MarcaCellMultimediaVideoBinding((FrameLayout) rootView,
          ueCmsItemDetailFootContainer, ueCmsItemDetailMultimediaTitle, ueCmsItemDetailMultimediaVideo,
          ueCmsItemDetailMultimediaVideoPlay);
    }
    // id holds whichever lookup broke out first, so if both the video image and the play icon are
    // missing, only ue_cms_item_detail_multimedia_video is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as a NullPointerException carrying the resource name, rather
    // than returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
