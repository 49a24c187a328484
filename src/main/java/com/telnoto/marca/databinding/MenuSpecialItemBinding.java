/*
 * Binds the menu_special_item layout, a LinearLayout root holding a TextView with id
 * menu_item_text. inflate builds the tree and calls bind, which finds the text view and then
 * builds the binding. menuSpecialItemLayout and getRoot both refer to the same root LinearLayout,
 * so either can be used to reach it.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class MenuSpecialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuItemText;

  @NonNull
  public final LinearLayout menuSpecialItemLayout;

  private MenuSpecialItemBinding(@NonNull LinearLayout rootView, @NonNull TextView menuItemText,
      @NonNull LinearLayout menuSpecialItemLayout) {
    this.rootView = rootView;
    this.menuItemText = menuItemText;
    this.menuSpecialItemLayout = menuSpecialItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only gives layout parameters during inflation; attaching, if asked for, is
   * done afterwards by addView.
   */
  @NonNull
  public static MenuSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSpecialItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // No lookup is made for this field: it is the root itself, so it cannot be missing and needs
      // no null check.
      LinearLayout menuSpecialItemLayout = (LinearLayout) rootView;

      return new MenuSpecialItemBinding((LinearLayout) rootView, menuItemText,
          menuSpecialItemLayout);
    }
    // id can only be menu_item_text here, because it is the one id this bind searches for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
