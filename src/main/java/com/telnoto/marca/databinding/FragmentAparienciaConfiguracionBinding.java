/*
 * Binds the fragment_apariencia_configuracion layout, exposing its single RecyclerViewObservable
 * child alongside the FrameLayout root. inflate builds the tree without attaching it, adds it to
 * the parent if asked, and then bind looks up the child.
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
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable;

public final class FragmentAparienciaConfiguracionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerViewObservable aparienciaContainer;

  private FragmentAparienciaConfiguracionBinding(FrameLayout rootView,
      RecyclerViewObservable aparienciaContainer) {
    this.rootView = rootView;
    this.aparienciaContainer = aparienciaContainer;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAparienciaConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAparienciaConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apariencia_configuracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAparienciaConfiguracionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With a single lookup the block has one way out: either the RecyclerViewObservable is found
    // and returned, or id is R.id.apariencia_container when the exception is built.
    missingId: {
      id = R.id.apariencia_container;
      RecyclerViewObservable aparienciaContainer = ViewBindings.findChildViewById(rootView, id);
      if (aparienciaContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentAparienciaConfiguracionBinding((FrameLayout) rootView, aparienciaContainer);
    }
    // Turns the id back into its resource name so the message states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
