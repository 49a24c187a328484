/*
 * Binds the fragment_statistics layout, which has a LinearLayout root, to seven typed fields.
 * These include a title TextView, a Spinner, a RecyclerView inside a SwipeRefreshLayout, and
 * nested error and progress bindings. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child in a fixed order and calls the private constructor only when
 * all are found. The instance is immutable, so the fields can be read at any time after creation
 * without null checks.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * Holds the binding UeCmsItemErrorBinding.bind returned for the statistics__inc__error child.
   */
  @NonNull
  public final UeCmsItemErrorBinding statisticsIncError;

  /**
   * Holds the binding UeCmsListProgressBinding.bind returned for the statistics__inc__progress
   * child.
   */
  @NonNull
  public final UeCmsListProgressBinding statisticsIncProgress;

  @NonNull
  public final TextView statisticsLbTitle;

  @NonNull
  public final RecyclerView statisticsRwContent;

  /**
   * Must really be a Spinner under statistics__spinner__selector, since bind casts the lookup
   * result to this type.
   */
  @NonNull
  public final Spinner statisticsSpinnerSelector;

  @NonNull
  public final SwipeRefreshLayout statisticsSwipeContainer;

  private FragmentStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull UeCmsItemErrorBinding statisticsIncError,
      @NonNull UeCmsListProgressBinding statisticsIncProgress,
      @NonNull TextView statisticsLbTitle, @NonNull RecyclerView statisticsRwContent,
      @NonNull Spinner statisticsSpinnerSelector,
      @NonNull SwipeRefreshLayout statisticsSwipeContainer) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.statisticsIncError = statisticsIncError;
    this.statisticsIncProgress = statisticsIncProgress;
    this.statisticsLbTitle = statisticsLbTitle;
    this.statisticsRwContent = statisticsRwContent;
    this.statisticsSpinnerSelector = statisticsSpinnerSelector;
    this.statisticsSwipeContainer = statisticsSwipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root lacks parent layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off here, so the inflater returns the new root rather than parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      // id is updated before each search, so a break leaves it naming the child that could not be
      // found.
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.statistics__inc__error;
      View statisticsIncError = ViewBindings.findChildViewById(rootView, id);
      if (statisticsIncError == null) {
        break missingId;
      }
      // Built only after the child is confirmed present, so the nested bind never receives null.
      UeCmsItemErrorBinding binding_statisticsIncError = UeCmsItemErrorBinding.bind(statisticsIncError);

      id = R.id.statistics__inc__progress;
      View statisticsIncProgress = ViewBindings.findChildViewById(rootView, id);
      if (statisticsIncProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_statisticsIncProgress = UeCmsListProgressBinding.bind(statisticsIncProgress);

      id = R.id.statistics__lb__title;
      TextView statisticsLbTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLbTitle == null) {
        break missingId;
      }

      id = R.id.statistics__rw__content;
      RecyclerView statisticsRwContent = ViewBindings.findChildViewById(rootView, id);
      if (statisticsRwContent == null) {
        break missingId;
      }

      id = R.id.statistics__spinner__selector;
      Spinner statisticsSpinnerSelector = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSpinnerSelector == null) {
        break missingId;
      }

      // The id resource here has three underscores after statistics, unlike the two used by the
      // other ids, and must match the layout exactly or the lookup fails.
      id = R.id.statistics___swipe__container;
      SwipeRefreshLayout statisticsSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSwipeContainer == null) {
        break missingId;
      }

      // Reached only when all seven children were found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentStatisticsBinding((LinearLayout) rootView, dfpBannerContainer,
          binding_statisticsIncError, binding_statisticsIncProgress, statisticsLbTitle,
          statisticsRwContent, statisticsSpinnerSelector, statisticsSwipeContainer);
    }
    // Only the earliest missing child is reported: if both the title and the spinner are absent,
    // the message names statistics__lb__title, which is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
