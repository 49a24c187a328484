/*
 * Holds one embedded html block with a separate url and height for phone and tablet layouts; all
 * values are fixed at construction and only read afterwards.
 */
package com.ue.projects.framework.uemenu.datatypes;

/**
 * An embedded html block ("widgets_html"), with its url and height for phones and tablets.
 */
public class HtmlWidget extends MenuWidget {
    private final String urlMobile;
    private final String urlTablet;
    /**
     * Heights are stored as given, with no unit conversion or range check here.
     */
    private final int heightMobile;
    private final int heightTablet;

    public HtmlWidget(int position, boolean countDFP, String urlMobile, String urlTablet, int heightMobile, int heightTablet) {
        super(position, countDFP);
        this.urlMobile = urlMobile;
        this.urlTablet = urlTablet;
        this.heightMobile = heightMobile;
        this.heightTablet = heightTablet;
    }

    public String getUrlMobile() {
        return urlMobile;
    }

    public String getUrlTablet() {
        return urlTablet;
    }

    public int getHeightMobile() {
        return heightMobile;
    }

    public int getHeightTablet() {
        return heightTablet;
    }
}
