/*
 * Collects the six child views of the noticias_app_widget layout, whose root is a LinearLayout,
 * into one object. inflate turns the layout into views and delegates to bind. bind finds each
 * child by ID in declaration order and throws a NullPointerException with the first missing ID's
 * resource name. Otherwise every field is set and non-null.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiasAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetAppLogo;

  @NonNull
  public final TextView widgetAppUpdateText;

  @NonNull
  public final ImageView widgetEmptyView;

  @NonNull
  public final ListView widgetListView;

  @NonNull
  public final ProgressBar widgetProgressView;

  @NonNull
  public final ImageView widgetRefreshView;

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private NoticiasAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView widgetAppLogo,
      @NonNull TextView widgetAppUpdateText, @NonNull ImageView widgetEmptyView,
      @NonNull ListView widgetListView, @NonNull ProgressBar widgetProgressView,
      @NonNull ImageView widgetRefreshView) {
    this.rootView = rootView;
    this.widgetAppLogo = widgetAppLogo;
    this.widgetAppUpdateText = widgetAppUpdateText;
    this.widgetEmptyView = widgetEmptyView;
    this.widgetListView = widgetListView;
    this.widgetProgressView = widgetProgressView;
    this.widgetRefreshView = widgetRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiasAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiasAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but attachment is left to the
    // explicit addView below so the value handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.noticias_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiasAppWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a break leaves it pointing at the view that was not found.
    int id;
    missingId: {
      id = R.id.widget_app_logo;
      // If widget_app_logo is absent, no later IDs are checked and the thrown message names this
      // one.
      ImageView widgetAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetAppLogo == null) {
        break missingId;
      }

      id = R.id.widget_app_update_text;
      TextView widgetAppUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (widgetAppUpdateText == null) {
        break missingId;
      }

      id = R.id.widget_empty_view;
      ImageView widgetEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmptyView == null) {
        break missingId;
      }

      id = R.id.widget_list_view;
      ListView widgetListView = ViewBindings.findChildViewById(rootView, id);
      if (widgetListView == null) {
        break missingId;
      }

      id = R.id.widget_progress_view;
      ProgressBar widgetProgressView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgressView == null) {
        break missingId;
      }

      id = R.id.widget_refresh_view;
      ImageView widgetRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException even after all
      // children were found.
      return new NoticiasAppWidgetBinding((LinearLayout) rootView, widgetAppLogo, widgetAppUpdateText,
          widgetEmptyView, widgetListView, widgetProgressView, widgetRefreshView);
    }
    // Converts the numeric ID into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
