/*
 * Binds the activity_player_detail layout, whose root is cast to LinearLayout, to thirty typed
 * child-view fields. inflate builds the view tree and passes its root to bind. bind finds each
 * child in a fixed order and throws at the first one that is missing; otherwise it casts the root
 * and calls the private constructor. Every field is required and final, so a successfully built
 * instance holds no nulls and stays tied to one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.UEEquipementView;

/**
 * The class is final and its constructor private, so instances come only from bind, either
 * directly or through inflate.
 */
public final class ActivityPlayerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UEEquipementView equipementView;

  @NonNull
  public final ImageView imageChangeInOut;

  @NonNull
  public final ImageView imageShield;

  @NonNull
  public final TextView labelShots;

  @NonNull
  public final TextView labelTotalOnTarget;

  @NonNull
  public final TextView labelTotalShots;

  @NonNull
  public final TextView playerAge;

  @NonNull
  public final TextView playerDate;

  @NonNull
  public final TextView playerHeight;

  @NonNull
  public final TextView playerNationality;

  /**
   * The only FrameLayout among the fields; bind treats it as required like every other child.
   */
  @NonNull
  public final FrameLayout playerView;

  @NonNull
  public final TextView playerWeight;

  @NonNull
  public final TextView textFailPasses;

  @NonNull
  public final TextView textFoulsOwn;

  @NonNull
  public final TextView textFoulsReceived;

  @NonNull
  public final TextView textGoals;

  @NonNull
  public final TextView textOwnGoals;

  @NonNull
  public final TextView textPlayerName;

  @NonNull
  public final TextView textPlayerNumber;

  @NonNull
  public final TextView textPlayerPositionName;

  @NonNull
  public final TextView textPlayerTeamName;

  @NonNull
  public final TextView textRedCards;

  @NonNull
  public final TextView textSubstitution;

  @NonNull
  public final TextView textSubstitutionInOut;

  @NonNull
  public final TextView textSuccessPasses;

  @NonNull
  public final TextView textTotalOnTarget;

  @NonNull
  public final TextView textTotalShots;

  @NonNull
  public final TextView textTotalTime;

  @NonNull
  public final TextView textYellowCards;

  /**
   * Resolved through R.id.toolbar, the same ID the other bindings use. Because the lookup is
   * relative to this rootView, each binding gets the toolbar in its own tree.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once all thirty lookups have returned non-null views. The argument order
   * must match the order bind passes, since most parameters share the TextView type and a swap
   * would still compile.
   */
  private ActivityPlayerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull UEEquipementView equipementView, @NonNull ImageView imageChangeInOut,
      @NonNull ImageView imageShield, @NonNull TextView labelShots,
      @NonNull TextView labelTotalOnTarget, @NonNull TextView labelTotalShots,
      @NonNull TextView playerAge, @NonNull TextView playerDate, @NonNull TextView playerHeight,
      @NonNull TextView playerNationality, @NonNull FrameLayout playerView,
      @NonNull TextView playerWeight, @NonNull TextView textFailPasses,
      @NonNull TextView textFoulsOwn, @NonNull TextView textFoulsReceived,
      @NonNull TextView textGoals, @NonNull TextView textOwnGoals,
      @NonNull TextView textPlayerName, @NonNull TextView textPlayerNumber,
      @NonNull TextView textPlayerPositionName, @NonNull TextView textPlayerTeamName,
      @NonNull TextView textRedCards, @NonNull TextView textSubstitution,
      @NonNull TextView textSubstitutionInOut, @NonNull TextView textSuccessPasses,
      @NonNull TextView textTotalOnTarget, @NonNull TextView textTotalShots,
      @NonNull TextView textTotalTime, @NonNull TextView textYellowCards,
      @NonNull Toolbar toolbar) {
    // These are plain field stores; the constructor does no validation of its own and relies on
    // bind's checks.
    this.rootView = rootView;
    this.equipementView = equipementView;
    this.imageChangeInOut = imageChangeInOut;
    this.imageShield = imageShield;
    this.labelShots = labelShots;
    this.labelTotalOnTarget = labelTotalOnTarget;
    this.labelTotalShots = labelTotalShots;
    this.playerAge = playerAge;
    this.playerDate = playerDate;
    this.playerHeight = playerHeight;
    this.playerNationality = playerNationality;
    this.playerView = playerView;
    this.playerWeight = playerWeight;
    this.textFailPasses = textFailPasses;
    this.textFoulsOwn = textFoulsOwn;
    this.textFoulsReceived = textFoulsReceived;
    this.textGoals = textGoals;
    this.textOwnGoals = textOwnGoals;
    this.textPlayerName = textPlayerName;
    this.textPlayerNumber = textPlayerNumber;
    this.textPlayerPositionName = textPlayerPositionName;
    this.textPlayerTeamName = textPlayerTeamName;
    this.textRedCards = textRedCards;
    this.textSubstitution = textSubstitution;
    this.textSubstitutionInOut = textSubstitutionInOut;
    this.textSuccessPasses = textSuccessPasses;
    this.textTotalOnTarget = textTotalOnTarget;
    this.textTotalShots = textTotalShots;
    this.textTotalTime = textTotalTime;
    this.textYellowCards = textYellowCards;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast, which after inflate is the object the inflater
    // produced.
    return rootView;
  }

  @NonNull
  public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must place the returned root into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields the layout root itself, which bind
    // requires, while still letting the inflater derive layout params from the parent.
    View root = inflater.inflate(R.layout.activity_player_detail, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Inside this labeled block, each check stores its ID in id before the lookup. A break
    // therefore leaves id naming the first absent view and skips every later lookup as well as the
    // constructor.
    missingId: {
      // Lookups run in alphabetical order of their IDs, and that order decides which view is
      // reported. For example, with both text_goals and toolbar missing, the message names
      // text_goals.
      id = R.id.equipementView;
      // The generic lookup is typed by this assignment, so a view of another class under this ID
      // fails with a ClassCastException rather than the missing-view message.
      UEEquipementView equipementView = ViewBindings.findChildViewById(rootView, id);
      if (equipementView == null) {
        break missingId;
      }

      id = R.id.image_change_in_out;
      ImageView imageChangeInOut = ViewBindings.findChildViewById(rootView, id);
      if (imageChangeInOut == null) {
        break missingId;
      }

      id = R.id.image_shield;
      ImageView imageShield = ViewBindings.findChildViewById(rootView, id);
      if (imageShield == null) {
        break missingId;
      }

      id = R.id.label_shots;
      TextView labelShots = ViewBindings.findChildViewById(rootView, id);
      if (labelShots == null) {
        break missingId;
      }

      id = R.id.label_total_on_target;
      TextView labelTotalOnTarget = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalOnTarget == null) {
        break missingId;
      }

      id = R.id.label_total_shots;
      TextView labelTotalShots = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalShots == null) {
        break missingId;
      }

      id = R.id.player_age;
      TextView playerAge = ViewBindings.findChildViewById(rootView, id);
      if (playerAge == null) {
        break missingId;
      }

      id = R.id.player_date;
      TextView playerDate = ViewBindings.findChildViewById(rootView, id);
      if (playerDate == null) {
        break missingId;
      }

      id = R.id.player_height;
      TextView playerHeight = ViewBindings.findChildViewById(rootView, id);
      if (playerHeight == null) {
        break missingId;
      }

      id = R.id.player_nationality;
      TextView playerNationality = ViewBindings.findChildViewById(rootView, id);
      if (playerNationality == null) {
        break missingId;
      }

      id = R.id.player_view;
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_weight;
      TextView playerWeight = ViewBindings.findChildViewById(rootView, id);
      if (playerWeight == null) {
        break missingId;
      }

      id = R.id.text_fail_passes;
      TextView textFailPasses = ViewBindings.findChildViewById(rootView, id);
      if (textFailPasses == null) {
        break missingId;
      }

      id = R.id.text_fouls_own;
      TextView textFoulsOwn = ViewBindings.findChildViewById(rootView, id);
      if (textFoulsOwn == null) {
        break missingId;
      }

      id = R.id.text_fouls_received;
      TextView textFoulsReceived = ViewBindings.findChildViewById(rootView, id);
      if (textFoulsReceived == null) {
        break missingId;
      }

      id = R.id.text_goals;
      TextView textGoals = ViewBindings.findChildViewById(rootView, id);
      if (textGoals == null) {
        break missingId;
      }

      id = R.id.text_own_goals;
      TextView textOwnGoals = ViewBindings.findChildViewById(rootView, id);
      if (textOwnGoals == null) {
        break missingId;
      }

      id = R.id.text_player_name;
      TextView textPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerName == null) {
        break missingId;
      }

      id = R.id.text_player_number;
      TextView textPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerNumber == null) {
        break missingId;
      }

      id = R.id.text_player_position_name;
      TextView textPlayerPositionName = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerPositionName == null) {
        break missingId;
      }

      id = R.id.text_player_team_name;
      TextView textPlayerTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerTeamName == null) {
        break missingId;
      }

      id = R.id.text_red_cards;
      TextView textRedCards = ViewBindings.findChildViewById(rootView, id);
      if (textRedCards == null) {
        break missingId;
      }

      id = R.id.text_substitution;
      TextView textSubstitution = ViewBindings.findChildViewById(rootView, id);
      if (textSubstitution == null) {
        break missingId;
      }

      // text_substitution_in_out sorts after text_substitution, so if both are missing only
      // text_substitution is reported.
      id = R.id.text_substitution_in_out;
      TextView textSubstitutionInOut = ViewBindings.findChildViewById(rootView, id);
      if (textSubstitutionInOut == null) {
        break missingId;
      }

      id = R.id.text_success_passes;
      TextView textSuccessPasses = ViewBindings.findChildViewById(rootView, id);
      if (textSuccessPasses == null) {
        break missingId;
      }

      id = R.id.text_total_on_target;
      TextView textTotalOnTarget = ViewBindings.findChildViewById(rootView, id);
      if (textTotalOnTarget == null) {
        break missingId;
      }

      id = R.id.text_total_shots;
      TextView textTotalShots = ViewBindings.findChildViewById(rootView, id);
      if (textTotalShots == null) {
        break missingId;
      }

      id = R.id.text_total_time;
      TextView textTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTime == null) {
        break missingId;
      }

      id = R.id.text_yellow_cards;
      TextView textYellowCards = ViewBindings.findChildViewById(rootView, id);
      if (textYellowCards == null) {
        break missingId;
      }

      // The toolbar is checked last, so a missing toolbar is reported only when every earlier view
      // is present.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if none of the thirty lookups broke out. The LinearLayout cast happens last,
      // so a root of another type throws ClassCastException only after all children were found.
      return new ActivityPlayerDetailBinding((LinearLayout) rootView, equipementView, imageChangeInOut,
          imageShield, labelShots, labelTotalOnTarget, labelTotalShots, playerAge, playerDate,
          playerHeight, playerNationality, playerView, playerWeight, textFailPasses, textFoulsOwn,
          textFoulsReceived, textGoals, textOwnGoals, textPlayerName, textPlayerNumber,
          textPlayerPositionName, textPlayerTeamName, textRedCards, textSubstitution,
          textSubstitutionInOut, textSuccessPasses, textTotalOnTarget, textTotalShots, textTotalTime,
          textYellowCards, toolbar);
    }
    // getResourceName maps the stored numeric ID back to its package:type/entry name; with
    // text_goals missing, the message ends in id/text_goals.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries no partial binding, so callers receive either a fully populated
    // instance or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
