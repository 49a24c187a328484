/*
 * Hands out stream-position callbacks: an on-demand one that wraps a caller's callback and reports
 * positions under 1000 as 0, and a live one that reads the collector's offset time.
 */
package com.cyvinex.s2s.streamPositionManager;

import com.cyvinex.s2s.collector.Collector;
import com.cyvinex.s2s.s2sagent.StreamPositionCallback;

public class StreamPositionManager {
    private Collector collector;

    public StreamPositionManager(Collector collector) {
        this.collector = collector;
    }

    public IStreamPositionCallback getExtendedStreamPositionCallbackOnDemand(StreamPositionCallback userStreamPositionCallback) {
        return () -> {
            // The result's string form must parse as a long, or NumberFormatException is thrown;
            // for example, 999 yields 0 and 1000 yields 1000.
            long streamPosition = Long.parseLong(String.valueOf(userStreamPositionCallback.onCallback()));
            return streamPosition < 1000 ? 0 : streamPosition;
        };
    }

    public IStreamPositionCallback getExtendedStreamPositionCallbackLive() {
        return collector::getTimeWithOffset;
    }
}
