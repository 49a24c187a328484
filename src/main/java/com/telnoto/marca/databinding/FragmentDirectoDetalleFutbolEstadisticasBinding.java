/*
 * Holds typed references to the views of the fragment_directo_detalle_futbol_estadisticas layout:
 * a FrameLayout, a RelativeLayout, a nested error binding, a ListView and a SwipeRefreshLayout.
 * The inflate overloads create the view tree from that layout, optionally add it to a parent, and
 * pass its root to bind. bind resolves each child id in a fixed order and builds the object if all
 * five are found. Otherwise it throws a NullPointerException with the resource name of the first
 * missing id. The resulting object only exposes the views and holds no other state.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentDirectoDetalleFutbolEstadisticasBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final FrameLayout dfpBannerContainer;

	@NonNull
	public final RelativeLayout directoDetalleFutbolEstadisticaContainer;

	@NonNull
	public final UeCmsItemDirectoDetalleErrorBinding directoDetalleFutbolEstadisticaError;

	@NonNull
	public final ListView directoDetalleFutbolEstadisticasListview;

	@NonNull
	public final SwipeRefreshLayout directoDetalleFutbolEstadisticasRefreshContainer;

	/**
	 * Private, so bind is the only caller and passes views it has already found.
	 */
	private FragmentDirectoDetalleFutbolEstadisticasBinding(@NonNull FrameLayout rootView,
			@NonNull FrameLayout dfpBannerContainer,
			@NonNull RelativeLayout directoDetalleFutbolEstadisticaContainer,
			@NonNull UeCmsItemDirectoDetalleErrorBinding directoDetalleFutbolEstadisticaError,
			@NonNull ListView directoDetalleFutbolEstadisticasListview,
			@NonNull SwipeRefreshLayout directoDetalleFutbolEstadisticasRefreshContainer) {
		this.rootView = rootView;
		this.dfpBannerContainer = dfpBannerContainer;
		this.directoDetalleFutbolEstadisticaContainer = directoDetalleFutbolEstadisticaContainer;
		this.directoDetalleFutbolEstadisticaError = directoDetalleFutbolEstadisticaError;
		this.directoDetalleFutbolEstadisticasListview = directoDetalleFutbolEstadisticasListview;
		this.directoDetalleFutbolEstadisticasRefreshContainer = directoDetalleFutbolEstadisticasRefreshContainer;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolEstadisticasBinding inflate(
			@NonNull LayoutInflater inflater) {
		// Inflates with no parent, leaving the root detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolEstadisticasBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent only supplies layout params to the inflater. When attachToParent is true, the
		// addView below does the attach and throws if parent is null.
		View root = inflater.inflate(R.layout.fragment_directo_detalle_futbol_estadisticas, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolEstadisticasBinding bind(@NonNull View rootView) {
		// On the first missing view, break out with its id for the error message.
		int id;
		// A break exits this block with id holding the id that failed. For example, if only
		// dfp_banner_container resolves, id is the estadistica container's id at the throw.
		missingId: {
			id = R.id.dfp_banner_container;
			FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
			if (dfpBannerContainer == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_estadistica_container;
			RelativeLayout directoDetalleFutbolEstadisticaContainer = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolEstadisticaContainer == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_estadistica_error;
			View directoDetalleFutbolEstadisticaError = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolEstadisticaError == null) {
				break missingId;
			}
			// The error entry is wrapped in its nested binding type before the remaining lookups
			// run.
			UeCmsItemDirectoDetalleErrorBinding _directoDetalleFutbolEstadisticaError = UeCmsItemDirectoDetalleErrorBinding.bind(directoDetalleFutbolEstadisticaError);

			id = R.id.directo_detalle_futbol_estadisticas_listview;
			ListView directoDetalleFutbolEstadisticasListview = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolEstadisticasListview == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_estadisticas_refresh_container;
			// As with each lookup here, a view with this id but of another type throws
			// ClassCastException at the assignment instead of breaking.
			SwipeRefreshLayout directoDetalleFutbolEstadisticasRefreshContainer = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolEstadisticasRefreshContainer == null) {
				break missingId;
			}

			// The root must be a FrameLayout for this cast to succeed.
			return new FragmentDirectoDetalleFutbolEstadisticasBinding((FrameLayout) rootView,
					dfpBannerContainer, directoDetalleFutbolEstadisticaContainer,
					_directoDetalleFutbolEstadisticaError, directoDetalleFutbolEstadisticasListview,
					directoDetalleFutbolEstadisticasRefreshContainer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
