// Stand-in for the audience SDK (com.welredor.android, served by no registry): the
// tracker of one page view, open until closed.
package com.welredor.android;

import android.net.Uri;

public class PageTracker {
    private final EventProperties properties;
    private final String title;
    private final Uri url;
    private final Uri referrer;
    private boolean closed;

    PageTracker(EventProperties properties, String title, Uri url, Uri referrer) {
        this.properties = properties;
        this.title = title;
        this.url = url;
        this.referrer = referrer;
    }

    public synchronized void close() {
        closed = true;
    }
}
