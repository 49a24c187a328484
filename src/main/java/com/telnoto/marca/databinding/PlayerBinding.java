/*
 * Exposes the views of the player layout, rooted at a RelativeLayout, as typed fields. inflate
 * creates the view tree and calls bind. bind looks up eight children by ID and uses the root
 * itself for the player field. Only when every lookup succeeds does bind call the private
 * constructor; otherwise it throws a NullPointerException naming the first missing ID. Because the
 * root fills two fields, getRoot and player return the same object.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout playContainer;

  /**
   * Set from the root rather than from a child lookup, since findChildViewById never matches the
   * view it starts from.
   */
  @NonNull
  public final RelativeLayout player;

  @NonNull
  public final View playerBands;

  @NonNull
  public final LinearLayout playerInfo;

  @NonNull
  public final ImageView radioMarcaButtonPlay;

  @NonNull
  public final TextView radioMarcaPlayingPresenterName;

  @NonNull
  public final TextView radioMarcaPlayingTitle;

  @NonNull
  public final View wavesBottom;

  /**
   * Private, reached only from bind with every argument already checked.
   */
  private PlayerBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull FrameLayout playContainer, @NonNull RelativeLayout player,
      @NonNull View playerBands, @NonNull LinearLayout playerInfo,
      @NonNull ImageView radioMarcaButtonPlay,
      @NonNull TextView radioMarcaPlayingPresenterName, @NonNull TextView radioMarcaPlayingTitle,
      @NonNull View wavesBottom) {
    this.rootView = rootView;
    this.loading = loading;
    this.playContainer = playContainer;
    this.player = player;
    this.playerBands = playerBands;
    this.playerInfo = playerInfo;
    this.radioMarcaButtonPlay = radioMarcaButtonPlay;
    this.radioMarcaPlayingPresenterName = radioMarcaPlayingPresenterName;
    this.radioMarcaPlayingTitle = radioMarcaPlayingTitle;
    this.wavesBottom = wavesBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the player root itself; attaching, when asked,
    // is done with addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the failing ID here; the player field never
    // changes it because it involves no lookup.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play_container;
      FrameLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      // The layout root itself carries the player id
      RelativeLayout player = (RelativeLayout) rootView;

      // rootView has already been cast for the player field, so a root that is not a
      // RelativeLayout throws ClassCastException before this and the later lookups run.
      id = R.id.player_bands;
      // Declared as View, so any view class with this ID is accepted; waves_bottom below is
      // handled the same way.
      View playerBands = ViewBindings.findChildViewById(rootView, id);
      if (playerBands == null) {
        break missingId;
      }

      id = R.id.player_info;
      LinearLayout playerInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }

      id = R.id.radio_marca_button_play;
      ImageView radioMarcaButtonPlay = ViewBindings.findChildViewById(rootView, id);
      if (radioMarcaButtonPlay == null) {
        break missingId;
      }

      id = R.id.radio_marca_playing_presenter_name;
      TextView radioMarcaPlayingPresenterName = ViewBindings.findChildViewById(rootView, id);
      if (radioMarcaPlayingPresenterName == null) {
        break missingId;
      }

      id = R.id.radio_marca_playing_title;
      TextView radioMarcaPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioMarcaPlayingTitle == null) {
        break missingId;
      }

      id = R.id.waves_bottom;
      View wavesBottom = ViewBindings.findChildViewById(rootView, id);
      if (wavesBottom == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once, already cast, as player.
      return new PlayerBinding((RelativeLayout) rootView, loading, playContainer, player,
          playerBands, playerInfo, radioMarcaButtonPlay, radioMarcaPlayingPresenterName,
          radioMarcaPlayingTitle, wavesBottom);
    }
    // For example, a missing loading view yields a name ending in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
