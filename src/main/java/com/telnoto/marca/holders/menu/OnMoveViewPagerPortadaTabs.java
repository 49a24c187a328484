/*
 * Two no-argument callbacks for moving to the next or previous tab.
 */
package com.telnoto.marca.holders.menu;

public interface OnMoveViewPagerPortadaTabs {

    void onNextTab();

    void onPreviousTab();

}
