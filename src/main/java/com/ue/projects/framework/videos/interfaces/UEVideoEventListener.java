package com.ue.projects.framework.videos.interfaces;

import com.ue.projects.framework.videos.listener.UEVideoListener;

/**
 * For hosts that want the video events of a UEIMAVideoFragment; the events themselves are
 * delivered through the UEVideoListener methods it inherits.
 */
public interface UEVideoEventListener extends UEVideoListener {
}
