/*
 * Binds the five child views of the blog_item layout: three custom-font text views, a circular
 * image and the frame that contains it, under a RelativeLayout root. Instances come from the
 * inflate overloads, which inflate the layout and delegate to bind, or from bind on an existing
 * tree. bind resolves each id in declaration order and returns a binding only when all five are
 * present. Otherwise it throws an exception naming the first absent id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.CircleImageView;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class BlogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCustomFont ueCmsListItemAuthor;

  /**
   * Must be a CircleImageView in the layout. findChildViewById returns it without a type check, so
   * a different widget type under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView ueCmsListItemImage;

  /**
   * Looked up separately from the image, so both references stay valid whether or not the image is
   * a direct child of this frame.
   */
  @NonNull
  public final FrameLayout ueCmsListItemImagenContainer;

  @NonNull
  public final TextViewCustomFont ueCmsListItemSection;

  @NonNull
  public final TextViewCustomFont ueCmsListItemTitle;

  private BlogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCustomFont ueCmsListItemAuthor, @NonNull CircleImageView ueCmsListItemImage,
      @NonNull FrameLayout ueCmsListItemImagenContainer,
      @NonNull TextViewCustomFont ueCmsListItemSection,
      @NonNull TextViewCustomFont ueCmsListItemTitle) {
    this.rootView = rootView;
    this.ueCmsListItemAuthor = ueCmsListItemAuthor;
    this.ueCmsListItemImage = ueCmsListItemImage;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
    this.ueCmsListItemSection = ueCmsListItemSection;
    this.ueCmsListItemTitle = ueCmsListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the addView below does the attaching,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that could
    // not be found.
    missingId: {
      id = R.id.ue_cms_list_item_author;
      TextViewCustomFont ueCmsListItemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemAuthor == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_image;
      CircleImageView ueCmsListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemImage == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_imagen_container;
      FrameLayout ueCmsListItemImagenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemImagenContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_section;
      TextViewCustomFont ueCmsListItemSection = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemSection == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_title;
      TextViewCustomFont ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded here. The only remaining failure is the RelativeLayout
      // cast of the root.
      return new BlogItemBinding((RelativeLayout) rootView, ueCmsListItemAuthor, ueCmsListItemImage,
          ueCmsListItemImagenContainer, ueCmsListItemSection, ueCmsListItemTitle);
    }
    // The numeric id is resolved to its resource name so the exception message names the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
