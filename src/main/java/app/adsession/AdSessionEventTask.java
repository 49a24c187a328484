/*
 * Turns a JSON state snapshot into a string in doInBackground, then in onPostExecute hands that
 * string and the task's timestamp to the state publisher of each registered ad session whose id is
 * in the target set. The superclass's post-execute step runs only after every matching session has
 * been notified.
 */
package app.adsession;

import java.util.HashSet;

import org.json.JSONObject;

import registry.AdSessionRegistry;

public class AdSessionEventTask extends PublishAsyncTask {
    public AdSessionEventTask(StateTask.StateProvider stateProvider, HashSet<String> adSessionIds, JSONObject state, long timestamp) {
        super(stateProvider, adSessionIds, state, timestamp);
    }

    private void notifySessions(final String data) {
        final AdSessionRegistry adSessionRegistry = AdSessionRegistry.getInstance();
        if (adSessionRegistry != null) {
            for (com.iab.omid.library.taboola.adsession.a_2 adSession : adSessionRegistry.getAdSessions()) {
                if (adSessionIds.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(data, timestamp);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        // Publishes on every run, with no comparison against an earlier state.
        return state.toString();
    }

    @Override
    protected void onPostExecute(final String data) {
        notifySessions(data);
        super.onPostExecute(data);
    }

}
