/*
 * Binds the btn_comment layout, whose ConstraintLayout root holds an image view and a text label.
 * Callers inflate through the overloads or call bind on an existing tree. bind looks up the two
 * children, reuses the root itself as the container field, and throws naming the first id it
 * cannot find.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class BtnCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBrandImgNumberComments;

  @NonNull
  public final TextView btnCommentLabelNumberComments;

  /**
   * Always the same object that getRoot returns, because bind assigns the root to this field
   * rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout btnCommentsContainer;

  private BtnCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBrandImgNumberComments,
      @NonNull TextView btnCommentLabelNumberComments,
      @NonNull ConstraintLayout btnCommentsContainer) {
    this.rootView = rootView;
    this.btnBrandImgNumberComments = btnBrandImgNumberComments;
    this.btnCommentLabelNumberComments = btnCommentLabelNumberComments;
    this.btnCommentsContainer = btnCommentsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this point. Attaching is a
    // separate step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.btn_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnCommentBinding bind(@NonNull View rootView) {
    int id;
    // Only the two child lookups can break out. The container needs no lookup, so it cannot fail
    // here.
    missingId: {
      id = R.id.btn_brand__img__number_comments;
      ImageView btnBrandImgNumberComments = ViewBindings.findChildViewById(rootView, id);
      if (btnBrandImgNumberComments == null) {
        break missingId;
      }

      id = R.id.btn_comment__label__number_comments;
      TextView btnCommentLabelNumberComments = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentLabelNumberComments == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the container view is taken directly from
      // the root instead of being looked up.
      ConstraintLayout btnCommentsContainer = (ConstraintLayout) rootView;

      // The root is cast twice, once for the container and once for rootView. Both refer to one
      // object and fail together if the root is not a ConstraintLayout.
      return new BtnCommentBinding((ConstraintLayout) rootView, btnBrandImgNumberComments,
          btnCommentLabelNumberComments, btnCommentsContainer);
    }
    // If the image lookup fails, its id is the one reported, because it is checked before the
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
