/*
 * Binds the video_mediapro_cell layout, which exposes no child views, only its RelativeLayout
 * root. inflate hands the new root to bind, which checks it and wraps it.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

public final class VideoMediaproCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private VideoMediaproCellBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMediaproCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMediaproCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_mediapro_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMediaproCellBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this explicit check is the only guard against
    // a null root. Without it, null would pass the cast, be stored, and later be returned by
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoMediaproCellBinding((RelativeLayout) rootView);
  }
}
