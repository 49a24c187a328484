// Stand-in for a callback of the measurement SDK (com.cyvinex.s2s, served by no registry) that
// the in-tree HTTPClient calls: whether a request succeeded.
package com.cyvinex.s2s.utils;

public interface IHttpClientCallback {
    void onCompletion(boolean success);
}
