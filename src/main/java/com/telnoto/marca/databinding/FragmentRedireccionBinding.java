/*
 * Binds fragment_redireccion, a LinearLayout root with a FrameLayout content slot and a
 * LinearLayout item, both required; bind finds them in order and throws, naming the first one
 * missing.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentRedireccionBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout redireccionFragmentContent;

  @NonNull
  public final LinearLayout redireccionPortadillaNoticiaItem;

  private FragmentRedireccionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout redireccionFragmentContent,
      @NonNull LinearLayout redireccionPortadillaNoticiaItem) {
    this.rootView = rootView;
    this.redireccionFragmentContent = redireccionFragmentContent;
    this.redireccionPortadillaNoticiaItem = redireccionPortadillaNoticiaItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedireccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned as inflated; parent, if any, contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_redireccion, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedireccionBinding bind(@NonNull View rootView) {
    // Tracks which ID is being looked up so the throw below can name it.
    int id;
    missingId: {
      id = R.id.redireccion_fragment_content;
      FrameLayout redireccionFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (redireccionFragmentContent == null) {
        break missingId;
      }

      // Reached only if redireccion_fragment_content was found.
      id = R.id.redireccion_portadilla_noticia_item;
      LinearLayout redireccionPortadillaNoticiaItem = ViewBindings.findChildViewById(rootView, id);
      if (redireccionPortadillaNoticiaItem == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new FragmentRedireccionBinding((LinearLayout) rootView, redireccionFragmentContent,
          redireccionPortadillaNoticiaItem);
    }
    // If redireccion_fragment_content is absent, the second lookup never runs and that first ID is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
