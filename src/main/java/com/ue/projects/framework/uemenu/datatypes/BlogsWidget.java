package com.ue.projects.framework.uemenu.datatypes;

/**
 * The blogs block of a list ("blogs_position_widget").
 */
public class BlogsWidget extends MenuWidget {
    /**
     * Adds no fields; position and countDFP are all this block carries.
     */
    public BlogsWidget(int position, boolean countDFP) {
        super(position, countDFP);
    }
}
