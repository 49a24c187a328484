/*
 * Wraps a header view tree rooted in a LinearLayout and keeps typed references to its child views,
 * so callers skip repeated lookups. Either inflate overload builds the tree and hands its root to
 * bind. bind finds each child by id and then calls the private constructor. Only the logo
 * container is required. The other four views may be absent and are then stored as null.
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

public final class MenuTopHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the layout has no view with this id, because bind does not require it;
   * letterUserTxt, loginView and nickUserTxt work the same way, so check them before use.
   */
  @Nullable
  public final ImageView imageUser;

  @Nullable
  public final TextView letterUserTxt;

  @Nullable
  public final LinearLayout loginView;

  /**
   * The only child bind requires, so it is never null once a binding exists.
   */
  @NonNull
  public final FrameLayout menuHeaderLogo;

  @Nullable
  public final TextView nickUserTxt;

  private MenuTopHeaderItemBinding(@NonNull LinearLayout rootView, @Nullable ImageView imageUser,
      @Nullable TextView letterUserTxt, @Nullable LinearLayout loginView,
      @NonNull FrameLayout menuHeaderLogo, @Nullable TextView nickUserTxt) {
    this.rootView = rootView;
    this.imageUser = imageUser;
    this.letterUserTxt = letterUserTxt;
    this.loginView = loginView;
    this.menuHeaderLogo = menuHeaderLogo;
    this.nickUserTxt = nickUserTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTopHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTopHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; the lines below add it, and they need a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_top_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTopHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the missing required view.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing; for
    // example, a missing logo leaves id at R.id.menu_header_logo for the message.
    missingId: {
      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);

      id = R.id.letter_user_txt;
      TextView letterUserTxt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.login_view;
      LinearLayout loginView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.menu_header_logo;
      FrameLayout menuHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderLogo == null) {
        break missingId;
      }

      id = R.id.nick_user_txt;
      TextView nickUserTxt = ViewBindings.findChildViewById(rootView, id);

      // The cast assumes the view passed to bind is a LinearLayout; any other root fails here with
      // a ClassCastException.
      return new MenuTopHeaderItemBinding((LinearLayout) rootView, imageUser, letterUserTxt,
          loginView, menuHeaderLogo, nickUserTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
