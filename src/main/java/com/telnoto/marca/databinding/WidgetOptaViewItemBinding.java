/*
 * Binds the widget_opta_view_item layout: a LinearLayout root containing an expand/collapse icon
 * and container, a progress bar, two FrameLayouts and a LollipopFixedWebView. The inflate
 * overloads build the view tree and pass its root to bind. bind resolves the six children one
 * after another and constructs the binding only when all of them are present. Callers then use the
 * public fields directly; the binding keeps no other state and does not look views up again after
 * construction.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.LollipopFixedWebView;

public final class WidgetOptaViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconoExpandCollapse;

  @NonNull
  public final FrameLayout marcaApuestasLinkView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout widgetOptaExpandCollapseView;

  @NonNull
  public final FrameLayout widgetOptaLayout;

  @NonNull
  public final LollipopFixedWebView widgetOptaWv;

  private WidgetOptaViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconoExpandCollapse, @NonNull FrameLayout marcaApuestasLinkView,
      @NonNull ProgressBar progressView, @NonNull LinearLayout widgetOptaExpandCollapseView,
      @NonNull FrameLayout widgetOptaLayout, @NonNull LollipopFixedWebView widgetOptaWv) {
    this.rootView = rootView;
    this.iconoExpandCollapse = iconoExpandCollapse;
    this.marcaApuestasLinkView = marcaApuestasLinkView;
    this.progressView = progressView;
    this.widgetOptaExpandCollapseView = widgetOptaExpandCollapseView;
    this.widgetOptaLayout = widgetOptaLayout;
    this.widgetOptaWv = widgetOptaWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOptaViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached form inflates the tree with no parent, so nothing is attached and no
    // parent-derived layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOptaViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_opta_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOptaViewItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The six lookups run in declaration order, and the first break skips the rest. If every ID is
    // absent, id ends as R.id.icono_expand_collapse.
    missingId: {
      id = R.id.icono_expand_collapse;
      ImageView iconoExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (iconoExpandCollapse == null) {
        break missingId;
      }

      id = R.id.marca_apuestas_link_view;
      FrameLayout marcaApuestasLinkView = ViewBindings.findChildViewById(rootView, id);
      if (marcaApuestasLinkView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // This container is looked up among the root's children rather than taken from the root. The
      // root and widgetOptaExpandCollapseView are therefore distinct views.
      id = R.id.widget_opta_expand_collapse_view;
      LinearLayout widgetOptaExpandCollapseView = ViewBindings.findChildViewById(rootView, id);
      if (widgetOptaExpandCollapseView == null) {
        break missingId;
      }

      id = R.id.widget_opta_layout;
      FrameLayout widgetOptaLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetOptaLayout == null) {
        break missingId;
      }

      id = R.id.widget_opta_wv;
      // The assignment fixes the lookup's type. A view with this ID that is not a
      // LollipopFixedWebView fails with ClassCastException, not with the missing-view message.
      LollipopFixedWebView widgetOptaWv = ViewBindings.findChildViewById(rootView, id);
      if (widgetOptaWv == null) {
        break missingId;
      }

      // The root is cast only here, after every child has resolved.
      return new WidgetOptaViewItemBinding((LinearLayout) rootView, iconoExpandCollapse,
          marcaApuestasLinkView, progressView, widgetOptaExpandCollapseView, widgetOptaLayout,
          widgetOptaWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
