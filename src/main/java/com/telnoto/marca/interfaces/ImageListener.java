/*
 * Callback reporting whether an image load succeeded or failed.
 */
package com.telnoto.marca.interfaces;

public interface ImageListener {

    void onSuccess();

    void onError();

}
