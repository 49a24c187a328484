/*
 * Binds the activity_marca_webview layout to typed fields: a RelativeLayout root holding an app
 * bar, a toolbar, a web view and a progress container. inflate builds the tree and delegates to
 * bind. bind looks up the four children in order and only then casts the root and constructs the
 * binding.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telnoto.marca.R;

public final class ActivityMarcaWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView ueWebviewContent;

  @NonNull
  public final RelativeLayout ueWebviewProgress;

  private ActivityMarcaWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull WebView ueWebviewContent, @NonNull RelativeLayout ueWebviewProgress) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.ueWebviewContent = ueWebviewContent;
    this.ueWebviewProgress = ueWebviewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarcaWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarcaWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root, which bind
    // expects. Any requested attachment happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_marca_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarcaWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Uses the same labeled-block scheme as the other bindings: a missing view leaves its ID in id
    // and jumps to the exception.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ue_webview_content;
      WebView ueWebviewContent = ViewBindings.findChildViewById(rootView, id);
      if (ueWebviewContent == null) {
        break missingId;
      }

      id = R.id.ue_webview_progress;
      RelativeLayout ueWebviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (ueWebviewProgress == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new ActivityMarcaWebviewBinding((RelativeLayout) rootView, appBarLayout, toolbar,
          ueWebviewContent, ueWebviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
