/*
 * Binds the views of the fragment_clasificacion_tenis_davis layout to typed fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds five required children by
 * id, wraps the two included sub-layouts in their own binding objects and passes everything to the
 * private constructor. A missing child makes bind throw, so every instance that exists holds all
 * of its views.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentClasificacionTenisDavisBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout dfpBannerContainer;

    @NonNull
    public final UeCmsItemErrorBinding fragmentClassificationErrorView;

    @NonNull
    public final UeCmsListProgressBinding fragmentClassificationProgressView;

    @NonNull
    public final SwipeRefreshLayout fragmentClassificationRefreshContainer;

    @NonNull
    public final RecyclerView fragmentClassificationRw;

    /**
     * Private, so instances come only from bind, once every lookup has succeeded.
     */
    private FragmentClasificacionTenisDavisBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout dfpBannerContainer,
            @NonNull UeCmsItemErrorBinding fragmentClassificationErrorView,
            @NonNull UeCmsListProgressBinding fragmentClassificationProgressView,
            @NonNull SwipeRefreshLayout fragmentClassificationRefreshContainer,
            @NonNull RecyclerView fragmentClassificationRw) {
        this.rootView = rootView;
        this.dfpBannerContainer = dfpBannerContainer;
        this.fragmentClassificationErrorView = fragmentClassificationErrorView;
        this.fragmentClassificationProgressView = fragmentClassificationProgressView;
        this.fragmentClassificationRefreshContainer = fragmentClassificationRefreshContainer;
        this.fragmentClassificationRw = fragmentClassificationRw;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClasificacionTenisDavisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClasificacionTenisDavisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root, which is what
        // bind needs; the parent, if given, only supplies layout params. Attaching is then done by
        // hand. When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_clasificacion_tenis_davis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClasificacionTenisDavisBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup writes its id before searching, so a break leaves the block with id naming
        // the view just missed. If both dfp_banner_container and fragment_classification__rw are
        // absent, only dfp_banner_container appears in the message, because the checks run in this
        // order.
        missingId: {
            id = R.id.dfp_banner_container;
            // Looks among the views below rootView and skips rootView itself.
            FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (dfpBannerContainer == null) {
                break missingId;
            }

            id = R.id.fragment_classification__error_view;
            View fragmentClassificationErrorView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentClassificationErrorView == null) {
                break missingId;
            }
            UeCmsItemErrorBinding binding_fragmentClassificationErrorView = UeCmsItemErrorBinding.bind(fragmentClassificationErrorView);

            id = R.id.fragment_classification__progress_view;
            View fragmentClassificationProgressView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentClassificationProgressView == null) {
                break missingId;
            }
            UeCmsListProgressBinding binding_fragmentClassificationProgressView = UeCmsListProgressBinding.bind(fragmentClassificationProgressView);

            id = R.id.fragment_classification__refresh_container;
            SwipeRefreshLayout fragmentClassificationRefreshContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentClassificationRefreshContainer == null) {
                break missingId;
            }

            id = R.id.fragment_classification__rw;
            RecyclerView fragmentClassificationRw = ViewBindings.findChildViewById(rootView, id);
            if (fragmentClassificationRw == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new FragmentClasificacionTenisDavisBinding((RelativeLayout) rootView, dfpBannerContainer,
                    binding_fragmentClassificationErrorView, binding_fragmentClassificationProgressView,
                    fragmentClassificationRefreshContainer, fragmentClassificationRw);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
