/*
 * Binds the views of the layout activity_purchase_estadio_pro to typed fields. inflate creates the
 * layout and passes its root to bind, and bind can also be used on a root inflated elsewhere. bind
 * resolves every required child by id in a fixed order and returns the binding only when none is
 * missing. A gap ends the process with a NullPointerException that names the first absent id. The
 * root RelativeLayout is exposed twice, as getRoot and as fullContainer.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

/**
 * The private constructor, called only from bind, sets every final field once, so the references
 * do not change afterwards.
 */
public final class ActivityPurchaseEstadioProBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; it is the same object bind stores in fullContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout contentHeader;

  @NonNull
  public final TextView descriptionPurchase;

  /**
   * This holds the nested binding for the included error layout, produced by
   * UeCmsItemErrorBinding.bind, rather than the plain view.
   */
  @NonNull
  public final UeCmsItemErrorBinding errorView;

  @NonNull
  public final TextView firstWeekPurchase;

  /**
   * This is filled from the root view itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout fullContainer;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView marcapro;

  @NonNull
  public final ImageView porcentajeMarca;

  @NonNull
  public final TextView pricePurchase;

  /**
   * It is declared as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final TextView purchaseFreeInfo;

  @NonNull
  public final TextView sinPublicidad;

  /**
   * The constructor is private so that instances only come from bind, after every lookup has been
   * checked for null.
   */
  private ActivityPurchaseEstadioProBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubscribe, @NonNull ImageView closeBtn,
      @NonNull RelativeLayout contentHeader, @NonNull TextView descriptionPurchase,
      @NonNull UeCmsItemErrorBinding errorView, @NonNull TextView firstWeekPurchase,
      @NonNull RelativeLayout fullContainer, @NonNull ImageView imgHeader,
      @NonNull RelativeLayout infoContainer, @NonNull TextView marcapro,
      @NonNull ImageView porcentajeMarca, @NonNull TextView pricePurchase,
      @NonNull View progressView, @NonNull TextView purchaseFreeInfo,
      @NonNull TextView sinPublicidad) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.closeBtn = closeBtn;
    this.contentHeader = contentHeader;
    this.descriptionPurchase = descriptionPurchase;
    this.errorView = errorView;
    this.firstWeekPurchase = firstWeekPurchase;
    this.fullContainer = fullContainer;
    this.imgHeader = imgHeader;
    this.infoContainer = infoContainer;
    this.marcapro = marcapro;
    this.porcentajeMarca = porcentajeMarca;
    this.pricePurchase = pricePurchase;
    this.progressView = progressView;
    this.purchaseFreeInfo = purchaseFreeInfo;
    this.sinPublicidad = sinPublicidad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseEstadioProBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseEstadioProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the inflated root, which bind needs to cast;
    // attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_purchase_estadio_pro, parent, false);
    // Callers asking for attachment must pass a non-null parent, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseEstadioProBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each view is recorded in id before its null check, so breaking out of this block
    // leaves id naming the view that was missing. Only the first miss in this order is reported;
    // for example, if first_week_purchase and price_purchase are both absent, the message names
    // first_week_purchase.
    missingId: {
      id = R.id.btnSubscribe;
      // findChildViewById searches under rootView. A view of an unexpected class fails at this
      // assignment with a ClassCastException, not with the missing-id error.
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_header;
      RelativeLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.description_purchase;
      TextView descriptionPurchase = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPurchase == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is made right after the error view is found and before the lookups that
      // follow.
      UeCmsItemErrorBinding binding_errorView = UeCmsItemErrorBinding.bind(errorView);

      // This lookup sits between the error view and the root cast, so its failure is reported
      // before any later id is checked.
      id = R.id.first_week_purchase;
      TextView firstWeekPurchase = ViewBindings.findChildViewById(rootView, id);
      if (firstWeekPurchase == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and a root that is not a RelativeLayout throws a
      // ClassCastException at this point.
      RelativeLayout fullContainer = (RelativeLayout) rootView;

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.marcapro;
      TextView marcapro = ViewBindings.findChildViewById(rootView, id);
      if (marcapro == null) {
        break missingId;
      }

      id = R.id.porcentaje_marca;
      ImageView porcentajeMarca = ViewBindings.findChildViewById(rootView, id);
      if (porcentajeMarca == null) {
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

      id = R.id.sin_publicidad;
      TextView sinPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (sinPublicidad == null) {
        break missingId;
      }

      // This line is only reached when all thirteen lookups have returned views.
      return new ActivityPurchaseEstadioProBinding((RelativeLayout) rootView, btnSubscribe,
          closeBtn, contentHeader, descriptionPurchase, binding_errorView, firstWeekPurchase,
          fullContainer, imgHeader, infoContainer, marcapro, porcentajeMarca, pricePurchase,
          progressView, purchaseFreeInfo, sinPublicidad);
    }
    // The int id is resolved to a package:id/entry name for the message; for example, a missing
    // porcentaje_marca yields a message ending in id/porcentaje_marca.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
