/*
 * Binds the facebook_native layout, exposing its eight required child views (text, image, media
 * and container views) as final fields. Both inflate overloads pass the inflated root to bind.
 * bind looks up the children in a fixed order and stops at the first one missing. The references
 * are set once in the private constructor and never reassigned.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class FacebookNativeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextViewCustomFont facebookNativeAdCallToAction;

  public final LinearLayout facebookNativeAdChoicesIconContainer;

  public final ImageView facebookNativeAdIcon;

  public final ImageView facebookNativeAdLogo;

  public final MediaView facebookNativeAdMedia;

  public final TextViewCustomFont facebookNativeAdSocialContext;

  public final TextViewCustomFont facebookNativeAdTitle;

  public final TextView nativeAdSponsoredLabel;

  private FacebookNativeBinding(LinearLayout rootView,
      TextViewCustomFont facebookNativeAdCallToAction,
      LinearLayout facebookNativeAdChoicesIconContainer, ImageView facebookNativeAdIcon,
      ImageView facebookNativeAdLogo, MediaView facebookNativeAdMedia,
      TextViewCustomFont facebookNativeAdSocialContext,
      TextViewCustomFont facebookNativeAdTitle, TextView nativeAdSponsoredLabel) {
    this.rootView = rootView;
    this.facebookNativeAdCallToAction = facebookNativeAdCallToAction;
    this.facebookNativeAdChoicesIconContainer = facebookNativeAdChoicesIconContainer;
    this.facebookNativeAdIcon = facebookNativeAdIcon;
    this.facebookNativeAdLogo = facebookNativeAdLogo;
    this.facebookNativeAdMedia = facebookNativeAdMedia;
    this.facebookNativeAdSocialContext = facebookNativeAdSocialContext;
    this.facebookNativeAdTitle = facebookNativeAdTitle;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Passing false keeps
    // the returned view the layout's root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.facebook_native, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked for attachment; addView puts the root after the
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookNativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, so only the first missing view is reported. For example,
    // with both the logo and the title absent, the exception names facebook_native_ad_logo because
    // it is checked before facebook_native_ad_title.
    missingId: {
      id = R.id.facebook_native_ad_call_to_action;
      TextViewCustomFont facebookNativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.facebook_native_ad_choices_icon_container;
      // findChildViewById's generic result is cast to the declared type at this assignment. A view
      // of another class under this id therefore fails with a ClassCastException, not the
      // missing-view message.
      LinearLayout facebookNativeAdChoicesIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdChoicesIconContainer == null) {
        break missingId;
      }

      id = R.id.facebook_native_ad_icon;
      ImageView facebookNativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdIcon == null) {
        break missingId;
      }

      id = R.id.facebook_native_ad_logo;
      ImageView facebookNativeAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdLogo == null) {
        break missingId;
      }

      id = R.id.facebook_native_ad_media;
      MediaView facebookNativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdMedia == null) {
        break missingId;
      }

      id = R.id.facebook_native_ad_social_context;
      TextViewCustomFont facebookNativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.facebook_native_ad_title;
      TextViewCustomFont facebookNativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to LinearLayout, the layout's top-level type.
      return new FacebookNativeBinding((LinearLayout) rootView, facebookNativeAdCallToAction,
          facebookNativeAdChoicesIconContainer, facebookNativeAdIcon, facebookNativeAdLogo,
          facebookNativeAdMedia, facebookNativeAdSocialContext, facebookNativeAdTitle,
          nativeAdSponsoredLabel);
    }
    // Turns the last id tried into its resource name so the exception identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
