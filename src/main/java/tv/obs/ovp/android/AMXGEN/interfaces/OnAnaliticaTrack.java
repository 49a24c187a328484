package tv.obs.ovp.android.AMXGEN.interfaces;

/**
 * Receives a movement string to send to analytics.
 */
public interface OnAnaliticaTrack {
	
	void onAnaliticaTrack(String movement);
	
}
