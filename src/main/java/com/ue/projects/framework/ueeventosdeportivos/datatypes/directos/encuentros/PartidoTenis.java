/*
 * Represents a tennis match as an Encuentro with a local and a visiting JugadorTenis, adding a
 * statistics URL, partial and total score strings, hours and minutes played and a court surface.
 * Instances cross Android process or component boundaries as Parcels, with the superclass state
 * first and these six strings after it in a fixed order. completaEvento fills the inherited data
 * and then the URL and scores from a map keyed by the constants below.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;

public class PartidoTenis extends Encuentro {
    /**
     * Keys that completaEvento looks up in the incoming map.
     */
    public static final String ESTADISTICAS_URL = "estadisticastenis";
    public static final String PARCIAL = "parcial";
    public static final String TOTALES = "totales";

    public static final String EQUIPO_LOCAL = "jugadorlocal";
    public static final String EQUIPO_VISITANTE = "jugadorvisitante";

    protected String estadisticasUrl;
    protected String parcial;
    protected String totales;
    /**
     * Hours, minutes and surface are set only through their setters or the Parcel constructor;
     * completaEvento does not touch them.
     */
    protected String hoursPlayed;
    protected String minutesPlayed;
    protected String surface;

    public PartidoTenis(String cod, JugadorTenis jugadorLocal, JugadorTenis jugadorVisitante) {
        super(cod, jugadorLocal, jugadorVisitante);
    }

    public PartidoTenis(Parcel in) {
        // super(in) must consume the superclass's part of the Parcel before these reads, and their
        // order must match writeToParcel exactly, or every later field is read misaligned.
        super(in);

        estadisticasUrl = in.readString();
        parcial = in.readString();
        totales = in.readString();
        hoursPlayed = in.readString();
        minutesPlayed = in.readString();
        surface = in.readString();
    }

    public String getEstadisticasUrl() {
        return estadisticasUrl;
    }

    public void setEstadisticasUrl(String estadisticasUrl) {
        this.estadisticasUrl = estadisticasUrl;
    }

    public String getParcial() {
        return parcial;
    }

    public void setParcial(String parcial) {
        this.parcial = parcial;
    }

	public String getTotales() {
		return totales;
	}

	public void setTotales(String totales) {
		this.totales = totales;
	}

    public String getHoursPlayed() {
        return hoursPlayed;
    }

    public void setHoursPlayed(String hoursPlayed) {
        this.hoursPlayed = hoursPlayed;
    }

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

	/**
	 * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<PartidoTenis> CREATOR = new Parcelable.Creator<PartidoTenis>() {
        @Override
        public PartidoTenis createFromParcel(Parcel in) {
            return new PartidoTenis(in);
        }

        @Override
        public PartidoTenis[] newArray(int size) {
            return new PartidoTenis[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the superclass state first mirrors the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeString(estadisticasUrl);
        dest.writeString(parcial);
        dest.writeString(totales);
        dest.writeString(hoursPlayed);
        dest.writeString(minutesPlayed);
        dest.writeString(surface);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The inherited Encuentro fields are compared first.
        if (!(o instanceof PartidoTenis)) return false;

        if (!super.equals(o)) return false;

        PartidoTenis that = (PartidoTenis) o;

        // TextUtils.equals treats two nulls as equal. Hours, minutes and surface are not compared,
        // so matches that differ only in those fields are equal.
        return TextUtils.equals(estadisticasUrl, that.getEstadisticasUrl()) &&
                TextUtils.equals(parcial, that.getParcial()) &&
                TextUtils.equals(totales, that.getTotales());
    }

    @Override
    public PartidoTenis completaEvento(HashMap<String, Object> hashMap) {
        // The superclass's return value is ignored, and this instance is returned for chaining.
        super.completaEvento(hashMap);

        // A key that is present with a null value sets the field to null, while an absent key
        // leaves it unchanged. A non-String value makes the cast throw ClassCastException.
        if(hashMap.containsKey(ESTADISTICAS_URL)) {
            estadisticasUrl = (String) hashMap.get(ESTADISTICAS_URL);
        }

        if(hashMap.containsKey(PARCIAL)) {
            parcial = (String) hashMap.get(PARCIAL);
        }

        if(hashMap.containsKey(TOTALES)) {
        	totales = (String) hashMap.get(TOTALES);
        }

        return this;
    }

    @Override
    public int describeContents() {
        // Zero declares that the Parcel holds no file descriptors.
        return 0;
    }
}
