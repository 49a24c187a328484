/*
 * Holds one substitution as a Parcelable record: the id and name of the player going off and of
 * the one coming on, plus the time as an int. Fields go into and come out of the Parcel in one
 * fixed order, and nothing checks that an id and its name belong together.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.sustituciones;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A substitution of a match: the player who goes off, the one who comes on and the minute.
 */
public class Substitution implements Parcelable {

    /**
     * Each player is stored as an independent id string and name string; setting one does not
     * update the other.
     */
    private String playerSubOffId;
    private String playerSubOffName;
    private String playerSubOnId;
    private String playerSubOnName;
    /**
     * matchTime is a plain int and stays 0 until set.
     */
    private int matchTime;

    /**
     * Rebuilds a Substitution from a Parcel through the protected constructor.
     */
    public static final Creator<Substitution> CREATOR = new Creator<Substitution>() {
        @Override
        public Substitution createFromParcel(Parcel in) {
            return new Substitution(in);
        }

        @Override
        public Substitution[] newArray(int size) {
            return new Substitution[size];
        }
    };

    public Substitution() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: off id, off name, on id, on name,
     * then the int time.
     */
    protected Substitution(Parcel in) {
        playerSubOffId = in.readString();
        playerSubOffName = in.readString();
        playerSubOnId = in.readString();
        playerSubOnName = in.readString();
        matchTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playerSubOffId);
        dest.writeString(playerSubOffName);
        dest.writeString(playerSubOnId);
        dest.writeString(playerSubOnName);
        dest.writeInt(matchTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlayerSubOffId() {
        return playerSubOffId;
    }

    public void setPlayerSubOffId(String playerSubOffId) {
        this.playerSubOffId = playerSubOffId;
    }

    public String getPlayerSubOffName() {
        return playerSubOffName;
    }

    public void setPlayerSubOffName(String playerSubOffName) {
        this.playerSubOffName = playerSubOffName;
    }

    public String getPlayerSubOnId() {
        return playerSubOnId;
    }

    public void setPlayerSubOnId(String playerSubOnId) {
        this.playerSubOnId = playerSubOnId;
    }

    public String getPlayerSubOnName() {
        return playerSubOnName;
    }

    public void setPlayerSubOnName(String playerSubOnName) {
        this.playerSubOnName = playerSubOnName;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }
}
