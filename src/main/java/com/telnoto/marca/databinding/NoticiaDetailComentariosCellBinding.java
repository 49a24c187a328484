/*
 * Binds the noticia_detail_comentarios_cell layout, whose FrameLayout root doubles as the comments
 * container and holds a button area, an image and a label. bind takes the container straight from
 * the root, then resolves the three children by id in order. It throws on the first absent child,
 * naming its resource. The root and commentsCellContainer fields therefore point to the same
 * object, so a change made through either one affects a single view.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiaDetailComentariosCellBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Holds the same reference as the private root, so getRoot and this field can be used
   * interchangeably.
   */
  public final FrameLayout commentsCellContainer;

  public final ConstraintLayout commentsCellContainerBtn;

  public final ImageView commentsCellImg;

  public final TextView commentsCellLabel;

  private NoticiaDetailComentariosCellBinding(FrameLayout rootView,
      FrameLayout commentsCellContainer, ConstraintLayout commentsCellContainerBtn,
      ImageView commentsCellImg, TextView commentsCellLabel) {
    this.rootView = rootView;
    this.commentsCellContainer = commentsCellContainer;
    this.commentsCellContainerBtn = commentsCellContainerBtn;
    this.commentsCellImg = commentsCellImg;
    this.commentsCellLabel = commentsCellLabel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailComentariosCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailComentariosCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The addView below runs only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.noticia_detail_comentarios_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailComentariosCellBinding bind(@NonNull View rootView) {
    // The root view itself is the comments container.
    FrameLayout commentsCellContainer = (FrameLayout) rootView;

    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order button, image, label. A layout missing both the image and the
      // label reports the image id, since the block breaks at the first null.
      id = R.id.comments_cell__container_btn;
      ConstraintLayout commentsCellContainerBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsCellContainerBtn == null) {
        break missingId;
      }

      id = R.id.comments_cell__img;
      ImageView commentsCellImg = ViewBindings.findChildViewById(rootView, id);
      if (commentsCellImg == null) {
        break missingId;
      }

      id = R.id.comments_cell__label;
      TextView commentsCellLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsCellLabel == null) {
        break missingId;
      }

      return new NoticiaDetailComentariosCellBinding((FrameLayout) rootView,
          commentsCellContainer, commentsCellContainerBtn, commentsCellImg, commentsCellLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
