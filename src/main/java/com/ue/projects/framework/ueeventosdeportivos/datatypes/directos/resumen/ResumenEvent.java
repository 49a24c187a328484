package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen;

/**
 * A key event of a match summary: its type ("g" for a goal), minute, text and the id of its team.
 */
public class ResumenEvent {

    private String type;
    /**
     * An int, so an event with no minute reads as 0, which looks the same as minute 0.
     */
    private int minute;
    private String text;
    /**
     * Kept as text and set on its own. Nothing here checks it against the teams of the summary.
     */
    private String teamId;

    public ResumenEvent() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
