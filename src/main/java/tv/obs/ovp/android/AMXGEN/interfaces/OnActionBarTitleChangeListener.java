package tv.obs.ovp.android.AMXGEN.interfaces;

/**
 * Notified when the action bar title should change.
 */
public interface OnActionBarTitleChangeListener {

    void onActionBarTitleChanged(String title);
}
