/*
 * Sends one instrumented GET request to a fixed impression URL on a background thread and discards
 * the response. A caller creates an instance and starts it as an AsyncTask. Errors are only
 * printed, and the connection is always disconnected in the finally block.
 */
package com.telnoto.marca.connections;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CountPixelAsync extends AsyncTask<Void, Void, Void> {
    public CountPixelAsync() {
    }

    protected Void doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        
        try {
            URL url = new URL("https://impes.tradedoubler.com/imp?type(inv)g(23239928)a(2407712)");
            
            // The connection is wrapped by Firebase Performance Monitoring so that the request is
            // recorded as a network trace.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod("GET");
            // connect() opens the connection but reads no response, so the response code and body
            // are never read.
            urlConnection.connect();
        } catch (MalformedURLException | UnsupportedEncodingException urlException) {
           urlException.printStackTrace();
        } catch (IOException ioException) {
           ioException.printStackTrace();
        } finally {
            if(urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        
        return null;
    }
}
