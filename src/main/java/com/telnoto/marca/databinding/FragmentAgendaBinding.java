/*
 * Binds the fragment_agenda layout to typed references for its banner frame, results frame,
 * ViewPager, selected-date text and two plain views. inflate builds the tree and calls bind. bind
 * requires all six children in a fixed order and throws, naming the first one missing.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telnoto.marca.R;

public final class FragmentAgendaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout dfpBannerContainer;

  public final View elevationBelowDaySelector;

  public final FrameLayout frameLayoutAgendaResultados;

  public final View progressbarView;

  public final TextView selectedDate;

  public final ViewPager viewPager;

  private FragmentAgendaBinding(LinearLayout rootView, FrameLayout dfpBannerContainer,
      View elevationBelowDaySelector, FrameLayout frameLayoutAgendaResultados,
      View progressbarView, TextView selectedDate, ViewPager viewPager) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.elevationBelowDaySelector = elevationBelowDaySelector;
    this.frameLayoutAgendaResultados = frameLayoutAgendaResultados;
    this.progressbarView = progressbarView;
    this.selectedDate = selectedDate;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout parameters
    // while keeping the return value the layout's own root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order decides which id is reported. For example, with both selectedDate and viewPager
    // missing, the exception names selectedDate because it is checked first.
    missingId: {
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.elevation_below_day_selector;
      // This child and progressbar_view are declared as plain View, so any view class carrying the
      // id is accepted without a cast failure.
      View elevationBelowDaySelector = ViewBindings.findChildViewById(rootView, id);
      if (elevationBelowDaySelector == null) {
        break missingId;
      }

      id = R.id.frameLayoutAgendaResultados;
      FrameLayout frameLayoutAgendaResultados = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAgendaResultados == null) {
        break missingId;
      }

      id = R.id.progressbar_view;
      View progressbarView = ViewBindings.findChildViewById(rootView, id);
      if (progressbarView == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new FragmentAgendaBinding((LinearLayout) rootView, dfpBannerContainer,
          elevationBelowDaySelector, frameLayoutAgendaResultados, progressbarView, selectedDate,
          viewPager);
    }
    // Converts the failing id into its resource name, so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
