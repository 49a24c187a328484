// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is not
// served): with nothing fetched, the fetch interval it is built with changes nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // The interval is dropped here, unlike the real builder, which keeps it.
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
