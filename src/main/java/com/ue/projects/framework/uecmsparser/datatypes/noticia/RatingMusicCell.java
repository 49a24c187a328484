/*
 * Adds discografica and artista to the three values of RatingCell. Both go into a Parcel after the
 * parent's values and are final once set.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;

/**
 * Record review score and record details.
 */
public class RatingMusicCell extends RatingCell {

    private final String discografica;
    private final String artista;

    /**
     * The first three arguments go to RatingCell.
     */
    public RatingMusicCell(String nombre, float valoracion, String genero, String discografica, String artista) {
        super(nombre, valoracion, genero);
        this.discografica = discografica;
        this.artista = artista;
    }

    protected RatingMusicCell(Parcel in) {
        // The parent's values come first in the Parcel, so this call must precede the two reads.
        super(in);
        discografica = in.readString();
        artista = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: parent values, then discografica, then artista.
        super.writeToParcel(dest, flags);
        dest.writeString(discografica);
        dest.writeString(artista);
    }

    public static final Creator<RatingMusicCell> CREATOR = new Creator<RatingMusicCell>() {
        @Override
        public RatingMusicCell createFromParcel(Parcel in) {
            return new RatingMusicCell(in);
        }

        @Override
        public RatingMusicCell[] newArray(int size) {
            return new RatingMusicCell[size];
        }
    };

    public String getDiscografica() {
        return discografica;
    }

    public String getArtista() {
        return artista;
    }
}
