/*
 * Binds the portadilla_section_item layout, a LinearLayout root with a title text view and a
 * separator, to typed fields. inflate inflates the layout and hands the root to bind. bind
 * requires both children and throws, naming the first one missing.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class PortadillaSectionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView portadillaSectionItemTitle;
    /**
     * Typed as plain View, so any view class under separator_item is accepted; unlike the title,
     * it is not cast to a widget type.
     */
    @NonNull
    public final View separatorItem;

    private PortadillaSectionItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView portadillaSectionItemTitle, @NonNull View separatorItem) {
        this.rootView = rootView;
        this.portadillaSectionItemTitle = portadillaSectionItemTitle;
        this.separatorItem = separatorItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortadillaSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortadillaSectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the root, not the parent, comes back; the parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.portadilla_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortadillaSectionItemBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be reported.
        int id;
        // The title is checked first, so if both views are missing the error names
        // portadilla_section_item_title.
        missingId: {
            id = R.id.portadilla_section_item_title;
            TextView portadillaSectionItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (portadillaSectionItemTitle == null) {
                break missingId;
            }

            id = R.id.separator_item;
            View separatorItem = ViewBindings.findChildViewById(rootView, id);
            if (separatorItem == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new PortadillaSectionItemBinding((LinearLayout) rootView,
                    portadillaSectionItemTitle, separatorItem);
        }
        // Only reached through break, with id holding the resource id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
