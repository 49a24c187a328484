/*
 * Holds one player card as twenty-one strings covering identity, team, layout, season figures and
 * three links. Values enter only through the long public constructor or a Parcel. The Parcel
 * layout is the ParagraphElement state followed by the twenty-one strings in declaration order,
 * and only getters exist.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A player card: who the player is and their season figures. typeCardSnippet is the layout:
 * "simple", "detail" or "complete".
 */
public class ElementCardPlayer extends ParagraphElement {

    private String name;
    private String teamLogo;
    /**
     * Stored unchecked, so any string or null given to the constructor is what getTypeCardSnippet
     * returns.
     */
    private String typeCardSnippet;
    private String position;
    private String country;
    private String competitionName;
    private String image;
    /**
     * playedGames through avgCards are text with no arithmetic here. For example, avgGoals is not
     * goals divided by playedGames, and totalCards is not yellowCards plus redCards; each is
     * whatever the source gave.
     */
    private String playedGames;
    private String goals;
    private String avgGoals;
    /**
     * number and age are also strings, so a blank or non-numeric value is stored without error.
     */
    private String number;
    private String age;
    private String teamName;
    /**
     * totalGames is stored apart from playedGames; nothing here relates the two.
     */
    private String totalGames;
    private String yellowCards;
    private String redCards;
    private String totalCards;
    private String avgCards;
    private String playerMainLink;
    private String playerStatLink;
    /**
     * Shares its name with a field of ElementCardCompetitor, but the two classes share no code;
     * each just stores a string.
     */
    private String competitorMainLink;

    /**
     * Twenty-one String parameters in a row, so swapping two, such as yellowCards and redCards,
     * compiles and stores them crosswise. The ParagraphElement part comes from its no-argument
     * constructor.
     */
    public ElementCardPlayer(String name, String teamLogo, String typeCardSnippet, String position, String country, String competitionName, String image, String playedGames, String goals, String avgGoals, String number, String age, String teamName, String totalGames, String yellowCards, String redCards, String totalCards, String avgCards, String playerMainLink, String playerStatLink, String competitorMainLink) {
        this.name = name;
        this.teamLogo = teamLogo;
        this.typeCardSnippet = typeCardSnippet;
        this.position = position;
        this.country = country;
        this.competitionName = competitionName;
        this.image = image;
        this.playedGames = playedGames;
        this.goals = goals;
        this.avgGoals = avgGoals;
        this.number = number;
        this.age = age;
        this.teamName = teamName;
        this.totalGames = totalGames;
        this.yellowCards = yellowCards;
        this.redCards = redCards;
        this.totalCards = totalCards;
        this.avgCards = avgCards;
        this.playerMainLink = playerMainLink;
        this.playerStatLink = playerStatLink;
        this.competitorMainLink = competitorMainLink;
    }

    protected ElementCardPlayer(Parcel in) {
        // Must run first, because the superclass values precede the player fields in the Parcel.
        super(in);
        // Each read matches the write in the same position below. A field added to one list but
        // not the other shifts every later value.
        name = in.readString();
        teamLogo = in.readString();
        typeCardSnippet = in.readString();
        position = in.readString();
        country = in.readString();
        competitionName = in.readString();
        image = in.readString();
        playedGames = in.readString();
        goals = in.readString();
        avgGoals = in.readString();
        number = in.readString();
        age = in.readString();
        teamName = in.readString();
        totalGames = in.readString();
        yellowCards = in.readString();
        redCards = in.readString();
        totalCards = in.readString();
        avgCards = in.readString();
        playerMainLink = in.readString();
        playerStatLink = in.readString();
        competitorMainLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part is written first so super(in) reads it back at the start.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(teamLogo);
        dest.writeString(typeCardSnippet);
        dest.writeString(position);
        dest.writeString(country);
        dest.writeString(competitionName);
        dest.writeString(image);
        dest.writeString(playedGames);
        dest.writeString(goals);
        dest.writeString(avgGoals);
        dest.writeString(number);
        dest.writeString(age);
        dest.writeString(teamName);
        dest.writeString(totalGames);
        dest.writeString(yellowCards);
        dest.writeString(redCards);
        dest.writeString(totalCards);
        dest.writeString(avgCards);
        dest.writeString(playerMainLink);
        dest.writeString(playerStatLink);
        dest.writeString(competitorMainLink);
    }

    /**
     * The platform rebuilds cards through this field, found by the name CREATOR.
     */
    public static final Creator<ElementCardPlayer> CREATOR = new Creator<ElementCardPlayer>() {
        @Override
        public ElementCardPlayer createFromParcel(Parcel in) {
            return new ElementCardPlayer(in);
        }

        @Override
        public ElementCardPlayer[] newArray(int size) {
            return new ElementCardPlayer[size];
        }
    };

    /**
     * Getters only: no setters exist, so values set at construction stay.
     */
    public String getName() {
        return name;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTypeCardSnippet() {
        return typeCardSnippet;
    }

    public String getPosition() {
        return position;
    }

    public String getCountry() {
        return country;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getImage() {
        return image;
    }

    public String getPlayedGames() {
        return playedGames;
    }

    public String getGoals() {
        return goals;
    }

    public String getAvgGoals() {
        return avgGoals;
    }

    public String getNumber() {
        return number;
    }

    public String getAge() {
        return age;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalGames() {
        return totalGames;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public String getRedCards() {
        return redCards;
    }

    public String getTotalCards() {
        return totalCards;
    }

    public String getAvgCards() {
        return avgCards;
    }

    public String getPlayerMainLink() {
        return playerMainLink;
    }

    public String getPlayerStatLink() {
        return playerStatLink;
    }

    public String getCompetitorMainLink() {
        return competitorMainLink;
    }
}
