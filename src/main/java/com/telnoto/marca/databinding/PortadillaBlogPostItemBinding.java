/*
 * Wraps the portadilla_blog_post_item layout in an object exposing its RelativeLayout root and
 * three required text views: a TextView and two TextViewCustomFont views. inflate produces the
 * tree and delegates to bind. bind finds the three by id in declaration order and either builds
 * the holder or throws, naming the first missing id. The constructor is private and the class
 * final, so each field of an instance is non-null.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class PortadillaBlogPostItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ueCmsListItemComentarios;

  @NonNull
  public final TextViewCustomFont ueCmsListItemSection;

  @NonNull
  public final TextViewCustomFont ueCmsListItemTitle;

  private PortadillaBlogPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ueCmsListItemComentarios,
      @NonNull TextViewCustomFont ueCmsListItemSection,
      @NonNull TextViewCustomFont ueCmsListItemTitle) {
    this.rootView = rootView;
    this.ueCmsListItemComentarios = ueCmsListItemComentarios;
    this.ueCmsListItemSection = ueCmsListItemSection;
    this.ueCmsListItemTitle = ueCmsListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaBlogPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the returned root is detached
    // and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortadillaBlogPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portadilla_blog_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaBlogPostItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the comments view is absent, id is left as R.id.ue_cms_list_item_comentarios and neither
    // the section nor the title is looked up.
    missingId: {
      id = R.id.ue_cms_list_item_comentarios;
      TextView ueCmsListItemComentarios = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemComentarios == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_section;
      // The section and title ids are searched only beneath this rootView, so views with the same
      // ids in other inflated layouts are never picked up.
      TextViewCustomFont ueCmsListItemSection = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemSection == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_item_title;
      TextViewCustomFont ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListItemTitle == null) {
        break missingId;
      }

      return new PortadillaBlogPostItemBinding((RelativeLayout) rootView, ueCmsListItemComentarios,
          ueCmsListItemSection, ueCmsListItemTitle);
    }
    // Maps the numeric id back to its package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
