/*
 * Binds the view_directo_tab_custom layout: a LinearLayout root holding a count text view and a
 * title text view. Inflation ends in bind, which finds count_tab_tv and then title_tab_tv inside
 * the root, and throws with the first one not found. The root is not copied into a public field
 * and is reachable only through getRoot.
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

public final class ViewDirectoTabCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTabTv;

  @NonNull
  public final TextView titleTabTv;

  private ViewDirectoTabCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTabTv, @NonNull TextView titleTabTv) {
    this.rootView = rootView;
    this.countTabTv = countTabTv;
    this.titleTabTv = titleTabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDirectoTabCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDirectoTabCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. If attachToParent is true, the parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_directo_tab_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDirectoTabCustomBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.count_tab_tv;
      TextView countTabTv = ViewBindings.findChildViewById(rootView, id);
      if (countTabTv == null) {
        break missingId;
      }

      id = R.id.title_tab_tv;
      TextView titleTabTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTabTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout but
      // has both IDs present therefore throws ClassCastException rather than the missing-view
      // message.
      return new ViewDirectoTabCustomBinding((LinearLayout) rootView, countTabTv, titleTabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
