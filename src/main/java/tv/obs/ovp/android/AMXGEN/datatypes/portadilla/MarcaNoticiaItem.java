/*
 * Adds a view-class string and a supported flag to NoticiaItem and carries both through Android
 * Parcel serialization. The write order is superclass fields, then the flag byte, then the string,
 * and the Parcel constructor used by CREATOR reads in exactly that order.
 */
package tv.obs.ovp.android.AMXGEN.datatypes.portadilla;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;

public class MarcaNoticiaItem extends NoticiaItem implements Parcelable {

    // -------------------------------------------------------------------------------
    // Variables
    // -------------------------------------------------------------------------------
    private String viewClass;
    /**
     * Stored as one byte in the parcel: 1 for true, 0 for false, with any nonzero byte read back
     * as true.
     */
    private boolean isSoportado;


    // -------------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------------

    public MarcaNoticiaItem() {
        super();
    }

    // -------------------------------------------------------------------------------
    // Parcelable Code
    // -------------------------------------------------------------------------------

    public static final Parcelable.Creator<MarcaNoticiaItem> CREATOR = new Parcelable.Creator<MarcaNoticiaItem>() {
        public MarcaNoticiaItem createFromParcel(Parcel in) {
            return new MarcaNoticiaItem(in);
        }

        public MarcaNoticiaItem[] newArray(int size) {
            return new MarcaNoticiaItem[size];
        }
    };

    protected MarcaNoticiaItem(Parcel in) {
        super(in);
        isSoportado = in.readByte() != 0;
        // Read after the flag byte to mirror writeToParcel; swapping the order on only one side
        // would misread the string from the flag's byte. A null viewClass survives the round trip,
        // since Parcel writes and reads null strings.
        viewClass = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isSoportado ? 1 : 0));
        dest.writeString(viewClass);

    }

    // -------------------------------------------------------------------------------
    // Getters & Setters
    // -------------------------------------------------------------------------------


    public String getViewClass() {
        return viewClass;
    }

    public void setViewClass(String viewClass) {
        this.viewClass = viewClass;
    }

    public boolean isSoportado() {
        return isSoportado;
    }

    public void setSoportado(boolean soportado) {
        isSoportado = soportado;
    }
}
