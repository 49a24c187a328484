/*
 * Binds fragment_noticias_pager, whose root is itself a ViewPager2, so bind performs no child
 * lookup and only checks for null and casts.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telnoto.marca.R;

public final class FragmentNoticiasPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 noticiasViewPager;

  private FragmentNoticiasPagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 noticiasViewPager) {
    this.rootView = rootView;
    this.noticiasViewPager = noticiasViewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticiasPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticiasPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_noticias_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticiasPagerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and would
    // be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ViewPager2 viewPager2 = (ViewPager2) rootView;
    // The same pager is passed twice, so getRoot() and noticiasViewPager return one object.
    return new FragmentNoticiasPagerBinding(viewPager2, viewPager2);
  }
}
