/*
 * Holds typed references to the views of the fragment_directo_detalle_motor layout: a nested error
 * binding, a ViewPager and a TabLayout. The inflate overloads inflate that layout, attach it to a
 * parent on request, and pass the root to bind. bind resolves the three child ids in order and
 * returns an instance only when all exist. The first failed lookup becomes a NullPointerException
 * naming that id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;

public final class FragmentDirectoDetalleMotorBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final UeCmsItemErrorBinding directoDetalleMotorError;

	/**
	 * This is the androidx.viewpager ViewPager, not the ViewPager2 used by the futbol binding, so
	 * code that handles both pagers must allow for the different type.
	 */
	@NonNull
	public final ViewPager directoDetalleMotorPager;

	@NonNull
	public final TabLayout directoDetalleMotorTabLayout;

	private FragmentDirectoDetalleMotorBinding(@NonNull LinearLayout rootView,
			@NonNull UeCmsItemErrorBinding directoDetalleMotorError,
			@NonNull ViewPager directoDetalleMotorPager,
			@NonNull TabLayout directoDetalleMotorTabLayout) {
		this.rootView = rootView;
		this.directoDetalleMotorError = directoDetalleMotorError;
		this.directoDetalleMotorPager = directoDetalleMotorPager;
		this.directoDetalleMotorTabLayout = directoDetalleMotorTabLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDirectoDetalleMotorBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root stays detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDirectoDetalleMotorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater only gets parent for layout params. The addView below does the attach and
		// requires parent to be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_directo_detalle_motor, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDirectoDetalleMotorBinding bind(@NonNull View rootView) {
		// On the first missing view, break out with its id for the error message.
		int id;
		// If the pager resolves but the tab layout does not, id equals
		// R.id.directo_detalle_motor_tab_layout at the throw.
		missingId: {
			id = R.id.directo_detalle_motor_error;
			View directoDetalleMotorError = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleMotorError == null) {
				break missingId;
			}
			UeCmsItemErrorBinding _directoDetalleMotorError = UeCmsItemErrorBinding.bind(directoDetalleMotorError);

			id = R.id.directo_detalle_motor_pager;
			ViewPager directoDetalleMotorPager = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleMotorPager == null) {
				break missingId;
			}

			id = R.id.directo_detalle_motor_tab_layout;
			TabLayout directoDetalleMotorTabLayout = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleMotorTabLayout == null) {
				break missingId;
			}

			// The root must be a LinearLayout for this cast to succeed.
			return new FragmentDirectoDetalleMotorBinding((LinearLayout) rootView,
					_directoDetalleMotorError, directoDetalleMotorPager, directoDetalleMotorTabLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
