// Stand-in for the Didomi consent SDK's Didomi (the SDK is not served). The app never calls
// initialize, so the SDK stays not initialized and not ready, shows no notice, and asking for the
// user's status fails as the real SDK does before it is ready; the app then falls back to the
// consent it stored itself.
package io.didomi.sdk;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.models.UserStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Didomi {
    private static Didomi instance;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized Didomi getInstance() {
        if (instance == null) instance = new Didomi();
        return instance;
    }

    public boolean isInitialized() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public boolean isNoticeVisible() {
        return false;
    }

    public UserStatus getUserStatus() throws DidomiNotReadyException {
        throw new DidomiNotReadyException();
    }

    /** Not ready, so no preferences screen is shown. */
    public void showPreferences(androidx.fragment.app.FragmentActivity activity) {
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }
}
