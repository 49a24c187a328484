/*
 * Binds the noticia_detail_entrevista_cell_item layout, a LinearLayout root with question and
 * answer custom-font text views. The container field is the root itself, taken by cast rather than
 * by id lookup. The two text views are found among the root's children. bind checks the answer
 * view before the question view and throws a NullPointerException with the resource name of the
 * first absent one.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class NoticiaDetailEntrevistaCellItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as the private root, so getRoot and this field return one
   * object.
   */
  public final LinearLayout noticiaDetailEntrevistaCellContainer;

  public final TextViewCustomFont noticiaDetailEntrevistaCellItemAnswerText;

  public final TextViewCustomFont noticiaDetailEntrevistaCellItemQuestionText;

  private NoticiaDetailEntrevistaCellItemBinding(LinearLayout rootView,
      LinearLayout noticiaDetailEntrevistaCellContainer,
      TextViewCustomFont noticiaDetailEntrevistaCellItemAnswerText,
      TextViewCustomFont noticiaDetailEntrevistaCellItemQuestionText) {
    this.rootView = rootView;
    this.noticiaDetailEntrevistaCellContainer = noticiaDetailEntrevistaCellContainer;
    this.noticiaDetailEntrevistaCellItemAnswerText = noticiaDetailEntrevistaCellItemAnswerText;
    this.noticiaDetailEntrevistaCellItemQuestionText = noticiaDetailEntrevistaCellItemQuestionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailEntrevistaCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailEntrevistaCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself. When attachToParent is true the root is added
    // to the parent next, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.noticia_detail_entrevista_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailEntrevistaCellItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById only searches below the root, so the root's own view has to be taken by
      // casting. A root that is not a LinearLayout throws ClassCastException here, before any id
      // check.
      LinearLayout noticiaDetailEntrevistaCellContainer = (LinearLayout) rootView;

      // The answer view is checked before the question view, so when both are absent the reported
      // id is the answer one.
      id = R.id.noticia_detail_entrevista_cell_item_answer_text;
      TextViewCustomFont noticiaDetailEntrevistaCellItemAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailEntrevistaCellItemAnswerText == null) {
        break missingId;
      }

      id = R.id.noticia_detail_entrevista_cell_item_question_text;
      TextViewCustomFont noticiaDetailEntrevistaCellItemQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailEntrevistaCellItemQuestionText == null) {
        break missingId;
      }

      return new NoticiaDetailEntrevistaCellItemBinding((LinearLayout) rootView,
          noticiaDetailEntrevistaCellContainer, noticiaDetailEntrevistaCellItemAnswerText,
          noticiaDetailEntrevistaCellItemQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
