/*
 * Binds the noticia_detail_related_cell_item layout, a LinearLayout root holding a divider View
 * and a subtitle TextView. inflate creates the tree and hands it to bind, which finds each
 * required child by id in a fixed order and builds the binding only when both are present;
 * otherwise it reports the first missing id in a NullPointerException.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiaDetailRelatedCellItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ueCmsItemDetailDivider;

  @NonNull
  public final TextView ueCmsItemDetailSubtitle;

  private NoticiaDetailRelatedCellItemBinding(@NonNull LinearLayout rootView,
      @NonNull View ueCmsItemDetailDivider, @NonNull TextView ueCmsItemDetailSubtitle) {
    this.rootView = rootView;
    this.ueCmsItemDetailDivider = ueCmsItemDetailDivider;
    this.ueCmsItemDetailSubtitle = ueCmsItemDetailSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailRelatedCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailRelatedCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noticia_detail_related_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailRelatedCellItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id being searched; for example, a missing subtitle leaves id at
    // R.id.ue_cms_item_detail_subtitle.
    missingId: {
      id = R.id.ue_cms_item_detail_divider;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // rootView is not a ViewGroup, so a null rootView ends in a NullPointerException from
      // getResources below.
      View ueCmsItemDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailDivider == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_subtitle;
      TextView ueCmsItemDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailSubtitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type fails with
      // ClassCastException rather than the missing-id message.
      return new NoticiaDetailRelatedCellItemBinding((LinearLayout) rootView,
          ueCmsItemDetailDivider, ueCmsItemDetailSubtitle);
    }
    // getResourceName expands the numeric id into its full resource name so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
