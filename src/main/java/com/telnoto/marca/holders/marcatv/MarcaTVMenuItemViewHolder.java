/*
 * Binds one channel name in the video menu and forwards taps on it to the menu's click listener.
 * The listener is fixed at creation through onCreate. Each onBind replaces the click handler with
 * one that captures that bind's channel.
 */
package com.telnoto.marca.holders.marcatv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.marcatv.MarcaTVCanal;
import com.telnoto.marca.fragments.menus.MarcaTVMenuFragment;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

public class MarcaTVMenuItemViewHolder
		extends UEViewHolder {

	private TextView	competicion;
	private MarcaTVMenuFragment.OnMarcaTVMenuItemClickListener mListener;

	/**
	 * Constructor privado.
	 * 
	 * @param itemView
	 *            Vista.
	 */
	private MarcaTVMenuItemViewHolder(View itemView, MarcaTVMenuFragment.OnMarcaTVMenuItemClickListener listener) {
		super(itemView);
		competicion = (TextView) itemView.findViewById(R.id.marca_tv_item_nombre);
		mListener = listener;
	}

	public static MarcaTVMenuItemViewHolder onCreate(ViewGroup parent, MarcaTVMenuFragment.OnMarcaTVMenuItemClickListener listener) {
		return new MarcaTVMenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.marca_tv_menu_item, parent, false), listener);
	}

	public void onBind(final MarcaTVCanal competicionItem) {
		competicion.setText(competicionItem.getNombreCanal());
		// The handler sits on the text view rather than the whole row, so only taps on the name
		// count. With a null listener, taps do nothing.
		competicion.setOnClickListener(v -> {
            Utils.preventMultiClick(v);
            if (mListener != null) {
                mListener.onMarcaTVClick(competicionItem);
            }
        });
	}

	@Override
	public boolean hasToPreload() {
		// Returns false, unlike the section header holder of the same menu, which returns true.
		return false;
	}

	@Override
	public void recycleHolder() {
	}
}
