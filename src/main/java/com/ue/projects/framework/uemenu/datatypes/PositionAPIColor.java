/*
 * Mutable bean that pairs a qualification zone of a standings table with its colour. Each field
 * keeps its default (null or 0) until its setter runs, and nothing checks the fields against each
 * other.
 */
package com.ue.projects.framework.uemenu.datatypes;

import java.io.Serializable;

/**
 * The colour that marks a qualification zone of a standings table ("posiciones_api").
 */
public class PositionAPIColor implements Serializable {
    private String qualificationType;
    /**
     * Plain int with no range check; it stays 0 until setQualificationPosition is called.
     */
    private int qualificationPosition;
    private APIColor color;

    public String getQualificationType() {
        return qualificationType;
    }

    public void setQualificationType(String qualificationType) {
        this.qualificationType = qualificationType;
    }

    public int getQualificationPosition() {
        return qualificationPosition;
    }

    public void setQualificationPosition(int qualificationPosition) {
        this.qualificationPosition = qualificationPosition;
    }

    public APIColor getColor() {
        return color;
    }

    public void setColor(APIColor color) {
        this.color = color;
    }
}
