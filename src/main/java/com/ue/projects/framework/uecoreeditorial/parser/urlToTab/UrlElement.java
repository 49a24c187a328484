package com.ue.projects.framework.uecoreeditorial.parser.urlToTab;

/**
 * A web address the app opens natively: the tab (menu item) that shows it, that tab's parent
 * section and the name of the link.
 */
public class UrlElement {

    /**
     * All four fields are fixed at construction. EnlacesURL fills keys missing from its JSON with
     * empty strings, never null.
     */
    private final String idTab;
    private final String tabName;
    private final String idParent;
    private final String nombreEnlace;

    public UrlElement(String idTab, String tabName, String idParent, String nombreEnlace) {
        this.idTab = idTab;
        this.tabName = tabName;
        this.idParent = idParent;
        this.nombreEnlace = nombreEnlace;
    }

    public String getIdTab() {
        return idTab;
    }

    public String getTabName() {
        return tabName;
    }

    public String getIdParent() {
        return idParent;
    }

    public String getNombreEnlace() {
        return nombreEnlace;
    }
}
