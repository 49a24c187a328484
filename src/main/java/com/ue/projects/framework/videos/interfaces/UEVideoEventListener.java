package com.ue.projects.framework.videos.interfaces;

/**
 * Marker for hosts that want the video events of a UEIMAVideoFragment; the events themselves are
 * delivered through UEVideoListener.
 */
public interface UEVideoEventListener {
}
