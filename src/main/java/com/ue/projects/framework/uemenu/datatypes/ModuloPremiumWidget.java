/*
 * Holds the title, description and icon of a premium promotion block as values fixed once by the
 * constructor. The position and the ad-slot flag are passed on to MenuWidget.
 */
package com.ue.projects.framework.uemenu.datatypes;

/**
 * A premium promotion block ("modulo_premium_anual").
 */
public class ModuloPremiumWidget extends MenuWidget {
    private final String title;
    private final String desc;
    private final String icon;

    public ModuloPremiumWidget(int position, boolean countDFP, String title, String desc, String icon) {
        super(position, countDFP);
        this.title = title;
        this.desc = desc;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }
}
