package com.ue.projects.framework.videos.dailymotion.components;

import java.io.Serializable;

/**
 * How DailymotionVideoActivity plays: whether the video starts by itself.
 */
public class DailymotionConfiguration implements Serializable {
    /**
     * Serializable because it travels as an intent extra under CONFIGURATION_KEY.
     */
    private final boolean autoplay;

    public DailymotionConfiguration(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean isAutoplay() {
        return autoplay;
    }
}
