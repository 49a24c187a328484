/*
 * Gives typed access to the dialog_fontsize_seekbar layout: an AppCompatButton, two ImageViews and
 * a SeekBar under a LinearLayout root. A caller inflates or binds once and then works with the
 * views through the public fields. bind checks all four for null before building the instance, so
 * code using the fields needs no null checks of its own.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class DialogFontsizeSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonFontsize;

  @NonNull
  public final ImageView fontDecrement;

  @NonNull
  public final ImageView fontIncrement;

  @NonNull
  public final SeekBar seekbarControl;

  private DialogFontsizeSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonFontsize, @NonNull ImageView fontDecrement,
      @NonNull ImageView fontIncrement, @NonNull SeekBar seekbarControl) {
    this.rootView = rootView;
    this.buttonFontsize = buttonFontsize;
    this.fontDecrement = fontDecrement;
    this.fontIncrement = fontIncrement;
    this.seekbarControl = seekbarControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontsizeSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontsizeSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root, which bind casts and
    // searches. The manual addView then does any attach the caller asked for.
    View root = inflater.inflate(R.layout.dialog_fontsize_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontsizeSeekbarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Runs four lookups in the order button_fontsize, font_decrement, font_increment,
    // seekbar_control. If the first two are present and font_increment is absent, id is
    // R.id.font_increment on exit. The message then names only that view, even if seekbar_control
    // is also missing.
    missingId: {
      id = R.id.button_fontsize;
      AppCompatButton buttonFontsize = ViewBindings.findChildViewById(rootView, id);
      if (buttonFontsize == null) {
        break missingId;
      }

      id = R.id.font_decrement;
      ImageView fontDecrement = ViewBindings.findChildViewById(rootView, id);
      if (fontDecrement == null) {
        break missingId;
      }

      id = R.id.font_increment;
      ImageView fontIncrement = ViewBindings.findChildViewById(rootView, id);
      if (fontIncrement == null) {
        break missingId;
      }

      id = R.id.seekbar_control;
      SeekBar seekbarControl = ViewBindings.findChildViewById(rootView, id);
      if (seekbarControl == null) {
        break missingId;
      }

      return new DialogFontsizeSeekbarBinding((LinearLayout) rootView, buttonFontsize, fontDecrement,
          fontIncrement, seekbarControl);
    }
    // Reached only through a break, with id set to the failing view, which getResourceName renders
    // as a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
