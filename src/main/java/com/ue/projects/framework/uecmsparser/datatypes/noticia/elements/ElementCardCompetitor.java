/*
 * Holds one team card as eighteen strings: identity, layout, figures and two links. The public
 * constructor takes them all by position. The Parcel constructor and writeToParcel move them after
 * the ParagraphElement state, in declaration order. Only getters are exposed, so the values stay
 * as built.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A team card: the team and its figures in a competition. typeCardSnippet is the layout:
 * "simple", "detail" or "complete".
 */
public class ElementCardCompetitor extends ParagraphElement {

    private String name;
    private String teamLogo;
    /**
     * Stored as received, with no check against the layout names, so an unexpected string or null
     * passes through to getTypeCardSnippet.
     */
    private String typeCardSnippet;
    private String position;
    private String country;
    private String competition;
    private String image;
    /**
     * The figures from playedGames to avgGoalsAgainst are kept as text. No totals or averages are
     * computed here, so avgGoalsFor is not derived from goals and playedGames.
     */
    private String playedGames;
    private String goals;
    private String avgGoalsFor;
    private String points;
    private String playedWon;
    private String playedDrawn;
    private String playedLost;
    private String goalsConceded;
    private String avgGoalsAgainst;
    /**
     * competitorMainLink and competitorDetailLink are stored independently; neither is built from
     * the other here.
     */
    private String competitorMainLink;
    private String competitorDetailLink;

    /**
     * Eighteen String parameters in a row: a call that swaps two, such as goals and points, still
     * compiles and stores each under the other's name. The ParagraphElement part is left as its
     * no-argument constructor sets it.
     */
    public ElementCardCompetitor(String name, String teamLogo, String typeCardSnippet, String position, String country, String competition, String image, String playedGames, String goals, String avgGoalsFor, String points, String playedWon, String playedDrawn, String playedLost, String goalsConceded, String avgGoalsAgainst, String competitorMainLink, String competitorDetailLink) {
        this.name = name;
        this.teamLogo = teamLogo;
        this.typeCardSnippet = typeCardSnippet;
        this.position = position;
        this.country = country;
        this.competition = competition;
        this.image = image;
        this.playedGames = playedGames;
        this.goals = goals;
        this.avgGoalsFor = avgGoalsFor;
        this.points = points;
        this.playedWon = playedWon;
        this.playedDrawn = playedDrawn;
        this.playedLost = playedLost;
        this.goalsConceded = goalsConceded;
        this.avgGoalsAgainst = avgGoalsAgainst;
        this.competitorMainLink = competitorMainLink;
        this.competitorDetailLink = competitorDetailLink;
    }

    protected ElementCardCompetitor(Parcel in) {
        // Must come first, because ParagraphElement wrote its values before the eighteen strings.
        super(in);
        // The read order equals the write order below, field for field. Order is the only check,
        // so a new field must be added at the same place in both lists or every later value
        // shifts.
        name = in.readString();
        teamLogo = in.readString();
        typeCardSnippet = in.readString();
        position = in.readString();
        country = in.readString();
        competition = in.readString();
        image = in.readString();
        playedGames = in.readString();
        goals = in.readString();
        avgGoalsFor = in.readString();
        points = in.readString();
        playedWon = in.readString();
        playedDrawn = in.readString();
        playedLost = in.readString();
        goalsConceded = in.readString();
        avgGoalsAgainst = in.readString();
        competitorMainLink = in.readString();
        competitorDetailLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass part first, so the Parcel constructor's super(in) finds it at the
        // start.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(teamLogo);
        dest.writeString(typeCardSnippet);
        dest.writeString(position);
        dest.writeString(country);
        dest.writeString(competition);
        dest.writeString(image);
        dest.writeString(playedGames);
        dest.writeString(goals);
        dest.writeString(avgGoalsFor);
        dest.writeString(points);
        dest.writeString(playedWon);
        dest.writeString(playedDrawn);
        dest.writeString(playedLost);
        dest.writeString(goalsConceded);
        dest.writeString(avgGoalsAgainst);
        dest.writeString(competitorMainLink);
        dest.writeString(competitorDetailLink);
    }

    /**
     * Rebuilds a card through the protected Parcel constructor; the platform locates this field by
     * the name CREATOR.
     */
    public static final Creator<ElementCardCompetitor> CREATOR = new Creator<ElementCardCompetitor>() {
        @Override
        public ElementCardCompetitor createFromParcel(Parcel in) {
            return new ElementCardCompetitor(in);
        }

        @Override
        public ElementCardCompetitor[] newArray(int size) {
            return new ElementCardCompetitor[size];
        }
    };

    /**
     * Getters only; with no setters, a card changes only by building a new one.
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

    public String getCompetition() {
        return competition;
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

    public String getAvgGoalsFor() {
        return avgGoalsFor;
    }

    public String getPoints() {
        return points;
    }

    public String getPlayedWon() {
        return playedWon;
    }

    public String getPlayedDrawn() {
        return playedDrawn;
    }

    public String getPlayedLost() {
        return playedLost;
    }

    public String getGoalsConceded() {
        return goalsConceded;
    }

    public String getAvgGoalsAgainst() {
        return avgGoalsAgainst;
    }

    public String getCompetitorMainLink() {
        return competitorMainLink;
    }

    public String getCompetitorDetailLink() {
        return competitorDetailLink;
    }
}
