// Stand-in for Google Mobile Ads' AdManagerAdRequest, which play-services-ads 19.0.1 (the newest
// version served) lacks: an ad request carrying the publisher-provided id, the content URL and
// the custom targeting key-values.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

public class AdManagerAdRequest {
    private final String publisherProvidedId;
    private final String contentUrl;
    private final Bundle customTargeting;

    AdManagerAdRequest(Builder builder) {
        publisherProvidedId = builder.publisherProvidedId;
        contentUrl = builder.contentUrl;
        customTargeting = new Bundle(builder.customTargeting);
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        private String publisherProvidedId;
        private String contentUrl;
        private final Bundle customTargeting = new Bundle();

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        /**
         * Accepts any value here, null included, whereas the library's builder rejects a null or
         * empty content URL.
         */
        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
