/*
 * Binds the ue_cell_image_principal_vertical layout: a RelativeLayout root holding a
 * UEWidthMeasuredImageView, a LinearLayout container and two text views. The inflate methods
 * produce the layout and hand its root to bind; bind can also take an existing view. bind looks up
 * the four children in a fixed order and throws at the first missing one, naming its resource.
 * Only a complete set reaches the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.images.UEWidthMeasuredImageView;

public final class UeCellImagePrincipalVerticalBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, this root is a RelativeLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with its library type, so bind accepts only a view of that class or a subclass under
   * this id; a plain ImageView would fail at the assignment.
   */
  @NonNull
  public final UEWidthMeasuredImageView ueNoticiaDetailImagePrincipalVertical;

  @NonNull
  public final TextView ueNoticiaDetailImagePrincipalVerticalAuthorItem;

  @NonNull
  public final LinearLayout ueNoticiaDetailImagePrincipalVerticalTextContainerItem;

  @NonNull
  public final TextView ueNoticiaDetailImagePrincipalVerticalTitleItem;

  /**
   * Private; bind is the only caller and passes the four children in this order after checking
   * each against null.
   */
  private UeCellImagePrincipalVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull UEWidthMeasuredImageView ueNoticiaDetailImagePrincipalVertical,
      @NonNull TextView ueNoticiaDetailImagePrincipalVerticalAuthorItem,
      @NonNull LinearLayout ueNoticiaDetailImagePrincipalVerticalTextContainerItem,
      @NonNull TextView ueNoticiaDetailImagePrincipalVerticalTitleItem) {
    this.rootView = rootView;
    this.ueNoticiaDetailImagePrincipalVertical = ueNoticiaDetailImagePrincipalVertical;
    this.ueNoticiaDetailImagePrincipalVerticalAuthorItem = ueNoticiaDetailImagePrincipalVerticalAuthorItem;
    this.ueNoticiaDetailImagePrincipalVerticalTextContainerItem = ueNoticiaDetailImagePrincipalVerticalTextContainerItem;
    this.ueNoticiaDetailImagePrincipalVerticalTitleItem = ueNoticiaDetailImagePrincipalVerticalTitleItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UeCellImagePrincipalVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from the root's layout_* attributes, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UeCellImagePrincipalVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching through the inflater keeps the return value the RelativeLayout root that bind
    // casts, while the parent still provides matching LayoutParams.
    View root = inflater.inflate(R.layout.ue_cell_image_principal_vertical, parent, false);
    // Calling this with a null parent and attachToParent true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UeCellImagePrincipalVerticalBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view that was missing.
    int id;
    // Order of checks: image, author text, text container, title text; if both the author and
    // title views are missing, only the author id is reported, because it is checked first.
    missingId: {
      id = R.id.ue_noticia_detail_image_principal_vertical;
      UEWidthMeasuredImageView ueNoticiaDetailImagePrincipalVertical = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImagePrincipalVertical == null) {
        break missingId;
      }

      id = R.id.ue_noticia_detail_image_principal_vertical_author_item;
      TextView ueNoticiaDetailImagePrincipalVerticalAuthorItem = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImagePrincipalVerticalAuthorItem == null) {
        break missingId;
      }

      id = R.id.ue_noticia_detail_image_principal_vertical_text_container_item;
      LinearLayout ueNoticiaDetailImagePrincipalVerticalTextContainerItem = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImagePrincipalVerticalTextContainerItem == null) {
        break missingId;
      }

      id = R.id.ue_noticia_detail_image_principal_vertical_title_item;
      TextView ueNoticiaDetailImagePrincipalVerticalTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (ueNoticiaDetailImagePrincipalVerticalTitleItem == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new UeCellImagePrincipalVerticalBinding((RelativeLayout) rootView,
          ueNoticiaDetailImagePrincipalVertical, ueNoticiaDetailImagePrincipalVerticalAuthorItem,
          ueNoticiaDetailImagePrincipalVerticalTextContainerItem,
          ueNoticiaDetailImagePrincipalVerticalTitleItem);
    }
    // Builds the error text from the resource name of the failed id, so the message identifies
    // which of the four children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
