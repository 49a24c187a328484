/*
 * Ties the fragment_mi_equipo layout to typed references for its eleven named views, with the
 * FrameLayout root kept private and exposed through getRoot. Callers either inflate, which builds
 * the view tree and hands it to bind, or call bind on a tree they already hold. bind looks up each
 * required ID in a fixed order and fails fast on the first one that is absent. Every public field
 * is final and set once in the private constructor, so a binding never changes after bind returns.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.FlagImageView;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class FragmentMiEquipoBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  @NonNull
  public final ImageView imageBotonNavigation;

  @NonNull
  public final FrameLayout imageBotonNavigationLay;

  @NonNull
  public final FrameLayout miEquipoContainer;

  @NonNull
  public final LinearLayout miEquipoContent;

  @NonNull
  public final FrameLayout miEquipoEligeEquipo;

  @NonNull
  public final TextViewCustomFont miEquipoHeader;

  @NonNull
  public final FlagImageView miEquipoHeaderFlag;

  @NonNull
  public final RadioButton miEquipoNoticias;

  @NonNull
  public final RadioButton miEquipoResultados;

  @NonNull
  public final SegmentedGroup miEquipoSegmented;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private FragmentMiEquipoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dfpBannerContainer, @NonNull ImageView imageBotonNavigation,
      @NonNull FrameLayout imageBotonNavigationLay, @NonNull FrameLayout miEquipoContainer,
      @NonNull LinearLayout miEquipoContent, @NonNull FrameLayout miEquipoEligeEquipo,
      @NonNull TextViewCustomFont miEquipoHeader, @NonNull FlagImageView miEquipoHeaderFlag,
      @NonNull RadioButton miEquipoNoticias, @NonNull RadioButton miEquipoResultados,
      @NonNull SegmentedGroup miEquipoSegmented) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.imageBotonNavigation = imageBotonNavigation;
    this.imageBotonNavigationLay = imageBotonNavigationLay;
    this.miEquipoContainer = miEquipoContainer;
    this.miEquipoContent = miEquipoContent;
    this.miEquipoEligeEquipo = miEquipoEligeEquipo;
    this.miEquipoHeader = miEquipoHeader;
    this.miEquipoHeaderFlag = miEquipoHeaderFlag;
    this.miEquipoNoticias = miEquipoNoticias;
    this.miEquipoResultados = miEquipoResultados;
    this.miEquipoSegmented = miEquipoSegmented;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root that need a parent are not applied
   * and nothing is attached; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMiEquipoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiEquipoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root from parent's type, yet still returns the inflated root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_mi_equipo, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a FrameLayout and that holds every ID below; a root of another type
   * raises ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentMiEquipoBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this block and skips the return, landing on the throw after it; reaching
    // the end of the block means all eleven views were found.
    missingId: {
      // Lookups run top to bottom and stop at the first absence, so only one missing ID is
      // reported even when several are absent.
      id = R.id.dfp_banner_container;
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.imageBotonNavigation;
      ImageView imageBotonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (imageBotonNavigation == null) {
        break missingId;
      }

      id = R.id.imageBotonNavigationLay;
      FrameLayout imageBotonNavigationLay = ViewBindings.findChildViewById(rootView, id);
      if (imageBotonNavigationLay == null) {
        break missingId;
      }

      id = R.id.mi_equipo_container;
      FrameLayout miEquipoContainer = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoContainer == null) {
        break missingId;
      }

      id = R.id.mi_equipo_content;
      LinearLayout miEquipoContent = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoContent == null) {
        break missingId;
      }

      id = R.id.mi_equipo_elige_equipo;
      FrameLayout miEquipoEligeEquipo = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoEligeEquipo == null) {
        break missingId;
      }

      id = R.id.mi_equipo_header;
      TextViewCustomFont miEquipoHeader = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoHeader == null) {
        break missingId;
      }

      id = R.id.mi_equipo_header_flag;
      FlagImageView miEquipoHeaderFlag = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoHeaderFlag == null) {
        break missingId;
      }

      id = R.id.mi_equipo_noticias;
      RadioButton miEquipoNoticias = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoNoticias == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados;
      RadioButton miEquipoResultados = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultados == null) {
        break missingId;
      }

      id = R.id.mi_equipo_segmented;
      SegmentedGroup miEquipoSegmented = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoSegmented == null) {
        break missingId;
      }

      // rootView is cast, not searched: the binding's root is the very view passed in.
      return new FragmentMiEquipoBinding((FrameLayout) rootView, dfpBannerContainer,
          imageBotonNavigation, imageBotonNavigationLay, miEquipoContainer, miEquipoContent,
          miEquipoEligeEquipo, miEquipoHeader, miEquipoHeaderFlag, miEquipoNoticias,
          miEquipoResultados, miEquipoSegmented);
    }
    // Example: if dfp_banner_container is found but imageBotonNavigation is not, id still equals
    // R.id.imageBotonNavigation, and getResourceName turns it into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
