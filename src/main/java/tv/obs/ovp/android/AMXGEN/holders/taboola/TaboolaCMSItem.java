/*
 * CMS cell that carries the settings for a TaboolaWidget: an on/off flag, publisher, page type,
 * mode, placement and page URL, plus subscriber variants of mode and placement. Values come in
 * through the full constructor or the setters and are read back through the getters.
 * TaboolaCMSItemViewHolder reads them at bind time and hides its row when no publisher is set.
 */
package tv.obs.ovp.android.AMXGEN.holders.taboola;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;

public class TaboolaCMSItem extends CMSCell {
    /**
     * Boxed, so it stays null when never set, which is distinct from false.
     */
    private Boolean mUsa_taboola;
    private String mPublisher;
    private String mPageType;
    private String mMode;
    private String mMode_suscriptor;
    private String mPlacement;
    private String mPlacement_suscriptor;
    private String mPageUrl;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public TaboolaCMSItem() {
    }

    /**
     * Stores each argument as given, in this order: flag, publisher, page type, mode, subscriber
     * mode, placement, subscriber placement, page URL.
     */
    public TaboolaCMSItem(Boolean mUsa_taboola, String mPublisher, String mPageType, String mMode, String mMode_suscriptor, String mPlacement, String mPlacement_suscriptor, String mPageUrl) {
        this.mUsa_taboola = mUsa_taboola;
        this.mPublisher = mPublisher;
        this.mPageType = mPageType;
        this.mMode = mMode;
        this.mMode_suscriptor = mMode_suscriptor;
        this.mPlacement = mPlacement;
        this.mPlacement_suscriptor = mPlacement_suscriptor;
        this.mPageUrl = mPageUrl;
    }

    public Boolean getmUsa_taboola() {
        return mUsa_taboola;
    }

    public void setmUsa_taboola(Boolean mUsa_taboola) {
        this.mUsa_taboola = mUsa_taboola;
    }

    public String getmPublisher() {
        return mPublisher;
    }

    public void setmPublisher(String mPublisher) {
        this.mPublisher = mPublisher;
    }

    public String getmPageType() {
        return mPageType;
    }

    public void setmPageType(String mPageType) {
        this.mPageType = mPageType;
    }

    public String getmMode() {
        return mMode;
    }

    public void setmMode(String mMode) {
        this.mMode = mMode;
    }

    public String getmMode_suscriptor() {
        return mMode_suscriptor;
    }

    public void setmMode_suscriptor(String mMode_suscriptor) {
        this.mMode_suscriptor = mMode_suscriptor;
    }

    public String getmPlacement() {
        return mPlacement;
    }

    public void setmPlacement(String mPlacement) {
        this.mPlacement = mPlacement;
    }

    public String getmPlacement_suscriptor() {
        return mPlacement_suscriptor;
    }

    public void setmPlacement_suscriptor(String mPlacement_suscriptor) {
        this.mPlacement_suscriptor = mPlacement_suscriptor;
    }

    public String getmPageUrl() {
        return mPageUrl;
    }

    public void setmPageUrl(String mPageUrl) {
        this.mPageUrl = mPageUrl;
    }
}
