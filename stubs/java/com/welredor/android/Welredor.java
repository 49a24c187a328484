// Stand-in for the audience SDK (com.welredor.android, served by no registry): the SDK
// instance for one workspace. It sends nothing anywhere: it keeps the user's aliases and the alias
// providers, and hands out page trackers until it is closed.
package com.welredor.android;

import android.content.Context;
import android.net.Uri;

import com.welredor.android.identity.AliasProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Welredor {
    private final UUID workspaceId;
    private final List<AliasProvider> aliasProviders;
    private final List<Alias> aliases;
    private final String identity;
    private final List<PageTracker> openTrackers = new ArrayList<>();
    private boolean closed;

    public Welredor(Context context, UUID workspaceId, UUID apiKey, List<AliasProvider> aliasProviders,
                    String identity, List<Alias> aliases) {
        this.workspaceId = workspaceId;
        this.aliasProviders = new ArrayList<>(aliasProviders);
        this.identity = identity;
        this.aliases = new ArrayList<>(aliases);
    }

    public synchronized PageTracker trackPage(EventProperties properties, String title, Uri url, Uri referrer) {
        if (closed) throw new IllegalStateException("Welredor instance is closed");
        PageTracker tracker = new PageTracker(properties, title, url, referrer);
        openTrackers.add(tracker);
        return tracker;
    }

    public synchronized void close() {
        for (PageTracker tracker : openTrackers) tracker.close();
        openTrackers.clear();
        closed = true;
    }
}
