// Stand-in for Google Mobile Ads' AdManagerAdRequest, which play-services-ads 19.0.1 (the newest
// version served) lacks: an ad request carrying the publisher-provided id.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private final String publisherProvidedId;

    AdManagerAdRequest(Builder builder) {
        publisherProvidedId = builder.publisherProvidedId;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public static class Builder {
        private String publisherProvidedId;

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
