/*
 * Binds the album_detail_album_cell layout, holding its RelativeLayout root and six required
 * children: three TextViews, two ImageViews and one LinearLayout with id
 * ue_album_autor_share_container. The inflate overloads create the tree and defer to bind, which
 * resolves each child by id in a fixed order. If any child is absent, bind throws
 * NullPointerException naming the first missing id, and no binding is returned. On success the
 * private constructor stores every reference in a final field, so the same view objects are reused
 * for the life of the instance.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class AlbumDetailAlbumCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ueAlbumAuthorItem;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout ueAlbumAutorShareContainer;

  @NonNull
  public final TextView ueAlbumDescripcionItem;

  @NonNull
  public final ImageView ueAlbumImageItem;

  @NonNull
  public final ImageView ueAlbumShare;

  @NonNull
  public final TextView ueAlbumTitleItem;

  /**
   * Private, so callers get an instance only through bind or inflate. All six children are already
   * known to be non-null when it runs.
   */
  private AlbumDetailAlbumCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ueAlbumAuthorItem, @NonNull LinearLayout ueAlbumAutorShareContainer,
      @NonNull TextView ueAlbumDescripcionItem, @NonNull ImageView ueAlbumImageItem,
      @NonNull ImageView ueAlbumShare, @NonNull TextView ueAlbumTitleItem) {
    this.rootView = rootView;
    this.ueAlbumAuthorItem = ueAlbumAuthorItem;
    this.ueAlbumAutorShareContainer = ueAlbumAutorShareContainer;
    this.ueAlbumDescripcionItem = ueAlbumDescripcionItem;
    this.ueAlbumImageItem = ueAlbumImageItem;
    this.ueAlbumShare = ueAlbumShare;
    this.ueAlbumTitleItem = ueAlbumTitleItem;
  }

  /**
   * Returns the RelativeLayout root itself, not a copy, so changes made through it show in the
   * displayed cell.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumDetailAlbumCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumDetailAlbumCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done below instead, so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.album_detail_album_cell, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumDetailAlbumCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, from author item to title item. For example, if the author and
    // share-container views exist but the description view does not, id ends as
    // R.id.ue_album_descripcion_item and the last three ids are not searched.
    missingId: {
      id = R.id.ue_album_author_item;
      TextView ueAlbumAuthorItem = ViewBindings.findChildViewById(rootView, id);
      if (ueAlbumAuthorItem == null) {
        break missingId;
      }

      id = R.id.ue_album_autor_share_container;
      LinearLayout ueAlbumAutorShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueAlbumAutorShareContainer == null) {
        break missingId;
      }

      id = R.id.ue_album_descripcion_item;
      TextView ueAlbumDescripcionItem = ViewBindings.findChildViewById(rootView, id);
      if (ueAlbumDescripcionItem == null) {
        break missingId;
      }

      id = R.id.ue_album_image_item;
      ImageView ueAlbumImageItem = ViewBindings.findChildViewById(rootView, id);
      if (ueAlbumImageItem == null) {
        break missingId;
      }

      id = R.id.ue_album_share;
      ImageView ueAlbumShare = ViewBindings.findChildViewById(rootView, id);
      if (ueAlbumShare == null) {
        break missingId;
      }

      id = R.id.ue_album_title_item;
      TextView ueAlbumTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (ueAlbumTitleItem == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a wrong root type surfaces only when every
      // child is present.
      return new AlbumDetailAlbumCellBinding((RelativeLayout) rootView, ueAlbumAuthorItem,
          ueAlbumAutorShareContainer, ueAlbumDescripcionItem, ueAlbumImageItem, ueAlbumShare,
          ueAlbumTitleItem);
    }
    // Resolves the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
