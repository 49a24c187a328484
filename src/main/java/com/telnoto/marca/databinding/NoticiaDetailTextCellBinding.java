/*
 * Binds the noticia_detail_text_cell layout: a LinearLayout root containing a FrameLayout and a
 * TextViewCustomFont that must both exist. inflate builds the tree and calls bind, which finds the
 * FrameLayout, then the text view, and fails with a NullPointerException naming the first id not
 * found.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaDetailTextCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a container; this class adds no views to it.
   */
  @NonNull
  public final FrameLayout textCellSignwallContainer;

  @NonNull
  public final TextViewCustomFont ueNoticiaTextItem;

  private NoticiaDetailTextCellBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout textCellSignwallContainer,
      @NonNull TextViewCustomFont ueNoticiaTextItem) {
    this.rootView = rootView;
    this.textCellSignwallContainer = textCellSignwallContainer;
    this.ueNoticiaTextItem = ueNoticiaTextItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailTextCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailTextCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself, which bind needs;
    // the parent only provides layout parameters, and addView attaches when requested.
    View root = inflater.inflate(R.layout.noticia_detail_text_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailTextCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the text view, so if both are absent the FrameLayout's id is the one
      // reported.
      id = R.id.text_cell_signwall_container;
      FrameLayout textCellSignwallContainer = ViewBindings.findChildViewById(rootView, id);
      if (textCellSignwallContainer == null) {
        break missingId;
      }

      id = R.id.ue_noticia_text_item;
      TextViewCustomFont ueNoticiaTextItem = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaTextItem == null) {
        break missingId;
      }

      // The root is cast last, after both children are confirmed.
      return new NoticiaDetailTextCellBinding((LinearLayout) rootView, textCellSignwallContainer,
          ueNoticiaTextItem);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName
    // expands it into the package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
