/*
 * Gives typed access to the fragment_edition_configuration layout, which holds a ProgressBar and a
 * RecyclerViewObservable under a FrameLayout root. The inflate overloads inflate the layout and
 * pass the root to bind. bind finds both children, throws for the first one that is absent, and
 * otherwise returns a new instance holding them.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable;

public final class FragmentEditionConfigurationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar editionPvEditions;

  @NonNull
  public final RecyclerViewObservable editionRwEditions;

  private FragmentEditionConfigurationBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar editionPvEditions,
      @NonNull RecyclerViewObservable editionRwEditions) {
    this.rootView = rootView;
    this.editionPvEditions = editionPvEditions;
    this.editionRwEditions = editionRwEditions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditionConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditionConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_edition_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditionConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the missing view. If the progress bar
    // is present but the list is not, the error names edition__rw__editions.
    missingId: {
      id = R.id.edition__pv__editions;
      ProgressBar editionPvEditions = ViewBindings.findChildViewById(rootView, id);
      if (editionPvEditions == null) {
        break missingId;
      }

      id = R.id.edition__rw__editions;
      // The generic lookup is cast to RecyclerViewObservable, so a view of another class under
      // this ID throws ClassCastException.
      RecyclerViewObservable editionRwEditions = ViewBindings.findChildViewById(rootView, id);
      if (editionRwEditions == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout.
      return new FragmentEditionConfigurationBinding((FrameLayout) rootView, editionPvEditions,
          editionRwEditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
