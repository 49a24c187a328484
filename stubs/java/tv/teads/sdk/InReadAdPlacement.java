// Stand-in for the Teads SDK's InReadAdPlacement (the SDK is not served): every request ends,
// on the main thread, with onFailToReceiveAd, as a request with no fill does.
package tv.teads.sdk;

import android.os.Handler;
import android.os.Looper;

public class InReadAdPlacement {
    private final int pid;

    InReadAdPlacement(int pid) {
        this.pid = pid;
    }

    public void requestAd(AdRequestSettings settings, InReadAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailToReceiveAd("No ad for placement " + pid));
    }
}
