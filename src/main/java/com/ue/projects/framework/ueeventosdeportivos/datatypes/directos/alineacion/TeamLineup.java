/*
 * Holds a team's name, coach name, formation, two colours and four player lists, starters and
 * bench, each in an initial and an actual version. The lists go through the typed-list parcel
 * calls with PlayerLineup.CREATOR, so each player is written by its own writeToParcel and read
 * back by its parcel constructor. The strings come first and then the four lists, in an order the
 * parcel constructor must repeat exactly.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's line-up: the eleven and the bench as the match started (initial) and as they stand now
 * (actual), with the formation, coach and shirt colours.
 */
public class TeamLineup implements Parcelable {

    private String name;
    private String couchtName;
    private String formation;
    private String mainColor;
    private String secondColor;
    /**
     * The four lists start empty so a new line-up can be filled with add calls; the getters return
     * these live lists.
     */
    private List<PlayerLineup> initialLineUp = new ArrayList<>();
    private List<PlayerLineup> actualLineUp = new ArrayList<>();
    /**
     * Bench counterpart of initialLineUp, just as substitutesActualLineup is of actualLineUp;
     * nothing in this class moves players between the lists, so keeping them in step is left to
     * whoever fills them.
     */
    private List<PlayerLineup> substitutesInicialLineup = new ArrayList<>();
    private List<PlayerLineup> substitutesActualLineup = new ArrayList<>();

    public static final Creator<TeamLineup> CREATOR = new Creator<TeamLineup>() {
        @Override
        public TeamLineup createFromParcel(Parcel in) {
            return new TeamLineup(in);
        }

        @Override
        public TeamLineup[] newArray(int size) {
            return new TeamLineup[size];
        }
    };

    public TeamLineup() {
    }

    protected TeamLineup(Parcel in) {
        name = in.readString();
        couchtName = in.readString();
        formation = in.readString();
        mainColor = in.readString();
        secondColor = in.readString();
        // Each call replaces the field with a new list; a list that was null when written comes
        // back as null, so the empty default is lost in that case.
        initialLineUp = in.createTypedArrayList(PlayerLineup.CREATOR);
        actualLineUp = in.createTypedArrayList(PlayerLineup.CREATOR);
        substitutesInicialLineup = in.createTypedArrayList(PlayerLineup.CREATOR);
        substitutesActualLineup = in.createTypedArrayList(PlayerLineup.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(couchtName);
        dest.writeString(formation);
        dest.writeString(mainColor);
        dest.writeString(secondColor);
        // Writes the lists in the order the constructor reads them; all four are typed lists of
        // PlayerLineup, so mixing up two of them would not fail but would swap their contents.
        dest.writeTypedList(initialLineUp);
        dest.writeTypedList(actualLineUp);
        dest.writeTypedList(substitutesInicialLineup);
        dest.writeTypedList(substitutesActualLineup);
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

    public String getCouchtName() {
        return couchtName;
    }

    public void setCouchtName(String couchtName) {
        this.couchtName = couchtName;
    }

    public String getFormation() {
        return formation;
    }

    public void setFormation(String formation) {
        this.formation = formation;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public void setSecondColor(String secondColor) {
        this.secondColor = secondColor;
    }

    public List<PlayerLineup> getInitialLineUp() {
        return initialLineUp;
    }

    public void setInitialLineUp(List<PlayerLineup> initialLineUp) {
        this.initialLineUp = initialLineUp;
    }

    public List<PlayerLineup> getActualLineUp() {
        return actualLineUp;
    }

    public void setActualLineUp(List<PlayerLineup> actualLineUp) {
        this.actualLineUp = actualLineUp;
    }

    public List<PlayerLineup> getSubstitutesInicialLineup() {
        return substitutesInicialLineup;
    }

    public void setSubstitutesInicialLineup(List<PlayerLineup> substitutesInicialLineup) {
        this.substitutesInicialLineup = substitutesInicialLineup;
    }

    public List<PlayerLineup> getSubstitutesActualLineup() {
        return substitutesActualLineup;
    }

    public void setSubstitutesActualLineup(List<PlayerLineup> substitutesActualLineup) {
        this.substitutesActualLineup = substitutesActualLineup;
    }
}
