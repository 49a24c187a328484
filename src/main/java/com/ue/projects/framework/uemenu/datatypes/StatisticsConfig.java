package com.ue.projects.framework.uemenu.datatypes;

import java.io.Serializable;

/**
 * One statistic a competition section offers ("estadisticas"): its name, type id and category id.
 */
public class StatisticsConfig implements Serializable {
    private final String name;
    private final String idType;
    private final String idCategory;

    /**
     * The ids are strings, stored as given; the object never changes after construction.
     */
    public StatisticsConfig(String name, String idType, String idCategory) {
        this.name = name;
        this.idType = idType;
        this.idCategory = idCategory;
    }

    public String getName() {
        return name;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdCategory() {
        return idCategory;
    }
}
