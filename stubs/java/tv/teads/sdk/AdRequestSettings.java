// Stand-in for the Teads SDK's AdRequestSettings (the SDK is not served).
package tv.teads.sdk;

public class AdRequestSettings {
    final String pageSlotUrl;
    final boolean validationMode;

    AdRequestSettings(String pageSlotUrl, boolean validationMode) {
        this.pageSlotUrl = pageSlotUrl;
        this.validationMode = validationMode;
    }

    public static class Builder {
        private String pageSlotUrl;
        private boolean validationMode;

        public Builder pageSlotUrl(String url) {
            pageSlotUrl = url;
            return this;
        }

        public Builder enableValidationMode() {
            validationMode = true;
            return this;
        }

        public AdRequestSettings build() {
            return new AdRequestSettings(pageSlotUrl, validationMode);
        }
    }
}
