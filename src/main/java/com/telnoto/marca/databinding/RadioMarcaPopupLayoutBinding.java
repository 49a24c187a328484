/*
 * Binds the views of the radio_marca_popup_layout resource to typed fields. inflate adds the
 * layout's views straight into a given parent and then hands that parent to bind. bind looks up
 * six required children by id and builds the binding through the private constructor. Because the
 * parent itself becomes the root, getRoot returns that container rather than a view created from
 * the layout. bind throws a NullPointerException naming the first required id it cannot find, so a
 * layout edit that drops or renames one of these ids shows up at bind time.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class RadioMarcaPopupLayoutBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind. It is typed as plain View because no cast is
   * applied to it here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final View radioContainerBackgroundView;

  @NonNull
  public final TextView radioMarcaNoThanksButton;

  @NonNull
  public final Button radioMarcaOpenAppButton;

  @NonNull
  public final LinearLayout radioMarcaOpenAppLayout;

  @NonNull
  public final ImageView radioMarcaPopupBackButton;

  private RadioMarcaPopupLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout radioContainer, @NonNull View radioContainerBackgroundView,
      @NonNull TextView radioMarcaNoThanksButton, @NonNull Button radioMarcaOpenAppButton,
      @NonNull LinearLayout radioMarcaOpenAppLayout,
      @NonNull ImageView radioMarcaPopupBackButton) {
    this.rootView = rootView;
    this.radioContainer = radioContainer;
    this.radioContainerBackgroundView = radioContainerBackgroundView;
    this.radioMarcaNoThanksButton = radioMarcaNoThanksButton;
    this.radioMarcaOpenAppButton = radioMarcaOpenAppButton;
    this.radioMarcaOpenAppLayout = radioMarcaOpenAppLayout;
    this.radioMarcaPopupBackButton = radioMarcaPopupBackButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioMarcaPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here;
    // without a parent there is nothing to inflate into and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because the lookups below run on parent itself, which may also hold other children.
    inflater.inflate(R.layout.radio_marca_popup_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioMarcaPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so leaving this labeled block early with break leaves id
    // pointing at the first view that was not found.
    missingId: {
      id = R.id.radio_container;
      LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.radio_container_background_view;
      View radioContainerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (radioContainerBackgroundView == null) {
        break missingId;
      }

      id = R.id.radio_marca_no_thanks_button;
      TextView radioMarcaNoThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (radioMarcaNoThanksButton == null) {
        break missingId;
      }

      id = R.id.radio_marca_open_app_button;
      Button radioMarcaOpenAppButton = ViewBindings.findChildViewById(rootView, id);
      if (radioMarcaOpenAppButton == null) {
        break missingId;
      }

      id = R.id.radio_marca_open_app_layout;
      LinearLayout radioMarcaOpenAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioMarcaOpenAppLayout == null) {
        break missingId;
      }

      id = R.id.radio_marca_popup_back_button;
      ImageView radioMarcaPopupBackButton = ViewBindings.findChildViewById(rootView, id);
      if (radioMarcaPopupBackButton == null) {
        break missingId;
      }

      return new RadioMarcaPopupLayoutBinding(rootView, radioContainer,
          radioContainerBackgroundView, radioMarcaNoThanksButton, radioMarcaOpenAppButton,
          radioMarcaOpenAppLayout, radioMarcaPopupBackButton);
    }
    // Reached only through a break, since a complete set of finds returns from inside the block.
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
