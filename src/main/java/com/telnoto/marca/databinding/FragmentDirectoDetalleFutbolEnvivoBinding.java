/*
 * Holds typed references to the views of the fragment_directo_detalle_futbol_envivo layout: three
 * RadioButtons, a FrameLayout container and a SegmentedGroup. inflate builds the view tree from
 * that layout, attaches it to a parent if asked, and passes the root to bind. bind looks up the
 * five child ids in a fixed order and builds the object only when each one is found. The first
 * absent id produces a NullPointerException naming that resource. Every field is final, so an
 * instance does not change once built.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;

public final class FragmentDirectoDetalleFutbolEnvivoBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RadioButton directoDetalleFutbolCronicaBtn;

	@NonNull
	public final FrameLayout directoDetalleFutbolEnvivoContainer;

	@NonNull
	public final RadioButton directoDetalleFutbolNarracionBtn;

	@NonNull
	public final RadioButton directoDetalleFutbolPreviaBtn;

	@NonNull
	public final SegmentedGroup directoDetalleFutbolSegmented;

	/**
	 * Private, so instances come only from bind after every view has been found.
	 */
	private FragmentDirectoDetalleFutbolEnvivoBinding(@NonNull LinearLayout rootView,
			@NonNull RadioButton directoDetalleFutbolCronicaBtn,
			@NonNull FrameLayout directoDetalleFutbolEnvivoContainer,
			@NonNull RadioButton directoDetalleFutbolNarracionBtn,
			@NonNull RadioButton directoDetalleFutbolPreviaBtn,
			@NonNull SegmentedGroup directoDetalleFutbolSegmented) {
		this.rootView = rootView;
		this.directoDetalleFutbolCronicaBtn = directoDetalleFutbolCronicaBtn;
		this.directoDetalleFutbolEnvivoContainer = directoDetalleFutbolEnvivoContainer;
		this.directoDetalleFutbolNarracionBtn = directoDetalleFutbolNarracionBtn;
		this.directoDetalleFutbolPreviaBtn = directoDetalleFutbolPreviaBtn;
		this.directoDetalleFutbolSegmented = directoDetalleFutbolSegmented;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolEnvivoBinding inflate(
			@NonNull LayoutInflater inflater) {
		// Shortcut for inflating without a parent, which leaves the root detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolEnvivoBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent is used only for layout params here. The actual attach is the addView below,
		// which needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_directo_detalle_futbol_envivo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolEnvivoBinding bind(@NonNull View rootView) {
		// On the first missing view, break out with its id for the error message.
		int id;
		// Lookups run in field order. For example, if the first two views are present and the
		// narracion button is missing, the break leaves id at
		// R.id.directo_detalle_futbol_narracion_btn for the message.
		missingId: {
			id = R.id.directo_detalle_futbol_cronica_btn;
			// findChildViewById infers its return type from the assignment, so a view with this id
			// that is not a RadioButton throws ClassCastException here rather than returning null.
			RadioButton directoDetalleFutbolCronicaBtn = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolCronicaBtn == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_envivo_container;
			FrameLayout directoDetalleFutbolEnvivoContainer = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolEnvivoContainer == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_narracion_btn;
			RadioButton directoDetalleFutbolNarracionBtn = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolNarracionBtn == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_previa_btn;
			RadioButton directoDetalleFutbolPreviaBtn = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolPreviaBtn == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_segmented;
			SegmentedGroup directoDetalleFutbolSegmented = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolSegmented == null) {
				break missingId;
			}

			// The cast requires the layout's top-level view to be a LinearLayout.
			return new FragmentDirectoDetalleFutbolEnvivoBinding((LinearLayout) rootView,
					directoDetalleFutbolCronicaBtn, directoDetalleFutbolEnvivoContainer,
					directoDetalleFutbolNarracionBtn, directoDetalleFutbolPreviaBtn,
					directoDetalleFutbolSegmented);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
