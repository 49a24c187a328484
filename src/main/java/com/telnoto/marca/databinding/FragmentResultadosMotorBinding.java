/*
 * Gives typed access to the views of the fragment_resultados_motor layout, either by inflating
 * that layout or by binding to a view tree that already exists. Both inflate overloads end in
 * bind. bind finds each required child by id and wraps the error and progress children in their
 * own binding classes. Only after every lookup succeeds does it call the private constructor, so
 * each public field is assigned once and is never null. getRoot returns the LinearLayout the tree
 * was bound from, and callers reach the children through the fields.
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

public final class FragmentResultadosMotorBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which can return LinearLayout rather than View
   * because bind casts the root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final RecyclerView fragmentResultadosMotorContainer;

  /**
   * Holds a nested binding rather than a View: bind passes the found child to
   * UeCmsItemErrorBinding.bind and stores what that returns.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentResultadosMotorError;

  @NonNull
  public final UeCmsListProgressBinding fragmentResultadosMotorProgress;

  @NonNull
  public final SwipeRefreshLayout fragmentResultadosMotorRefreshContainer;

  private FragmentResultadosMotorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull RecyclerView fragmentResultadosMotorContainer,
      @NonNull UeCmsItemErrorBinding fragmentResultadosMotorError,
      @NonNull UeCmsListProgressBinding fragmentResultadosMotorProgress,
      @NonNull SwipeRefreshLayout fragmentResultadosMotorRefreshContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentResultadosMotorContainer = fragmentResultadosMotorContainer;
    this.fragmentResultadosMotorError = fragmentResultadosMotorError;
    this.fragmentResultadosMotorProgress = fragmentResultadosMotorProgress;
    this.fragmentResultadosMotorRefreshContainer = fragmentResultadosMotorRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a parent and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentResultadosMotorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultadosMotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the new root, and bind needs the root; a given parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_resultados_motor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultadosMotorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      // Lookups run in a fixed order and stop at the first id not found, so a layout missing
      // several of these views reports only the earliest one in this list. A view found under the
      // id but of another class fails at the assignment with ClassCastException.
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_resultados_motor_container;
      RecyclerView fragmentResultadosMotorContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosMotorContainer == null) {
        break missingId;
      }

      id = R.id.fragment_resultados_motor_error;
      View fragmentResultadosMotorError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosMotorError == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so UeCmsItemErrorBinding.bind never
      // receives null from here.
      UeCmsItemErrorBinding binding_fragmentResultadosMotorError = UeCmsItemErrorBinding.bind(fragmentResultadosMotorError);

      id = R.id.fragment_resultados_motor_progress;
      View fragmentResultadosMotorProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosMotorProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_fragmentResultadosMotorProgress = UeCmsListProgressBinding.bind(fragmentResultadosMotorProgress);

      id = R.id.fragment_resultados_motor_refresh_container;
      SwipeRefreshLayout fragmentResultadosMotorRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResultadosMotorRefreshContainer == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast requires the bound root to be a
      // LinearLayout.
      return new FragmentResultadosMotorBinding((LinearLayout) rootView, dfpBannerContainer,
          fragmentResultadosMotorContainer, binding_fragmentResultadosMotorError,
          binding_fragmentResultadosMotorProgress, fragmentResultadosMotorRefreshContainer);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a readable name, so a missing error child gives a message ending in
    // id/fragment_resultados_motor_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
