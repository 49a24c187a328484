// Stand-in for a callback of the measurement SDK (com.cyvinex.s2s, served by no registry) that
// the in-tree HTTPClient calls: the result of a request, or null when it failed.
package com.cyvinex.s2s.utils;

public interface IHttpClientFullCallback<T> {
    void onCompletion(T result);
}
