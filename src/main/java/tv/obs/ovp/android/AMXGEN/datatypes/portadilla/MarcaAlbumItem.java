/*
 * Adds a supported flag to AlbumItem and carries it through Android Parcel serialization.
 * writeToParcel lets the superclass write its fields first and then appends one byte for the flag.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order, so any
 * field added to one side must be added at the same position on the other.
 */
package tv.obs.ovp.android.AMXGEN.datatypes.portadilla;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;

public class MarcaAlbumItem extends AlbumItem implements Parcelable {

    // -------------------------------------------------------------------------------
    // Variables
    // -------------------------------------------------------------------------------
    private boolean isSoportado;

    // -------------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------------

    public MarcaAlbumItem() {
        super();
    }

    // -------------------------------------------------------------------------------
    // Parcelable Code
    // -------------------------------------------------------------------------------

    public static final Parcelable.Creator<MarcaAlbumItem> CREATOR = new Parcelable.Creator<MarcaAlbumItem>() {
        public MarcaAlbumItem createFromParcel(Parcel in) {
            return new MarcaAlbumItem(in);
        }

        public MarcaAlbumItem[] newArray(int size) {
            return new MarcaAlbumItem[size];
        }
    };

    protected MarcaAlbumItem(Parcel in) {
        // Must run first so the parcel's read position is past the superclass fields when the flag
        // byte is read.
        super(in);
        isSoportado = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as 1 or 0; the reading constructor treats any nonzero byte as true.
        dest.writeByte((byte) (isSoportado ? 1 : 0));
    }
    
    // -------------------------------------------------------------------------------
    // Getters & Setters
    // -------------------------------------------------------------------------------
    
    public boolean isSoportado() {
        return isSoportado;
    }
    
    public void setSoportado(boolean soportado) {
        isSoportado = soportado;
    }
}
