/*
 * Binds the ue_cms_item_directo_detalle_error layout, whose RelativeLayout root holds an
 * ImageView, a TextViewCustomFont and a TextView. bind looks up the three children by ID in that
 * order, then exposes the root a second time as ueCmsItemErrorView. inflate is the usual entry
 * point and ends in bind after optionally attaching the new root.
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

public final class UeCmsItemDirectoDetalleErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView marcaErrorIcon;

    @NonNull
    public final TextViewCustomFont marcaErrorText;

    @NonNull
    public final TextView ueCmsItemErrorText;

    /**
     * Refers to the root view, not a child; it and getRoot return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout ueCmsItemErrorView;

    private UeCmsItemDirectoDetalleErrorBinding(@NonNull RelativeLayout rootView,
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
    public static UeCmsItemDirectoDetalleErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCmsItemDirectoDetalleErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; attaching happens after inflation when
        // requested, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.ue_cms_item_directo_detalle_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCmsItemDirectoDetalleErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching, so on a miss the block exits with that
        // view's ID; the root cast happens only after all three are found.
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

            // The root is used directly because findChildViewById does not match the view it is
            // given; this cast and the one below throw ClassCastException for a root of another
            // type.
            RelativeLayout ueCmsItemErrorView = (RelativeLayout) rootView;

            return new UeCmsItemDirectoDetalleErrorBinding((RelativeLayout) rootView, marcaErrorIcon,
                    marcaErrorText, ueCmsItemErrorText, ueCmsItemErrorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
