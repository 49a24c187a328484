/*
 * Holds the data every competitor in a live sports event shares, and passes it between Android
 * components as a Parcelable: an id, a full name and a short name, nationality, several URLs, an
 * ad id, a JSON API value and a fallback logo. The Parcel constructor reads the eleven string
 * fields in exactly the order writeToParcel writes them. Subclasses append their own fields after
 * these, so both places must change together. completaCompetidor fills fields from a parsed
 * key/value map and returns the same object. equals compares six of the fields.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

public class Competidor implements Parcelable {

    /**********************
     * Constantes
     **********************/
    public static final String ID = "id";
    public static final String NOMBRE = "nombre";
    public static final String NOMBRE_CORTO = "nombre_corto";
    /**
     * Of this group of keys, this is the only one that completaCompetidor below reads.
     */
    public static final String NACIONALIDAD = "nationality";
    public static final String URL = "url";
    public static final String URL_WEB = "url_web";
    public static final String VIDEOS = "videos";
    public static final String PUBLICIDAD = "id_publi";

    /**********************
     * Variables
     **********************/
    protected String id;
    protected String nombre;
    protected String nacionalidad;
    protected String imageUrl;
    protected String noticiasUrl;
    protected String urlWeb;
    protected String videosUrl;
    protected String idPubli;


    /**
     * Kept apart from the abbreviation that getNombreCorto builds; getShortName, setShortName and
     * setNombreCorto all reach this same field.
     */
    protected String nombreCorto;
    protected String jsonAPI;
    /** Escudo o logo de respaldo, si la imagen no carga */
    protected String imageLogoUrl;


    /**********************
     * Constructor
     **********************/
    public Competidor(String id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    /**********************
     * Constructor Parcelable
     **********************/
    protected Competidor(Parcel in) {
        // The read order must mirror writeToParcel field by field. A mismatch shifts every later
        // value into the wrong field, including those a subclass reads after super(in).
        id = in.readString();
        nombre = in.readString();
        nombreCorto = in.readString();
        nacionalidad = in.readString();
        imageUrl = in.readString();
        noticiasUrl = in.readString();
        urlWeb = in.readString();
        videosUrl = in.readString();
        idPubli = in.readString();
        jsonAPI = in.readString();
        imageLogoUrl = in.readString();
    }

    public static final Creator<Competidor> CREATOR = new Creator<Competidor>() {
        @Override
        public Competidor createFromParcel(Parcel in) {
            return new Competidor(in);
        }

        @Override
        public Competidor[] newArray(int size) {
            return new Competidor[size];
        }
    };

    /**********************
     * Getters y Setters
     **********************/
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getShortName() {
        return nombreCorto;
    }

    public void setShortName(String shortName) {
        this.nombreCorto = shortName;
    }

    public String getJsonAPI() {
        return jsonAPI;
    }

    public void setJsonAPI(String jsonAPI) {
        this.jsonAPI = jsonAPI;
    }

    /**
     * Builds an abbreviation from nombre instead of returning the nombreCorto field. It splits on
     * single whitespace characters, replaces the first word with its initial and a dot, and
     * rejoins with spaces, so "Juan Pérez López" gives "J. Pérez López". A one-word name comes
     * back unchanged. nombre must be non-null. Consecutive spaces leave empty tokens in the
     * result, so "Juan  Pérez" gives "J.  Pérez".
     */
    public String getNombreCorto() {
        String[] nombres = nombre.split("\\s");
        StringBuilder nombreCorto = new StringBuilder();

        if (nombres.length > 1) {
            nombres[0] = String.format("%s.", nombres[0].charAt(0));

            for (int i = 0; i < nombres.length; i++) {
                nombreCorto.append(nombres[i]);
                nombreCorto.append(" ");
            }
        } else {
            nombreCorto.append(nombre);
        }

        // trim removes the trailing space the loop appends after the last word.
        return nombreCorto.toString().trim();
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNacionalidad() {
        return nacionalidad;
    }

    public void setNacionalidad(String nacionalidad) {
        this.nacionalidad = nacionalidad;
    }

    public String getImageLogoUrl() {
        return imageLogoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNoticiasUrl() {
        return noticiasUrl;
    }

    public void setNoticiasUrl(String noticiasUrl) {
        this.noticiasUrl = noticiasUrl;
    }

    public void setNombreCorto(String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    public String getUrlWeb() {
        return urlWeb;
    }

    public void setUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
    }

    public String getVideosUrl() {
        return videosUrl;
    }

    public void setVideosUrl(String videosUrl) {
        this.videosUrl = videosUrl;
    }

    public String getIdPubli() {
        return idPubli;
    }

    public void setIdPubli(String idPubli) {
        this.idPubli = idPubli;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back, so a new field must
        // go at the same position in both.
        dest.writeString(id);
        dest.writeString(nombre);
        dest.writeString(nombreCorto);
        dest.writeString(nacionalidad);
        dest.writeString(imageUrl);
        dest.writeString(noticiasUrl);
        dest.writeString(urlWeb);
        dest.writeString(videosUrl);
        dest.writeString(idPubli);
        dest.writeString(jsonAPI);
        dest.writeString(imageLogoUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Because of instanceof, a subclass instance passes this check and can equal a base
        // instance when the six compared fields match.
        if (!(o instanceof Competidor))
            return false;

        String id1 = ((Competidor) o).getId();
        String nombre1 = ((Competidor) o).getNombre();
        String nacionalidad1 = ((Competidor) o).getNacionalidad();
        String imageUrl1 = ((Competidor) o).getImageUrl();
        String noticiasUrl1 = ((Competidor) o).getNoticiasUrl();
        String videosUrl1 = ((Competidor) o).getVideosUrl();

        // TextUtils.equals treats two nulls as equal. nombreCorto, urlWeb, idPubli, jsonAPI and
        // imageLogoUrl are not part of the comparison.
        return TextUtils.equals(this.id, id1) &&
                TextUtils.equals(this.nombre, nombre1) &&
                TextUtils.equals(this.nacionalidad, nacionalidad1) &&
                TextUtils.equals(this.imageUrl, imageUrl1) &&
                TextUtils.equals(this.noticiasUrl, noticiasUrl1) &&
                TextUtils.equals(this.videosUrl, videosUrl1);
    }

    /**
     * Only the nationality key is applied, and other keys leave the object untouched. A non-String
     * value under that key makes the cast throw ClassCastException, and a null map throws. Returns
     * this so the caller can chain calls or keep the same instance.
     */
    public Competidor completaCompetidor(HashMap<String, Object> datos) {
        if (datos.containsKey(NACIONALIDAD))
            nacionalidad = (String) datos.get(NACIONALIDAD);

        return this;
    }

}
