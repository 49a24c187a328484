/*
 * Gives typed access to the dialog_fragment_limite_favoritos layout, which exposes a single
 * TextView under a LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * that view and wraps it with the root.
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

public final class DialogFragmentLimiteFavoritosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favOk;

  private DialogFragmentLimiteFavoritosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favOk) {
    this.rootView = rootView;
    this.favOk = favOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLimiteFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLimiteFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself. The addView below attaches
    // it when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_limite_favoritos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLimiteFavoritosBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // With a single lookup, id can only be R.id.fav_ok when the block is left, so the exception
    // always names fav_ok.
    missingId: {
      id = R.id.fav_ok;
      TextView favOk = ViewBindings.findChildViewById(rootView, id);
      if (favOk == null) {
        break missingId;
      }

      return new DialogFragmentLimiteFavoritosBinding((LinearLayout) rootView, favOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
