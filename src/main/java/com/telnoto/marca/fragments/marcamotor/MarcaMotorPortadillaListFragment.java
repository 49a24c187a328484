/*
 * Adapts the portadilla list for nesting inside MarcaMotorFragment. One factory builds a MenuItem
 * from loose ids and URLs, and the other packs it into arguments with a content type and an
 * autoload flag. When nested in MarcaMotorFragment, the visibility hint comes from the parent, so
 * the list follows the parent's visibility rather than its own.
 */
package com.telnoto.marca.fragments.marcamotor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telnoto.marca.fragments.portadillas.PortadillaListFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

public class MarcaMotorPortadillaListFragment extends PortadillaListFragment {

	public static MarcaMotorPortadillaListFragment newInstance(String id, String admodel, String jsonurl, String urlHtml, String name,
																			   String idAnalitica, String contentType){
		final MenuItem item = new MenuItem("noticias", 15,
				name, -1, -1, -1, null, id, admodel,idAnalitica,"",urlHtml
				,jsonurl, "", true);
		return newInstance(item, contentType, true);
	}

	public static MarcaMotorPortadillaListFragment newInstance(final MenuItem menuItem, final String contentType, final boolean autoload) {
		final MarcaMotorPortadillaListFragment fragment = new MarcaMotorPortadillaListFragment();
		final Bundle args = new Bundle();
		args.putParcelable("arg_menu_item", menuItem);
		args.putString("ARG_CONTENT_TYPE", contentType);
		args.putBoolean("arg_auto_load", autoload);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public boolean getUserVisibleHint() {
		Fragment parent = getParentFragment();
		return parent instanceof MarcaMotorFragment ? parent.getUserVisibleHint() : super.getUserVisibleHint();
	}
}
