/*
 * Holds typed references to the views of a list screen layout whose root is a LinearLayout: a
 * RecyclerView, a swipe-to-refresh container, an included error block wrapped in its own binding,
 * and two FrameLayouts. Both inflate overloads inflate the same layout and end in bind, and
 * callers who already have the view tree can call bind directly. bind resolves every view once, so
 * each public field is final and non-null for the life of the object.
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

public final class FragmentMarcaCmsListMiequipoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmsList;

  @NonNull
  public final SwipeRefreshLayout noticiasRefreshContainer;

  @NonNull
  public final UeCmsItemErrorBinding portadillaError;

  @NonNull
  public final FrameLayout ueCmsListError;

  @NonNull
  public final FrameLayout ueCmsListProgress;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that were
   * already found.
   */
  private FragmentMarcaCmsListMiequipoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmsList, @NonNull SwipeRefreshLayout noticiasRefreshContainer,
      @NonNull UeCmsItemErrorBinding portadillaError, @NonNull FrameLayout ueCmsListError,
      @NonNull FrameLayout ueCmsListProgress) {
    this.rootView = rootView;
    this.cmsList = cmsList;
    this.noticiasRefreshContainer = noticiasRefreshContainer;
    this.portadillaError = portadillaError;
    this.ueCmsListError = ueCmsListError;
    this.ueCmsListProgress = ueCmsListProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcaCmsListMiequipoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcaCmsListMiequipoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attaching
    // is done by hand below. A true attachToParent therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_marca_cms_list_miequipo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarcaCmsListMiequipoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cms_list;
      RecyclerView cmsList = ViewBindings.findChildViewById(rootView, id);
      if (cmsList == null) {
        break missingId;
      }

      id = R.id.noticias_refresh_container;
      SwipeRefreshLayout noticiasRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticiasRefreshContainer == null) {
        break missingId;
      }

      id = R.id.portadilla_error;
      // The included error layout is found as a plain View and then wrapped by its own binding
      // class, so the field holds that binding rather than the view.
      View portadillaError = ViewBindings.findChildViewById(rootView, id);
      if (portadillaError == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_portadillaError = UeCmsItemErrorBinding.bind(portadillaError);

      id = R.id.ue_cms_list_error;
      FrameLayout ueCmsListError = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListError == null) {
        break missingId;
      }

      id = R.id.ue_cms_list_progress;
      FrameLayout ueCmsListProgress = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsListProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentMarcaCmsListMiequipoBinding((LinearLayout) rootView, cmsList,
          noticiasRefreshContainer, binding_portadillaError, ueCmsListError, ueCmsListProgress);
    }
    // Reached only through a break, so id still holds the first view that was missing. For a tree
    // without cms_list, the message ends in the package:id/cms_list resource name, and no later id
    // is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
