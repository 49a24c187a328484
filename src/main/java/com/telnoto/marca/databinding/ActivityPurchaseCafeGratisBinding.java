/*
 * Turns the activity_purchase_cafe_gratis layout into typed references to its views, so callers
 * need no id lookups of their own. Either inflate overload builds the tree and passes its root to
 * bind. bind finds every required child by id in a fixed order, wraps error_view in a
 * UeCmsItemErrorBinding and hands all references to the private constructor. As with the balones
 * layout, the root doubles as fullContainer and is cast to RelativeLayout during binding. Any
 * missing child makes bind throw, naming the first id that failed.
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
 * Every public field is non-null once constructed, because the only constructor is private and is
 * called only from bind after every lookup has succeeded.
 */
public final class ActivityPurchaseCafeGratisBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout part-way through its lookups, so a root of any other
     * type fails with ClassCastException, not a missing-view error.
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
     * Nested binding over the error_view child, which gives access to that included layout's views
     * through its own type.
     */
    @NonNull
    public final UeCmsItemErrorBinding errorView;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return
     * the same object.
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
     * Bound from its own id, sin_publicidad2, and checked separately from sinPublicidad; both must
     * be present.
     */
    @NonNull
    public final TextView sinPublicidad2;

    /**
     * Stores each reference as given, with no checks; the non-null guarantee rests on bind having
     * found every view first.
     */
    private ActivityPurchaseCafeGratisBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView breakfastTvPurchase, @NonNull Button btnSubscribe,
            @NonNull ImageView closeBtn, @NonNull UeCmsItemErrorBinding errorView,
            @NonNull RelativeLayout fullContainer, @NonNull RelativeLayout infoContainer,
            @NonNull ImageView marcaIcon, @NonNull LinearLayout marcaproElement,
            @NonNull TextView pricePurchase, @NonNull View progressView,
            @NonNull TextView purchaseFreeInfo, @NonNull TextView sinPublicidad,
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
        this.pricePurchase = pricePurchase;
        this.progressView = progressView;
        this.purchaseFreeInfo = purchaseFreeInfo;
        this.sinPublicidad = sinPublicidad;
        this.sinPublicidad2 = sinPublicidad2;
    }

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
    public static ActivityPurchaseCafeGratisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent with attachToParent false only supplies layout params for the root. With
     * attachToParent true the parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityPurchaseCafeGratisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the layout root rather than
        // the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_purchase_cafe_gratis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below, starting with breakfast_tv_purchase, and only the first
     * missing view is reported. Each search covers the children of rootView, not rootView itself.
     */
    @NonNull
    public static ActivityPurchaseCafeGratisBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, reported below.
        int id;
        // The labelled block lets every failed lookup jump straight to the error code while id
        // still holds the id that failed.
        missingId: {
            id = R.id.breakfast_tv_purchase;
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
            UeCmsItemErrorBinding binding_errorView = UeCmsItemErrorBinding.bind(errorView);

            // The root is cast, not searched for. If the earlier lookups all pass and the root is
            // not a RelativeLayout, a ClassCastException is thrown here before info_container is
            // checked.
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

            id = R.id.sin_publicidad2;
            TextView sinPublicidad2 = ViewBindings.findChildViewById(rootView, id);
            if (sinPublicidad2 == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the rootView field and
            // fullContainer end up as the same object.
            return new ActivityPurchaseCafeGratisBinding((RelativeLayout) rootView,
                    breakfastTvPurchase, btnSubscribe, closeBtn, binding_errorView, fullContainer,
                    infoContainer, marcaIcon, marcaproElement, pricePurchase, progressView,
                    purchaseFreeInfo, sinPublicidad, sinPublicidad2);
        }
        // This is reached only through a break, so id is the one whose lookup returned null.
        // getResourceName gives the full name in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
