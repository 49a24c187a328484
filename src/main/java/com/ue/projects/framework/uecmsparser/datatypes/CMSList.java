/*
 * An ArrayList of CMSItem that also carries the page's id, title, section id and author, and
 * parcels all of them. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, with the items last. Items go through writeList, which records each item's class,
 * so each item is read back by its own CREATOR and keeps its subclass.
 */
package com.ue.projects.framework.uecmsparser.datatypes;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The items of a CMS page (front page, section, author page) in order, with the page's own id,
 * title, section and, for an author page, its author.
 */
public class CMSList extends ArrayList<CMSItem> implements Parcelable {

    private String id;
    private String titulo;
    private String idSeccion;
    private UEAuthor author;

    public CMSList() {
    }

    public CMSList(Collection<? extends CMSItem> items, String titulo, String idSeccion) {
        // id and author stay null here and have to be set through their setters.
        super(items);
        this.titulo = titulo;
        this.idSeccion = idSeccion;
    }

    protected CMSList(Parcel in) {
        id = in.readString();
        titulo = in.readString();
        idSeccion = in.readString();
        author = in.readParcelable(UEAuthor.class.getClassLoader());
        // readList appends straight into this list, using CMSItem's class loader to load each
        // item's recorded class.
        in.readList(this, CMSItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(titulo);
        dest.writeString(idSeccion);
        dest.writeParcelable(author, flags);
        // Must stay last, because the constructor reads the list only after the four fields.
        dest.writeList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CMSList> CREATOR = new Creator<CMSList>() {
        @Override
        public CMSList createFromParcel(Parcel in) {
            return new CMSList(in);
        }

        @Override
        public CMSList[] newArray(int size) {
            return new CMSList[size];
        }
    };

    /**
     * Returns this list and not a copy, so changes made through it change the CMSList itself.
     */
    public ArrayList<CMSItem> getCMSListItems() {
        return this;
    }

    /** The first item with this id, or null. */
    public CMSItem findById(String id) {
        // Null entries are skipped. TextUtils.equals treats two nulls as equal, so findById(null)
        // returns the first item that has no id.
        for (CMSItem item : this) {
            if (item != null && TextUtils.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(String idSeccion) {
        this.idSeccion = idSeccion;
    }

    public UEAuthor getAuthor() {
        return author;
    }

    public void setAuthor(UEAuthor author) {
        this.author = author;
    }
}
