/*
 * Binds the menu_normal_item layout, a ConstraintLayout root with one TextView under the id
 * menu_item_text, the same id used by the other menu item bindings. inflate builds the tree and
 * passes it to bind, which either returns a binding with the text view set or throws naming the
 * missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class MenuNormalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuItemText;

  private MenuNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false, and the optional addView needs a non-null parent.
   */
  @NonNull
  public static MenuNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNormalItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search covers only descendants of rootView, and returns null for a root that is not a
      // ViewGroup.
      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      return new MenuNormalItemBinding((ConstraintLayout) rootView, menuItemText);
    }
    // Reached only through the break, when menu_item_text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
