/*
 * Gives typed access to the dfp_roba_sticky layout. It holds a LinearLayout root, which is also
 * exposed as bannerLayout, plus a FrameLayout and a UEBannerView. inflate delegates to bind, which
 * looks up the two children by id and reuses the root for the third field. Callers keep the
 * binding as their only handle on these views.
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
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;

public final class DfpRobaStickyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Same object as rootView, since bind assigns the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final UEBannerView bannerview;

  private DfpRobaStickyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull LinearLayout bannerLayout,
      @NonNull UEBannerView bannerview) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.bannerview = bannerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfpRobaStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfpRobaStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dfp_roba_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfpRobaStickyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // This cast sits between the two lookups and uses no id, so it never takes the missing-view
      // path. If banner_container was found but the root is not a LinearLayout, a
      // ClassCastException is thrown before bannerview is searched.
      LinearLayout bannerLayout = (LinearLayout) rootView;

      id = R.id.bannerview;
      UEBannerView bannerview = ViewBindings.findChildViewById(rootView, id);
      if (bannerview == null) {
        break missingId;
      }

      return new DfpRobaStickyBinding((LinearLayout) rootView, bannerContainer, bannerLayout,
          bannerview);
    }
    // On reaching here, id can only be R.id.banner_container or R.id.bannerview, the only values
    // set before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
