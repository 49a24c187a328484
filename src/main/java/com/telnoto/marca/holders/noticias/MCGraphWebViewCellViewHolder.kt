/*
 * Extends the framework graph web-view holder so that Twitch player events are also reported to
 * the GfK manager. The base handling always runs first. Tracking happens only when the manager is
 * initialized, and events are matched as exact strings. "play" and "resume" send the same call,
 * "pause" uses a shorter overload, and any other event string is ignored. The factory inflates the
 * default graph layout unless another one is given.
 */
package com.telnoto.marca.holders.noticias

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnoto.marca.R
import com.ue.projects.framework.ueanalitica.gfk.UEGfkManager
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecoreeditorial.holders.noticias.GraphWebViewCellViewHolder

/**
 * @see GraphWebViewCellViewHolder
 */
class MCGraphWebViewCellViewHolder private constructor(itemView: View) : GraphWebViewCellViewHolder(itemView) {

    protected override fun onTwitchEvent(mediaUrl : String?,
    event : String?,
                    title : String?,
                    section : String?,
    position : Long,
    duration : Long) {
        // Called before the GfK check, so base behavior does not depend on tracking being
        // available.
        super.onTwitchEvent(mediaUrl, event, title, section, position, duration);
        if (UEGfkManager.getInstance().isInitialized()) {
            // TextUtils.equals accepts null, so a null event matches no branch.
            if (TextUtils.equals("play", event)) {
                UEGfkManager.getInstance().trackStream(context, 0, mediaUrl, section, title, duration, position,  mFullscreen, false);
            } else if (TextUtils.equals("resume", event)) {
                UEGfkManager.getInstance().trackStream(context, 0, mediaUrl, section, title, duration, position,  mFullscreen, false);
            } else if (TextUtils.equals("pause", event)) {
                UEGfkManager.getInstance().trackStream(context, 1, mediaUrl, section, duration, position);
            } else if (TextUtils.equals("stop", event)) {
                // Unlike the other branches, "stop" ignores the event's arguments. It uses the
                // holder's stored mMediaId, mSection and mDuration, with mDuration passed for both
                // of the last two arguments.
                UEGfkManager.getInstance().trackStream(context, 2, mMediaId, mSection, mDuration, mDuration);
            }
        }
    }

    /**
     * Only delegates to the base bind.
     */
    public override fun onBindViewHolderWebViewCell(item : CMSCell?, section : String?) {
        super.onBindViewHolderWebViewCell(item, section);
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun onCreateGraphViewHolderWebViewCell(viewGroup: ViewGroup, layoutResource: Int = R.layout.ue_cell_webview_graph): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(viewGroup.context).inflate(layoutResource, viewGroup, false)
            return MCGraphWebViewCellViewHolder(v)
        }
    }
}
