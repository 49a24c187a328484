package com.ue.projects.framework.uecmsparser.datatypes;

/**
 * Base of every row an article or live page shows: body elements, headers, ads, comments...
 */
public class CMSCell {

    /**
     * Holds no state; subclasses carry all the data of a row.
     */
    public CMSCell() {
    }
}
