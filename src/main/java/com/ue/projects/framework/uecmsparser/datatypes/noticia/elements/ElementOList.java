/*
 * The numbered form of ElementList. It adds no fields and delegates HTML parsing and Parcel
 * reading to the parent, and it inherits writeToParcel unchanged.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A numbered list of body texts.
 */
public class ElementOList extends ElementList {

    public ElementOList() {
    }

    public ElementOList(String html) {
        super(html);
    }

    protected ElementOList(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR lets unparcelling rebuild an ElementOList rather than a plain ElementList.
     */
    public static final Creator<ElementOList> CREATOR = new Creator<ElementOList>() {
        @Override
        public ElementOList createFromParcel(Parcel in) {
            return new ElementOList(in);
        }

        @Override
        public ElementOList[] newArray(int size) {
            return new ElementOList[size];
        }
    };
}
