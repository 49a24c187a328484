/*
 * Binds the fragment_menu_submenu layout, whose LinearLayout root must contain a RecyclerView with
 * id menu_sub_listview, the only child it tracks. inflate creates the tree and calls bind, which
 * either returns the binding or throws NullPointerException naming the missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentMenuSubmenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuSubListview;

  private FragmentMenuSubmenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuSubListview) {
    this.rootView = rootView;
    this.menuSubListview = menuSubListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuSubmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuSubmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout params and returns the
    // root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_submenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuSubmenuBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report on failure is menu_sub_listview.
    missingId: {
      id = R.id.menu_sub_listview;
      RecyclerView menuSubListview = ViewBindings.findChildViewById(rootView, id);
      if (menuSubListview == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout, otherwise ClassCastException is thrown
      // here.
      return new FragmentMenuSubmenuBinding((LinearLayout) rootView, menuSubListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
