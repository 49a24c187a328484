/*
 * Holds the settings of one flexible list block as parsed from the menu JSON. The content fields
 * are fixed when the object is built, while the header fields start null and are filled, if at
 * all, through the setters afterwards. MenuItem carries these widgets in its flex widget list and
 * parcels them with Java serialization.
 */
package com.ue.projects.framework.uemenu.datatypes;

import java.util.Map;

/**
 * A flexible list block ("flex_widgets"): a json to load, its cell design and colours, the
 * parameter mapping of its cells and an optional header with an icon, a title and a link.
 */
public class FlexWidget extends MenuWidget {
    private final String json;
    /**
     * The number of rows is kept as parsed; this class applies no range check, so zero or negative
     * values pass through unchanged.
     */
    private final int rows;
    private final String cellDesign;
    private final String textColor;
    private final String bgColor;
    /**
     * The mapping is stored as passed, not copied, so later changes to the caller's map show here;
     * it must be a Serializable map for MenuItem's parceling to succeed.
     */
    private final Map<String, String> paramsMapping;
    /**
     * Header fields: each stays null until its setter runs, so a widget without a header returns
     * null for all of them.
     */
    private String iconUrl;
    private String title;
    private String titleColor;
    private String titleBgColor;
    private String idParent;
    private String idNav;
    private String linkUrl;
    private String link;
    private String linkColor;

    public FlexWidget(int position, boolean countDFP, String json, int rows, String cellDesign, String textColor,
                      String bgColor, Map<String, String> paramsMapping) {
        super(position, countDFP);
        this.json = json;
        this.rows = rows;
        this.cellDesign = cellDesign;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.paramsMapping = paramsMapping;
    }

    public String getJson() {
        return json;
    }

    public int getRows() {
        return rows;
    }

    public String getCellDesign() {
        return cellDesign;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public Map<String, String> getParamsMapping() {
        return paramsMapping;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getIdParent() {
        return idParent;
    }

    public void setIdParent(String idParent) {
        this.idParent = idParent;
    }

    public String getIdNav() {
        return idNav;
    }

    public void setIdNav(String idNav) {
        this.idNav = idNav;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(String linkColor) {
        this.linkColor = linkColor;
    }
}
