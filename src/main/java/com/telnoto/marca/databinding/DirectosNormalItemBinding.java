/*
 * Binds the single TextViewCustomFont in the directos_normal_item layout, whose root is a
 * FrameLayout. inflate builds the tree, and bind looks up directos_normal_text. bind returns a
 * binding only if that view exists and throws a NullPointerException naming the ID otherwise.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

@SuppressWarnings("all")
public final class DirectosNormalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCustomFont directosNormalText;

  private DirectosNormalItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCustomFont directosNormalText) {
    this.rootView = rootView;
    this.directosNormalText = directosNormalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectosNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectosNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the root. addView below does
    // that, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.directos_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectosNormalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any NullPointerException this method raises names
      // directos_normal_text.
      id = R.id.directos_normal_text;
      TextViewCustomFont directosNormalText = ViewBindings.findChildViewById(rootView, id);
      if (directosNormalText == null) {
        break missingId;
      }

      return new DirectosNormalItemBinding((FrameLayout) rootView, directosNormalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
