/*
 * Binds the fragment_embedded_webview layout, whose root is a LinearLayout, to typed references
 * for its web view and its swipe-to-refresh container. The inflate overloads build the view tree
 * and hand it to bind. bind looks up both views by id and either returns a holder with every field
 * set or throws, naming the first view it could not find.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.LollipopFixedWebView;

public final class FragmentEmbeddedWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LollipopFixedWebView embeddedWebView;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  private FragmentEmbeddedWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LollipopFixedWebView embeddedWebView,
      @NonNull SwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.embeddedWebView = embeddedWebView;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbeddedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbeddedWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params, while attaching is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_embedded_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbeddedWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.embedded_web_view;
      LollipopFixedWebView embeddedWebView = ViewBindings.findChildViewById(rootView, id);
      if (embeddedWebView == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentEmbeddedWebviewBinding((LinearLayout) rootView, embeddedWebView,
          refreshContainer);
    }
    // Reached only through a break, so id holds the first lookup that returned null; if the web
    // view is found but refresh_container is absent, the message names refresh_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
