/*
 * Publishes a JSON state snapshot to the registered ad sessions whose ids are in the target set,
 * but only when that snapshot differs from the last one recorded by the shared state provider.
 * doInBackground does the comparison and records the new state, while onPostExecute notifies
 * sessions only if it received a non-empty string. The superclass step runs in either case.
 */
package app.adsession;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import registry.AdSessionRegistry;
import util.JsonUtils;

public class ValidatedAdSessionEventTask extends PublishAsyncTask {
    public ValidatedAdSessionEventTask(StateTask.StateProvider stateProvider, HashSet<String> adSessionIds, JSONObject state, long timestamp) {
        super(stateProvider, adSessionIds, state, timestamp);
    }

    private void notifySessions(String data) {
        final AdSessionRegistry adSessionRegistry = AdSessionRegistry.getInstance();
        if (adSessionRegistry != null) {
            for (com.iab.omid.library.taboola.adsession.a_2 adSession : adSessionRegistry.getAdSessions()) {
                if (adSessionIds.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().b(data, timestamp);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        // Nothing to publish when the state matches the previous one
        if (JsonUtils.isEquivalent(state, stateProvider.getPreviousState())) {
            return null;
        }
        // The state is recorded before it is published, so the next task compares against this one
        // and an identical snapshot then yields null.
        stateProvider.setPreviousState(state);

        return state.toString();
    }

    @Override
    protected void onPostExecute(String data) {
        // A null from the equivalence check arrives here, and isEmpty filters it out so that no
        // session is notified.
        if (!TextUtils.isEmpty(data)) {
            notifySessions(data);
        }
        super.onPostExecute(data);
    }
}
