/*
 * Gives typed access to the eighteen child views of the alignment_player layout, so callers never
 * repeat id lookups. Callers get an instance from one of the two inflate overloads, which build
 * the view tree and pass its root to bind, or by calling bind on a tree that already exists. bind
 * looks up every required child in a fixed order. It either returns a fully populated holder or
 * throws, naming the first id it could not resolve. Every field is final and set once in the
 * private constructor, so each binding refers to the views of exactly one tree.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.UEEquipementView;

public final class AlignmentPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts to RelativeLayout, so a
   * layout with another root type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View circleNumGoals;

  @NonNull
  public final View circleNumOwngoals;

  @NonNull
  public final UEEquipementView equipementView;

  @NonNull
  public final UEEquipementView equipementViewChange;

  @NonNull
  public final ImageView imageBottomLeft;

  @NonNull
  public final ImageView imageBottomRight;

  @NonNull
  public final ImageView imageTopLeft;

  @NonNull
  public final ImageView imageTopRight;

  @NonNull
  public final ImageView imgInjury;

  /**
   * Found among the root's descendants, so it is a different object from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final View playerShadow;

  @NonNull
  public final FrameLayout playerView;

  @NonNull
  public final FrameLayout playerViewChange;

  @NonNull
  public final TextView textNumGoals;

  @NonNull
  public final TextView textNumOwngoals;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtNumberChange;

  /**
   * Private, so instances come only from bind, which has already rejected every null view before
   * calling this.
   */
  private AlignmentPlayerBinding(@NonNull RelativeLayout rootView, @NonNull View circleNumGoals,
      @NonNull View circleNumOwngoals, @NonNull UEEquipementView equipementView,
      @NonNull UEEquipementView equipementViewChange, @NonNull ImageView imageBottomLeft,
      @NonNull ImageView imageBottomRight, @NonNull ImageView imageTopLeft,
      @NonNull ImageView imageTopRight, @NonNull ImageView imgInjury,
      @NonNull RelativeLayout playerLayout, @NonNull View playerShadow,
      @NonNull FrameLayout playerView, @NonNull FrameLayout playerViewChange,
      @NonNull TextView textNumGoals, @NonNull TextView textNumOwngoals, @NonNull TextView txtName,
      @NonNull TextView txtNumber, @NonNull TextView txtNumberChange) {
    this.rootView = rootView;
    this.circleNumGoals = circleNumGoals;
    this.circleNumOwngoals = circleNumOwngoals;
    this.equipementView = equipementView;
    this.equipementViewChange = equipementViewChange;
    this.imageBottomLeft = imageBottomLeft;
    this.imageBottomRight = imageBottomRight;
    this.imageTopLeft = imageTopLeft;
    this.imageTopRight = imageTopRight;
    this.imgInjury = imgInjury;
    this.playerLayout = playerLayout;
    this.playerShadow = playerShadow;
    this.playerView = playerView;
    this.playerViewChange = playerViewChange;
    this.textNumGoals = textNumGoals;
    this.textNumOwngoals = textNumOwngoals;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
    this.txtNumberChange = txtNumberChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlignmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container, so whoever adds
    // it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlignmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Here the parent only supplies layout parameters, and
    // attaching is done explicitly below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.alignment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root is already in the parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static AlignmentPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // came back null.
    int id;
    // Any null lookup breaks out of this block at once. Only a pass where all eighteen lookups
    // succeed reaches the return.
    missingId: {
      id = R.id.circle_num_goals;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root would not be found here.
      View circleNumGoals = ViewBindings.findChildViewById(rootView, id);
      if (circleNumGoals == null) {
        break missingId;
      }

      id = R.id.circle_num_owngoals;
      View circleNumOwngoals = ViewBindings.findChildViewById(rootView, id);
      if (circleNumOwngoals == null) {
        break missingId;
      }

      id = R.id.equipementView;
      UEEquipementView equipementView = ViewBindings.findChildViewById(rootView, id);
      if (equipementView == null) {
        break missingId;
      }

      id = R.id.equipementViewChange;
      UEEquipementView equipementViewChange = ViewBindings.findChildViewById(rootView, id);
      if (equipementViewChange == null) {
        break missingId;
      }

      id = R.id.imageBottomLeft;
      ImageView imageBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomLeft == null) {
        break missingId;
      }

      id = R.id.imageBottomRight;
      ImageView imageBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomRight == null) {
        break missingId;
      }

      id = R.id.imageTopLeft;
      ImageView imageTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageTopLeft == null) {
        break missingId;
      }

      id = R.id.imageTopRight;
      ImageView imageTopRight = ViewBindings.findChildViewById(rootView, id);
      if (imageTopRight == null) {
        break missingId;
      }

      id = R.id.img_injury;
      ImageView imgInjury = ViewBindings.findChildViewById(rootView, id);
      if (imgInjury == null) {
        break missingId;
      }

      id = R.id.player_layout;
      RelativeLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.playerShadow;
      View playerShadow = ViewBindings.findChildViewById(rootView, id);
      if (playerShadow == null) {
        break missingId;
      }

      id = R.id.player_view;
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_view_change;
      FrameLayout playerViewChange = ViewBindings.findChildViewById(rootView, id);
      if (playerViewChange == null) {
        break missingId;
      }

      id = R.id.text_num_goals;
      TextView textNumGoals = ViewBindings.findChildViewById(rootView, id);
      if (textNumGoals == null) {
        break missingId;
      }

      id = R.id.text_num_owngoals;
      TextView textNumOwngoals = ViewBindings.findChildViewById(rootView, id);
      if (textNumOwngoals == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtNumberChange;
      TextView txtNumberChange = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberChange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AlignmentPlayerBinding((RelativeLayout) rootView, circleNumGoals,
          circleNumOwngoals, equipementView, equipementViewChange, imageBottomLeft,
          imageBottomRight, imageTopLeft, imageTopRight, imgInjury, playerLayout, playerShadow,
          playerView, playerViewChange, textNumGoals, textNumOwngoals, txtName, txtNumber,
          txtNumberChange);
    }
    // getResourceName turns the integer id into its full resource name for the message. For
    // example, if both text_num_goals and txtName are absent, the lookup order means
    // text_num_goals is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
