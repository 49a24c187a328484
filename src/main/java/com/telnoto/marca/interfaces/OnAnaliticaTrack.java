/*
 * Callback receiving a movement string to track through onAnaliticaTrack.
 */
package com.telnoto.marca.interfaces;

public interface OnAnaliticaTrack {
	
	void onAnaliticaTrack(String movement);
	
}
