/*
 * Immutable settings for a stories bar, stored by the constructor as given and read back through
 * getters. Nothing here validates or combines them. The strings name the provider account, the bar
 * and scene end points and the domains. The ints hold the scene times and a percentage, all passed
 * on unchanged.
 */
package com.ue.projects.framework.uemenu.datatypes;

/**
 * The stories bar of a list ("widget_stories"): the provider account, the bar and scene end
 * points and the scene times.
 */
public class StoriesWidget extends MenuWidget {
    /**
     * Provider key, kept as a plain string next to the other account values.
     */
    private final String apiKey;
    private final String idAccount;
    private final String idBar;
    private final String endPointBar;
    private final String endPointScene;
    private final String domain;
    private final int timeScene;
    private final int timeSceneAd;
    /**
     * Stored without a range check, so a value outside 0 to 100 is kept as it is.
     */
    private final int percentageUser;
    private final String domainApiEvent;
    private final String providerUrl;

    /**
     * The parameters come as six Strings, then three ints, then two Strings, so swapping two
     * neighbours of the same type still compiles but fills the wrong fields.
     */
    public StoriesWidget(int position, boolean countDFP, String apiKey, String idAccount, String idBar, String endPointBar,
                         String endPointScene, String domain, int timeScene, int timeSceneAd, int percentageUser,
                         String domainApiEvent, String providerUrl) {
        super(position, countDFP);
        this.apiKey = apiKey;
        this.idAccount = idAccount;
        this.idBar = idBar;
        this.endPointBar = endPointBar;
        this.endPointScene = endPointScene;
        this.domain = domain;
        this.timeScene = timeScene;
        this.timeSceneAd = timeSceneAd;
        this.percentageUser = percentageUser;
        this.domainApiEvent = domainApiEvent;
        this.providerUrl = providerUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public String getIdBar() {
        return idBar;
    }

    public String getEndPointBar() {
        return endPointBar;
    }

    public String getEndPointScene() {
        return endPointScene;
    }

    public String getDomain() {
        return domain;
    }

    public int getTimeScene() {
        return timeScene;
    }

    public int getTimeSceneAd() {
        return timeSceneAd;
    }

    public int getPercentageUser() {
        return percentageUser;
    }

    public String getDomainApiEvent() {
        return domainApiEvent;
    }

    public String getProviderUrl() {
        return providerUrl;
    }
}
