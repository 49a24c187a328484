/*
 * Maps the fragment_clasificacion_tenis_mesa layout onto typed view fields. inflate creates the
 * view hierarchy and passes its root to bind. bind resolves the banner container, error view,
 * progress view, refresh container and list by id, builds nested bindings for the error and
 * progress sub-layouts, and only then calls the private constructor. A single absent view makes
 * bind throw instead of returning, so the fields of a constructed instance are never null.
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

public final class FragmentClasificacionTenisMesaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout dfpBannerContainer;

    @NonNull
    public final UeCmsItemErrorBinding fragmentClassificationErrorView;

    /**
     * Binding of the included progress layout, created in bind from the view whose id is
     * fragment_classification__progress_view.
     */
    @NonNull
    public final UeCmsListProgressBinding fragmentClassificationProgressView;

    @NonNull
    public final SwipeRefreshLayout fragmentClassificationRefreshContainer;

    @NonNull
    public final RecyclerView fragmentClassificationRw;

    private FragmentClasificacionTenisMesaBinding(@NonNull RelativeLayout rootView,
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
    public static FragmentClasificacionTenisMesaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClasificacionTenisMesaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the new root itself instead of
        // parent, and the next lines attach it manually. With attachToParent true and parent null,
        // parent.addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_clasificacion_tenis_mesa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClasificacionTenisMesaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives one exit for all failures: each check breaks out with id still
        // set to the id it was searching for. For example, if only
        // fragment_classification__refresh_container is missing, the banner, error and progress
        // lookups pass and the message names the refresh container.
        missingId: {
            id = R.id.dfp_banner_container;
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
            // Built only after the null check above, so the nested bind always receives a real
            // view.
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

            // Requires the root of the layout to be a RelativeLayout; otherwise the cast throws
            // ClassCastException.
            return new FragmentClasificacionTenisMesaBinding((RelativeLayout) rootView,
                    dfpBannerContainer, binding_fragmentClassificationErrorView,
                    binding_fragmentClassificationProgressView, fragmentClassificationRefreshContainer,
                    fragmentClassificationRw);
        }
        // Only reached via break; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
