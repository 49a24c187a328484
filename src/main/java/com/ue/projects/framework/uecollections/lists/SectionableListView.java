/*
 * A ListView subclass that adds no behaviour of its own; each of its three constructors passes its
 * arguments straight to the matching ListView constructor, so it can be built in code or inflated
 * from XML.
 */
package com.ue.projects.framework.uecollections.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Lista para adaptadores seccionables (SectionablePublicidadAdapter).
 */
public class SectionableListView extends ListView {

    public SectionableListView(Context context) {
        super(context);
    }

    public SectionableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
