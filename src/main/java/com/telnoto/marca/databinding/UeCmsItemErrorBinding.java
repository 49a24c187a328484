/*
 * Binds the ue_cms_item_error layout: three child views (an ImageView, a TextViewCustomFont and a
 * TextView) found by ID beneath a RelativeLayout root. The root is also exposed as the field
 * ueCmsItemErrorView. The ID lookups match those of the other error bindings here, but inflate
 * always reads the ue_cms_item_error resource.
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

public final class UeCmsItemErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView marcaErrorIcon;

    @NonNull
    public final TextViewCustomFont marcaErrorText;

    @NonNull
    public final TextView ueCmsItemErrorText;

    /**
     * Alias of rootView, set from the same cast in bind.
     */
    @NonNull
    public final RelativeLayout ueCmsItemErrorView;

    /**
     * Private so that instances come only from bind, after every view has been found non-null.
     */
    private UeCmsItemErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView marcaErrorIcon,
            @NonNull TextViewCustomFont marcaErrorText, @NonNull TextView ueCmsItemErrorText,
            @NonNull RelativeLayout ueCmsItemErrorView) {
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

    /**
     * With no parent, the root's own layout_* attributes have no parent to generate params from,
     * and the view stays detached.
     */
    @NonNull
    public static UeCmsItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCmsItemErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ue_cms_item_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCmsItemErrorBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor call and lands on the throw; e.g. a
        // layout lacking the marca_error_text view passes the icon check, fails the second, and
        // reports marca_error_text.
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

            RelativeLayout ueCmsItemErrorView = (RelativeLayout) rootView;

            return new UeCmsItemErrorBinding((RelativeLayout) rootView, marcaErrorIcon, marcaErrorText,
                    ueCmsItemErrorText, ueCmsItemErrorView);
        }
        // The message is the fixed prefix plus the resource name, which includes the package and
        // the id type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
