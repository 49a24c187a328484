/*
 * Gives typed access to the dfp_roba_list_item layout: a ConstraintLayout, a UEBannerView and a
 * TextView under a LinearLayout root. Callers either inflate, which builds the view tree and
 * passes it to bind, or call bind on a tree inflated elsewhere. Either way the three children are
 * resolved once in bind and then kept as final fields.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;

public final class DfpRobaListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final UEBannerView bannerview;

  @NonNull
  public final TextView txtBanner;

  private DfpRobaListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull UEBannerView bannerview,
      @NonNull TextView txtBanner) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerview = bannerview;
    this.txtBanner = txtBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfpRobaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfpRobaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // that parent. It still returns the inflated root that bind expects, and the addView below
    // performs any requested attach.
    View root = inflater.inflate(R.layout.dfp_roba_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfpRobaListItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order banner_layout, bannerview, txt_banner, and the first null breaks
    // out with id still on that view. For example, a missing bannerview leaves id equal to
    // R.id.bannerview, and txt_banner is never searched.
    missingId: {
      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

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

      return new DfpRobaListItemBinding((LinearLayout) rootView, bannerLayout, bannerview,
          txtBanner);
    }
    // The message carries the resource name of the one view that stopped the block, not a list of
    // every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
