/*
 * Binds the noticia_detail_tags_cell layout, whose LinearLayout root is exposed twice, as rootView
 * and as ueCmsItemDetailTagsContainer, and which must contain a ChipGroup child. inflate builds
 * the tree and calls bind, which checks for the ChipGroup first and only then casts the root.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.telnoto.marca.R;

public final class NoticiaDetailTagsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup tagsChipGroupRelated;

  /**
   * Same object as rootView; bind casts the root for it instead of searching.
   */
  @NonNull
  public final LinearLayout ueCmsItemDetailTagsContainer;

  private NoticiaDetailTagsCellBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup tagsChipGroupRelated,
      @NonNull LinearLayout ueCmsItemDetailTagsContainer) {
    this.rootView = rootView;
    this.tagsChipGroupRelated = tagsChipGroupRelated;
    this.ueCmsItemDetailTagsContainer = ueCmsItemDetailTagsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailTagsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailTagsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding the view to it is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.noticia_detail_tags_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailTagsCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ChipGroup is the only child looked up, so its id is the only one this method can
      // report as missing.
      id = R.id.tags__chip_group__related;
      ChipGroup tagsChipGroupRelated = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroupRelated == null) {
        break missingId;
      }

      // findChildViewById only searches children, so the container, being the root itself, is
      // taken by a direct cast.
      LinearLayout ueCmsItemDetailTagsContainer = (LinearLayout) rootView;

      return new NoticiaDetailTagsCellBinding((LinearLayout) rootView, tagsChipGroupRelated,
          ueCmsItemDetailTagsContainer);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
