/*
 * Binds the ue_cms_directos_error layout: an ImageView, a TextView and the LinearLayout root
 * itself, which is exposed twice, as getRoot and as ueCmsItemErrorView. bind searches below the
 * root for the two child views and takes the third from the root by cast.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class UeCmsDirectosErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView marcaErrorIcon;

    /**
     * Same object as rootView; see bind.
     */
    @NonNull
    public final LinearLayout ueCmsItemErrorView;

    @NonNull
    public final TextView ueCmsItemLinkErrorText;

    private UeCmsDirectosErrorBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView marcaErrorIcon, @NonNull LinearLayout ueCmsItemErrorView,
            @NonNull TextView ueCmsItemLinkErrorText) {
        this.rootView = rootView;
        this.marcaErrorIcon = marcaErrorIcon;
        this.ueCmsItemErrorView = ueCmsItemErrorView;
        this.ueCmsItemLinkErrorText = ueCmsItemLinkErrorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UeCmsDirectosErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static UeCmsDirectosErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ue_cms_directos_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCmsDirectosErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.marca_error_icon;
            ImageView marcaErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (marcaErrorIcon == null) {
                break missingId;
            }

            // Taken from the root rather than searched for, because findChildViewById looks only
            // below the view it is given; a non-LinearLayout root throws ClassCastException here,
            // before the text view is looked up.
            LinearLayout ueCmsItemErrorView = (LinearLayout) rootView;

            id = R.id.ue_cms_item_link_error_text;
            TextView ueCmsItemLinkErrorText = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsItemLinkErrorText == null) {
                break missingId;
            }

            return new UeCmsDirectosErrorBinding((LinearLayout) rootView, marcaErrorIcon, ueCmsItemErrorView,
                    ueCmsItemLinkErrorText);
        }
        // id names the icon or the link text view, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
