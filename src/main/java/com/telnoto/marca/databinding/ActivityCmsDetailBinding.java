/*
 * Binds the views of the content detail screen layout to typed fields so callers avoid repeated
 * lookups. inflate creates the tree from R.layout.activity_cms_detail and passes its root to bind.
 * bind finds each child by id and wraps the connectivity block, and the error block when present,
 * in their own bindings. It then returns an instance or throws with the first missing required id.
 * Two members, the drawer frame and the error binding, may be null because the layout can lack
 * them; all others are non-null once bind returns.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class ActivityCmsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityNoticiciaLayout;

  @NonNull
  public final ConnectivityOffInfoBinding connectivityInfo;

  /**
   * Null when the layout lacks the drawer; bind does not fail in that case, so callers must check
   * before use.
   */
  @Nullable
  public final FrameLayout navigationNoticiasDetailDrawer;

  @NonNull
  public final TextView noticiaDetailExpandedImageText;

  @NonNull
  public final FrameLayout noticiasDetailActivityContent;

  @NonNull
  public final ImageView noticiasDetailExpandedImage;

  @NonNull
  public final ImageView noticiasDetailExpandedImageBackground;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when no error view exists in the inflated layout; otherwise a binding over that view's
   * children.
   */
  @Nullable
  public final UeCmsItemErrorBinding ueCmsItemErrorView;

  /**
   * The two nullable arguments sit among non-null ones of matching types (FrameLayout and
   * ImageView pairs), so the order must match the call in bind exactly or a swap compiles
   * unnoticed.
   */
  private ActivityCmsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNoticiciaLayout,
      @NonNull ConnectivityOffInfoBinding connectivityInfo,
      @Nullable FrameLayout navigationNoticiasDetailDrawer,
      @NonNull TextView noticiaDetailExpandedImageText,
      @NonNull FrameLayout noticiasDetailActivityContent,
      @NonNull ImageView noticiasDetailExpandedImage,
      @NonNull ImageView noticiasDetailExpandedImageBackground, @NonNull Toolbar toolbar,
      @Nullable UeCmsItemErrorBinding ueCmsItemErrorView) {
    this.rootView = rootView;
    this.activityNoticiciaLayout = activityNoticiciaLayout;
    this.connectivityInfo = connectivityInfo;
    this.navigationNoticiasDetailDrawer = navigationNoticiasDetailDrawer;
    this.noticiaDetailExpandedImageText = noticiaDetailExpandedImageText;
    this.noticiasDetailActivityContent = noticiasDetailActivityContent;
    this.noticiasDetailExpandedImage = noticiasDetailExpandedImage;
    this.noticiasDetailExpandedImageBackground = noticiasDetailExpandedImageBackground;
    this.toolbar = toolbar;
    this.ueCmsItemErrorView = ueCmsItemErrorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent; a true attachToParent requires
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_cms_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmsDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any id is
      // checked; the cast root also becomes activityNoticiciaLayout, the same object getRoot()
      // returns.
      RelativeLayout view = (RelativeLayout) rootView;

      id = R.id.connectivity_info;
      View connectivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectivityInfo == null) {
        break missingId;
      }
      ConnectivityOffInfoBinding binding_connectivityInfo = ConnectivityOffInfoBinding.bind(connectivityInfo);

      // Optional: may be absent in some layout variants.
      id = R.id.navigation_noticias_detail_drawer;
      // No null check follows, so id moves on without breaking, and a later failure reports its
      // own id rather than this one.
      FrameLayout navigationNoticiasDetailDrawer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.noticia_detail_expanded_image_text;
      TextView noticiaDetailExpandedImageText = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailExpandedImageText == null) {
        break missingId;
      }

      id = R.id.noticias_detail_activity_content;
      FrameLayout noticiasDetailActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (noticiasDetailActivityContent == null) {
        break missingId;
      }

      id = R.id.noticias_detail_expanded_image;
      ImageView noticiasDetailExpandedImage = ViewBindings.findChildViewById(rootView, id);
      if (noticiasDetailExpandedImage == null) {
        break missingId;
      }

      id = R.id.noticias_detail_expanded_image_background;
      ImageView noticiasDetailExpandedImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (noticiasDetailExpandedImageBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_error_view;
      // Looked up as a plain View so it is wrapped only when found; a found error view whose own
      // children are missing still makes UeCmsItemErrorBinding.bind throw.
      View ueCmsItemErrorView = ViewBindings.findChildViewById(rootView, id);
      UeCmsItemErrorBinding binding_ueCmsItemErrorView;
      if (ueCmsItemErrorView == null) {
        binding_ueCmsItemErrorView = null;
      } else {
        binding_ueCmsItemErrorView = UeCmsItemErrorBinding.bind(ueCmsItemErrorView);
      }

      return new ActivityCmsDetailBinding((RelativeLayout) rootView, view, binding_connectivityInfo,
          navigationNoticiasDetailDrawer, noticiaDetailExpandedImageText,
          noticiasDetailActivityContent, noticiasDetailExpandedImage,
          noticiasDetailExpandedImageBackground, toolbar, binding_ueCmsItemErrorView);
    }
    // Reached only through a break, where id holds the required view that was missing, turned into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
