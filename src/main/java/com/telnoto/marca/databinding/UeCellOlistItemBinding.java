/*
 * Binds the ue_cell_olist_item layout, a LinearLayout root holding two TextViewCustomFont views.
 * inflate creates the tree, optionally attaches it, and always finishes in bind. bind finds both
 * views below the root and throws if either is absent, so a returned binding never has a null
 * field.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class UeCellOlistItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCustomFont noticiaDetailOlistCellItemNumber;

    @NonNull
    public final TextViewCustomFont noticiaDetailOlistCellItemText;

    private UeCellOlistItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewCustomFont noticiaDetailOlistCellItemNumber,
            @NonNull TextViewCustomFont noticiaDetailOlistCellItemText) {
        this.rootView = rootView;
        this.noticiaDetailOlistCellItemNumber = noticiaDetailOlistCellItemNumber;
        this.noticiaDetailOlistCellItemText = noticiaDetailOlistCellItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UeCellOlistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCellOlistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater itself; the root is added by hand below,
        // so a true value with a null parent throws from addView.
        View root = inflater.inflate(R.layout.ue_cell_olist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCellOlistItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, number view first, then text view; if both are missing
        // only the number view's ID is reported, because the first failure breaks out at once.
        missingId: {
            id = R.id.noticia_detail_olist_cell_item_number;
            TextViewCustomFont noticiaDetailOlistCellItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (noticiaDetailOlistCellItemNumber == null) {
                break missingId;
            }

            id = R.id.noticia_detail_olist_cell_item_text;
            TextViewCustomFont noticiaDetailOlistCellItemText = ViewBindings.findChildViewById(rootView, id);
            if (noticiaDetailOlistCellItemText == null) {
                break missingId;
            }

            return new UeCellOlistItemBinding((LinearLayout) rootView, noticiaDetailOlistCellItemNumber,
                    noticiaDetailOlistCellItemText);
        }
        // Shared failure path: id still holds the ID of the failed search, so the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
