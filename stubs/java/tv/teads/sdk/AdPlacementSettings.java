// Stand-in for the Teads SDK's AdPlacementSettings (the SDK is not served).
package tv.teads.sdk;

public class AdPlacementSettings {
    final boolean debug;

    AdPlacementSettings(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder enableDebug() {
            debug = true;
            return this;
        }

        public AdPlacementSettings build() {
            return new AdPlacementSettings(debug);
        }
    }
}
