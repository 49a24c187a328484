/*
 * Binds the mc_cell_youtube layout, a FrameLayout root holding a ProgressBar, a
 * PortadillaHighlightImageView, a play ImageView and an inner FrameLayout. inflate creates the
 * tree and hands it to bind, which resolves the four ids in a fixed order and builds the binding
 * only if every one is present. The fields are final and set once in the private constructor, so a
 * binding keeps pointing at the same views for as long as it lives.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.PortadillaHighlightImageView;

public final class McCellYoutubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final PortadillaHighlightImageView ueCmsItemDetailYoutube;

  @NonNull
  public final ImageView ueCmsItemDetailYoutubePlay;

  @NonNull
  public final FrameLayout youtubeCellView;

  private McCellYoutubeBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressView,
      @NonNull PortadillaHighlightImageView ueCmsItemDetailYoutube,
      @NonNull ImageView ueCmsItemDetailYoutubePlay, @NonNull FrameLayout youtubeCellView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.ueCmsItemDetailYoutube = ueCmsItemDetailYoutube;
    this.ueCmsItemDetailYoutubePlay = ueCmsItemDetailYoutubePlay;
    this.youtubeCellView = youtubeCellView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McCellYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added with addView
   * after inflating, which needs a non-null parent.
   */
  @NonNull
  public static McCellYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_cell_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McCellYoutubeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before searching, and the first null leaves the block, so later ids
    // are never searched; if progress_view is found but ue_cms_item_detail_youtube is not, id
    // stays at the latter and the play icon and cell view are skipped.
    missingId: {
      id = R.id.progress_view;
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself, and returns null when rootView is not a ViewGroup.
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_youtube;
      PortadillaHighlightImageView ueCmsItemDetailYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailYoutube == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_youtube_play;
      ImageView ueCmsItemDetailYoutubePlay = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailYoutubePlay == null) {
        break missingId;
      }

      id = R.id.youtube_cell_view;
      FrameLayout youtubeCellView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCellView == null) {
        break missingId;
      }

      return new McCellYoutubeBinding((FrameLayout) rootView, progressView, ueCmsItemDetailYoutube,
          ueCmsItemDetailYoutubePlay, youtubeCellView);
    }
    // getResourceName turns the failing integer id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
