/*
 * Binds the single text view of the ue_cell_ficha_item layout under its LinearLayout root, with
 * inflate methods that end in bind and a bind method that throws if that one view is missing.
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

public final class UeCellFichaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticiaDetailFichaCellItemText;

  private UeCellFichaItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticiaDetailFichaCellItemText) {
    this.rootView = rootView;
    this.noticiaDetailFichaCellItemText = noticiaDetailFichaCellItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UeCellFichaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UeCellFichaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here; attaching happens below, and only when asked
    // for, so bind gets the cell root.
    View root = inflater.inflate(R.layout.ue_cell_ficha_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UeCellFichaItemBinding bind(@NonNull View rootView) {
    // With just one lookup, the id here is always R.id.noticia_detail_ficha_cell_item_text
    // whenever the block is left early.
    int id;
    missingId: {
      id = R.id.noticia_detail_ficha_cell_item_text;
      TextView noticiaDetailFichaCellItemText = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailFichaCellItemText == null) {
        break missingId;
      }

      // The cast requires the cell's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new UeCellFichaItemBinding((LinearLayout) rootView, noticiaDetailFichaCellItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
