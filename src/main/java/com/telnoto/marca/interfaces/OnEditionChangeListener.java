/*
 * Callback notified with the Edition that has just been selected.
 */
package com.telnoto.marca.interfaces;

import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;

public interface OnEditionChangeListener {
	
	void onSelectedEdition(Edition edition);
}
