/*
 * Parcelable holder of one sport id, so a sponsored scoreboard can travel in a Bundle or an
 * Intent. writeToParcel and the Parcel constructor write and read the single string in the same
 * order, and CREATOR is what Android uses to rebuild the object.
 */
package com.ue.projects.framework.dfplibrary.dfpparse.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sponsored scoreboard: the sport (id, as the sports feeds give it) whose live matches carry
 * the sponsor.
 */
public class UEAdMarcador implements Parcelable {
    /**
     * Null when the file's entry has no "deporte".
     */
    private final String deporte;

    public UEAdMarcador(String deporte) {
        this.deporte = deporte;
    }

    protected UEAdMarcador(Parcel in) {
        deporte = in.readString();
    }

    public String getDeporte() {
        return deporte;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deporte);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UEAdMarcador> CREATOR = new Creator<UEAdMarcador>() {
        @Override
        public UEAdMarcador createFromParcel(Parcel in) {
            return new UEAdMarcador(in);
        }

        @Override
        public UEAdMarcador[] newArray(int size) {
            return new UEAdMarcador[size];
        }
    };
}
