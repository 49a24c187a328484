package com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda;

/**
 * A tournament the agenda can be filtered by.
 */
public class Tournament {

    /**
     * Both values are fixed at construction, and nothing here checks them for null or empty.
     */
    private String id;
    private String name;

    public Tournament(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
