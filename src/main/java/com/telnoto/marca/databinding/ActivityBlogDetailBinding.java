/*
 * Holds typed references to the views of the blog detail screen layout, looked up once so callers
 * need no per-view lookups. inflate builds the view tree from R.layout.activity_blog_detail and
 * hands its root to bind. bind resolves each required child by id and either returns an instance
 * through the private constructor or throws, naming the first id it could not find. The nested
 * connectivity block is wrapped in its own ConnectivityOffInfoBinding, so a failure inside that
 * binding also surfaces from here. Every field is final and set once in the constructor.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.CircleImageView;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class ActivityBlogDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the same cast root that backs rootView, so this field and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout activityNoticiciaLayout;

  @NonNull
  public final FrameLayout blogDetailActivityContent;

  @NonNull
  public final RelativeLayout cabeceraBlog;

  /**
   * Wraps the included connectivity block rather than a plain view; reach its children through
   * this binding.
   */
  @NonNull
  public final ConnectivityOffInfoBinding connectivityInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewCustomFont ueCmsListItemAuthor;

  @NonNull
  public final CircleImageView ueCmsListItemImage;

  @NonNull
  public final FrameLayout ueCmsListItemImagenContainer;

  @NonNull
  public final TextViewCustomFont ueCmsListItemTitle;

  /**
   * Arguments are positional and several share a type (three RelativeLayouts, two FrameLayouts,
   * two TextViewCustomFont), so a swapped argument still compiles; keep the order in step with the
   * call in bind.
   */
  private ActivityBlogDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNoticiciaLayout,
      @NonNull FrameLayout blogDetailActivityContent, @NonNull RelativeLayout cabeceraBlog,
      @NonNull ConnectivityOffInfoBinding connectivityInfo, @NonNull Toolbar toolbar,
      @NonNull TextViewCustomFont ueCmsListItemAuthor, @NonNull CircleImageView ueCmsListItemImage,
      @NonNull FrameLayout ueCmsListItemImagenContainer,
      @NonNull TextViewCustomFont ueCmsListItemTitle) {
    this.rootView = rootView;
    this.activityNoticiciaLayout = activityNoticiciaLayout;
    this.blogDetailActivityContent = blogDetailActivityContent;
    this.cabeceraBlog = cabeceraBlog;
    this.connectivityInfo = connectivityInfo;
    this.toolbar = toolbar;
    this.ueCmsListItemAuthor = ueCmsListItemAuthor;
    this.ueCmsListItemImage = ueCmsListItemImage;
    this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
    this.ueCmsListItemTitle = ueCmsListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params and
    // attaching is done by hand below. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_blog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-id error.
      RelativeLayout view = (RelativeLayout) rootView;

      id = R.id.blog_detail_activity_content;
      FrameLayout blogDetailActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (blogDetailActivityContent == null) {
        break missingId;
      }

      id = R.id.cabecera_blog;
      RelativeLayout cabeceraBlog = ViewBindings.findChildViewById(rootView, id);
      if (cabeceraBlog == null) {
        break missingId;
      }

      id = R.id.connectivity_info;
      View connectivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectivityInfo == null) {
        break missingId;
      }
      // The nested bind runs only after the include view is found, and it may throw on its own
      // missing children.
      ConnectivityOffInfoBinding binding_connectivityInfo = ConnectivityOffInfoBinding.bind(connectivityInfo);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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

      id = R.id.ue_cms_list_item_title;
      TextViewCustomFont ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemTitle == null) {
        break missingId;
      }

      return new ActivityBlogDetailBinding((RelativeLayout) rootView, view,
          blogDetailActivityContent, cabeceraBlog, binding_connectivityInfo, toolbar,
          ueCmsListItemAuthor, ueCmsListItemImage, ueCmsListItemImagenContainer, ueCmsListItemTitle);
    }
    // Turns the last id assigned before the break into a resource name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
