package com.ue.projects.framework.videos.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Central play/pause button: state 1 (STATE_PLAY) while the video plays, showing the pause icon;
 * state 2 (STATE_PAUSE) while it is paused, showing the play icon.
 */
public class PlayPauseView extends ImageView {
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;

    private int state;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts paused, showing the play icon, until the host sets a state.
        setState(STATE_PAUSE);
    }

    /**
     * Any value other than STATE_PLAY shows the play icon, but isPause is true only for
     * STATE_PAUSE.
     */
    public void setState(int state) {
        this.state = state;
        setImageResource(state == STATE_PLAY ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public boolean isPlay() {
        return state == STATE_PLAY;
    }

    public boolean isPause() {
        return state == STATE_PAUSE;
    }
}
