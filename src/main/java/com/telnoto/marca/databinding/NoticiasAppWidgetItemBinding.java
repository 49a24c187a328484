/*
 * Wraps the noticias_app_widget_item layout, rooted at a FrameLayout, and exposes its four
 * children as typed fields. bind locates them by ID and throws a NullPointerException naming the
 * first missing one. inflate creates the views and then calls bind, so both paths give an instance
 * whose fields are all non-null.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiasAppWidgetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetAppImage;

  @NonNull
  public final TextView widgetAppSection;

  @NonNull
  public final TextView widgetAppText;

  @NonNull
  public final LinearLayout widgetItemContainer;

  /**
   * Only bind constructs this, after all four children are found.
   */
  private NoticiasAppWidgetItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView widgetAppImage, @NonNull TextView widgetAppSection,
      @NonNull TextView widgetAppText, @NonNull LinearLayout widgetItemContainer) {
    this.rootView = rootView;
    this.widgetAppImage = widgetAppImage;
    this.widgetAppSection = widgetAppSection;
    this.widgetAppText = widgetAppText;
    this.widgetItemContainer = widgetItemContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiasAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiasAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.noticias_app_widget_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiasAppWidgetItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report the failing ID.
    int id;
    missingId: {
      id = R.id.widget_app_image;
      ImageView widgetAppImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetAppImage == null) {
        break missingId;
      }

      id = R.id.widget_app_section;
      TextView widgetAppSection = ViewBindings.findChildViewById(rootView, id);
      if (widgetAppSection == null) {
        break missingId;
      }

      id = R.id.widget_app_text;
      TextView widgetAppText = ViewBindings.findChildViewById(rootView, id);
      if (widgetAppText == null) {
        break missingId;
      }

      id = R.id.widget_item_container;
      LinearLayout widgetItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemContainer == null) {
        break missingId;
      }

      // ClassCastException here means the root is not a FrameLayout.
      return new NoticiasAppWidgetItemBinding((FrameLayout) rootView, widgetAppImage,
          widgetAppSection, widgetAppText, widgetItemContainer);
    }
    // Only reached through a break; a missing container view gives a name ending in
    // id/widget_item_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
