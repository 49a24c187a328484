/*
 * Binds the portadilla_blog_portada_item layout, rooted in a LinearLayout, to a TextView and a
 * LinearLayoutCompat found by id. bind checks the two in order and constructs the holder only if
 * both exist; otherwise it throws, naming the absent one. inflate is a thin front end that creates
 * the tree and always routes it through bind.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class PortadillaBlogPortadaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPortadillaBlogsButton;

  @NonNull
  public final LinearLayoutCompat itemPortadillaBlogsContainer;

  private PortadillaBlogPortadaItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPortadillaBlogsButton,
      @NonNull LinearLayoutCompat itemPortadillaBlogsContainer) {
    this.rootView = rootView;
    this.itemPortadillaBlogsButton = itemPortadillaBlogsButton;
    this.itemPortadillaBlogsContainer = itemPortadillaBlogsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaBlogPortadaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortadillaBlogPortadaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; addView below does that only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.portadilla_blog_portada_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaBlogPortadaItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemPortadillaBlogsButton;
      TextView itemPortadillaBlogsButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPortadillaBlogsButton == null) {
        break missingId;
      }

      // Reached only when the button was found, so a failure here reports the container id alone.
      id = R.id.itemPortadillaBlogsContainer;
      LinearLayoutCompat itemPortadillaBlogsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPortadillaBlogsContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new PortadillaBlogPortadaItemBinding((LinearLayout) rootView,
          itemPortadillaBlogsButton, itemPortadillaBlogsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown here, never returned as null, so callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
