/*
 * Wraps a layout whose root is a single TextView and exposes that view twice, as getRoot and as
 * ueNoticiaLadilloTextItem; inflate builds the tree from ue_cell_ladillo_directo and hands it to
 * bind.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;

import java.util.Objects;

public final class UeCellLadilloDirectoBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView ueNoticiaLadilloTextItem;

    private UeCellLadilloDirectoBinding(@NonNull TextView rootView,
            @NonNull TextView ueNoticiaLadilloTextItem) {
        this.rootView = rootView;
        this.ueNoticiaLadilloTextItem = ueNoticiaLadilloTextItem;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static UeCellLadilloDirectoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCellLadilloDirectoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params from it; attaching
        // happens below, so attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.ue_cell_ladillo_directo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCellLadilloDirectoBinding bind(@NonNull View rootView) {
        // A null view fails here with message "rootView"; a non-TextView root fails on the casts
        // below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        // The root view itself is the text item.
        TextView ueNoticiaLadilloTextItem = (TextView) rootView;

        return new UeCellLadilloDirectoBinding((TextView) rootView, ueNoticiaLadilloTextItem);
    }
}
