/*
 * Holds references into a detail container layout that is inflated straight into a caller's
 * parent, with the parent as root. Only ueCmsItemDetailContainer is required. The two-column
 * RelativeLayout and the second LinearLayout are looked up as well, but they may be absent, and
 * then their fields are null. bind throws a NullPointerException naming the required id when that
 * view is missing.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class MergeNoticiaDetailContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout ueCmsItemDetailContainer;

  /**
   * May be null, because bind accepts a layout without this view; callers must check it before
   * use, and the same applies to ueCmsItemDetailDfpContainer.
   */
  @Nullable
  public final RelativeLayout ueCmsItemDetailContainerTwoColumns;

  @Nullable
  public final LinearLayout ueCmsItemDetailDfpContainer;

  private MergeNoticiaDetailContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout ueCmsItemDetailContainer,
      @Nullable RelativeLayout ueCmsItemDetailContainerTwoColumns,
      @Nullable LinearLayout ueCmsItemDetailDfpContainer) {
    this.rootView = rootView;
    this.ueCmsItemDetailContainer = ueCmsItemDetailContainer;
    this.ueCmsItemDetailContainerTwoColumns = ueCmsItemDetailContainerTwoColumns;
    this.ueCmsItemDetailDfpContainer = ueCmsItemDetailDfpContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeNoticiaDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent, which the inflate call needs as the container for the added
    // views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_noticia_detail_container, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeNoticiaDetailContainerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the missing required view.
    int id;
    // Only the first lookup can break out, so the error message always names
    // ue_cms_item_detail_container.
    missingId: {
      id = R.id.ue_cms_item_detail_container;
      LinearLayout ueCmsItemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (ueCmsItemDetailContainer == null) {
        break missingId;
      }

      id = R.id.ue_cms_item_detail_container_two_columns;
      // A missing view here is not an error; the null goes on to the constructor.
      RelativeLayout ueCmsItemDetailContainerTwoColumns = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ue_cms_item_detail_dfp_container;
      LinearLayout ueCmsItemDetailDfpContainer = ViewBindings.findChildViewById(rootView, id);

      return new MergeNoticiaDetailContainerBinding(rootView, ueCmsItemDetailContainer,
          ueCmsItemDetailContainerTwoColumns, ueCmsItemDetailDfpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
