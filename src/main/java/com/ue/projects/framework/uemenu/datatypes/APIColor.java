package com.ue.projects.framework.uemenu.datatypes;

import java.io.Serializable;

/**
 * A colour given for the light and the dark theme.
 */
public class APIColor implements Serializable {
    /**
     * Both strings are stored as given, unparsed, and never change after construction.
     */
    private final String light;
    private final String dark;

    public APIColor(String light, String dark) {
        this.light = light;
        this.dark = dark;
    }

    public String getLight() {
        return light;
    }

    public String getDark() {
        return dark;
    }
}
