/*
 * Binds the commentaries_button_item layout, whose root is a RelativeLayout, to two TextViews and
 * two ImageViews found beneath it. The inflate overloads build the tree and call bind; bind checks
 * the four ids in turn and builds the object only when all exist, otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class CommentariesButtonItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCommentariesTitle;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageCommentary;

  @NonNull
  public final TextView numCommentaries;

  private CommentariesButtonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCommentariesTitle, @NonNull ImageView imageArrow,
      @NonNull ImageView imageCommentary, @NonNull TextView numCommentaries) {
    this.rootView = rootView;
    this.buttonCommentariesTitle = buttonCommentariesTitle;
    this.imageArrow = imageArrow;
    this.imageCommentary = imageCommentary;
    this.numCommentaries = numCommentaries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentariesButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentariesButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root, not the parent; attaching, if
    // asked for, follows separately.
    View root = inflater.inflate(R.layout.commentaries_button_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentariesButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so breaking out reports exactly the view that was
    // missing.
    missingId: {
      id = R.id.button_commentaries_title;
      TextView buttonCommentariesTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommentariesTitle == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_commentary;
      ImageView imageCommentary = ViewBindings.findChildViewById(rootView, id);
      if (imageCommentary == null) {
        break missingId;
      }

      id = R.id.num_commentaries;
      TextView numCommentaries = ViewBindings.findChildViewById(rootView, id);
      if (numCommentaries == null) {
        break missingId;
      }

      // Only reached with all four views found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CommentariesButtonItemBinding((RelativeLayout) rootView, buttonCommentariesTitle,
          imageArrow, imageCommentary, numCommentaries);
    }
    // Converts the id to its resource name, such as one ending in id/num_commentaries, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
