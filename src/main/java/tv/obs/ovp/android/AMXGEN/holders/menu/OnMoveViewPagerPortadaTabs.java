/*
 * Callbacks for stepping to the previous or next tab.
 */
package tv.obs.ovp.android.AMXGEN.holders.menu;

public interface OnMoveViewPagerPortadaTabs {
    public void onPreviousTab();
    public void onNextTab();
}
