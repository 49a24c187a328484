/*
 * Gives typed access to the dfp_roba_list_item_top layout. Its LinearLayout root doubles as the
 * banner layout and holds a UEBannerView and a TextView. inflate builds the tree and delegates to
 * bind, which searches only the two children by id. The root itself is stored under two fields.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;

public final class DfpRobaListItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerLayoutTop;

  @NonNull
  public final UEBannerView bannerview;

  @NonNull
  public final TextView txtBanner;

  private DfpRobaListItemTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerLayoutTop, @NonNull UEBannerView bannerview,
      @NonNull TextView txtBanner) {
    this.rootView = rootView;
    this.bannerLayoutTop = bannerLayoutTop;
    this.bannerview = bannerview;
    this.txtBanner = txtBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfpRobaListItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfpRobaListItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dfp_roba_list_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfpRobaListItemTopBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // No id lookup happens here, so this step cannot break out of the block. A root that is not
      // a LinearLayout throws ClassCastException instead of the missing-view NullPointerException.
      LinearLayout bannerLayoutTop = (LinearLayout) rootView;

      // Only two children are searched, so on exit id is either R.id.bannerview or
      // R.id.txt_banner. If both are absent, the message names bannerview, because it is checked
      // first.
      id = R.id.bannerview;
      UEBannerView bannerview = ViewBindings.findChildViewById(rootView, id);
      if (bannerview == null) {
        break missingId;
      }

      id = R.id.txt_banner;
      TextView txtBanner = ViewBindings.findChildViewById(rootView, id);
      if (txtBanner == null) {
        break missingId;
      }

      return new DfpRobaListItemTopBinding((LinearLayout) rootView, bannerLayoutTop, bannerview,
          txtBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
