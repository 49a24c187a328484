/*
 * Shows a section heading in the video menu, taken from a channel's parent name. It has no click
 * handling and nothing to release on recycle.
 */
package com.telnoto.marca.holders.marcatv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.marcatv.MarcaTVCanal;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

public class MarcaTVMenuSectionItemViewHolder
		extends UEViewHolder {

	private TextView	deporte;

	/**
	 * Constructor privado.
	 * 
	 * @param itemView
	 *            Vista.
	 */
	private MarcaTVMenuSectionItemViewHolder(View itemView) {
		super(itemView);
		deporte = (TextView) itemView
				.findViewById(R.id.marca_tv_item_header_nombre);
	}

	public static MarcaTVMenuSectionItemViewHolder onCreate(ViewGroup parent) {
		return new MarcaTVMenuSectionItemViewHolder(LayoutInflater.from(
				parent.getContext()).inflate(
				R.layout.marca_tv_section_menu_item, parent, false));
	}

	public void onBind(final MarcaTVCanal competicionItem) {
		// The heading comes from getParentName, not from the channel name that item rows display.
		deporte.setText(competicionItem.getParentName());
	}

	@Override
	public boolean hasToPreload() {
		// Returns true, while the channel item rows of the same menu return false.
		return true;
	}

	@Override
	public void recycleHolder() {
	}
}
