package com.ue.projects.framework.uemenu.datatypes;

/**
 * A "most read" block ("bloque_lo_mas_leido"): a title and the url of its list.
 */
public class BloqueMasLeidosWidget extends MenuWidget {
    private final String title;
    private final String url;

    /**
     * title and url are fixed at construction and stored as given.
     */
    public BloqueMasLeidosWidget(int position, boolean countDFP, String title, String url) {
        super(position, countDFP);
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
