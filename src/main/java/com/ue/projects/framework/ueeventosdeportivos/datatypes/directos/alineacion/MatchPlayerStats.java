/*
 * Holds thirteen per-player match figures, all as strings, and parcels them one after another.
 * Because every field is a string, values such as goals or played time are neither parsed nor
 * checked here, and a figure that was never set stays null. Callers that need numbers must convert
 * the text themselves and handle null or non-numeric values.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player's figures in a match, as the feed gives them (text).
 */
public class MatchPlayerStats implements Parcelable {

    /**
     * Kept as text like every other figure here, so a figure that is missing (null) stays distinct
     * from one given as "0".
     */
    private String goals;
    private String ownGoals;
    private String yellowCards;
    private String redCards;
    private String shots;
    private String shotsOnGoal;
    private String fouls;
    private String foulsReceived;
    private String clearances;
    private String lostPass;
    private String successPass;
    private String saves;
    /**
     * Text like the rest; no unit or format is applied here.
     */
    private String playedTime;

    public static final Creator<MatchPlayerStats> CREATOR = new Creator<MatchPlayerStats>() {
        @Override
        public MatchPlayerStats createFromParcel(Parcel in) {
            return new MatchPlayerStats(in);
        }

        @Override
        public MatchPlayerStats[] newArray(int size) {
            return new MatchPlayerStats[size];
        }
    };

    /**
     * Leaves every figure null until its setter runs.
     */
    public MatchPlayerStats() {
    }

    /**
     * Reads the thirteen strings in the exact order writeToParcel writes them; since every entry
     * is a string, a swap between the two methods would not fail but would silently put one figure
     * into another's field.
     */
    protected MatchPlayerStats(Parcel in) {
        goals = in.readString();
        ownGoals = in.readString();
        yellowCards = in.readString();
        redCards = in.readString();
        shots = in.readString();
        shotsOnGoal = in.readString();
        fouls = in.readString();
        foulsReceived = in.readString();
        clearances = in.readString();
        lostPass = in.readString();
        successPass = in.readString();
        saves = in.readString();
        playedTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay identical to the parcel constructor; adding a figure means adding a
        // write here and a read at the same position there.
        dest.writeString(goals);
        dest.writeString(ownGoals);
        dest.writeString(yellowCards);
        dest.writeString(redCards);
        dest.writeString(shots);
        dest.writeString(shotsOnGoal);
        dest.writeString(fouls);
        dest.writeString(foulsReceived);
        dest.writeString(clearances);
        dest.writeString(lostPass);
        dest.writeString(successPass);
        dest.writeString(saves);
        dest.writeString(playedTime);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the raw text, which may be null.
     */
    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getOwnGoals() {
        return ownGoals;
    }

    public void setOwnGoals(String ownGoals) {
        this.ownGoals = ownGoals;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(String yellowCards) {
        this.yellowCards = yellowCards;
    }

    public String getRedCards() {
        return redCards;
    }

    public void setRedCards(String redCards) {
        this.redCards = redCards;
    }

    public String getShots() {
        return shots;
    }

    public void setShots(String shots) {
        this.shots = shots;
    }

    public String getShotsOnGoal() {
        return shotsOnGoal;
    }

    public void setShotsOnGoal(String shotsOnGoal) {
        this.shotsOnGoal = shotsOnGoal;
    }

    public String getFouls() {
        return fouls;
    }

    public void setFouls(String fouls) {
        this.fouls = fouls;
    }

    public String getFoulsReceived() {
        return foulsReceived;
    }

    public void setFoulsReceived(String foulsReceived) {
        this.foulsReceived = foulsReceived;
    }

    public String getClearances() {
        return clearances;
    }

    public void setClearances(String clearances) {
        this.clearances = clearances;
    }

    public String getLostPass() {
        return lostPass;
    }

    public void setLostPass(String lostPass) {
        this.lostPass = lostPass;
    }

    public String getSuccessPass() {
        return successPass;
    }

    public void setSuccessPass(String successPass) {
        this.successPass = successPass;
    }

    public String getSaves() {
        return saves;
    }

    public void setSaves(String saves) {
        this.saves = saves;
    }

    public String getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(String playedTime) {
        this.playedTime = playedTime;
    }
}
