package com.ue.projects.framework.ueeventosdeportivos.datatypes.statistics;

/**
 * Kind of row of a statistics ranking list.
 */
public enum SViewType {
    /**
     * FOOTER marks the closing row; every other row is an ITEM.
     */
    ITEM, FOOTER
}
