package com.ue.projects.framework.videos.controller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Top bar of the player: back button, title, share button (hidden until the host sets a share URL)
 * and two extra buttons the host may give icons to. It shows and hides with the bottom bar.
 */
public class UEControllerTopView extends LinearLayout implements UEControllerListener {

    /**
     * Milliseconds a shown bar stays up before hiding. This is the same delay as the bottom bar,
     * so both disappear together.
     */
    private static final long HIDE_DELAY = 3000;

    public final ImageView mBack;
    public final TextView mTitle;
    public final ImageView mShare;
    public final ImageView mExtra1;
    public final ImageView mExtra2;
    public boolean visibleControl;

    private final Runnable autoHide = this::hiddenControl;

    public UEControllerTopView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Black at alpha 0x88, so the video shows through the bar.
        setBackgroundColor(0x88000000);
        setVisibility(GONE);

        mBack = new ImageView(context);
        mBack.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBack);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mShare = new ImageView(context);
        mShare.setImageResource(android.R.drawable.ic_menu_share);
        // Stays hidden until the host makes it visible.
        mShare.setVisibility(GONE);
        addView(mShare);

        // No image is set on the extra buttons; the host gives them their icons.
        mExtra1 = new ImageView(context);
        addView(mExtra1);
        mExtra2 = new ImageView(context);
        addView(mExtra2);
    }

    public boolean isVisible() {
        return visibleControl;
    }

    /** Schedules the shown bar to hide after a while. */
    public void hide() {
        // Any pending hide is cancelled first, so each call restarts the full delay instead of
        // stacking timers.
        removeCallbacks(autoHide);
        if (visibleControl) {
            postDelayed(autoHide, HIDE_DELAY);
        }
    }

    @Override
    public void toggleControlVisibility() {
        visibleControl = !visibleControl;
        setVisibility(visibleControl ? VISIBLE : GONE);
        hide();
    }

    @Override
    public void hiddenControl() {
        visibleControl = false;
        setVisibility(GONE);
        // A pending auto-hide is dropped so it cannot fire after the bar is already hidden.
        removeCallbacks(autoHide);
    }

    @Override
    public void updatePlayPauseButton() {
        // The top bar has no play/pause button; a change of state keeps it on screen a while.
        hide();
    }

    @Override
    public void seekTo(int millis) {
        // A seek counts as activity and restarts the hide delay.
        hide();
    }

    @Override
    public void onFullscreenChangedCompleted(boolean isFullscreen) {
    }
}
