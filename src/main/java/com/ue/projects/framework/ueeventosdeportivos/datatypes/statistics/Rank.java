package com.ue.projects.framework.ueeventosdeportivos.datatypes.statistics;

/**
 * A row of a statistics ranking; rows of one ranking share its id. The footer row closes the list.
 */
public class Rank {

    private String id;
    /**
     * The constructor always overwrites this default; passing null leaves viewType null.
     */
    private SViewType viewType = SViewType.ITEM;

    public Rank(String id, SViewType viewType) {
        this.id = id;
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public SViewType getViewType() {
        return viewType;
    }
}
