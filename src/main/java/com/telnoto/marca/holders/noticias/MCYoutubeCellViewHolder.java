/*
 * Shows a YouTube cell that, when tapped, embeds an MCYoutubeFragment into a new FrameLayout
 * inside the cell, using the host fragment's child fragment manager. A static tag, shared by every
 * instance, records the most recently added player, so pause and release can find that player by
 * tag. Binding pauses the tracked player and resets the cell to its play button. Starting a player
 * releases the previously tracked one first, so the tag tracks only one player at a time. The host
 * Fragment must be supplied to bind, pause and release.
 */
package com.telnoto.marca.holders.noticias;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.MCYoutubeFragment;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder;

public class MCYoutubeCellViewHolder extends YoutubeCellViewHolder {

    private static final String TAG_YOUTUBE = "TAG_YOUTUBE_";

    /**
     * Either TAG_YOUTUBE + videoId of the last player added through addPlayer, or null after
     * release; it is shared by all cells.
     */
    private static String lastLoaded;

    protected FrameLayout mYouTubeContainer;
    protected View mProgressBar;

    /**
     * Either view can be null if the layout lacks the id; both bind methods return early when the
     * container is missing.
     */
    public MCYoutubeCellViewHolder(View itemView) {
        super(itemView);
        mYouTubeContainer = itemView.findViewById(R.id.youtube_cell_view);
        mProgressBar = itemView.findViewById(R.id.progress_view);
    }

    /**
     * Removes the embedded player views and restores the play button so that the recycled cell
     * starts idle.
     */
    @Override
    public void recycleHolder() {
        mYouTubeContainer.removeAllViews();
        if (play != null) play.setVisibility(View.VISIBLE);
        Log.d("MCYoutubeCellVH", "recycleHolder");
    }

    public static RecyclerView.ViewHolder onCreateViewHolderYoutubeCell(final ViewGroup viewGroup) {
        return onCreateViewHolderYoutubeCell(viewGroup, false);
    }

    /**
     * header selects the header layout; the one-argument overload always uses the regular cell
     * layout.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderYoutubeCell(final ViewGroup viewGroup, boolean header) {
        return new MCYoutubeCellViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(header ? R.layout.mc_cell_youtube_header : R.layout.mc_cell_youtube, viewGroup, false));
    }

    /**
     * The base bind receives a null listener, and all analytics values are null here, so
     * initPlayer falls back to the two-argument newInstance.
     */
    public void onBindViewHolderYoutubeNativeCell(final Fragment fragment, final ElementYoutube video) {
        if (mYouTubeContainer == null) {
            return;
        }

        super.onBindViewHolderYoutubeCell(video, null);
        bind(fragment, video.getVideoId(), null, null, null, null, null, null, null);
    }

    /**
     * A non-null type makes initPlayer pass every analytics value to
     * MCYoutubeFragment.newInstance.
     */
    public void onBindViewHolderYoutubeNativeCell(final Fragment fragment, final ElementYoutube video, final String type, final String provider, final String title, final String section, final String subtitle, final String source, final String tracking) {
        if (mYouTubeContainer == null) {
            return;
        }

        super.onBindViewHolderYoutubeCell(video, null);
        bind(fragment, video.getVideoId(), type, provider, title, section, subtitle, source, tracking);
    }

    /**
     * Rebinding first pauses whichever player is tracked. If that player belongs to this video
     * (for example, lastLoaded "TAG_YOUTUBE_abc" for videoId "abc"), the container is shown again
     * so the existing player stays visible.
     */
    private void bind(final Fragment fragment, final String videoId, final String type, final String analyticsProvider, final String mediaproClip, final String section, final String subtitle, final String source, final String tracking) {
        hideProgress();
        mYouTubeContainer.setVisibility(View.GONE);
        if (play != null) play.setVisibility(View.VISIBLE);
        pause(fragment);
        if (TextUtils.equals(lastLoaded, TAG_YOUTUBE + videoId)) {
            mYouTubeContainer.setVisibility(View.VISIBLE);
        }
        // The play button and the whole cell both start playback with the same arguments.
        play.setOnClickListener(v -> initPlayer(fragment, videoId, type, analyticsProvider, mediaproClip, section, subtitle, source, tracking));
        itemView.setOnClickListener(v -> initPlayer(fragment, videoId, type, analyticsProvider, mediaproClip, section, subtitle, source, tracking));
    }

    /**
     * The view id is the current thread's CPU time in milliseconds, cast to int.
     */
    private int getUniqueId() {
        return (int) SystemClock.currentThreadTimeMillis();
    }
    /**
     * Order matters: release clears lastLoaded before addPlayer sets it for the new video. The
     * container is emptied so that only the new player's frame remains. The progress view is
     * hidden after a fixed 1200 ms, whether or not the player has loaded.
     */
    private void initPlayer(final Fragment fragment, final String videoId, final String type, final String analyticsProvider, final String mediaproClip, final String section, final String subtitle, final String source, final String tracking) {
        if (play != null) play.setVisibility(View.GONE);
        release(fragment);
        showProgress();
        mYouTubeContainer.removeAllViews();
        mYouTubeContainer.setVisibility(View.VISIBLE);
        final MCYoutubeFragment mYoutubeFragment = type != null?
                MCYoutubeFragment.newInstance(videoId, true, type, analyticsProvider, mediaproClip, section, subtitle, source, tracking):
                MCYoutubeFragment.newInstance(videoId, true);
        addPlayer(fragment, videoId, mYoutubeFragment);
        mYouTubeContainer.postDelayed(this::hideProgress, 1200);
    }

    private void addPlayer(Fragment fragment, final String videoId, final MCYoutubeFragment mYoutubeFragment) {
        // A fragment returned by newInstance is normally not yet added, so this check passes on
        // each call from initPlayer.
        if (!mYoutubeFragment.isAdded()) {
            FrameLayout mContainer = new FrameLayout(getContext());
            // The frame needs an id and must be in the view hierarchy before the replace
            // transaction can place the fragment into it.
            mContainer.setId(getUniqueId());
            mContainer.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
            mYouTubeContainer.addView(mContainer);

            try {
                mYoutubeFragment.setYoutubeViewHolder(MCYoutubeCellViewHolder.this);
                // The tag is recorded before the commit, so it stays set even if the transaction
                // throws and the exception is only logged.
                lastLoaded = TAG_YOUTUBE + videoId;
                fragment.getChildFragmentManager().beginTransaction()
                        .replace(mContainer.getId(), mYoutubeFragment, lastLoaded)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                Log.d("MCYoutubeCell", "onBindViewHolderYoutubeNativeCell: " + e);
            }
        }
    }

    /**
     * Does nothing if no player is tracked, if fragment is null, or if the tagged fragment is not
     * an MCYoutubeFragment.
     */
    public void pause(final Fragment fragment) {
        if (lastLoaded != null && fragment != null) {
            final Fragment f = fragment.getChildFragmentManager().findFragmentByTag(lastLoaded);
            if (f instanceof MCYoutubeFragment) {
                ((MCYoutubeFragment) f).pause();
            }
        }
    }

    public void release(final Fragment fragment) {
        if (lastLoaded != null && fragment != null) {
            final Fragment f = fragment.getChildFragmentManager().findFragmentByTag(lastLoaded);
            if (f instanceof MCYoutubeFragment) {
                ((MCYoutubeFragment) f).release();
            }
        }
        // The tag is cleared unconditionally, even when no fragment was found or fragment was
        // null.
        lastLoaded = null;
    }

    private void hideProgress() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hasToPreload() {
        // Always false for this holder.
        return false;
    }

}
