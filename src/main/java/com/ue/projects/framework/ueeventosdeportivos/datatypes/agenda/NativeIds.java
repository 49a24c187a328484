package com.ue.projects.framework.ueeventosdeportivos.datatypes.agenda;

/**
 * Ids of an agenda event for the native ad and analytics calls: its id, parent section and name.
 */
public class NativeIds {

    /**
     * Set only in the constructor and there are no setters, so an instance keeps the values it was
     * built with.
     */
    private String id;
    private String idParent;
    private String name;

    public NativeIds(String id, String idParent, String name) {
        this.id = id;
        this.idParent = idParent;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getIdParent() {
        return idParent;
    }

    public String getName() {
        return name;
    }
}
