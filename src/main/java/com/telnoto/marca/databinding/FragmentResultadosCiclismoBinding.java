/*
 * Binds the fragment_resultados_ciclismo layout: inflate builds the tree and passes it to bind.
 * bind finds five children by id and hands them, with the root cast to LinearLayout, to the
 * private constructor. Three children are kept as plain views. The error and progress children are
 * wrapped in their own binding objects, so those two fields expose nested bindings instead of raw
 * views. A missing id ends bind with a NullPointerException naming it.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentResultadosCiclismoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RecyclerView fragmentResultadosCiclismoContainer;

  /**
   * Holds a binding built over the error child, not the child view itself. Reach the raw view
   * through that binding.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentResultadosCiclismoError;

  @NonNull
  public final UeCmsListProgressBinding fragmentResultadosCiclismoProgress;

  @NonNull
  public final SwipeRefreshLayout fragmentResultadosCiclismoRefreshContainer;

  private FragmentResultadosCiclismoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull RecyclerView fragmentResultadosCiclismoContainer,
      @NonNull UeCmsItemErrorBinding fragmentResultadosCiclismoError,
      @NonNull UeCmsListProgressBinding fragmentResultadosCiclismoProgress,
      @NonNull SwipeRefreshLayout fragmentResultadosCiclismoRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentResultadosCiclismoContainer = fragmentResultadosCiclismoContainer;
    this.fragmentResultadosCiclismoError = fragmentResultadosCiclismoError;
    this.fragmentResultadosCiclismoProgress = fragmentResultadosCiclismoProgress;
    this.fragmentResultadosCiclismoRefreshContainer = fragmentResultadosCiclismoRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultadosCiclismoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultadosCiclismoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_resultados_ciclismo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultadosCiclismoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_resultados_ciclismo_container;
      RecyclerView fragmentResultadosCiclismoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosCiclismoContainer == null) {
        break missingId;
      }

      id = R.id.fragment_resultados_ciclismo_error;
      // Found as a plain View because only the nested bind needs it. A null result still breaks
      // out before the nested bind is tried.
      View fragmentResultadosCiclismoError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosCiclismoError == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this call throws, later ids are never checked.
      UeCmsItemErrorBinding binding_fragmentResultadosCiclismoError = UeCmsItemErrorBinding.bind(fragmentResultadosCiclismoError);

      id = R.id.fragment_resultados_ciclismo_progress;
      View fragmentResultadosCiclismoProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosCiclismoProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_fragmentResultadosCiclismoProgress = UeCmsListProgressBinding.bind(fragmentResultadosCiclismoProgress);

      id = R.id.fragment_resultados_ciclismo_refresh_container;
      // Worked case: if only this refresh container is missing, both nested bindings have already
      // been built. They are discarded when the exception is thrown.
      SwipeRefreshLayout fragmentResultadosCiclismoRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosCiclismoRefreshContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a missing view is reported before a
      // wrong root type.
      return new FragmentResultadosCiclismoBinding((LinearLayout) rootView, dfpBannerContainer,
          fragmentResultadosCiclismoContainer, binding_fragmentResultadosCiclismoError,
          binding_fragmentResultadosCiclismoProgress, fragmentResultadosCiclismoRefreshContainer);
    }
    // Converts the failing id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
