/*
 * Binds the views of the layout activity_servicios_notificaciones to typed fields. Its root
 * RelativeLayout doubles as activityNoticiciaLayout. bind resolves an included connectivity
 * layout, a container and a toolbar, and throws a NullPointerException naming the first that is
 * missing. inflate creates the layout and delegates to bind.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class ActivityServiciosNotificacionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is the root view itself, the same object getRoot returns, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout activityNoticiciaLayout;

  /**
   * This holds the binding built from the included connectivity view, not the view itself.
   */
  @NonNull
  public final ConnectivityOffInfoBinding connectivityInfo;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  private ActivityServiciosNotificacionesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNoticiciaLayout,
      @NonNull ConnectivityOffInfoBinding connectivityInfo, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityNoticiciaLayout = activityNoticiciaLayout;
    this.connectivityInfo = connectivityInfo;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiciosNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiciosNotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the root itself; attaching happens below only when
    // requested.
    View root = inflater.inflate(R.layout.activity_servicios_notificaciones, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiciosNotificacionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails here with
      // a ClassCastException before any missing-id check.
      RelativeLayout activityNoticiciaLayout = (RelativeLayout) rootView;

      // Each id is stored before its check, so a null result breaks out with id naming the missing
      // view; for example, if container and toolbar are both absent, the error names container.
      id = R.id.connectivity_info;
      View connectivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectivityInfo == null) {
        break missingId;
      }
      ConnectivityOffInfoBinding binding_connectivityInfo = ConnectivityOffInfoBinding.bind(connectivityInfo);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityServiciosNotificacionesBinding((RelativeLayout) rootView,
          activityNoticiciaLayout, binding_connectivityInfo, container, toolbar);
    }
    // The id is converted back to a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
