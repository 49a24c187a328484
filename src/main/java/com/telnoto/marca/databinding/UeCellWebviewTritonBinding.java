/*
 * Binds the ue_cell_webview_triton layout, a LinearLayout root that must contain a FrameLayout, a
 * ProgressBar, a UEWebView and two TextViews. Callers either use inflate, which creates the tree
 * from the layout resource and optionally adds it to a parent, or call bind on an existing tree.
 * Both paths end with the same five lookups. The fields are final and fixed at construction, so
 * the binding keeps pointing at the views found at bind time.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecoreeditorial.views.UEWebView;

public final class UeCellWebviewTritonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout graphContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final UEWebView ueCmsItemDetailWebview;

    @NonNull
    public final TextView ueCmsItemDetailWebviewAuthor;

    @NonNull
    public final TextView ueCmsItemDetailWebviewSubtitle;

    /**
     * Private: instances come only from bind, which has already checked that every argument was
     * found.
     */
    private UeCellWebviewTritonBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout graphContainer, @NonNull ProgressBar progressBar,
            @NonNull UEWebView ueCmsItemDetailWebview,
            @NonNull TextView ueCmsItemDetailWebviewAuthor,
            @NonNull TextView ueCmsItemDetailWebviewSubtitle) {
        this.rootView = rootView;
        this.graphContainer = graphContainer;
        this.progressBar = progressBar;
        this.ueCmsItemDetailWebview = ueCmsItemDetailWebview;
        this.ueCmsItemDetailWebviewAuthor = ueCmsItemDetailWebviewAuthor;
        this.ueCmsItemDetailWebviewSubtitle = ueCmsItemDetailWebviewSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UeCellWebviewTritonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UeCellWebviewTritonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to it; false keeps inflate
        // from returning the parent instead of the new root.
        View root = inflater.inflate(R.layout.ue_cell_webview_triton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UeCellWebviewTritonBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups run in declaration order and stop at the first miss; e.g. if the
        // progress bar and the author text are both absent, id is R.id.progressBar when the block
        // exits, so only that one is reported.
        missingId: {
            id = R.id.graph_container;
            FrameLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
            if (graphContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.ue_cms_item_detail_webview;
            UEWebView ueCmsItemDetailWebview = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsItemDetailWebview == null) {
                break missingId;
            }

            id = R.id.ue_cms_item_detail_webview_author;
            TextView ueCmsItemDetailWebviewAuthor = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsItemDetailWebviewAuthor == null) {
                break missingId;
            }

            id = R.id.ue_cms_item_detail_webview_subtitle;
            TextView ueCmsItemDetailWebviewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsItemDetailWebviewSubtitle == null) {
                break missingId;
            }

            return new UeCellWebviewTritonBinding((LinearLayout) rootView, graphContainer, progressBar,
                    ueCmsItemDetailWebview, ueCmsItemDetailWebviewAuthor, ueCmsItemDetailWebviewSubtitle);
        }
        // Any missing view ends here with a NullPointerException; if the ID itself has no resource
        // entry, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
