/*
 * execute takes the Context as its first argument. doInBackground fetches the body and parses it,
 * and onPostExecute hands the result, possibly null, to the listener on the main thread. Teams
 * keep their JSON order, so the first one stays first in the summary's team list.
 */
package com.telnoto.marca.asyncs.directos;

import android.content.Context;
import android.os.AsyncTask;

import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen.Resumen;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen.ResumenEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a football match summary in the background and hands it to the listener on the main
 * thread: {"teams":[{"id","name","image"}, ...], "events":[{"type","minute","text","team"}, ...]},
 * the home team first, each event naming its team's id. A failed download or a body that is not
 * that JSON gives null.
 */
public class GetResumenTask extends AsyncTask<Context, Void, Resumen> {

    public interface ResumenTaskListener {
        void onFinish(Resumen resumen);
    }

    private final ResumenTaskListener mListener;
    private final String mUrl;

    public GetResumenTask(ResumenTaskListener listener, String url) {
        mListener = listener;
        mUrl = url;
    }

    @Override
    protected Resumen doInBackground(Context... contexts) {
        // Only the first Context is used, so execute must be given at least one.
        String json = Connections.getJSONFromURLConnection(contexts[0], mUrl, CacheManager.CacheType.VOLATILE,
                Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            Resumen resumen = new Resumen();
            // getJSONArray throws JSONException when "teams" or "events" is absent or not an
            // array, and getJSONObject does the same for a non-object entry. Either way the whole
            // summary is null.
            JSONArray teams = root.getJSONArray("teams");
            for (int i = 0; i < teams.length(); i++) {
                JSONObject team = teams.getJSONObject(i);
                // optString gives "" for a missing field. For example,
                // {"teams":[{"id":"7"}],"events":[]} yields one team with id "7", an empty name
                // and image, and no events.
                EquipoFutbol equipo = new EquipoFutbol(team.optString("id"), team.optString("name"));
                equipo.setImageUrl(team.optString("image"));
                resumen.getTeams().add(equipo);
            }
            JSONArray events = root.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject item = events.getJSONObject(i);
                ResumenEvent event = new ResumenEvent();
                event.setType(item.optString("type"));
                // A missing or non-numeric minute becomes 0.
                event.setMinute(item.optInt("minute"));
                event.setText(item.optString("text"));
                event.setTeamId(item.optString("team"));
                resumen.getEvents().add(event);
            }
            return resumen;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Resumen resumen) {
        // AsyncTask skips this method for a cancelled task, so the listener then hears nothing.
        mListener.onFinish(resumen);
    }
}
