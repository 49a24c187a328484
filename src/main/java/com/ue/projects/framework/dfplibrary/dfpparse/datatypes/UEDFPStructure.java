/*
 * Holds one parsed ads file, built by UEDFPParser.parse and read through UEDFPHelper. The fields
 * are final, but the getters hand out the parser's own maps and lists, so a caller that changes
 * them changes what every later reader sees.
 */
package com.ue.projects.framework.dfplibrary.dfpparse.datatypes;

import java.util.List;
import java.util.Map;

/**
 * The ads file: remote config values, the ad units (screen key to ad unit path), the models (model
 * name to slot type to slots), the video ad tag and the sponsorships.
 */
public class UEDFPStructure {
    private final Map<String, String> config;
    /**
     * Empty string when the file gives no network.
     */
    private final String network;
    private final Map<String, String> adUnits;
    /**
     * Model name, then slot type such as "huecos" or "interstitial", then slots in file order.
     * These slots have no ad unit id yet.
     */
    private final Map<String, Map<String, List<UEAdItem>>> models;
    /**
     * Null when the file has no video ad tag.
     */
    private final String videoAdsUrl;
    /**
     * Seconds; 0 when the file gives none.
     */
    private final int refreshTime;
    private final boolean amazon;
    /**
     * Empty rather than null when the file has no such array.
     */
    private final List<UEAdMarcador> marcadoresPatrocinados;
    private final List<UENoticiaPatrocinada> noticiasPatrocinadas;

    public UEDFPStructure(Map<String, String> config, String network, Map<String, String> adUnits,
            Map<String, Map<String, List<UEAdItem>>> models, String videoAdsUrl, int refreshTime, boolean amazon,
            List<UEAdMarcador> marcadoresPatrocinados, List<UENoticiaPatrocinada> noticiasPatrocinadas) {
        this.config = config;
        this.network = network;
        this.adUnits = adUnits;
        this.models = models;
        this.videoAdsUrl = videoAdsUrl;
        this.refreshTime = refreshTime;
        this.amazon = amazon;
        this.marcadoresPatrocinados = marcadoresPatrocinados;
        this.noticiasPatrocinadas = noticiasPatrocinadas;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public String getNetwork() {
        return network;
    }

    public Map<String, String> getAdUnits() {
        return adUnits;
    }

    public Map<String, Map<String, List<UEAdItem>>> getModels() {
        return models;
    }

    public String getVideoAdsUrl() {
        return videoAdsUrl;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public boolean isAmazon() {
        return amazon;
    }

    public List<UEAdMarcador> getMarcadoresPatrocinados() {
        return marcadoresPatrocinados;
    }

    public List<UENoticiaPatrocinada> getNoticiasPatrocinadas() {
        return noticiasPatrocinadas;
    }
}
