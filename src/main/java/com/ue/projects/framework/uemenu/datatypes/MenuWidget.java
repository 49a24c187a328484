package com.ue.projects.framework.uemenu.datatypes;

import java.io.Serializable;

/**
 * Common part of the widgets a menu item places in its list: the position where the widget goes
 * and whether it counts as a slot when ad positions are counted ("contar_dfp").
 */
public abstract class MenuWidget implements Serializable {
    private final int position;
    private final boolean countDFP;

    /**
     * Subclasses travel serialized inside a MenuItem Parcel, so every field a subclass adds must
     * be serializable too.
     */
    protected MenuWidget(int position, boolean countDFP) {
        this.position = position;
        this.countDFP = countDFP;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCountDFP() {
        return countDFP;
    }
}
