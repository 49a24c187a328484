/*
 * Holds typed references to the views of the fragment_directo_detalle layout so they are looked up
 * once. Both inflate overloads inflate that layout, optionally add it to a parent, and pass the
 * root to bind. bind finds each required child by id in a fixed order and builds the object only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id, so
 * no field of a returned instance is null.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentDirectoDetalleBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final UeCmsItemErrorBinding directoDetalleError;

	@NonNull
	public final FrameLayout directoDetalleFragmentContainer;

	@NonNull
	public final UeCmsListProgressBinding directoDetalleProgress;

	/**
	 * Private, so the only way to get an instance is through bind, which has already checked each
	 * view.
	 */
	private FragmentDirectoDetalleBinding(@NonNull FrameLayout rootView,
			@NonNull UeCmsItemErrorBinding directoDetalleError,
			@NonNull FrameLayout directoDetalleFragmentContainer,
			@NonNull UeCmsListProgressBinding directoDetalleProgress) {
		this.rootView = rootView;
		this.directoDetalleError = directoDetalleError;
		this.directoDetalleFragmentContainer = directoDetalleFragmentContainer;
		this.directoDetalleProgress = directoDetalleProgress;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDirectoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDirectoDetalleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater gets parent only for layout params. Attaching is left to the addView below,
		// which throws if attachToParent is true and parent is null.
		View root = inflater.inflate(R.layout.fragment_directo_detalle, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDirectoDetalleBinding bind(@NonNull View rootView) {
		// On the first missing view, break out with its id for the error message.
		int id;
		// Example: if the error view is found but the container is not, the break lands with id
		// still set to the container's id.
		missingId: {
			id = R.id.directo_detalle_error;
			View directoDetalleError = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleError == null) {
				break missingId;
			}
			UeCmsItemErrorBinding _directoDetalleError = UeCmsItemErrorBinding.bind(directoDetalleError);

			id = R.id.directo_detalle_fragment_container;
			FrameLayout directoDetalleFragmentContainer = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFragmentContainer == null) {
				break missingId;
			}

			id = R.id.directo_detalle_progress;
			View directoDetalleProgress = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleProgress == null) {
				break missingId;
			}
			UeCmsListProgressBinding _directoDetalleProgress = UeCmsListProgressBinding.bind(directoDetalleProgress);

			// Throws ClassCastException unless the layout's root is a FrameLayout.
			return new FragmentDirectoDetalleBinding((FrameLayout) rootView, _directoDetalleError,
					directoDetalleFragmentContainer, _directoDetalleProgress);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
