/*
 * Binds the snackbar_layout layout, whose CoordinatorLayout root holds a LinearLayout with id
 * content_layout. inflate creates the root unattached and optionally adds it to a parent. bind
 * then casts the root and finds content_layout beneath it. Both constraintLayout and the private
 * root field end up referring to the same CoordinatorLayout object.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class SnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout constraintLayout;

  @NonNull
  public final LinearLayout contentLayout;

  private SnackbarLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout constraintLayout, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent is false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root, which bind expects, instead of the
    // parent.
    View root = inflater.inflate(R.layout.snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as constraintLayout. A root of any other type throws ClassCastException
      // here, before any lookup runs.
      CoordinatorLayout constraintLayout = (CoordinatorLayout) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new SnackbarLayoutBinding((CoordinatorLayout) rootView, constraintLayout,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
