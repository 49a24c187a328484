/*
 * Binds the ue_cms_list_progress layout, whose RelativeLayout root holds a ProgressBar and a
 * custom-font text view. Both inflate overloads end in bind, which looks up each required child by
 * ID and either builds the binding or throws with the first missing ID. The root layout is also
 * stored as ueCmsItemProgressView, so that field and getRoot return the same object.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class UeCmsListProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar ueCmsItemProgressBar;

  @NonNull
  public final RelativeLayout ueCmsItemProgressView;

  @NonNull
  public final TextViewCustomFont ueCmsListProgressText;

  private UeCmsListProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ueCmsItemProgressBar, @NonNull RelativeLayout ueCmsItemProgressView,
      @NonNull TextViewCustomFont ueCmsListProgressText) {
    this.rootView = rootView;
    this.ueCmsItemProgressBar = ueCmsItemProgressBar;
    this.ueCmsItemProgressView = ueCmsItemProgressView;
    this.ueCmsListProgressText = ueCmsListProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UeCmsListProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UeCmsListProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater returns the layout's own root rather than the parent,
    // so bind always receives the inflated tree. A non-null parent still supplies layout
    // parameters, and attaching, when asked for, is done afterwards with addView.
    View root = inflater.inflate(R.layout.ue_cms_list_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UeCmsListProgressBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ue_cms_item_progress_bar;
      ProgressBar ueCmsItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemProgressBar == null) {
        break missingId;
      }

      // The root itself is the progress view, so it is cast rather than searched for among the
      // children. A root that is not a RelativeLayout fails here with ClassCastException before
      // the text lookup runs.
      RelativeLayout ueCmsItemProgressView = (RelativeLayout) rootView;

      id = R.id.ue_cms_list_progress_text;
      TextViewCustomFont ueCmsListProgressText = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListProgressText == null) {
        break missingId;
      }

      return new UeCmsListProgressBinding((RelativeLayout) rootView, ueCmsItemProgressBar,
          ueCmsItemProgressView, ueCmsListProgressText);
    }
    // Reached only through a break, so id names the lookup that failed. For example, a found bar
    // with absent text leaves id at R.id.ue_cms_list_progress_text, and getResourceName turns it
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
