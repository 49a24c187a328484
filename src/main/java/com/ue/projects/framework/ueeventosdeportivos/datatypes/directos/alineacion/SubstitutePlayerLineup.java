/*
 * Immutable link from a line-up player to the other player of a substitution, with the reason as
 * an enum. The reason crosses the parcel as its constant name and is turned back with valueOf, so
 * the name of each constant is part of the parcel format.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The other side of a substitution seen from a line-up player: who came on for them (or whom they
 * replaced) and why.
 */
public class SubstitutePlayerLineup implements Parcelable {

    public enum Reason {
        TACTICAL, INJURY
    }

    private String substitutionId;
    private String substitutionName;
    private Reason reason;

    public static final Creator<SubstitutePlayerLineup> CREATOR = new Creator<SubstitutePlayerLineup>() {
        @Override
        public SubstitutePlayerLineup createFromParcel(Parcel in) {
            return new SubstitutePlayerLineup(in);
        }

        @Override
        public SubstitutePlayerLineup[] newArray(int size) {
            return new SubstitutePlayerLineup[size];
        }
    };

    public SubstitutePlayerLineup(String substitutionId, String substitutionName, Reason reason) {
        this.substitutionId = substitutionId;
        this.substitutionName = substitutionName;
        this.reason = reason;
    }

    protected SubstitutePlayerLineup(Parcel in) {
        substitutionId = in.readString();
        substitutionName = in.readString();
        // valueOf throws IllegalArgumentException for a name that is not one of the constants and
        // NullPointerException for null, so renaming a constant makes parcels written with the old
        // name unreadable.
        reason = Reason.valueOf(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(substitutionId);
        dest.writeString(substitutionName);
        // Needs a non-null reason: calling name() on null throws NullPointerException.
        dest.writeString(reason.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSubstitutionId() {
        return substitutionId;
    }

    public String getSubstitutionName() {
        return substitutionName;
    }

    public Reason getReason() {
        return reason;
    }
}
