/*
 * Binds the fragment_menu layout, a RelativeLayout root with a main list, a second list, an
 * empty-state text and a progress container with its own text. inflate builds the tree and calls
 * bind, which looks up the five ids in order and either returns a binding with every field set or
 * throws NullPointerException naming the first missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuEmptyView;

  @NonNull
  public final ListView menuListview;

  /**
   * Typed as RelativeLayout, a container rather than a progress widget, so callers show or hide it
   * as a whole.
   */
  @NonNull
  public final RelativeLayout menuProgress;

  @NonNull
  public final TextView menuProgressText;

  /**
   * Uses the same id name, menu_sub_listview, as the field in FragmentMenuSubmenuBinding, but here
   * the view must be a ListView while that binding expects a RecyclerView.
   */
  @NonNull
  public final ListView menuSubListview;

  private FragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuEmptyView,
      @NonNull ListView menuListview, @NonNull RelativeLayout menuProgress,
      @NonNull TextView menuProgressText, @NonNull ListView menuSubListview) {
    this.rootView = rootView;
    this.menuEmptyView = menuEmptyView;
    this.menuListview = menuListview;
    this.menuProgress = menuProgress;
    this.menuProgressText = menuProgressText;
    this.menuSubListview = menuSubListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params without attaching, so the root comes back rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id, so the reported name is the first
    // missing one in this order.
    missingId: {
      id = R.id.menu_empty_view;
      TextView menuEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (menuEmptyView == null) {
        break missingId;
      }

      id = R.id.menu_listview;
      ListView menuListview = ViewBindings.findChildViewById(rootView, id);
      if (menuListview == null) {
        break missingId;
      }

      id = R.id.menu_progress;
      RelativeLayout menuProgress = ViewBindings.findChildViewById(rootView, id);
      if (menuProgress == null) {
        break missingId;
      }

      id = R.id.menu_progress_text;
      TextView menuProgressText = ViewBindings.findChildViewById(rootView, id);
      if (menuProgressText == null) {
        break missingId;
      }

      id = R.id.menu_sub_listview;
      ListView menuSubListview = ViewBindings.findChildViewById(rootView, id);
      if (menuSubListview == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; a different root type throws ClassCastException
      // here.
      return new FragmentMenuBinding((RelativeLayout) rootView, menuEmptyView, menuListview,
          menuProgress, menuProgressText, menuSubListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
