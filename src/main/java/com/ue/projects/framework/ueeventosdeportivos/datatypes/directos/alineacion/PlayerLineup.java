/*
 * Describes one player of a line-up: identity and shirt data, whether they started, an optional
 * substitution link, optional match figures and profile data. Everything is parcelled in one fixed
 * order; the two nested objects are written as parcelables so each brings its own layout, the
 * starter flag and the age travel as ints, and the rest as strings.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player of a line-up; changeTo is the substitution that took them off or brought them on.
 */
public class PlayerLineup implements Parcelable {

    private String id;
    private String name;
    private String shirtNumber;
    private String position;
    private String formationPlace;
    /**
     * False for a new object, so a player whose flag is never set counts as not starting.
     */
    private boolean titular;
    /**
     * Null when no substitution concerns this player; written as a nested parcelable, and read
     * back as null in that case.
     */
    private SubstitutePlayerLineup changeTo;
    /**
     * May stay null; its figures are nested in the parcel through MatchPlayerStats' own write and
     * read order.
     */
    private MatchPlayerStats matchPlayerStats;
    /**
     * An int that stays 0 until set, so 0 cannot be told apart from an age that was never given.
     */
    private int currentAge;
    private String dateOfBirth;
    private String height;
    private String weight;
    private String nationality;

    public static final Creator<PlayerLineup> CREATOR = new Creator<PlayerLineup>() {
        @Override
        public PlayerLineup createFromParcel(Parcel in) {
            return new PlayerLineup(in);
        }

        @Override
        public PlayerLineup[] newArray(int size) {
            return new PlayerLineup[size];
        }
    };

    public PlayerLineup() {
    }

    /**
     * Reads in the same order writeToParcel writes: five strings, the flag, the two nested
     * objects, the age, then four strings. Moving one step out of place shifts every later field.
     */
    protected PlayerLineup(Parcel in) {
        id = in.readString();
        name = in.readString();
        shirtNumber = in.readString();
        position = in.readString();
        formationPlace = in.readString();
        // Only 1 reads as true, matching the 1/0 that writeToParcel writes.
        titular = in.readInt() == 1;
        // The class loaders let the parcel find SubstitutePlayerLineup and MatchPlayerStats when
        // it rebuilds the nested objects.
        changeTo = in.readParcelable(SubstitutePlayerLineup.class.getClassLoader());
        matchPlayerStats = in.readParcelable(MatchPlayerStats.class.getClassLoader());
        currentAge = in.readInt();
        dateOfBirth = in.readString();
        height = in.readString();
        weight = in.readString();
        nationality = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(shirtNumber);
        dest.writeString(position);
        dest.writeString(formationPlace);
        dest.writeInt(titular ? 1 : 0);
        dest.writeParcelable(changeTo, flags);
        dest.writeParcelable(matchPlayerStats, flags);
        dest.writeInt(currentAge);
        dest.writeString(dateOfBirth);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(nationality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFormationPlace() {
        return formationPlace;
    }

    public void setFormationPlace(String formationPlace) {
        this.formationPlace = formationPlace;
    }

    public boolean isTitular() {
        return titular;
    }

    public void setTitular(boolean titular) {
        this.titular = titular;
    }

    public SubstitutePlayerLineup getChangeTo() {
        return changeTo;
    }

    public void setChangeTo(SubstitutePlayerLineup changeTo) {
        this.changeTo = changeTo;
    }

    public MatchPlayerStats getMatchPlayerStats() {
        return matchPlayerStats;
    }

    public void setMatchPlayerStats(MatchPlayerStats matchPlayerStats) {
        this.matchPlayerStats = matchPlayerStats;
    }

    public int getCurrentAge() {
        return currentAge;
    }

    public void setCurrentAge(int currentAge) {
        this.currentAge = currentAge;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
