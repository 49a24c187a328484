/*
 * Exposes the single TextViewCustomFont of a title layout that is inflated into a caller's parent.
 * inflate adds the views to parent and binds against it, so the parent becomes the root. bind
 * throws a NullPointerException naming the id when the title view is absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class MergeLayoutTitleFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewCustomFont titleFragment;

  private MergeLayoutTitleFragmentBinding(@NonNull View rootView,
      @NonNull TextViewCustomFont titleFragment) {
    this.rootView = rootView;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutTitleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the views are added into it and it becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_title_fragment, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutTitleFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the missing required view.
    int id;
    // There is only one required view, so a break here always means title_fragment was not found
    // under rootView.
    missingId: {
      id = R.id.title_fragment;
      TextViewCustomFont titleFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      return new MergeLayoutTitleFragmentBinding(rootView, titleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
