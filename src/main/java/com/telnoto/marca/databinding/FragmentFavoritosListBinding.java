/*
 * Binds the fragment_favoritos_list layout, rooted in a FrameLayout, to an included empty-state
 * layout and a SectionableListView. inflate creates the tree and defers to bind. bind resolves
 * both ids in order and wraps the empty-state root in FavoritosListEmptyBinding. It then returns
 * the holder, or throws for the first id it cannot find.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecollections.lists.SectionableListView;

public final class FragmentFavoritosListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FavoritosListEmptyBinding emptyState;

  @NonNull
  public final SectionableListView favoritosListRecycler;

  private FragmentFavoritosListBinding(@NonNull FrameLayout rootView,
      @NonNull FavoritosListEmptyBinding emptyState,
      @NonNull SectionableListView favoritosListRecycler) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.favoritosListRecycler = favoritosListRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment is done below only on request,
    // so a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_favoritos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritosListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_state;
      // Found as a plain View since it roots an included layout; the wrapping bind call only runs
      // once the null check passes.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      FavoritosListEmptyBinding binding_emptyState = FavoritosListEmptyBinding.bind(emptyState);

      id = R.id.favoritos_list_recycler;
      SectionableListView favoritosListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favoritosListRecycler == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root type; any other root fails with
      // ClassCastException.
      return new FragmentFavoritosListBinding((FrameLayout) rootView, binding_emptyState,
          favoritosListRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
