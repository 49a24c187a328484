/*
 * Binds the views of the layout activity_purchase_cafe_pro to typed fields so that callers can
 * reach them without repeated lookups. A caller either uses inflate, which inflates the layout and
 * passes its root to bind, or calls bind directly on a root it has already inflated. bind looks up
 * each required child by id in a fixed order and then builds the holder. If any child is absent,
 * bind stops at the first missing one and throws a NullPointerException naming that id, so a
 * returned binding has every field set. The root RelativeLayout is shared: getRoot and
 * fullContainer return the same object.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

/**
 * Only bind creates instances, through the private constructor, and every field is final, so the
 * set of views stays fixed for the life of a binding.
 */
public final class ActivityPurchaseCafeProBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree and the value getRoot returns; bind fills it by casting
   * the root view, so it is the same object as fullContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView breakfastTvPurchase;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView closeBtn;

  /**
   * This holds the binding that UeCmsItemErrorBinding.bind built from the included view, not the
   * raw view, so the included layout's children are reached through it.
   */
  @NonNull
  public final UeCmsItemErrorBinding errorView;

  /**
   * This is not a child of the root; bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout fullContainer;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final ImageView marcaIcon;

  @NonNull
  public final LinearLayout marcaproElement;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView pricePurchase;

  /**
   * It is typed as a plain View, so only View methods such as setVisibility are available without
   * a cast.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final TextView purchaseFreeInfo;

  @NonNull
  public final TextView semanaGratisTv;

  @NonNull
  public final TextView sinPublicidad;

  @NonNull
  public final TextView sinPublicidad2;

  /**
   * The constructor is private so that bind, which has already rejected every null lookup, is the
   * only way to build an instance.
   */
  private ActivityPurchaseCafeProBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView breakfastTvPurchase, @NonNull Button btnSubscribe,
      @NonNull ImageView closeBtn, @NonNull UeCmsItemErrorBinding errorView,
      @NonNull RelativeLayout fullContainer, @NonNull RelativeLayout infoContainer,
      @NonNull ImageView marcaIcon, @NonNull LinearLayout marcaproElement,
      @NonNull LinearLayout priceContainer, @NonNull TextView pricePurchase,
      @NonNull View progressView, @NonNull TextView purchaseFreeInfo,
      @NonNull TextView semanaGratisTv, @NonNull TextView sinPublicidad,
      @NonNull TextView sinPublicidad2) {
    this.rootView = rootView;
    this.breakfastTvPurchase = breakfastTvPurchase;
    this.btnSubscribe = btnSubscribe;
    this.closeBtn = closeBtn;
    this.errorView = errorView;
    this.fullContainer = fullContainer;
    this.infoContainer = infoContainer;
    this.marcaIcon = marcaIcon;
    this.marcaproElement = marcaproElement;
    this.priceContainer = priceContainer;
    this.pricePurchase = pricePurchase;
    this.progressView = progressView;
    this.purchaseFreeInfo = purchaseFreeInfo;
    this.semanaGratisTv = semanaGratisTv;
    this.sinPublicidad = sinPublicidad;
    this.sinPublicidad2 = sinPublicidad2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseCafeProBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseCafeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the inflated root itself rather than
    // the parent, which is what bind needs to cast; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_purchase_cafe_pro, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseCafeProBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before the null check. A null result breaks out of this
    // block with id still naming that view, and the code after the block reports it. Checks run in
    // the order written, so only the first missing view is reported; for example, if both
    // close_btn and marca_icon are absent, the message names close_btn.
    missingId: {
      id = R.id.breakfast_tv_purchase;
      // findChildViewById searches beneath rootView. A view with the right id but the wrong class
      // fails at this assignment with a ClassCastException, not with the missing-id error.
      TextView breakfastTvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (breakfastTvPurchase == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      UeCmsItemErrorBinding binding_errorView = UeCmsItemErrorBinding.bind(errorView);

      // There is no lookup here because this is the root itself; a root that is not a
      // RelativeLayout fails at this cast with a ClassCastException.
      RelativeLayout fullContainer = (RelativeLayout) rootView;

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.marca_icon;
      ImageView marcaIcon = ViewBindings.findChildViewById(rootView, id);
      if (marcaIcon == null) {
        break missingId;
      }

      id = R.id.marcapro_element;
      LinearLayout marcaproElement = ViewBindings.findChildViewById(rootView, id);
      if (marcaproElement == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_purchase;
      TextView pricePurchase = ViewBindings.findChildViewById(rootView, id);
      if (pricePurchase == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.purchase_free_info;
      TextView purchaseFreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFreeInfo == null) {
        break missingId;
      }

      id = R.id.semana_gratis_tv;
      TextView semanaGratisTv = ViewBindings.findChildViewById(rootView, id);
      if (semanaGratisTv == null) {
        break missingId;
      }

      id = R.id.sin_publicidad;
      TextView sinPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (sinPublicidad == null) {
        break missingId;
      }

      id = R.id.sin_publicidad2;
      TextView sinPublicidad2 = ViewBindings.findChildViewById(rootView, id);
      if (sinPublicidad2 == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups have returned non-null.
      return new ActivityPurchaseCafeProBinding((RelativeLayout) rootView, breakfastTvPurchase,
          btnSubscribe, closeBtn, binding_errorView, fullContainer, infoContainer, marcaIcon,
          marcaproElement, priceContainer, pricePurchase, progressView, purchaseFreeInfo,
          semanaGratisTv, sinPublicidad, sinPublicidad2);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry. For example,
    // a missing price_purchase produces "Missing required view with ID: " followed by a name
    // ending in id/price_purchase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
