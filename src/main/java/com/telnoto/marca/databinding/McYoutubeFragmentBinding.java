/*
 * Binds the mc_youtube_fragment layout, a FrameLayout root holding an ImageView, two FrameLayouts
 * and a play ImageView. inflate creates the view tree and hands it to bind, which looks the four
 * ids up in a fixed order and builds the binding only when all are present. Callers then reach the
 * views through the public final fields and the root through getRoot, with no further lookups.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class McYoutubeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageDetailYoutube;

  @NonNull
  public final FrameLayout youtubeContainer;

  @NonNull
  public final FrameLayout youtubePlaceholder;

  @NonNull
  public final ImageView youtubePlay;

  private McYoutubeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageDetailYoutube, @NonNull FrameLayout youtubeContainer,
      @NonNull FrameLayout youtubePlaceholder, @NonNull ImageView youtubePlay) {
    this.rootView = rootView;
    this.imageDetailYoutube = imageDetailYoutube;
    this.youtubeContainer = youtubeContainer;
    this.youtubePlaceholder = youtubePlaceholder;
    this.youtubePlay = youtubePlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McYoutubeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the returned root has no parent; a caller that sets it as content or
   * adds it later owns the attaching.
   */
  @NonNull
  public static McYoutubeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_youtube_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McYoutubeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image_detail_youtube, youtube_container, youtube_placeholder, youtube_play; the
    // first null breaks out with id left on that entry, so only the earliest missing view is
    // reported.
    missingId: {
      id = R.id.image_detail_youtube;
      // findChildViewById returns null, not an exception, when the id is absent or rootView is not
      // a ViewGroup, which is what the break relies on.
      ImageView imageDetailYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailYoutube == null) {
        break missingId;
      }

      id = R.id.youtube_container;
      FrameLayout youtubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeContainer == null) {
        break missingId;
      }

      id = R.id.youtube_placeholder;
      FrameLayout youtubePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlaceholder == null) {
        break missingId;
      }

      id = R.id.youtube_play;
      ImageView youtubePlay = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlay == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as a
      // ClassCastException rather than the missing-id message.
      return new McYoutubeFragmentBinding((FrameLayout) rootView, imageDetailYoutube,
          youtubeContainer, youtubePlaceholder, youtubePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
