/*
 * Turns the activity_purchase_balones layout into typed references to its views, so callers need
 * no id lookups of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id in a fixed order and wraps the error_view child in
 * its own UeCmsItemErrorBinding. It then hands every reference to the private constructor. An
 * instance exists only when every lookup succeeded; otherwise bind throws and names the first id
 * it could not find.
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
 * Every public field is non-null once constructed, because the only constructor is private and is
 * called only from bind after all lookups pass.
 */
public final class ActivityPurchaseBalonesBinding implements ViewBinding {
    /**
     * bind casts the layout root to RelativeLayout, so a root of any other type fails with
     * ClassCastException before an instance is made.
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
     * Nested binding over the error_view child, which gives access to that included layout's views
     * through its own type.
     */
    @NonNull
    public final UeCmsItemErrorBinding errorView;

    @NonNull
    public final TextView firstWeekPurchase;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return
     * the same object.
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
     * Typed as plain View, so callers that need a specific widget type must cast it.
     */
    @NonNull
    public final View progressView;

    @NonNull
    public final TextView purchaseFreeInfo;

    @NonNull
    public final TextView sinPublicidad;

    /**
     * Stores each reference as given, with no checks; the non-null guarantee rests on bind having
     * found every view first.
     */
    private ActivityPurchaseBalonesBinding(@NonNull RelativeLayout rootView,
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

    /**
     * Returns the root passed to bind, which for this layout is the same object as fullContainer.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no container to turn them
     * into LayoutParams, and the root stays unattached.
     */
    @NonNull
    public static ActivityPurchaseBalonesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent with attachToParent false only supplies layout params for the root and does not add
     * it. With attachToParent true the parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityPurchaseBalonesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout root rather
        // than the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_purchase_balones, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so with attachToParent true the root is already in the
        // parent even if bind then throws.
        return bind(root);
    }

    /**
     * Lookups run in the order of the statements below, so when several views are missing, only
     * the first one checked is reported. For example, if both close_btn and img_header are absent,
     * close_btn is named. Each search covers the children of rootView, not rootView itself.
     */
    @NonNull
    public static ActivityPurchaseBalonesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, reported below.
        int id;
        // The labelled block lets every failed lookup jump straight to the error code while id
        // still holds the id that failed.
        missingId: {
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
            // The nested binding is built as soon as error_view is found, before the remaining
            // lookups run.
            UeCmsItemErrorBinding binding_errorView = UeCmsItemErrorBinding.bind(errorView);

            id = R.id.first_week_purchase;
            TextView firstWeekPurchase = ViewBindings.findChildViewById(rootView, id);
            if (firstWeekPurchase == null) {
                break missingId;
            }

            // The root is cast, not searched for, so fullContainer can never cause a missing-view
            // error; a root that is not a RelativeLayout throws ClassCastException here instead.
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

            // Reached only when every lookup above returned non-null; the root is cast again for
            // the rootView field, giving the same object as fullContainer.
            return new ActivityPurchaseBalonesBinding((RelativeLayout) rootView, btnSubscribe,
                    closeBtn, contentHeader, descriptionPurchase, binding_errorView,
                    firstWeekPurchase, fullContainer, imgHeader, infoContainer, marcapro,
                    porcentajeMarca, pricePurchase, progressView, purchaseFreeInfo, sinPublicidad);
        }
        // This is reached only through a break, so id is the one whose lookup returned null.
        // getResourceName gives the full name in the form package:id/entry, for example one ending
        // in id/close_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than null returned, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
