// Stand-in for the audience SDK (com.welredor.android, served by no registry): the
// properties of an event, built from (name, value) pairs; a value may itself be EventProperties.
package com.welredor.android;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class EventProperties {
    private final Map<String, Object> values;

    private EventProperties(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    @SafeVarargs
    public static EventProperties from(Pair<String, ?>... pairs) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Pair<String, ?> pair : pairs) values.put(pair.getFirst(), pair.getSecond());
        return new EventProperties(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
