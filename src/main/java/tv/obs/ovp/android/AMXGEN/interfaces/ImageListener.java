package tv.obs.ovp.android.AMXGEN.interfaces;

/**
 * Callback for the result of an image load.
 */
public interface ImageListener {

    void onSuccess();

    void onError();

}
