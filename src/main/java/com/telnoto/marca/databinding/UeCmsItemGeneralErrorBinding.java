/*
 * Binds the ue_cms_item_general_error layout, checking that its RelativeLayout root contains an
 * ImageView, a TextViewCustomFont and a TextView with the expected IDs. inflate turns the resource
 * into a detached view tree, optionally attaches it, and calls bind. bind can also be called
 * directly on a tree inflated elsewhere, with the same checks.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class UeCmsItemGeneralErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView marcaErrorIcon;

    @NonNull
    public final TextViewCustomFont marcaErrorText;

    @NonNull
    public final TextView ueCmsItemErrorText;

    /**
     * Not a child view: bind sets it to the root, so it equals getRoot().
     */
    @NonNull
    public final RelativeLayout ueCmsItemErrorView;

    private UeCmsItemGeneralErrorBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView marcaErrorIcon, @NonNull TextViewCustomFont marcaErrorText,
            @NonNull TextView ueCmsItemErrorText, @NonNull RelativeLayout ueCmsItemErrorView) {
        this.rootView = rootView;
        this.marcaErrorIcon = marcaErrorIcon;
        this.marcaErrorText = marcaErrorText;
        this.ueCmsItemErrorText = ueCmsItemErrorText;
        this.ueCmsItemErrorView = ueCmsItemErrorView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UeCmsItemGeneralErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCmsItemGeneralErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root, not the parent, which bind
        // needs as its starting point.
        View root = inflater.inflate(R.layout.ue_cms_item_general_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCmsItemGeneralErrorBinding bind(@NonNull View rootView) {
        int id;
        // Searches stop at the first missing view, so a layout lacking several of them reports
        // only the earliest in this order: icon, then error text, then item error text.
        missingId: {
            id = R.id.marca_error_icon;
            ImageView marcaErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (marcaErrorIcon == null) {
                break missingId;
            }

            id = R.id.marca_error_text;
            TextViewCustomFont marcaErrorText = ViewBindings.findChildViewById(rootView, id);
            if (marcaErrorText == null) {
                break missingId;
            }

            id = R.id.ue_cms_item_error_text;
            TextView ueCmsItemErrorText = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsItemErrorText == null) {
                break missingId;
            }

            // Read from the root since findChildViewById only searches its descendants; a root
            // that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout ueCmsItemErrorView = (RelativeLayout) rootView;

            return new UeCmsItemGeneralErrorBinding((RelativeLayout) rootView, marcaErrorIcon,
                    marcaErrorText, ueCmsItemErrorText, ueCmsItemErrorView);
        }
        // Only reached on a failed lookup; the NullPointerException carries the missing view's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
