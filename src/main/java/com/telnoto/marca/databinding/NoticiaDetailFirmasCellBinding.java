/*
 * Binds the LinearLayout cell from the noticia_detail_firmas_cell layout to typed references for
 * five custom-font text views and an inner LinearLayout container. Inflation goes through the
 * three-argument inflate, which hands the new root to bind. bind looks up all six children in
 * field order, then either returns a holder whose fields never change or throws naming the first
 * missing id.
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

public final class NoticiaDetailFirmasCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont ueCmsItemDetailAuthor;

  @NonNull
  public final TextViewCustomFont ueCmsItemDetailDate;

  /**
   * The one nested container among the children. bind casts it to LinearLayout, so a view of
   * another type under this id fails with ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final LinearLayout ueCmsItemDetailFirmasContainer;

  @NonNull
  public final TextViewCustomFont ueCmsItemDetailHour;

  @NonNull
  public final TextViewCustomFont ueCmsItemDetailLocation;

  @NonNull
  public final TextViewCustomFont ueCmsItemUpdate;

  private NoticiaDetailFirmasCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont ueCmsItemDetailAuthor,
      @NonNull TextViewCustomFont ueCmsItemDetailDate,
      @NonNull LinearLayout ueCmsItemDetailFirmasContainer,
      @NonNull TextViewCustomFont ueCmsItemDetailHour,
      @NonNull TextViewCustomFont ueCmsItemDetailLocation,
      @NonNull TextViewCustomFont ueCmsItemUpdate) {
    this.rootView = rootView;
    this.ueCmsItemDetailAuthor = ueCmsItemDetailAuthor;
    this.ueCmsItemDetailDate = ueCmsItemDetailDate;
    this.ueCmsItemDetailFirmasContainer = ueCmsItemDetailFirmasContainer;
    this.ueCmsItemDetailHour = ueCmsItemDetailHour;
    this.ueCmsItemDetailLocation = ueCmsItemDetailLocation;
    this.ueCmsItemUpdate = ueCmsItemUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailFirmasCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailFirmasCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens only through addView
    // below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.noticia_detail_firmas_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailFirmasCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was missing. For instance, if only ue_cms_item_detail_hour is absent,
    // author, date and container are found, the break fires at the fourth step, and the message
    // names the hour id.
    missingId: {
      id = R.id.ue_cms_item_detail_author;
      TextViewCustomFont ueCmsItemDetailAuthor =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailAuthor == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_date;
      TextViewCustomFont ueCmsItemDetailDate =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailDate == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_firmas_container;
      LinearLayout ueCmsItemDetailFirmasContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailFirmasContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_hour;
      TextViewCustomFont ueCmsItemDetailHour =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailHour == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_location;
      TextViewCustomFont ueCmsItemDetailLocation =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailLocation == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_update;
      TextViewCustomFont ueCmsItemUpdate =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemUpdate == null) {
        break missingId;
      }

      return new NoticiaDetailFirmasCellBinding((LinearLayout) rootView, ueCmsItemDetailAuthor,
          ueCmsItemDetailDate, ueCmsItemDetailFirmasContainer, ueCmsItemDetailHour,
          ueCmsItemDetailLocation, ueCmsItemUpdate);
    }
    // Only reached by a break, so id always names a view that the search did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
