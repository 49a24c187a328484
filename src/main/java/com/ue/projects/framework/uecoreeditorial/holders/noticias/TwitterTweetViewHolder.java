/*
 * Shows an embedded tweet by loading into a WebView a small HTML blockquote that links to the
 * tweet, with JavaScript enabled. A factory inflates the webview layout. Binding hides the view
 * when the tweet has no id, and recycling loads a blank page.
 */
package com.ue.projects.framework.uecoreeditorial.holders.noticias;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Tuit insertado en una noticia: se muestra en una web con el enlace al tuit.
 */
public class TwitterTweetViewHolder extends UEViewHolder {

    protected WebView mWebView;

    public TwitterTweetViewHolder(View itemView) {
        super(itemView);
        mWebView = itemView.findViewById(R.id.ue_cms_item_detail_webview);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTwitterTweetCell(ViewGroup parent) {
        return new TwitterTweetViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ue_cell_webview, parent, false));
    }

    public void onBindViewHolderTwitterTweetCell(int position, CMSCell item) {
        if (mWebView == null || !(item instanceof ElementTwitterTweet)) {
            return;
        }
        String id = ((ElementTwitterTweet) item).getId();
        // A missing id hides the web view; a later bind with an id shows it again.
        if (TextUtils.isEmpty(id)) {
            mWebView.setVisibility(View.GONE);
            return;
        }
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // An all-digit id such as 123 is appended to the status URL prefix; any other value is
        // taken as the full link.
        String link = TextUtils.isDigitsOnly(id) ? "https://twitter.com/i/web/status/" + id : id;
        // The link is HTML-escaped before it goes into the href attribute, so quotes in it cannot
        // end the attribute early.
        mWebView.loadDataWithBaseURL(null, "<blockquote class=\"twitter-tweet\"><a href=\"" + TextUtils.htmlEncode(link)
                + "\"></a></blockquote>", "text/html", "utf-8", null);
    }

    @Override
    public void recycleHolder() {
        if (mWebView != null) {
            // Loading a blank page stops the previous tweet's content when the holder is reused.
            mWebView.loadUrl("about:blank");
        }
    }

    @Override
    public boolean hasToPreload() {
        return true;
    }
}
