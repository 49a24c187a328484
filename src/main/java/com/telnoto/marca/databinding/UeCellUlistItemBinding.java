/*
 * Binds the ue_cell_ulist_item layout, whose LinearLayout root must contain one
 * TextViewCustomFont. inflate produces the tree and delegates to bind, which does the lookup and
 * the root cast.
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

public final class UeCellUlistItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewCustomFont noticiaDetailUlistCellItemText;

    private UeCellUlistItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewCustomFont noticiaDetailUlistCellItemText) {
        this.rootView = rootView;
        this.noticiaDetailUlistCellItemText = noticiaDetailUlistCellItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UeCellUlistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCellUlistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached manually if asked, so the returned binding's root is
        // the inflated view itself rather than the parent.
        View root = inflater.inflate(R.layout.ue_cell_ulist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCellUlistItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single required view the labeled block has one exit: a missing text view breaks
        // out, and the code below reports its resource name.
        missingId: {
            id = R.id.noticia_detail_ulist_cell_item_text;
            TextViewCustomFont noticiaDetailUlistCellItemText = ViewBindings.findChildViewById(rootView, id);
            if (noticiaDetailUlistCellItemText == null) {
                break missingId;
            }

            return new UeCellUlistItemBinding((LinearLayout) rootView, noticiaDetailUlistCellItemText);
        }
        // getResourceName resolves the ID through the root's Resources, producing a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
