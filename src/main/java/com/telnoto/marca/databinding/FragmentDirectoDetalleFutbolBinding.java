/*
 * Holds typed references to the views of the fragment_directo_detalle_futbol layout: a nested
 * error binding, a ViewPager2 and a TabLayout. The inflate overloads inflate that layout,
 * optionally attach it, and pass the root to bind. bind resolves each child id in order and
 * constructs the object only if every lookup succeeds. The first failed lookup ends in a
 * NullPointerException that carries that view's resource name, so a returned instance has no null
 * fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telnoto.marca.R;

public final class FragmentDirectoDetalleFutbolBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final UeCmsItemErrorBinding directoDetalleFutbolError;

	@NonNull
	public final ViewPager2 directoDetalleFutbolPager;

	@NonNull
	public final TabLayout directoDetalleFutbolTabLayout;

	private FragmentDirectoDetalleFutbolBinding(@NonNull LinearLayout rootView,
			@NonNull UeCmsItemErrorBinding directoDetalleFutbolError,
			@NonNull ViewPager2 directoDetalleFutbolPager,
			@NonNull TabLayout directoDetalleFutbolTabLayout) {
		this.rootView = rootView;
		this.directoDetalleFutbolError = directoDetalleFutbolError;
		this.directoDetalleFutbolPager = directoDetalleFutbolPager;
		this.directoDetalleFutbolTabLayout = directoDetalleFutbolTabLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root is left detached and gets no parent-derived layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is not forwarded to the inflater. Attaching happens through the addView
		// below, so parent must be non-null when the flag is true.
		View root = inflater.inflate(R.layout.fragment_directo_detalle_futbol, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentDirectoDetalleFutbolBinding bind(@NonNull View rootView) {
		// On the first missing view, break out with its id for the error message.
		int id;
		// Each break skips the return and reaches the throw with id holding the id that failed.
		// For example, it holds the tab layout's id when only the error view and pager were found.
		missingId: {
			id = R.id.directo_detalle_futbol_error;
			View directoDetalleFutbolError = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolError == null) {
				break missingId;
			}
			UeCmsItemErrorBinding _directoDetalleFutbolError = UeCmsItemErrorBinding.bind(directoDetalleFutbolError);

			id = R.id.directo_detalle_futbol_pager;
			ViewPager2 directoDetalleFutbolPager = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolPager == null) {
				break missingId;
			}

			id = R.id.directo_detalle_futbol_tab_layout;
			TabLayout directoDetalleFutbolTabLayout = ViewBindings.findChildViewById(rootView, id);
			if (directoDetalleFutbolTabLayout == null) {
				break missingId;
			}

			// The root must be a LinearLayout or this cast throws ClassCastException.
			return new FragmentDirectoDetalleFutbolBinding((LinearLayout) rootView,
					_directoDetalleFutbolError, directoDetalleFutbolPager, directoDetalleFutbolTabLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
