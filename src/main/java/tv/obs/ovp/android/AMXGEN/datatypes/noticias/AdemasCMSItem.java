/*
 * Wraps a list of AdemasItem entries in a CMSCell so the whole list travels as one cell. Two
 * getter/setter pairs read and replace the same single field, and a nested listener interface
 * describes a click on an additional item by its view, type and link.
 */
package tv.obs.ovp.android.AMXGEN.datatypes.noticias;

import android.view.View;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;

import java.util.ArrayList;

public class AdemasCMSItem extends CMSCell {
	// -------------------------------------------------------------------------------
	// Variables
	// -------------------------------------------------------------------------------
	private ArrayList<AdemasItem> ademasItems;
  
	// -------------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------------
 
	public AdemasCMSItem(ArrayList<AdemasItem> linksItems) {
		super();
		// The caller's list reference is kept as is, not copied, so later changes to that list
		// show through both getters; null is accepted.
		this.ademasItems = linksItems;
	}
	// -------------------------------------------------------------------------------
	// Getters & Setters
	// -------------------------------------------------------------------------------
 
    public ArrayList<AdemasItem> getCmsItems() {
        return ademasItems;
    }

    /**
     * setCmsItems and setAdemasItems write the same field, so the two getter/setter pairs are
     * interchangeable.
     */
    public void setCmsItems(ArrayList<AdemasItem> linksItems) {
        this.ademasItems = linksItems;
    }

    public ArrayList<AdemasItem> getAdemasItems() {
        return ademasItems;
    }

    public void setAdemasItems(ArrayList<AdemasItem> linksItems) {
        this.ademasItems = linksItems;
    }
    
	// -------------------------------------------------------------------------------
	// Subclasses
	// -------------------------------------------------------------------------------

	public interface OnAditionalItemListener {
		/**
		 * Listener que es llamado cuando se ha hecho click a un elemento adicional
		 * 
		 * @param view
		 *            La vista pulsada
		 * @param type
		 *            El tipo del elemento
		 * @param link
		 *            El enlace del elemento
		 */
    	public void onAditionalItemClickListener(View view, String type, String link);
	}
}
