/*
 * Binds the portadilla_menu_item layout, a LinearLayout root holding two required text views, to
 * typed fields. Both inflate methods inflate the layout and pass the root to bind. bind looks up
 * the section text and then the title, and throws if either is absent.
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

public final class PortadillaMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView portadillaItemSectionText;
    @NonNull
    public final TextView ueCmsListItemTitle;

    private PortadillaMenuItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView portadillaItemSectionText, @NonNull TextView ueCmsListItemTitle) {
        this.rootView = rootView;
        this.portadillaItemSectionText = portadillaItemSectionText;
        this.ueCmsListItemTitle = ueCmsListItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortadillaMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortadillaMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true; the parent only provides layout
        // params, and the root is added below so that bind gets the root rather than the parent.
        View root = inflater.inflate(R.layout.portadilla_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortadillaMenuItemBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be reported.
        int id;
        // The section text is checked before the title, so if both are missing the exception names
        // portadilla_item_section_text.
        missingId: {
            id = R.id.portadilla_item_section_text;
            TextView portadillaItemSectionText = ViewBindings.findChildViewById(rootView, id);
            if (portadillaItemSectionText == null) {
                break missingId;
            }

            id = R.id.ue_cms_list_item_title;
            TextView ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemTitle == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException when bind is handed a root that is not a
            // LinearLayout.
            return new PortadillaMenuItemBinding((LinearLayout) rootView, portadillaItemSectionText,
                    ueCmsListItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
