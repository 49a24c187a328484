/*
 * Pairs a heading with a list of CMS items, both fixed at construction with no setters, and passes
 * them through a Parcel after the parent's fields.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;

/**
 * A box of related items inside an article, under its own heading.
 */
public class ElementRelatedNews extends ParagraphElement {

    private final String title;
    private final CMSList cmsList;

    public ElementRelatedNews(String title, CMSList cmsList) {
        this.title = title;
        this.cmsList = cmsList;
    }

    protected ElementRelatedNews(Parcel in) {
        super(in);
        title = in.readString();
        // The final list is created empty here and then filled by readList, which rebuilds each
        // item with CMSItem's class loader; writeList on the other side writes the items in list
        // order, so the order is kept.
        cmsList = new CMSList();
        in.readList(cmsList, CMSItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeList(cmsList);
    }

    public static final Creator<ElementRelatedNews> CREATOR = new Creator<ElementRelatedNews>() {
        @Override
        public ElementRelatedNews createFromParcel(Parcel in) {
            return new ElementRelatedNews(in);
        }

        @Override
        public ElementRelatedNews[] newArray(int size) {
            return new ElementRelatedNews[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public CMSList getCmsList() {
        return cmsList;
    }
}
