/*
 * Gives typed access to the fragment_servicios_notificaciones layout: a FrameLayout root holding a
 * RecyclerViewObservable plus error and progress children. inflate creates the tree and hands its
 * root to bind. bind checks the three required children in order and stores the error and progress
 * children as nested bindings. It builds the object only when all three are found, so the fields
 * never hold null.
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

public final class FragmentServiciosNotificacionesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewObservable serviciosNotificacionesContainer;

  /**
   * Held as the result of ErrorListViewBinding.bind, unlike the other bindings in this package,
   * which use UeCmsItemErrorBinding for their error child.
   */
  @NonNull
  public final ErrorListViewBinding serviciosNotificacionesError;

  @NonNull
  public final UeCmsListProgressBinding serviciosNotificacionesProgres;

  private FragmentServiciosNotificacionesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewObservable serviciosNotificacionesContainer,
      @NonNull ErrorListViewBinding serviciosNotificacionesError,
      @NonNull UeCmsListProgressBinding serviciosNotificacionesProgres) {
    this.rootView = rootView;
    this.serviciosNotificacionesContainer = serviciosNotificacionesContainer;
    this.serviciosNotificacionesError = serviciosNotificacionesError;
    this.serviciosNotificacionesProgres = serviciosNotificacionesProgres;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentServiciosNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiciosNotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the new root, which bind expects; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_servicios_notificaciones, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiciosNotificacionesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.servicios_notificaciones_container;
      // The lookup result is cast on assignment, so a view of another class under this id throws
      // ClassCastException.
      RecyclerViewObservable serviciosNotificacionesContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviciosNotificacionesContainer == null) {
        break missingId;
      }

      id = R.id.servicios_notificaciones_error;
      View serviciosNotificacionesError = ViewBindings.findChildViewById(rootView, id);
      if (serviciosNotificacionesError == null) {
        break missingId;
      }
      // Created only after the null check, so ErrorListViewBinding.bind is never given null here.
      ErrorListViewBinding binding_serviciosNotificacionesError = ErrorListViewBinding.bind(serviciosNotificacionesError);

      id = R.id.servicios_notificaciones_progres;
      View serviciosNotificacionesProgres = ViewBindings.findChildViewById(rootView, id);
      if (serviciosNotificacionesProgres == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_serviciosNotificacionesProgres = UeCmsListProgressBinding.bind(serviciosNotificacionesProgres);

      // Reached only when all three children exist; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentServiciosNotificacionesBinding((FrameLayout) rootView,
          serviciosNotificacionesContainer, binding_serviciosNotificacionesError,
          binding_serviciosNotificacionesProgres);
    }
    // Reached only by a break. id names the first absent child, so if all three are missing the
    // message names servicios_notificaciones_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
