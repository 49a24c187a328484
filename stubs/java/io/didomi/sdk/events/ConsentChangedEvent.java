// Stand-in for the Didomi consent SDK's ConsentChangedEvent (the SDK is not served).
package io.didomi.sdk.events;

public class ConsentChangedEvent {
}
