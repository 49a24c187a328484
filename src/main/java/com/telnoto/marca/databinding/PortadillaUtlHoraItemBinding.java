/*
 * Binds the portadilla_utl_hora_item layout to three required text views for section, time and
 * title under a LinearLayout root. Both inflate overloads end in bind. bind checks the three ids
 * in order and throws a NullPointerException naming the first absent one.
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

/**
 * Fields are final and public for direct access; getRoot is the only way to reach the private
 * root.
 */
public final class PortadillaUtlHoraItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ultHoraItemSection;
    @NonNull
    public final TextView ultHoraItemTime;
    @NonNull
    public final TextView ultHoraItemTitle;

    private PortadillaUtlHoraItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ultHoraItemSection, @NonNull TextView ultHoraItemTime,
            @NonNull TextView ultHoraItemTitle) {
        this.rootView = rootView;
        this.ultHoraItemSection = ultHoraItemSection;
        this.ultHoraItemTime = ultHoraItemTime;
        this.ultHoraItemTitle = ultHoraItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortadillaUtlHoraItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with a null parent, no container converts the root's layout
        // attributes, and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortadillaUtlHoraItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; the view is added below when requested, so
        // the value that gets bound is always the inflated root.
        View root = inflater.inflate(R.layout.portadilla_utl_hora_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortadillaUtlHoraItemBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be reported.
        int id;
        // Order matters for reporting: with ult_hora_item_time and ult_hora_item_title both
        // absent, id is left at ult_hora_item_time when the block is broken.
        missingId: {
            id = R.id.ult_hora_item_section;
            TextView ultHoraItemSection = ViewBindings.findChildViewById(rootView, id);
            if (ultHoraItemSection == null) {
                break missingId;
            }

            id = R.id.ult_hora_item_time;
            TextView ultHoraItemTime = ViewBindings.findChildViewById(rootView, id);
            if (ultHoraItemTime == null) {
                break missingId;
            }

            id = R.id.ult_hora_item_title;
            TextView ultHoraItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (ultHoraItemTitle == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of another
            // ViewGroup class that holds all three children fails here with ClassCastException.
            return new PortadillaUtlHoraItemBinding((LinearLayout) rootView, ultHoraItemSection,
                    ultHoraItemTime, ultHoraItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
