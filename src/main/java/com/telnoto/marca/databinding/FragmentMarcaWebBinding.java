/*
 * Binds a web screen layout with a RelativeLayout root: a swipe-to-refresh container, an included
 * error block kept as its own binding, a custom web view and a second RelativeLayout. Both inflate
 * overloads inflate the layout and end in bind, which looks up the four children by id and throws
 * on the first one missing.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.LollipopFixedWebView;

public final class FragmentMarcaWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout marcaSwipeContainer;

  @NonNull
  public final UeCmsItemDirectoDetalleErrorBinding marcaWebviewError;

  @NonNull
  public final LollipopFixedWebView ueWebContent;

  @NonNull
  public final RelativeLayout ueWebProgress;

  private FragmentMarcaWebBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout marcaSwipeContainer,
      @NonNull UeCmsItemDirectoDetalleErrorBinding marcaWebviewError,
      @NonNull LollipopFixedWebView ueWebContent, @NonNull RelativeLayout ueWebProgress) {
    this.rootView = rootView;
    this.marcaSwipeContainer = marcaSwipeContainer;
    this.marcaWebviewError = marcaWebviewError;
    this.ueWebContent = ueWebContent;
    this.ueWebProgress = ueWebProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcaWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcaWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it, so attachToParent set with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_marca_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarcaWebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.marca_swipe_container;
      // If the root is not a ViewGroup, every lookup returns null, so this first id is the one
      // reported as missing.
      SwipeRefreshLayout marcaSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (marcaSwipeContainer == null) {
        break missingId;
      }

      id = R.id.marca_webview_error;
      // Looked up as a plain View because the field stores the included layout's binding, which is
      // built on the next line.
      View marcaWebviewError = ViewBindings.findChildViewById(rootView, id);
      if (marcaWebviewError == null) {
        break missingId;
      }
      UeCmsItemDirectoDetalleErrorBinding binding_marcaWebviewError = UeCmsItemDirectoDetalleErrorBinding.bind(marcaWebviewError);

      id = R.id.ue_web_content;
      LollipopFixedWebView ueWebContent = ViewBindings.findChildViewById(rootView, id);
      if (ueWebContent == null) {
        break missingId;
      }

      id = R.id.ue_web_progress;
      RelativeLayout ueWebProgress = ViewBindings.findChildViewById(rootView, id);
      if (ueWebProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed; any other root type
      // throws ClassCastException.
      return new FragmentMarcaWebBinding((RelativeLayout) rootView, marcaSwipeContainer,
          binding_marcaWebviewError, ueWebContent, ueWebProgress);
    }
    // id still names the first missing view. If the web view alone is absent, the message ends in
    // id/ue_web_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
