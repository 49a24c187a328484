/*
 * Mutable record of one goal, filled by setters and parcelled as five strings followed by the side
 * flag. Minute and partial score are kept as text exactly as given, so nothing here checks, parses
 * or orders them.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goal of a match: scorer, minute, kind of goal (name and abbreviation), side and the score it
 * left.
 */
public class Goleador implements Parcelable {

    private String name;
    private String time;
    private String cause;
    private String abbrCause;
    private String parcialScore;
    /**
     * True for the home side; false both for the away side and for a goal whose side was never
     * set, since a new object starts with false.
     */
    private boolean local;

    public static final Creator<Goleador> CREATOR = new Creator<Goleador>() {
        @Override
        public Goleador createFromParcel(Parcel in) {
            return new Goleador(in);
        }

        @Override
        public Goleador[] newArray(int size) {
            return new Goleador[size];
        }
    };

    public Goleador() {
    }

    /**
     * Field order here must match writeToParcel: the five strings first, then the flag as an int.
     */
    protected Goleador(Parcel in) {
        name = in.readString();
        time = in.readString();
        cause = in.readString();
        abbrCause = in.readString();
        parcialScore = in.readString();
        // Only the value 1 reads as true, so the 1/0 encoding in writeToParcel must stay in step
        // with this check.
        local = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(cause);
        dest.writeString(abbrCause);
        dest.writeString(parcialScore);
        dest.writeInt(local ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getAbbrCause() {
        return abbrCause;
    }

    public void setAbbrCause(String abbrCause) {
        this.abbrCause = abbrCause;
    }

    public String getParcialScore() {
        return parcialScore;
    }

    public void setParcialScore(String parcialScore) {
        this.parcialScore = parcialScore;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
