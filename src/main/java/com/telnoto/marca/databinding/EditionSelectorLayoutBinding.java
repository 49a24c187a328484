/*
 * Binds the edition_selector_layout views: two Buttons, a ProgressBar and a RadioGroup under a
 * LinearLayout root. inflate creates the tree from that layout and passes its root to bind, which
 * checks editionCancel, editionOk, progressView and radio_group in that order. Only when all four
 * are present does bind call the private constructor, so no field of a returned binding is null.
 * Otherwise the first missing ID is reported in a NullPointerException.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

@SuppressWarnings("all")
public final class EditionSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editionCancel;

  @NonNull
  public final Button editionOk;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RadioGroup radioGroup;

  private EditionSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button editionCancel, @NonNull Button editionOk, @NonNull ProgressBar progressView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.editionCancel = editionCancel;
    this.editionOk = editionOk;
    this.progressView = progressView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditionSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditionSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, addView attaches the root,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.edition_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditionSelectorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editionCancel;
      Button editionCancel = ViewBindings.findChildViewById(rootView, id);
      if (editionCancel == null) {
        break missingId;
      }

      id = R.id.editionOk;
      Button editionOk = ViewBindings.findChildViewById(rootView, id);
      if (editionOk == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // This ID is written in snake_case while the three before it are camelCase; the field is
      // radioGroup either way.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new EditionSelectorLayoutBinding((LinearLayout) rootView, editionCancel, editionOk,
          progressView, radioGroup);
    }
    // For example, with both buttons present but progressView missing, id is R.id.progressView
    // here, and the message ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
