/*
 * Holds the views of the comentarios_detail_comentarios_cell layout: a LinearLayout root and
 * fifteen required children, namely header and footer LinearLayouts, a divider View, three
 * ImageViews, two platform TextViews and seven TextViewCustomFont views. The inflate overloads
 * create the tree and pass it to bind, which can also be given any tree built from this layout.
 * bind looks each id up in the order the fields are declared and stops at the first one absent,
 * throwing a NullPointerException with that id's resource name, so an instance exists only when
 * all fifteen were found.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class ComentariosDetailComentariosCellBinding implements ViewBinding {
  /**
   * Exposed as a LinearLayout by getRoot; bind casts the root only at the constructor call, after
   * every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont comentariosDetailCellAnswer;

  @NonNull
  public final ImageView comentariosDetailCellAvatar;

  @NonNull
  public final TextView comentariosDetailCellBody;

  @NonNull
  public final TextViewCustomFont comentariosDetailCellDate;

  @NonNull
  public final TextViewCustomFont comentariosDetailCellOrder;

  @NonNull
  public final TextViewCustomFont comentariosDetailCellUsername;

  /**
   * Found by id beneath the root, unlike a container that is the root itself.
   */
  @NonNull
  public final LinearLayout comentariosDetailComentariosCellFooterContainer;

  @NonNull
  public final LinearLayout comentariosDetailComentariosCellHeaderContainer;

  @NonNull
  public final TextView comentariosDetailLetraText;

  @NonNull
  public final TextViewCustomFont comentariosDetailNegativos;

  @NonNull
  public final TextViewCustomFont comentariosDetailPositivos;

  /**
   * Declared as plain View, so a view of any type with id divider_view satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imgNegative;

  @NonNull
  public final ImageView imgPositive;

  /**
   * Typed as TextViewCustomFont, so the view with id imgReport must be of that type or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final TextViewCustomFont imgReport;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ComentariosDetailComentariosCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont comentariosDetailCellAnswer,
      @NonNull ImageView comentariosDetailCellAvatar,
      @NonNull TextView comentariosDetailCellBody,
      @NonNull TextViewCustomFont comentariosDetailCellDate,
      @NonNull TextViewCustomFont comentariosDetailCellOrder,
      @NonNull TextViewCustomFont comentariosDetailCellUsername,
      @NonNull LinearLayout comentariosDetailComentariosCellFooterContainer,
      @NonNull LinearLayout comentariosDetailComentariosCellHeaderContainer,
      @NonNull TextView comentariosDetailLetraText,
      @NonNull TextViewCustomFont comentariosDetailNegativos,
      @NonNull TextViewCustomFont comentariosDetailPositivos, @NonNull View dividerView,
      @NonNull ImageView imgNegative, @NonNull ImageView imgPositive,
      @NonNull TextViewCustomFont imgReport) {
    this.rootView = rootView;
    this.comentariosDetailCellAnswer = comentariosDetailCellAnswer;
    this.comentariosDetailCellAvatar = comentariosDetailCellAvatar;
    this.comentariosDetailCellBody = comentariosDetailCellBody;
    this.comentariosDetailCellDate = comentariosDetailCellDate;
    this.comentariosDetailCellOrder = comentariosDetailCellOrder;
    this.comentariosDetailCellUsername = comentariosDetailCellUsername;
    this.comentariosDetailComentariosCellFooterContainer = comentariosDetailComentariosCellFooterContainer;
    this.comentariosDetailComentariosCellHeaderContainer = comentariosDetailComentariosCellHeaderContainer;
    this.comentariosDetailLetraText = comentariosDetailLetraText;
    this.comentariosDetailNegativos = comentariosDetailNegativos;
    this.comentariosDetailPositivos = comentariosDetailPositivos;
    this.dividerView = dividerView;
    this.imgNegative = imgNegative;
    this.imgPositive = imgPositive;
    this.imgReport = imgReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComentariosDetailComentariosCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComentariosDetailComentariosCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind needs; parent, when
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.comentarios_detail_comentarios_cell, parent, false);
    // Attaching with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComentariosDetailComentariosCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so breaking out leaves the missing view's id for
    // the code after the block; lookups after the first failure never run.
    missingId: {
      id = R.id.comentarios_detail_cell_answer;
      // findChildViewById is generic, so this assignment casts its result; a view of another type
      // under this id throws ClassCastException instead of breaking out.
      TextViewCustomFont comentariosDetailCellAnswer = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailCellAnswer == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_cell_avatar;
      ImageView comentariosDetailCellAvatar = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailCellAvatar == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_cell_body;
      TextView comentariosDetailCellBody = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailCellBody == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_cell_date;
      TextViewCustomFont comentariosDetailCellDate = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailCellDate == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_cell_order;
      TextViewCustomFont comentariosDetailCellOrder = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailCellOrder == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_cell_username;
      TextViewCustomFont comentariosDetailCellUsername = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailCellUsername == null) {
        break missingId;
      }

      // The footer and header containers are looked up like any other child, so both must carry
      // these ids beneath the root.
      id = R.id.comentarios_detail_comentarios_cell_footer_container;
      LinearLayout comentariosDetailComentariosCellFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailComentariosCellFooterContainer == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_comentarios_cell_header_container;
      LinearLayout comentariosDetailComentariosCellHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailComentariosCellHeaderContainer == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_letra_text;
      TextView comentariosDetailLetraText = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailLetraText == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_negativos;
      TextViewCustomFont comentariosDetailNegativos = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailNegativos == null) {
        break missingId;
      }

      id = R.id.comentarios_detail_positivos;
      TextViewCustomFont comentariosDetailPositivos = ViewBindings.findChildViewById(rootView, id);
      if (comentariosDetailPositivos == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can only fail by the id being absent, never
      // by a type mismatch.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.imgNegative;
      ImageView imgNegative = ViewBindings.findChildViewById(rootView, id);
      if (imgNegative == null) {
        break missingId;
      }

      id = R.id.imgPositive;
      ImageView imgPositive = ViewBindings.findChildViewById(rootView, id);
      if (imgPositive == null) {
        break missingId;
      }

      // Last of the fifteen lookups; a failure here still reports the id, since id was set just
      // above.
      id = R.id.imgReport;
      TextViewCustomFont imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      // The root cast happens here, so a non-LinearLayout root throws ClassCastException only
      // after all children were found.
      return new ComentariosDetailComentariosCellBinding((LinearLayout) rootView,
          comentariosDetailCellAnswer, comentariosDetailCellAvatar, comentariosDetailCellBody,
          comentariosDetailCellDate, comentariosDetailCellOrder, comentariosDetailCellUsername,
          comentariosDetailComentariosCellFooterContainer,
          comentariosDetailComentariosCellHeaderContainer, comentariosDetailLetraText,
          comentariosDetailNegativos, comentariosDetailPositivos, dividerView, imgNegative,
          imgPositive, imgReport);
    }
    // For example, if imgPositive is the first view missing, id still holds R.id.imgPositive, and
    // the message ends with id/imgPositive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
