/*
 * Gives typed access to three required views inside the ue_cell_mediapro_directo layout: a
 * LinearLayout container, a plain View and a UEWebView. inflate creates the view tree without
 * attaching it, optionally adds it to the parent, then passes it to bind. bind looks up each view
 * by ID and fails with a NullPointerException naming the first one it cannot find.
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
import com.ue.projects.framework.uecoreeditorial.views.UEWebView;

public final class UeCellMediaproDirectoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout customViewContainer;

    @NonNull
    public final View mediaproNotifLayout;

    @NonNull
    public final UEWebView ueCmsItemMediaproWebview;

    private UeCellMediaproDirectoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout customViewContainer, @NonNull View mediaproNotifLayout,
            @NonNull UEWebView ueCmsItemMediaproWebview) {
        this.rootView = rootView;
        this.customViewContainer = customViewContainer;
        this.mediaproNotifLayout = mediaproNotifLayout;
        this.ueCmsItemMediaproWebview = ueCmsItemMediaproWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UeCellMediaproDirectoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout_* attributes have no parent to produce params
        // for, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCellMediaproDirectoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ue_cell_mediapro_directo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCellMediaproDirectoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out to one shared error path; id always
        // holds the ID of the lookup that failed, since it is set just before each search.
        missingId: {
            id = R.id.custom_view_container;
            LinearLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (customViewContainer == null) {
                break missingId;
            }

            id = R.id.mediapro_notif_layout;
            View mediaproNotifLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaproNotifLayout == null) {
                break missingId;
            }

            id = R.id.ue_cms_item_mediapro_webview;
            UEWebView ueCmsItemMediaproWebview = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsItemMediaproWebview == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast assumes the root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new UeCellMediaproDirectoBinding((LinearLayout) rootView, customViewContainer,
                    mediaproNotifLayout, ueCmsItemMediaproWebview);
        }
        // Turns the numeric ID into its resource name, so a missing web view yields a message
        // ending in id/ue_cms_item_mediapro_webview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
