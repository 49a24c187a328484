/*
 * Holds typed references to the fragment_directo_detalle_general layout's FrameLayout container
 * and nested error binding. inflate builds the tree from that layout, optionally attaches it, and
 * passes its root to bind. bind looks up both child ids and builds the object only if both exist;
 * a missing one raises a NullPointerException naming its resource.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentDirectoDetalleGeneralBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final FrameLayout directoDetalleGeneralContainer;

	@NonNull
	public final UeCmsItemErrorBinding directoDetalleGeneralError;

	private FragmentDirectoDetalleGeneralBinding(@NonNull LinearLayout rootView,
			@NonNull FrameLayout directoDetalleGeneralContainer,
			@NonNull UeCmsItemErrorBinding directoDetalleGeneralError) {
		this.rootView = rootView;
		this.directoDetalleGeneralContainer = directoDetalleGeneralContainer;
		this.directoDetalleGeneralError = directoDetalleGeneralError;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDirectoDetalleGeneralBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the root is returned detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDirectoDetalleGeneralBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent only shapes layout params here. The addView below does the attach and needs a
		// non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_directo_detalle_general, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDirectoDetalleGeneralBinding bind(@NonNull View rootView) {
		// On the first missing view, break out with its id for the error message.
		int id;
		// If the container resolves but the error view does not, id is
		// R.id.directo_detalle_general_error when the break lands.
		missingId: {
			id = R.id.directo_detalle_general_container;
			FrameLayout directoDetalleGeneralContainer = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleGeneralContainer == null) {
				break missingId;
			}

			id = R.id.directo_detalle_general_error;
			View directoDetalleGeneralError = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleGeneralError == null) {
				break missingId;
			}
			UeCmsItemErrorBinding _directoDetalleGeneralError = UeCmsItemErrorBinding.bind(directoDetalleGeneralError);

			// The root must be a LinearLayout or this cast throws ClassCastException.
			return new FragmentDirectoDetalleGeneralBinding((LinearLayout) rootView,
					directoDetalleGeneralContainer, _directoDetalleGeneralError);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
