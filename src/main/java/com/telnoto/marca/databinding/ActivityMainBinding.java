/*
 * Binds the views of the activity_main layout to typed fields so callers can reach them without
 * doing their own lookups. A caller gets an instance either through inflate, which builds the view
 * tree from the layout and hands its root to bind, or by calling bind directly on a tree that
 * already exists. bind looks up each child view by its resource ID and wraps the connectivity_info
 * view in a nested binding. It then passes everything to the private constructor, so an instance
 * holds references into a single tree. The lookups happen once, and the final fields are never
 * refreshed.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.telnoto.marca.R;
import com.telnoto.marca.radiomarca.audioplayer.AudioPlayer;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionbarRadioMarca;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AudioPlayer audioPlayer;

  /**
   * Null when the active layout variant has no centered_toolbar_container, because bind accepts
   * its absence; callers must check before use.
   */
  @Nullable
  public final FrameLayout centeredToolbarContainer;

  /**
   * A nested binding built over the connectivity_info view, giving access to the children of that
   * included layout.
   */
  @NonNull
  public final ConnectivityOffInfoBinding connectivityInfo;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Follows the same nullable rule as centeredToolbarContainer: it is null when the active variant
   * lacks left_toolbar_container.
   */
  @Nullable
  public final FrameLayout leftToolbarContainer;

  @NonNull
  public final ImageView logoCabecera;

  @NonNull
  public final LinearLayout mainContainerEdition;

  @NonNull
  public final ImageView mainImgEditionFlag;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mainLbEditionTitle;

  @NonNull
  public final NavigationView navigationDrawerContainer;

  /**
   * Nullable like the other container frames; it is null in variants without
   * navigation_drawer_frame_land.
   */
  @Nullable
  public final FrameLayout navigationDrawerFrameLand;

  @NonNull
  public final TextView noticiaDetailExpandedImageText;

  @NonNull
  public final ImageView noticiasDetailExpandedImage;

  @NonNull
  public final ImageView noticiasDetailExpandedImageBackground;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull View rootView, @NonNull ImageView actionbarRadioMarca,
      @NonNull AppBarLayout appBarLayout, @NonNull AudioPlayer audioPlayer,
      @Nullable FrameLayout centeredToolbarContainer,
      @NonNull ConnectivityOffInfoBinding connectivityInfo, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @Nullable FrameLayout leftToolbarContainer,
      @NonNull ImageView logoCabecera, @NonNull LinearLayout mainContainerEdition,
      @NonNull ImageView mainImgEditionFlag, @NonNull LinearLayout mainLayout,
      @NonNull TextView mainLbEditionTitle, @NonNull NavigationView navigationDrawerContainer,
      @Nullable FrameLayout navigationDrawerFrameLand,
      @NonNull TextView noticiaDetailExpandedImageText,
      @NonNull ImageView noticiasDetailExpandedImage,
      @NonNull ImageView noticiasDetailExpandedImageBackground, @NonNull TextView titleToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionbarRadioMarca = actionbarRadioMarca;
    this.appBarLayout = appBarLayout;
    this.audioPlayer = audioPlayer;
    this.centeredToolbarContainer = centeredToolbarContainer;
    this.connectivityInfo = connectivityInfo;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.leftToolbarContainer = leftToolbarContainer;
    this.logoCabecera = logoCabecera;
    this.mainContainerEdition = mainContainerEdition;
    this.mainImgEditionFlag = mainImgEditionFlag;
    this.mainLayout = mainLayout;
    this.mainLbEditionTitle = mainLbEditionTitle;
    this.navigationDrawerContainer = navigationDrawerContainer;
    this.navigationDrawerFrameLand = navigationDrawerFrameLand;
    this.noticiaDetailExpandedImageText = noticiaDetailExpandedImageText;
    this.noticiasDetailExpandedImage = noticiasDetailExpandedImage;
    this.noticiasDetailExpandedImageBackground = noticiasDetailExpandedImageBackground;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same View that was passed to bind, which after inflate is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, and the
    // root is attached nowhere, so the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout root rather than the parent. The parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attachment is done by hand here, so when attachToParent is true the parent must not be null,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // All required lookups sit inside this labeled block. The first missing view breaks out with
    // id still holding its resource ID, which skips the remaining lookups and the constructor, and
    // control falls through to the exception below.
    missingId: {
      // Each required lookup first stores its ID in id so that the error path can name exactly
      // which view failed.
      id = R.id.actionbar_radio_marca;
      ImageView actionbarRadioMarca = ViewBindings.findChildViewById(rootView, id);
      if (actionbarRadioMarca == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audio_player;
      AudioPlayer audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      // Optional view, only present in some layout variants
      FrameLayout centeredToolbarContainer = ViewBindings.findChildViewById(rootView,
          R.id.centered_toolbar_container);

      id = R.id.connectivity_info;
      // Fetched as a plain View because it is handed straight to ConnectivityOffInfoBinding.bind
      // rather than stored itself.
      View connectivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectivityInfo == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives a null root.
      ConnectivityOffInfoBinding binding_connectivityInfo = ConnectivityOffInfoBinding.bind(connectivityInfo);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // Optional view, only present in some layout variants
      FrameLayout leftToolbarContainer = ViewBindings.findChildViewById(rootView,
          R.id.left_toolbar_container);

      id = R.id.logoCabecera;
      ImageView logoCabecera = ViewBindings.findChildViewById(rootView, id);
      if (logoCabecera == null) {
        break missingId;
      }

      id = R.id.main__container__edition;
      LinearLayout mainContainerEdition = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerEdition == null) {
        break missingId;
      }

      id = R.id.main__img__edition_flag;
      ImageView mainImgEditionFlag = ViewBindings.findChildViewById(rootView, id);
      if (mainImgEditionFlag == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main__lb__edition_title;
      TextView mainLbEditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLbEditionTitle == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_container;
      NavigationView navigationDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerContainer == null) {
        break missingId;
      }

      // Optional view, only present in some layout variants
      FrameLayout navigationDrawerFrameLand = ViewBindings.findChildViewById(rootView,
          R.id.navigation_drawer_frame_land);

      id = R.id.noticia_detail_expanded_image_text;
      TextView noticiaDetailExpandedImageText = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailExpandedImageText == null) {
        break missingId;
      }

      id = R.id.noticias_detail_expanded_image;
      ImageView noticiasDetailExpandedImage = ViewBindings.findChildViewById(rootView, id);
      if (noticiasDetailExpandedImage == null) {
        break missingId;
      }

      id = R.id.noticias_detail_expanded_image_background;
      ImageView noticiasDetailExpandedImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (noticiasDetailExpandedImageBackground == null) {
        break missingId;
      }

      id = R.id.title_toolbar;
      TextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded; the three optional containers are
      // passed through as found, possibly null.
      return new ActivityMainBinding(rootView, actionbarRadioMarca, appBarLayout, audioPlayer,
          centeredToolbarContainer, binding_connectivityInfo, container, drawerLayout,
          leftToolbarContainer, logoCabecera, mainContainerEdition, mainImgEditionFlag, mainLayout,
          mainLbEditionTitle, navigationDrawerContainer, navigationDrawerFrameLand,
          noticiaDetailExpandedImageText, noticiasDetailExpandedImage,
          noticiasDetailExpandedImageBackground, titleToolbar, toolbar);
    }
    // getResourceName turns the numeric ID into a package:type/entry string. For example, if
    // logoCabecera were the first view absent, id would still hold R.id.logoCabecera and the
    // message would end in id/logoCabecera.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding surfaces as a NullPointerException, and the caller
    // never gets a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
