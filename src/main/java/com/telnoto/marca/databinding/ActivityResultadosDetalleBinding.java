/*
 * Binds the views of the layout activity_resultados_detalle, whose root is a LinearLayout, to
 * typed fields. bind resolves a container, a toolbar and two included layouts, and wraps each
 * included layout in its own binding class. inflate produces the layout and delegates to bind. Any
 * missing child ends bind with a NullPointerException naming the first absent id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

/**
 * Instances come only from bind, so all four child fields are non-null when the binding is built.
 */
public final class ActivityResultadosDetalleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityResultadosDetailContainer;

  /**
   * This is the nested error-layout binding, obtained from UeCmsItemErrorBinding.bind, not the raw
   * included view.
   */
  @NonNull
  public final UeCmsItemErrorBinding activityResultadosDetailError;

  /**
   * This holds the binding that ConnectivityOffInfoBinding.bind returned for the included view.
   */
  @NonNull
  public final ConnectivityOffInfoBinding connectivityInfo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityResultadosDetalleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityResultadosDetailContainer,
      @NonNull UeCmsItemErrorBinding activityResultadosDetailError,
      @NonNull ConnectivityOffInfoBinding connectivityInfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityResultadosDetailContainer = activityResultadosDetailContainer;
    this.activityResultadosDetailError = activityResultadosDetailError;
    this.connectivityInfo = connectivityInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultadosDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultadosDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the LinearLayout root itself;
    // attaching happens afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_resultados_detalle, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultadosDetalleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing lookup exits this block with id naming that view, and only the first miss in order
    // is reported; for example, if both connectivity_info and toolbar are absent,
    // connectivity_info is named.
    missingId: {
      id = R.id.activity_resultados_detail_container;
      FrameLayout activityResultadosDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityResultadosDetailContainer == null) {
        break missingId;
      }

      id = R.id.activity_resultados_detail_error;
      View activityResultadosDetailError = ViewBindings.findChildViewById(rootView, id);
      if (activityResultadosDetailError == null) {
        break missingId;
      }
      // Each included view is wrapped as soon as it is found, before the next lookup.
      UeCmsItemErrorBinding binding_activityResultadosDetailError = UeCmsItemErrorBinding.bind(activityResultadosDetailError);

      id = R.id.connectivity_info;
      View connectivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectivityInfo == null) {
        break missingId;
      }
      ConnectivityOffInfoBinding binding_connectivityInfo = ConnectivityOffInfoBinding.bind(connectivityInfo);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityResultadosDetalleBinding((LinearLayout) rootView,
          activityResultadosDetailContainer, binding_activityResultadosDetailError,
          binding_connectivityInfo, toolbar);
    }
    // The id is turned into a package:id/entry name so that the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
