// Stand-in for the Didomi consent SDK's EventListener (the SDK is not served).
package io.didomi.sdk.events;

public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {}
}
