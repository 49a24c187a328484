/*
 * Binds the taboola_item_feed layout, whose LinearLayout root serves both as getRoot and as
 * taboolaItemContainer, with no child lookups. inflate makes the root unattached and adds it to
 * parent only on request.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

public final class TaboolaItemFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout taboolaItemContainer;

  private TaboolaItemFeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout taboolaItemContainer) {
    this.rootView = rootView;
    this.taboolaItemContainer = taboolaItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaboolaItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent works here because false keeps addView from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaboolaItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root instead of parent, and that root is the view
    // bind casts.
    View root = inflater.inflate(R.layout.taboola_item_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaboolaItemFeedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the container. Any other root type fails this
    // cast with ClassCastException.
    LinearLayout taboolaItemContainer = (LinearLayout) rootView;

    return new TaboolaItemFeedBinding((LinearLayout) rootView, taboolaItemContainer);
  }
}
