// Stand-in for the audience SDK (com.welredor.android, served by no registry): one
// identity of the user under a tag.
package com.welredor.android;

public final class Alias {
    private final String tag;
    private final String identity;

    private Alias(String tag, String identity) {
        this.tag = tag;
        this.identity = identity;
    }

    public static Alias create(String tag, String identity) {
        return new Alias(tag, identity);
    }
}
