/*
 * Gives typed access to the five child views of the notification_radiomarca layout, rooted at a
 * RelativeLayout. inflate builds the views and hands the root to bind. bind finds each child by ID
 * in order and creates the instance only when all exist. Otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NotificationRadiomarcaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeNot;

  @NonNull
  public final ImageView iconNot;

  @NonNull
  public final ImageButton playNot;

  @NonNull
  public final TextView textNot;

  @NonNull
  public final TextView titleNot;

  /**
   * Private; every reference it receives was already null-checked by bind.
   */
  private NotificationRadiomarcaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeNot, @NonNull ImageView iconNot, @NonNull ImageButton playNot,
      @NonNull TextView textNot, @NonNull TextView titleNot) {
    this.rootView = rootView;
    this.closeNot = closeNot;
    this.iconNot = iconNot;
    this.playNot = playNot;
    this.textNot = textNot;
    this.titleNot = titleNot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRadiomarcaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout params are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRadiomarcaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; any attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_radiomarca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRadiomarcaBinding bind(@NonNull View rootView) {
    // Names the lookup in progress; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.close_not;
      // Searches below rootView only, so a close_not ID set on rootView itself would not match.
      ImageButton closeNot = ViewBindings.findChildViewById(rootView, id);
      if (closeNot == null) {
        break missingId;
      }

      id = R.id.icon_not;
      ImageView iconNot = ViewBindings.findChildViewById(rootView, id);
      if (iconNot == null) {
        break missingId;
      }

      id = R.id.play_not;
      ImageButton playNot = ViewBindings.findChildViewById(rootView, id);
      if (playNot == null) {
        break missingId;
      }

      id = R.id.text_not;
      TextView textNot = ViewBindings.findChildViewById(rootView, id);
      if (textNot == null) {
        break missingId;
      }

      id = R.id.title_not;
      TextView titleNot = ViewBindings.findChildViewById(rootView, id);
      if (titleNot == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a RelativeLayout.
      return new NotificationRadiomarcaBinding((RelativeLayout) rootView, closeNot, iconNot,
          playNot, textNot, titleNot);
    }
    // For a missing title_not view, the resource name ends in id/title_not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
