package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;

import com.telnoto.marca.datatypes.agenda.AgendaItem;
import com.telnoto.marca.parser.agenda.AgendaTVListParser;

import java.util.ArrayList;

/**
 * Parses the TV agenda feed given at construction off the main thread (the context is the
 * execute parameter) and hands the items to the listener.
 */
public class ParseAgendaTvTask extends AsyncTask<Context, Void, ArrayList<AgendaItem>> {

    private final String mResponse;
    private final OnParseAgendaTvListener mListener;

    public interface OnParseAgendaTvListener {
        void onFinish(ArrayList<AgendaItem> items);
    }

    public ParseAgendaTvTask(String response, OnParseAgendaTvListener listener) {
        mResponse = response;
        mListener = listener;
    }

    @Override
    protected ArrayList<AgendaItem> doInBackground(Context... params) {
        // The context must be the first execute argument. Calling execute with no arguments leaves
        // params empty, and this line throws.
        return AgendaTVListParser.getInstance().parseAgendaList(mResponse, params[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<AgendaItem> items) {
        // Runs on the main thread, so the listener can touch views. It receives whatever the
        // parser returned.
        mListener.onFinish(items);
    }
}
