/*
 * Lets the user pick an app edition from a dialog filled from a remote master JSON.
 * showEditionSelectedDialog shows the dialog with a progress view, then loadEditions fetches the
 * JSON over Volley. On success, parseEditions starts GetEdicionesTask, which parses off the main
 * thread and adds one radio button per edition. mRadioGroup, mProgress and mEditions are shared by
 * the click handlers and the task, and are replaced each time the dialog is shown. The OK handler
 * maps the checked button id back to mEditions and hands that edition to the listener.
 */
package com.telnoto.marca.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.VersionEdition;
import com.ue.projects.framework.uecoreeditorial.parser.UEMasterParser;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.OnEditionChangeListener;

public class MainContainerPresenter implements IMainContainerPresenter {

    private OnEditionChangeListener mOnEditionChangeListener;
    private RadioGroup mRadioGroup;
    private View mProgress;
    /**
     * Editions from the last parse, indexed by radio button id; null until a parse finishes and
     * after either button closes the dialog.
     */
    private List<Edition> mEditions;

    /**
     * Latest parsing task, kept so a new parse can cancel one still running.
     */
    private GetEdicionesTask mEdicionesTask;

    public MainContainerPresenter(OnEditionChangeListener listener) {
        this.mOnEditionChangeListener = listener;
    }

    @Override
    public void showEditionSelectedDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edition_selector_layout);
        mRadioGroup = dialog.findViewById(R.id.radio_group);
        mProgress = dialog.findViewById(R.id.progressView);
        if (mProgress != null){
            mProgress.setVisibility(View.VISIBLE);
        }
        dialog.findViewById(R.id.editionCancel).setOnClickListener(view -> {
            mEditions = null;
            dialog.cancel();
        });
        (dialog.findViewById(R.id.editionOk)).setOnClickListener(view -> {
            // getCheckedRadioButtonId returns -1 when nothing is checked, as also happens when
            // fewer than two editions came back and no buttons exist; the checks then skip the
            // listener. With ids 0, 1, 2 and id 1 checked, mEditions.get(1) is passed on.
            int itemSelected = mRadioGroup.getCheckedRadioButtonId();
            if (mEditions != null && itemSelected >= 0 && mEditions.size() > itemSelected) {
                Edition selectedEdition = mEditions.get(mRadioGroup.getCheckedRadioButtonId());
                mOnEditionChangeListener.onSelectedEdition(selectedEdition);
            }
            mEditions = null;
            dialog.cancel();
        });
        dialog.show();

        // Loading starts after show(), so the dialog and its progress view are visible while the
        // request runs.
        loadEditions(context);
    }

    private void loadEditions(Context context) {
        if (context == null) {
            return;
        }

        String url = "https://cdn.example/master/app-master-android.json";
        VolleyConnection connection = VolleyConnection.Companion.getInstance(context);
        connection.createGetRequest(url, true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(@NotNull String data) {
                parseEditions(context, data);
            }

            @Override
            public void onError(@NotNull VolleyError error) {
                // Logs the HTTP status when the server answered, otherwise the error text; the
                // dialog is not touched.
                Log.d("LOAD_EDITIONS", "onError: "+ (error.networkResponse != null ? error.networkResponse.statusCode : error.toString()));
            }
        });
    }

    private void parseEditions(Context context, String data) {
        // A cancelled AsyncTask does not reach onPostExecute, so only the newest task fills the
        // radio group.
        if (mEdicionesTask != null) {
            mEdicionesTask.cancel(true);
        }
        mEdicionesTask = new GetEdicionesTask(context);
        mEdicionesTask.execute(data);
    }

    private class GetEdicionesTask extends AsyncTask<String, Void, VersionEdition> {

        private Context c;


        public GetEdicionesTask(Context context) {
            this.c = context;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected VersionEdition doInBackground(String... strings) {

            PackageManager packageManager = c.getPackageManager();
            int versionCode = -1;
            try {
                // versionCode stays -1 if the package lookup fails, and is passed to the parser
                // along with the JSON.
                versionCode = packageManager.getPackageInfo(c.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return UEMasterParser.getMasterFromData(strings[0], versionCode);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(VersionEdition s) {
            super.onPostExecute(s);
            // A null parse result only hides the progress view; no buttons are added.
            if (s == null) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                return;
            }
            if (c != null) {
                Edition selectedEdition = UEMaster.getMaster(c).getEdition();
                // Stored even for a single edition, though buttons are only added when there are
                // at least two.
                mEditions = s.getEditions();
                if (s.getEditions() != null && s.getEditions().size() > 1) {
                    int i = 0;
                    // Each button's id is the index of its edition in mEditions
                    for (Edition c : s.getEditions()) {
                        // The loop variable c shadows the Context field, hence this.c here.
                        RadioButton radioButton = new RadioButton(this.c);
                        radioButton.setText(c.getCountryName());
                        radioButton.setId(i);
                        // The button matching the current master edition's country code starts
                        // checked; with current MX among ES, MX, US, id 1 is checked.
                        if (TextUtils.equals(selectedEdition.getCountryCode(), c.getCountryCode())) {
                            radioButton.setChecked(true);
                        }
                        mRadioGroup.addView(radioButton);
                        i++;
                    }
                }
            }

            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        }
    }
}
