package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * An ad slot between the paragraphs of an article; numParagraph is the paragraph it goes
 * before.
 */
public class ElementAd extends ParagraphElement {

    public ElementAd() {
    }

    /**
     * Adds no fields of its own; the parcel holds only the base ParagraphElement data.
     */
    protected ElementAd(Parcel in) {
        super(in);
    }

    public static final Creator<ElementAd> CREATOR = new Creator<ElementAd>() {
        @Override
        public ElementAd createFromParcel(Parcel in) {
            return new ElementAd(in);
        }

        @Override
        public ElementAd[] newArray(int size) {
            return new ElementAd[size];
        }
    };
}
