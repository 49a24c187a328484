/*
 * Binds the mc_cell_youtube_header layout using the same four ids and view types as
 * McCellYoutubeBinding, so code written against one binding's fields reads the same on the other.
 * A FrameLayout root holds a ProgressBar, a PortadillaHighlightImageView, a play ImageView and an
 * inner FrameLayout. inflate builds the tree and calls bind, which resolves every id in order and
 * throws on the first one absent, so no instance is ever created with a missing view.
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

public final class McCellYoutubeHeaderBinding implements ViewBinding {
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

  private McCellYoutubeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressView,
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
  public static McCellYoutubeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is called with attachToRoot false, so a given parent contributes only layout
   * parameters until the optional addView call.
   */
  @NonNull
  public static McCellYoutubeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_cell_youtube_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McCellYoutubeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; a successful run
    // returns from inside it and never reaches the throw.
    missingId: {
      id = R.id.progress_view;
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

      // Because findChildViewById skips rootView itself, youtube_cell_view must be a descendant of
      // the root, not the root.
      id = R.id.youtube_cell_view;
      FrameLayout youtubeCellView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCellView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws a
      // ClassCastException here, after all four lookups have passed.
      return new McCellYoutubeHeaderBinding((FrameLayout) rootView, progressView,
          ueCmsItemDetailYoutube, ueCmsItemDetailYoutubePlay, youtubeCellView);
    }
    // id holds whichever of the four ids failed, e.g. youtube_cell_view if the first three were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
