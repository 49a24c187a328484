package com.ue.projects.framework.ueanalitica.gfk

import android.content.Context
import com.cyvinex.s2s.s2sagent.S2SAgent

/**
 * GfK measurement of page impressions and of video and audio streams, through the GfK stream
 * agent. Nothing is measured until init() has been called with GfK enabled.
 */
class UEGfkManager private constructor() {

    companion object {
        const val ACTION_PLAY = 0
        const val ACTION_PAUSE = 1
        const val ACTION_STOP = 2

        @Volatile
        private var INSTANCE: UEGfkManager? = null

        /**
         * Synchronized so that two threads calling at once cannot create two instances.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): UEGfkManager {
            return INSTANCE ?: UEGfkManager().also { INSTANCE = it }
        }
    }

    private var agent: S2SAgent? = null
    private var contentId: String? = null
    private var currentStream: String? = null
    private var currentIsAudio = false

    fun isInitialized(): Boolean = agent != null

    /**
     * Starts (or, when enabled is false, stops) the measurement with the master's GfK values: the
     * region of the measurement server, the content id and the media id. optin is the user's
     * consent.
     */
    fun init(context: Context, enabled: Boolean, regionId: String?, contentId: String?, mediaId: String?, optin: Boolean) {
        // Without an agent every track call does nothing. contentId keeps its last value.
        if (!enabled || mediaId.isNullOrEmpty()) {
            agent = null
            currentStream = null
            return
        }
        this.contentId = contentId
        // Gets the application context so the agent holds no activity.
        agent = S2SAgent(regionId, mediaId, optin, null, context.applicationContext)
    }

    fun trackImpression(context: Context?, sitePath: String) {
        agent?.impression(contentId, hashMapOf<String, Any>("sitePath" to sitePath))
    }

    fun trackStream(context: Context?, action: Int, url: String?, section: String?, duration: Long, position: Long) {
        trackStream(context, action, url, section, null, duration, position, false, false)
    }

    fun trackStream(context: Context?, action: Int, url: String?, section: String?, duration: Long, position: Long,
                    fullScreen: Boolean, isAudio: Boolean) {
        trackStream(context, action, url, section, null, duration, position, fullScreen, isAudio)
    }

    /**
     * action: 0 play (or resume), 1 pause, 2 stop. Playing another stream stops the one before;
     * a duration of -1 is a live stream.
     */
    fun trackStream(context: Context?, action: Int, url: String?, section: String?, title: String?, duration: Long,
                    position: Long, fullScreen: Boolean, isAudio: Boolean) {
        val agent = agent ?: return
        when (action) {
            ACTION_PLAY -> {
                // A different url stops the stream before it. Playing the same url again (a
                // resume) does not.
                if (currentStream != null && currentStream != url) agent.stop()
                val options = hashMapOf<String, Any>("duration" to duration, "position" to position)
                val params = hashMapOf<String, Any>("fullscreen" to fullScreen, "audio" to isAudio)
                section?.let { params["section"] = it }
                title?.let { params["title"] = it }
                // A duration of -1 is a live stream; any other value is on demand.
                if (duration == -1L) {
                    agent.playStreamLive(contentId, "", 0, url, options, params)
                } else {
                    agent.playStreamOnDemand(contentId, url, options, params)
                }
                currentStream = url
                currentIsAudio = isAudio
            }
            ACTION_PAUSE, ACTION_STOP -> {
                // Pause and stop both stop the agent at the position. Only stop forgets the
                // stream, so after a pause, playing the same url again counts as a resume.
                if (currentStream != null) {
                    agent.stop(position)
                    if (action == ACTION_STOP) currentStream = null
                }
            }
        }
    }

    /**
     * Stops the video being measured when the screen that plays it goes away; an audio stream
     * (the radio) goes on.
     */
    fun tryToStopCurrentVideo(context: Context?) {
        if (currentStream != null && !currentIsAudio) {
            agent?.stop()
            currentStream = null
        }
    }
}
