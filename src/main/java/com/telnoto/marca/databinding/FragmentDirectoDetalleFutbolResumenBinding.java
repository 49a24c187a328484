/*
 * Holds typed references to the views of the fragment_directo_detalle_futbol_resumen layout: a
 * nested error binding, two ImageViews, a RecyclerView and a SwipeRefreshLayout. Calling inflate
 * creates the tree from that layout, attaches it if requested, and hands the root to bind. bind
 * finds the five children by id in a fixed order and builds the object when all exist. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentDirectoDetalleFutbolResumenBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final UeCmsItemDirectoDetalleErrorBinding directoDetalleFutbolResumenError;

	@NonNull
	public final ImageView escudoLocal;

	@NonNull
	public final ImageView escudoVisitante;

	@NonNull
	public final RecyclerView resumenList;

	@NonNull
	public final SwipeRefreshLayout resumenRefreshContainer;

	/**
	 * Private, so every instance comes from bind with all views already resolved.
	 */
	private FragmentDirectoDetalleFutbolResumenBinding(@NonNull FrameLayout rootView,
			@NonNull UeCmsItemDirectoDetalleErrorBinding directoDetalleFutbolResumenError,
			@NonNull ImageView escudoLocal, @NonNull ImageView escudoVisitante,
			@NonNull RecyclerView resumenList,
			@NonNull SwipeRefreshLayout resumenRefreshContainer) {
		this.rootView = rootView;
		this.directoDetalleFutbolResumenError = directoDetalleFutbolResumenError;
		this.escudoLocal = escudoLocal;
		this.escudoVisitante = escudoVisitante;
		this.resumenList = resumenList;
		this.resumenRefreshContainer = resumenRefreshContainer;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolResumenBinding inflate(
			@NonNull LayoutInflater inflater) {
		// Equivalent to inflating with a null parent and no attach.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolResumenBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflater from attaching, though parent still sets layout params.
		// The addView below attaches only when asked and needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_directo_detalle_futbol_resumen, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolResumenBinding bind(@NonNull View rootView) {
		// On the first missing view, break out with its id for the error message.
		int id;
		// Example: if the error view and escudoLocal are present but escudoVisitante is absent,
		// the break reaches the throw with id equal to R.id.escudoVisitante.
		missingId: {
			id = R.id.directo_detalle_futbol_resumen_error;
			View directoDetalleFutbolResumenError = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolResumenError == null) {
				break missingId;
			}
			UeCmsItemDirectoDetalleErrorBinding _directoDetalleFutbolResumenError = UeCmsItemDirectoDetalleErrorBinding.bind(directoDetalleFutbolResumenError);

			id = R.id.escudoLocal;
			ImageView escudoLocal = ViewBindings.findChildViewById(rootView, id);
			if (escudoLocal == null) {
				break missingId;
			}

			id = R.id.escudoVisitante;
			ImageView escudoVisitante = ViewBindings.findChildViewById(rootView, id);
			if (escudoVisitante == null) {
				break missingId;
			}

			id = R.id.resumen_list;
			// A view with this id that is not a RecyclerView throws ClassCastException at this
			// assignment.
			RecyclerView resumenList = ViewBindings.findChildViewById(rootView, id);
			if (resumenList == null) {
				break missingId;
			}

			id = R.id.resumen_refresh_container;
			SwipeRefreshLayout resumenRefreshContainer = ViewBindings.findChildViewById(rootView, id);
			if (resumenRefreshContainer == null) {
				break missingId;
			}

			// The root must be a FrameLayout or this cast throws ClassCastException.
			return new FragmentDirectoDetalleFutbolResumenBinding((FrameLayout) rootView,
					_directoDetalleFutbolResumenError, escudoLocal, escudoVisitante, resumenList,
					resumenRefreshContainer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
