/*
 * Binds the fragment_ue_album_detail layout, whose FrameLayout root must contain one observable
 * recycler view, either after inflating it through inflate or for an existing root through bind.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable;

public final class FragmentUeAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewObservable ueCmsItemDetailContainer;

  private FragmentUeAlbumDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewObservable ueCmsItemDetailContainer) {
    this.rootView = rootView;
    this.ueCmsItemDetailContainer = ueCmsItemDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUeAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUeAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the root is attached by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ue_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUeAlbumDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reports ue_cms_item_detail_container.
      id = R.id.ue_cms_item_detail_container;
      RecyclerViewObservable ueCmsItemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type fails the cast.
      return new FragmentUeAlbumDetailBinding((FrameLayout) rootView, ueCmsItemDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
