/*
 * Binds the LinearLayout item from the noticia_detail_firmas_cell_item layout to its author and
 * location text views, which use the same id names as the six-child firmas cell. inflate creates
 * the root and passes it to bind, which finds author first, then location, and throws on the first
 * one absent.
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

public final class NoticiaDetailFirmasCellItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont ueCmsItemDetailAuthor;

  @NonNull
  public final TextViewCustomFont ueCmsItemDetailLocation;

  private NoticiaDetailFirmasCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont ueCmsItemDetailAuthor,
      @NonNull TextViewCustomFont ueCmsItemDetailLocation) {
    this.rootView = rootView;
    this.ueCmsItemDetailAuthor = ueCmsItemDetailAuthor;
    this.ueCmsItemDetailLocation = ueCmsItemDetailLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailFirmasCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailFirmasCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.noticia_detail_firmas_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailFirmasCellItemBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, the message names the author id, since the block breaks at the
    // first failed lookup and location is never searched.
    missingId: {
      id = R.id.ue_cms_item_detail_author;
      TextViewCustomFont ueCmsItemDetailAuthor =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailAuthor == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_location;
      TextViewCustomFont ueCmsItemDetailLocation =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailLocation == null) {
        break missingId;
      }

      // The casts here and above mean a present view of the wrong type surfaces as
      // ClassCastException rather than the missing-id exception.
      return new NoticiaDetailFirmasCellItemBinding((LinearLayout) rootView, ueCmsItemDetailAuthor,
          ueCmsItemDetailLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
