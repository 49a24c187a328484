/*
 * Wraps the edition_item layout: a TextView and an AppCompatImageView under a LinearLayout root.
 * inflate builds the tree, and bind looks up edition_name and then edition_switch. bind constructs
 * the binding only when both are found and otherwise throws a NullPointerException with the
 * missing ID's name.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

@SuppressWarnings("all")
public final class EditionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editionName;

  @NonNull
  public final AppCompatImageView editionSwitch;

  private EditionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView editionName,
      @NonNull AppCompatImageView editionSwitch) {
    this.rootView = rootView;
    this.editionName = editionName;
    this.editionSwitch = editionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root is returned detached and without parent layout params;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the message names edition_name.
      id = R.id.edition_name;
      TextView editionName = ViewBindings.findChildViewById(rootView, id);
      if (editionName == null) {
        break missingId;
      }

      id = R.id.edition_switch;
      AppCompatImageView editionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editionSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new EditionItemBinding((LinearLayout) rootView, editionName, editionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
