/*
 * Gives typed access to the views of the comments detail screen, a CoordinatorLayout root whose
 * children include an app bar, several panels, text fields, buttons, a spinner and a floating
 * button. inflate produces the tree from R.layout.activity_comentarios_detail and forwards its
 * root to bind. bind looks up all twenty-five children by id in a fixed order and either builds an
 * instance through the private constructor or throws, naming the first id that was absent. None of
 * the children is optional, so once an instance exists every field is non-null and fixed for its
 * lifetime.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class ActivityComentariosDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which meets the ViewBinding contract with the
   * concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextViewCustomFont activityComentariosDetailNumComments;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextViewCustomFont captchaErrorView;

  @NonNull
  public final TextViewCustomFont captchaOtroTv;

  @NonNull
  public final LinearLayout captchaView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView comentariosDetailCellAvatar;

  @NonNull
  public final TextView comentariosDetailLetraText;

  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final EditText editCaptcha;

  @NonNull
  public final EditText editComment;

  /**
   * Only a container reference; nothing in this binding manages what is placed inside it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FloatingActionButton goTopCommentsView;

  @NonNull
  public final ImageView imageCaptcha;

  @NonNull
  public final TextView labelNoComments;

  @NonNull
  public final LinearLayout loginView;

  @NonNull
  public final LinearLayout noCommentsView;

  @NonNull
  public final ProgressBar progressSendCaptcha;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final AppCompatSpinner spinnerText;

  @NonNull
  public final LinearLayout successView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root plus all twenty-five children in field-declaration order. Many share a type
   * (five Buttons, five LinearLayouts, three TextViewCustomFont, two each of EditText, ImageView
   * and TextView), so a swapped pair compiles and silently binds the wrong view.
   */
  private ActivityComentariosDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextViewCustomFont activityComentariosDetailNumComments,
      @NonNull AppBarLayout appBar, @NonNull Button cancelButton,
      @NonNull TextViewCustomFont captchaErrorView, @NonNull TextViewCustomFont captchaOtroTv,
      @NonNull LinearLayout captchaView, @NonNull Button closeButton,
      @NonNull ImageView comentariosDetailCellAvatar, @NonNull TextView comentariosDetailLetraText,
      @NonNull LinearLayout commentView, @NonNull EditText editCaptcha,
      @NonNull EditText editComment, @NonNull FrameLayout fragmentContainer,
      @NonNull FloatingActionButton goTopCommentsView, @NonNull ImageView imageCaptcha,
      @NonNull TextView labelNoComments, @NonNull LinearLayout loginView,
      @NonNull LinearLayout noCommentsView, @NonNull ProgressBar progressSendCaptcha,
      @NonNull Button publishButton, @NonNull Button registerButton, @NonNull Button sendButton,
      @NonNull AppCompatSpinner spinnerText, @NonNull LinearLayout successView,
      @NonNull Toolbar toolbar) {
    // Assignments only store references; the constructor does no lookup or validation and is
    // reached solely through bind, which has already ensured each argument is non-null.
    this.rootView = rootView;
    this.activityComentariosDetailNumComments = activityComentariosDetailNumComments;
    this.appBar = appBar;
    this.cancelButton = cancelButton;
    this.captchaErrorView = captchaErrorView;
    this.captchaOtroTv = captchaOtroTv;
    this.captchaView = captchaView;
    this.closeButton = closeButton;
    this.comentariosDetailCellAvatar = comentariosDetailCellAvatar;
    this.comentariosDetailLetraText = comentariosDetailLetraText;
    this.commentView = commentView;
    this.editCaptcha = editCaptcha;
    this.editComment = editComment;
    this.fragmentContainer = fragmentContainer;
    this.goTopCommentsView = goTopCommentsView;
    this.imageCaptcha = imageCaptcha;
    this.labelNoComments = labelNoComments;
    this.loginView = loginView;
    this.noCommentsView = noCommentsView;
    this.progressSendCaptcha = progressSendCaptcha;
    this.publishButton = publishButton;
    this.registerButton = registerButton;
    this.sendButton = sendButton;
    this.spinnerText = spinnerText;
    this.successView = successView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object that was passed to bind, cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivityComentariosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComentariosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create matching layout params for the root.
    // Attachment is left to the explicit addView because inflating with attachToRoot true would
    // return the parent instead of the inflated root that bind expects.
    View root = inflater.inflate(R.layout.activity_comentarios_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here, before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComentariosDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one. For example, if both
    // editCaptcha and toolbar are absent, the message names editCaptcha, since toolbar is checked
    // last.
    missingId: {
      id = R.id.activity_comentarios_detail_num_comments;
      // The generic result is cast at this assignment, so a view with this id but a different type
      // throws ClassCastException here instead of the missing-id error.
      TextViewCustomFont activityComentariosDetailNumComments = ViewBindings.findChildViewById(rootView, id);
      if (activityComentariosDetailNumComments == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.captcha_error_view;
      TextViewCustomFont captchaErrorView = ViewBindings.findChildViewById(rootView, id);
      if (captchaErrorView == null) {
        break missingId;
      }

      id = R.id.captcha_otro_tv;
      TextViewCustomFont captchaOtroTv = ViewBindings.findChildViewById(rootView, id);
      if (captchaOtroTv == null) {
        break missingId;
      }

      id = R.id.captchaView;
      LinearLayout captchaView = ViewBindings.findChildViewById(rootView, id);
      if (captchaView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_cell_avatar;
      ImageView comentariosDetailCellAvatar = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailCellAvatar == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_letra_text;
      TextView comentariosDetailLetraText = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailLetraText == null) {
        break missingId;
      }

      id = R.id.commentView;
      LinearLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.editCaptcha;
      EditText editCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (editCaptcha == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      // Like every lookup here, this searches the root's descendants at any depth, so a view with
      // this id nested inside another bound layout still satisfies it.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.go_top_comments_view;
      FloatingActionButton goTopCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (goTopCommentsView == null) {
        break missingId;
      }

      id = R.id.imageCaptcha;
      ImageView imageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptcha == null) {
        break missingId;
      }

      id = R.id.label_no_comments;
      TextView labelNoComments = ViewBindings.findChildViewById(rootView, id);
      if (labelNoComments == null) {
        break missingId;
      }

      id = R.id.loginView;
      LinearLayout loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.noCommentsView;
      LinearLayout noCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsView == null) {
        break missingId;
      }

      id = R.id.progressSendCaptcha;
      ProgressBar progressSendCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (progressSendCaptcha == null) {
        break missingId;
      }

      id = R.id.publishButton;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.spinnerText;
      AppCompatSpinner spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      id = R.id.successView;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      // The final check, reached only once every other required view was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // CoordinatorLayout raises ClassCastException only when every child exists.
      return new ActivityComentariosDetailBinding((CoordinatorLayout) rootView,
          activityComentariosDetailNumComments, appBar, cancelButton, captchaErrorView,
          captchaOtroTv, captchaView, closeButton, comentariosDetailCellAvatar,
          comentariosDetailLetraText, commentView, editCaptcha, editComment, fragmentContainer,
          goTopCommentsView, imageCaptcha, labelNoComments, loginView, noCommentsView,
          progressSendCaptcha, publishButton, registerButton, sendButton, spinnerText, successView,
          toolbar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which is
    // appended to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
