package com.ue.projects.framework.uecoreeditorial.interfaces

import com.ue.projects.framework.uecoreeditorial.clients.UEWebChromeClient

/**
 * Told when a video cell's web player enters or leaves full screen (onFullscreenChanged).
 */
interface UEVideoFullscreenListener : UEWebChromeClient.OnFullscreenListener
