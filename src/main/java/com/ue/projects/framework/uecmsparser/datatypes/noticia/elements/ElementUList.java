/*
 * Adds no fields to ElementList: parsing and the Parcel format come from the parent, and this
 * class only gives the type its own CREATOR so a bulleted list unparcels as ElementUList.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A bulleted list of body texts.
 */
public class ElementUList extends ElementList {

    public ElementUList() {
    }

    public ElementUList(String html) {
        super(html);
    }

    protected ElementUList(Parcel in) {
        super(in);
    }

    public static final Creator<ElementUList> CREATOR = new Creator<ElementUList>() {
        @Override
        public ElementUList createFromParcel(Parcel in) {
            return new ElementUList(in);
        }

        @Override
        public ElementUList[] newArray(int size) {
            return new ElementUList[size];
        }
    };
}
