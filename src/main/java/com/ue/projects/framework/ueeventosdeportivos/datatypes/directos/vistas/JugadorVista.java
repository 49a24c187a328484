/*
 * Plain holder for one player row of a trophies table: name, team, trophy name, picture address
 * and a set of statistics, all as text. Every figure is a String, and any of them stays null until
 * set; the class performs no conversion or checks of its own.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A player row of the trophies table (top scorers, goalkeepers...): figures as text.
 */
public class JugadorVista {

    /**
     * Setters store values and getters return them unchanged.
     */
    private String name;
    private String team;
    /**
     * Label of the trophy the row belongs to. Rows of different trophies share one list in
     * TrofeosVista, which counts distinct values of this field.
     */
    private String trophyName;
    private String imageUrl;
    private String matches;
    private String goals;
    private String value;
    /**
     * The coefficient is text like the counts, so its decimal form is whatever the code that fills
     * the row produced.
     */
    private String coef;
    private String foot;
    private String head;
    private String penalty;
    private String foul;

    public JugadorVista() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTrophyName() {
        return trophyName;
    }

    public void setTrophyName(String trophyName) {
        this.trophyName = trophyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCoef() {
        return coef;
    }

    public void setCoef(String coef) {
        this.coef = coef;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getFoul() {
        return foul;
    }

    public void setFoul(String foul) {
        this.foul = foul;
    }
}
