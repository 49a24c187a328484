package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.blogs.BlogParser;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;

/**
 * Parses a blogs feed off the main thread and hands the list of blogs to the listener (null when
 * the feed cannot be read).
 */
public class ParseBlogsTask extends AsyncTask<String, Void, CMSList> {

    private final OnParseBlogsListener mListener;

    public interface OnParseBlogsListener {
        void onFinish(CMSList cmsList);
    }

    public ParseBlogsTask(OnParseBlogsListener listener) {
        mListener = listener;
    }

    @Override
    protected CMSList doInBackground(String... params) {
        // The feed text is the first execute argument; any further arguments are ignored.
        return BlogParser.getInstance().parseList(params[0]);
    }

    @Override
    protected void onPostExecute(CMSList cmsList) {
        // Runs on the main thread, with the parser's result as is, null included.
        mListener.onFinish(cmsList);
    }
}
