/*
 * Paragraph element for a tweet that adds an id string to the paragraph data. It is written to a
 * Parcel and rebuilt through CREATOR, and equality also compares the id. Building from text only
 * logs that text under a debug tag, so the id stays null until setId is called.
 */
package tv.obs.ovp.android.AMXGEN.parser.noticias;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParrafoElement;

import tv.obs.ovp.android.AMXGEN.utils.LogUtils;

public class MarcaElementTwitterTweet extends ParrafoElement  implements Parcelable {

    private String mId;

    /**
     * Reads the superclass fields first and then the id, the same order writeToParcel writes them;
     * if the two orders differ, the id is read from the wrong bytes.
     */
    protected MarcaElementTwitterTweet( Parcel in ){
        super(in);
        mId = in.readString();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ){
        super.writeToParcel( dest, flags );
        dest.writeString( mId );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarcaElementTwitterTweet> CREATOR = new Creator<MarcaElementTwitterTweet>() {
        public MarcaElementTwitterTweet createFromParcel(Parcel in ) {
            return new MarcaElementTwitterTweet( in );
        }
        public MarcaElementTwitterTweet[] newArray(int size) {
            return new MarcaElementTwitterTweet[size];
        }
    };


    public MarcaElementTwitterTweet(final String texto) {
        parseTexto(texto);
    }

    private void parseTexto(final String texto) {

        LogUtils.debug( "UEMARCADEBUG", "Tweet: " + texto );
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }


    @Override
    public boolean equals( Object o ){
        // instanceof is false for null, so null and other classes return false before the cast;
        // TextUtils.equals counts two null ids as equal.
        if ( ! ( o instanceof MarcaElementTwitterTweet ) ){
            return false;
        }

        MarcaElementTwitterTweet otro = (MarcaElementTwitterTweet )o;
        return super.equals( o ) &&
               ( TextUtils.equals(mId, otro.mId ));
    }

}
