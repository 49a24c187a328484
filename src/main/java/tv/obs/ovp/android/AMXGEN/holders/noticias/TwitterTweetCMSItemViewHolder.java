/*
 * Embeds a tweet in the cell by loading it asynchronously and adding a TweetView to a container. A
 * generation counter is bumped on every bind and every recycle. Each callback captures the value
 * from its own bind, so a result that arrives for an outdated bind is ignored. A failed load hides
 * the whole item view, and the next bind makes it visible again.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetUtils;
import com.twitter.sdk.android.tweetui.TweetView;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TwitterTweetViewHolder;

import tv.obs.ovp.android.AMXGEN.R;

public class TwitterTweetCMSItemViewHolder extends TwitterTweetViewHolder {
    private final LinearLayout mTweetContainer;
    /**
     * Incremented by both bind and recycle. A callback acts only if its captured value still
     * matches this field.
     */
    private int mBindGeneration;

    public TwitterTweetCMSItemViewHolder(View itemView) {
        super(itemView);
        mTweetContainer = itemView.findViewById(R.id.noticia_detail_twitter_container);
    }

    @Override
    public void onBindViewHolderTwitterTweetCell(int width, CMSCell cmsCell) {
        ElementTwitterTweet item = (ElementTwitterTweet) cmsCell;
        // The pre-increment makes the captured value differ from every earlier bind of this
        // holder.
        final int bindGeneration = ++mBindGeneration;
        itemView.setVisibility(View.VISIBLE);

        // Only ids made of digits are loaded. An empty, null or non-digit id does nothing, leaving
        // the item visible with an empty container. A digit string too long for a long would make
        // parseLong throw.
        if (mTweetContainer != null && item.getId() != null && !item.getId().isEmpty() && TextUtils.isDigitsOnly(item.getId())) {
            long tweetId = Long.parseLong(item.getId());
            TweetUtils.loadTweet(tweetId, new Callback<Tweet>() {
                @Override
                public void success(Result<Tweet> result) {
                    if (bindGeneration != mBindGeneration) {
                        return;
                    }
                    if (result != null) {
                        // The callback may arrive after the holder has been recycled and rebound;
                        // such results are ignored above.
                        mTweetContainer.addView(new TweetView(itemView.getContext(), result.data, R.style.tw__TweetLightStyle));
                    } else {
                        // Failures hide the whole item; a later bind makes it visible again.
                        itemView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failure(TwitterException exception) {
                    if (bindGeneration != mBindGeneration) {
                        return;
                    }
                    itemView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void recycleHolder() {
        super.recycleHolder();
        // Bumping the counter here invalidates any callback still pending from the bind that just
        // ended.
        mBindGeneration++;

        if (this.mTweetContainer != null) {
            // The first child is cast to TweetView and its children are cleared before the
            // container itself is emptied.
            TweetView tweetView = (TweetView) this.mTweetContainer.getChildAt(0);
            if (tweetView != null) {
                tweetView.removeAllViews();
            }
            this.mTweetContainer.removeAllViews();
        }
    }

    public static TwitterTweetViewHolder onCreateViewHolderTwitterTweetCell(ViewGroup parent, int width) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ue_cell_twitter, parent, false);
        return new TwitterTweetCMSItemViewHolder(v);
    }

    public LinearLayout getTweetContainer() {
        return mTweetContainer;
    }
}
