/*
 * Turns the activity_purchase layout into typed references to its views, so callers need no id
 * lookups of their own. Either inflate overload builds the tree and passes its root to bind. bind
 * finds every required child by id in a fixed order, wraps error_view in a UeCmsItemErrorBinding
 * and passes the results to the private constructor. Here full_container is an ordinary child
 * found by id, and the root is cast to RelativeLayout only when the instance is built, after all
 * lookups pass. Ten numbered LinearLayout rows, info_0 to info_9, are each required on their own.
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
 * called only from bind after each lookup has succeeded.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
    /**
     * The cast to RelativeLayout happens only at construction, so a root of another type passes
     * every lookup and then fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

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
     * Found by id as a child, so in this layout it is a different object from the root returned by
     * getRoot().
     */
    @NonNull
    public final RelativeLayout fullContainer;

    @NonNull
    public final ImageView imgHeader;

    /**
     * The first of ten rows, each held in its own field rather than an array. Code that walks the
     * rows must name each field, and adding a row needs a new field, constructor parameter and
     * lookup.
     */
    @NonNull
    public final LinearLayout info0;

    @NonNull
    public final LinearLayout info1;

    @NonNull
    public final LinearLayout info2;

    @NonNull
    public final LinearLayout info3;

    @NonNull
    public final LinearLayout info4;

    @NonNull
    public final LinearLayout info5;

    @NonNull
    public final LinearLayout info6;

    @NonNull
    public final LinearLayout info7;

    @NonNull
    public final LinearLayout info8;

    @NonNull
    public final LinearLayout info9;

    @NonNull
    public final LinearLayout infoContainerHeader;

    @NonNull
    public final TextView infoText;

    /**
     * Typed as plain View, so callers that need a specific widget type must cast it.
     */
    @NonNull
    public final View progressView;

    @NonNull
    public final LinearLayout purchaseContainer;

    @NonNull
    public final TextView purchaseFreeInfo;

    /**
     * Stores each reference as given, with no checks; the non-null guarantee rests on bind having
     * found every view first.
     */
    private ActivityPurchaseBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnSubscribe, @NonNull ImageView closeBtn,
            @NonNull UeCmsItemErrorBinding errorView, @NonNull RelativeLayout fullContainer,
            @NonNull ImageView imgHeader, @NonNull LinearLayout info0, @NonNull LinearLayout info1,
            @NonNull LinearLayout info2, @NonNull LinearLayout info3, @NonNull LinearLayout info4,
            @NonNull LinearLayout info5, @NonNull LinearLayout info6, @NonNull LinearLayout info7,
            @NonNull LinearLayout info8, @NonNull LinearLayout info9,
            @NonNull LinearLayout infoContainerHeader, @NonNull TextView infoText,
            @NonNull View progressView, @NonNull LinearLayout purchaseContainer,
            @NonNull TextView purchaseFreeInfo) {
        this.rootView = rootView;
        this.btnSubscribe = btnSubscribe;
        this.closeBtn = closeBtn;
        this.errorView = errorView;
        this.fullContainer = fullContainer;
        this.imgHeader = imgHeader;
        this.info0 = info0;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.info5 = info5;
        this.info6 = info6;
        this.info7 = info7;
        this.info8 = info8;
        this.info9 = info9;
        this.infoContainerHeader = infoContainerHeader;
        this.infoText = infoText;
        this.progressView = progressView;
        this.purchaseContainer = purchaseContainer;
        this.purchaseFreeInfo = purchaseFreeInfo;
    }

    /**
     * Returns the layout root, which here is not fullContainer; views meant to cover the whole
     * screen should be added to the correct one of the two.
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
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent with attachToParent false only supplies layout params for the root and does not add
     * it. With attachToParent true the parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout root rather
        // than the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so with attachToParent true the root is already in the
        // parent even if bind then throws.
        return bind(root);
    }

    /**
     * Lookups run in the order of the statements below, so only the first missing view is
     * reported. For example, if info_3 and info_7 are both absent, info_3 is named and info_7 is
     * never checked. Each search covers the children of rootView, not rootView itself.
     */
    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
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

            id = R.id.error_view;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // The nested binding is built as soon as error_view is found, before the remaining
            // lookups run.
            UeCmsItemErrorBinding binding_errorView = UeCmsItemErrorBinding.bind(errorView);

            // Searched among the children like any other view, so the root itself never matches
            // here, even if it carried this id; only a descendant with full_container satisfies
            // this lookup.
            id = R.id.full_container;
            RelativeLayout fullContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullContainer == null) {
                break missingId;
            }

            id = R.id.img_header;
            ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            // The rows are checked in ascending order, info_0 first, so a gap in the layout is
            // reported at its lowest index.
            id = R.id.info_0;
            LinearLayout info0 = ViewBindings.findChildViewById(rootView, id);
            if (info0 == null) {
                break missingId;
            }

            id = R.id.info_1;
            LinearLayout info1 = ViewBindings.findChildViewById(rootView, id);
            if (info1 == null) {
                break missingId;
            }

            id = R.id.info_2;
            LinearLayout info2 = ViewBindings.findChildViewById(rootView, id);
            if (info2 == null) {
                break missingId;
            }

            id = R.id.info_3;
            LinearLayout info3 = ViewBindings.findChildViewById(rootView, id);
            if (info3 == null) {
                break missingId;
            }

            id = R.id.info_4;
            LinearLayout info4 = ViewBindings.findChildViewById(rootView, id);
            if (info4 == null) {
                break missingId;
            }

            id = R.id.info_5;
            LinearLayout info5 = ViewBindings.findChildViewById(rootView, id);
            if (info5 == null) {
                break missingId;
            }

            id = R.id.info_6;
            LinearLayout info6 = ViewBindings.findChildViewById(rootView, id);
            if (info6 == null) {
                break missingId;
            }

            id = R.id.info_7;
            LinearLayout info7 = ViewBindings.findChildViewById(rootView, id);
            if (info7 == null) {
                break missingId;
            }

            id = R.id.info_8;
            LinearLayout info8 = ViewBindings.findChildViewById(rootView, id);
            if (info8 == null) {
                break missingId;
            }

            id = R.id.info_9;
            LinearLayout info9 = ViewBindings.findChildViewById(rootView, id);
            if (info9 == null) {
                break missingId;
            }

            id = R.id.info_container_header;
            LinearLayout infoContainerHeader = ViewBindings.findChildViewById(rootView, id);
            if (infoContainerHeader == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.purchase_container;
            LinearLayout purchaseContainer = ViewBindings.findChildViewById(rootView, id);
            if (purchaseContainer == null) {
                break missingId;
            }

            id = R.id.purchase_free_info;
            TextView purchaseFreeInfo = ViewBindings.findChildViewById(rootView, id);
            if (purchaseFreeInfo == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup above has returned non-null, so a
            // wrong root type surfaces as ClassCastException rather than as a missing-view error.
            return new ActivityPurchaseBinding((RelativeLayout) rootView, btnSubscribe, closeBtn,
                    binding_errorView, fullContainer, imgHeader, info0, info1, info2, info3, info4,
                    info5, info6, info7, info8, info9, infoContainerHeader, infoText, progressView,
                    purchaseContainer, purchaseFreeInfo);
        }
        // This is reached only through a break, so id is the one whose lookup returned null.
        // getResourceName gives the full name in the form package:id/entry, for example one ending
        // in id/info_3.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than null returned, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
