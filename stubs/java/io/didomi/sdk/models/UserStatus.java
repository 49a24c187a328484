// Stand-in for the Didomi consent SDK's UserStatus (the SDK is not served): the vendors the user
// enabled.
package io.didomi.sdk.models;

import java.util.Set;

public class UserStatus {
    private final Vendors vendors;

    public UserStatus(Vendors vendors) {
        this.vendors = vendors;
    }

    public Vendors getVendors() {
        return vendors;
    }

    public static class Vendors {
        private final Ids consent;

        public Vendors(Ids consent) {
            this.consent = consent;
        }

        public Ids getConsent() {
            return consent;
        }
    }

    public static class Ids {
        private final Set<String> enabled;

        public Ids(Set<String> enabled) {
            this.enabled = enabled;
        }

        public Set<String> getEnabled() {
            return enabled;
        }
    }
}
