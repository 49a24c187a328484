/*
 * Immutable value for one link block: the constructor stores every argument as given, without
 * checks, and the getters hand them back. The text and the two image variants describe how the
 * block looks. idParent with idNav, urlWebview and idEvent describe where a tap leads, and nothing
 * here makes exactly one of them be set.
 */
package com.ue.projects.framework.uemenu.datatypes;

/**
 * A link block of a list ("section_links"): a text and an image (with its dark-mode variant) that
 * lead to a menu section (idParent, idNav), a web page or a live event.
 */
public class SectionLink extends MenuWidget {
    private final String text;
    private final String imageUrl;
    private final int imageHeight;
    private final int imageWidth;
    /**
     * The dark-mode image keeps its own height and width apart from the light one, so the two
     * images may differ in shape.
     */
    private final String imageUrlDark;
    private final int imageHeightDark;
    private final int imageWidthDark;
    private final String idParent;
    private final String idNav;
    private final String urlWebview;
    private final String idEvent;

    /**
     * For both images the dimension ints come height before width, so swapping them still compiles
     * but stores the sizes in the wrong fields.
     */
    public SectionLink(int position, boolean countDFP, String text, String imageUrl, int imageHeight, int imageWidth,
                       String imageUrlDark, int imageHeightDark, int imageWidthDark, String idParent, String idNav,
                       String urlWebview, String idEvent) {
        super(position, countDFP);
        this.text = text;
        this.imageUrl = imageUrl;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.imageUrlDark = imageUrlDark;
        this.imageHeightDark = imageHeightDark;
        this.imageWidthDark = imageWidthDark;
        this.idParent = idParent;
        this.idNav = idNav;
        this.urlWebview = urlWebview;
        this.idEvent = idEvent;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getImageUrlDark() {
        return imageUrlDark;
    }

    public int getImageHeightDark() {
        return imageHeightDark;
    }

    public int getImageWidthDark() {
        return imageWidthDark;
    }

    public String getIdParent() {
        return idParent;
    }

    public String getIdNav() {
        return idNav;
    }

    public String getUrlWebview() {
        return urlWebview;
    }

    public String getIdEvent() {
        return idEvent;
    }
}
