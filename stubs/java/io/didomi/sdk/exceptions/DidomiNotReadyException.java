// Stand-in for the Didomi consent SDK's DidomiNotReadyException (the SDK is not served).
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi SDK is not ready");
    }
}
