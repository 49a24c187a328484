/*
 * Represents one live commentary entry: an id, an icon, a time string and a list of text
 * paragraphs. It is written to and read from an Android Parcel in a fixed order. Equality and
 * hashing both use all four fields, which keeps them consistent for hash-based collections.
 */
package tv.obs.ovp.android.AMXGEN.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Parrafo;

import java.util.ArrayList;

public class Comentario implements Parcelable {

    public static final String COMENTARIOS = "comentarios";
    public static final String COMENTARIO = "comentario";

    public static final String ID = "id";
    public static final String ICONO = "icono";
    public static final String MINUTO = "minuto";
    public static final String TEXTO = "texto";

    protected String id;
    protected String icono;
    protected String hora;
    protected ArrayList<Parrafo> texto;

    public static final Creator<Comentario> CREATOR = new Creator<Comentario>() {
        @Override
        public Comentario createFromParcel(Parcel in) {
            return new Comentario(in);
        }

        @Override
        public Comentario[] newArray(int size) {
            return new Comentario[size];
        }
    };

    public Comentario(String id){
        this.id = id;
    }

    /**
     * Reads id, icon and time, then the paragraph list, in the same order writeToParcel writes
     * them. The list elements are loaded through CMSCell's class loader.
     */
    protected Comentario(Parcel parcel){
        this.id = parcel.readString();
        this.icono = parcel.readString();
        this.hora = parcel.readString();
        // readArrayList yields an untyped list, so the element type is not checked here. Whatever
        // classes were written come back as they are.
        this.texto = parcel.readArrayList(CMSCell.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public ArrayList<Parrafo> getTexto() {
        return texto;
    }

    public void setTexto(ArrayList<Parrafo> texto) {
        this.texto = texto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.icono);
        dest.writeString(this.hora);
        // writeList writes each element with Parcel.writeValue, so every paragraph must be of a
        // type Parcel can write.
        dest.writeList(this.texto);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean iguales = true;

        if(this == obj) return true;
        if (!(obj instanceof Comentario)) return false;

        if(!( TextUtils.equals(this.id, ((Comentario)obj).getId()) &&
                TextUtils.equals(this.icono, ((Comentario)obj).getIcono()) &&
                TextUtils.equals(this.hora, ((Comentario)obj).getHora()) &&
                (texto != null ? texto.equals(((Comentario) obj).texto) : ((Comentario) obj).texto == null))){

            return false;
        }

        return iguales;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (icono != null ? icono.hashCode() : 0);
        result = 31 * result + (hora != null ? hora.hashCode() : 0);
        result = 31 * result + (texto != null ? texto.hashCode() : 0);
        return result;
    }
}
