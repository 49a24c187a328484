/*
 * Holds the headline, lead and body text of a match report. An instance starts empty and is filled
 * from a parsed key-value map by completaCronica, or it is rebuilt from a Parcel. writeToParcel
 * and the Parcel constructor share the field order titulo, subTitulo, texto. equals compares the
 * three strings, and two nulls count as equal.
 */
package tv.obs.ovp.android.AMXGEN.datatypes.directos.cronicas;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Datos de la crónica de texto para un evento deportivo.
 *
 * JSON example:
 * "cronica": {
 *      "titular": "...",
 *      "entradilla": "...",
 *      "texto": "..."
 * }
 */
public class Cronica implements Parcelable
{
    /**
     * TITULO, SUBTITULO and TEXTO are the inner keys that completaCronica reads, matching the
     * fields of the JSON example above. CRONICA is the outer key shown in that example.
     */
    public static final String TITULO = "titular";
    public static final String SUBTITULO = "entradilla";
    public static final String TEXTO = "texto";

    public static final String CRONICA = "cronica";
    public static final String PREVIA = "previa";

    public static final Creator<Cronica> CREATOR = new Creator<Cronica>()
    {
        @Override
        public Cronica createFromParcel(Parcel in)
        {
            return new Cronica(in);
        }

        @Override
        public Cronica[] newArray(int size)
        {
            return new Cronica[size];
        }
    };

    protected String titulo;
    protected String subTitulo;
    protected String texto;

    public Cronica()
    {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Reordering only one
     * side would swap field values on the way back.
     */
    protected Cronica(Parcel in)
    {
        titulo = in.readString();
        subTitulo = in.readString();
        texto = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getTitulo()
    {
        return titulo;
    }

    public void setTitulo(String titulo)
    {
        this.titulo = titulo;
    }

    public String getSubTitulo()
    {
        return subTitulo;
    }

    public void setSubTitulo(String subTitulo)
    {
        this.subTitulo = subTitulo;
    }

    public String getTexto()
    {
        return texto;
    }

    public void setTexto(String texto)
    {
        this.texto = texto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(titulo);
        dest.writeString(subTitulo);
        dest.writeString(texto);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (! (o instanceof Cronica)) return false;

        if (!TextUtils.equals(titulo, ((Cronica) o).getTitulo())) return false;
        if (!TextUtils.equals(subTitulo, ((Cronica) o).getSubTitulo())) return false;
        if (!TextUtils.equals(texto, ((Cronica) o).getTexto())) return false;

        return true;
    }

    /**
     * Overwrites only the fields whose key is present, so the method can be applied again with a
     * partial map. A key mapped to null clears its field, and a non-String value throws
     * ClassCastException. Returns this so the call can be chained.
     */
    public Cronica completaCronica(HashMap<String, Object> cronicaMap)
    {
        if(cronicaMap.containsKey(TITULO))
        {
            titulo = (String) cronicaMap.get(TITULO);
        }
        if(cronicaMap.containsKey(SUBTITULO))
        {
            subTitulo = (String) cronicaMap.get(SUBTITULO);
        }
        if(cronicaMap.containsKey(TEXTO))
        {
            texto = (String) cronicaMap.get(TEXTO);
        }
        return this;
    }
}
