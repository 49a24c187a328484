/*
 * Builds the settings screen: onCreateView wires the option rows to onClick, fills the sublogo and
 * version texts, and starts a network fetch of a master JSON. GetEdicionesTask parses that JSON
 * off the main thread. The edition row becomes visible only when the parsed master lists more than
 * one edition, and that list is kept in mEdiciones for ConfiguracionEdicionesActivity. Clicks
 * either start activities (notifications, web pages, store, share target) or, for contact, run
 * GetContactoTask behind a ProgressDialog and end in an email chooser. Page views go to the
 * tracker from UETrackingManager whenever one exists. The host context must implement
 * OnConfiguracionInteractionListener, which receives the MenuItem on attach.
 */
package tv.obs.ovp.android.AMXGEN.fragments.ajustes;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.VersionEdition;
import com.ue.projects.framework.uecoreeditorial.parser.UEMasterParser;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.ConfiguracionEdicionesActivity;
import tv.obs.ovp.android.AMXGEN.activities.ConfiguracionNotificacionesActivity;
import tv.obs.ovp.android.AMXGEN.activities.WebViewActivity;
import tv.obs.ovp.android.AMXGEN.datatypes.ajustes.Contacto;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.parser.contacto.ContactoParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * The fragment is itself the click listener for every option row and dispatches on the view id in
 * onClick.
 */
public class AjustesFragment extends BaseFragment implements View.OnClickListener {

    // the fragment initialization parameter holding the menu item
    private static final String ARG_VIEW_ITEM = "viewitem";

    // Used to interact with the Parent
    private OnConfiguracionInteractionListener mListener;

    // The async task that loads the contact data, created when the contact option is clicked
    private GetContactoTask mGetContactoTask;
    /**
     * Most recently started parse task, kept so parseEditions can cancel it before starting
     * another.
     */
    private GetEdicionesTask mEdicionesTask;
    /**
     * Editions from the last parsed master that had two or more of them; stays null until such a
     * master arrives, and is what the edition row passes on.
     */
    private List<Edition> mEdiciones;

    /**
     * Contact loading dialog, built on the first contact request and reused after that;
     * GetContactoTask shows and dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Progress container, shown while the master is being parsed and hidden when parsing finishes
     * or is cancelled.
     */
    private View mProgress;
    /**
     * Edition option row; set INVISIBLE unless the parsed master has at least two editions.
     */
    private View mEdicionText;

    /**
     * Read from the arguments in onAttach, which runs first, only if still null, and read again in
     * onCreate.
     */
    private MenuItem menuItem;

    /**
     * Sends one page view with the single-element path "configuracion". Nothing is sent when there
     * is no activity or the tracking manager has no tracker.
     */
    public void analiticaStart()
    {

        if (getActivity()!=null) {
            //Si tenemos tracker enviamos la pantalla
            UEOmnitureTracker omnitureManager = UETrackingManager.getInstance().getOmnitureTracker();
            if (omnitureManager!=null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

                String[] page= new String[]{"configuracion"};

                // The version name and the default shared preferences both feed createTrackParams;
                // the remaining parameters are fixed nulls, the "especial" section and two false
                // flags.
                String versionName = Utils.getAppVersionName(getContext());

                omnitureManager.trackData(omnitureManager.createTrackParams(sharedPreferences, versionName, page,
                        null, null, null, null, "especial",
                        null, null, null, null, null, false, false));
            }
        }
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment AjustesFragment.
     */
    public static AjustesFragment newInstance(MenuItem menuItem) {
        // The MenuItem travels as a Parcelable argument, so it is still there when the framework
        // recreates the fragment.
        AjustesFragment fragment = new AjustesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIEW_ITEM, menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why state
     * goes through the arguments set in newInstance.
     */
    public AjustesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, menuItem keeps whatever onAttach set, which is null in that case too.
        if (getArguments() != null) {
            menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_configuracion, container, false);
        v.findViewById(R.id.configuracion_notificaciones).setOnClickListener(this);
        v.findViewById(R.id.ajustes_compartir).setOnClickListener(this);
        v.findViewById(R.id.ajustes_contacta).setOnClickListener(this);
        v.findViewById(R.id.ajustes_valorar).setOnClickListener(this);
        v.findViewById(R.id.ajustes_politica).setOnClickListener(this);
        v.findViewById(R.id.ajustes_terminos).setOnClickListener(this);
        mProgress = v.findViewById(R.id.ajuster_fragment_progress_container);
        mEdicionText = v.findViewById(R.id.ajustes_edicion);
        mEdicionText.setOnClickListener(this);
        // The master is requested on every view creation; the response reaches parseEditions,
        // which moves parsing to a background task.
        launchEdicionesTask();
        // The entity name is wrapped in a font tag so Html.fromHtml renders it in black after the
        // first sublogo text.
        String sublogo2 = getResources().getString(R.string.ajustes_texto_sublogo2)+" <font color='#000000'>"+getResources().getString(R.string.ajustes_texto_entidad)+"</font>";
        ((TextView)v.findViewById(R.id.ajustes_texto_sublogo)).setText(Html.fromHtml(sublogo2));
        try {

            // Produces "<label> <name> (<code>)", for example "<label> 3.1 (31)" for name 3.1 and
            // code 31. A failed package lookup only prints the stack trace and leaves the layout's
            // text.
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            int versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            ((TextView)v.findViewById(R.id.ajustes_version)).setText(String.format("%s %s (%s)",getResources().getString(R.string.ajustes_texto_version),versionName,String.valueOf(versionCode)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Success forwards the response body to parseEditions. Failure logs the HTTP status when a
     * network response exists and the error message otherwise, and leaves the edition row as the
     * layout set it.
     */
    private void launchEdicionesTask(){
        VolleyConnection.Companion.getInstance(getContext()).createGetRequest("https://apps-cdn.example/master/app-master-android.json", true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(@NotNull String response) {
                parseEditions(response);
            }

            @Override
            public void onError(@NotNull VolleyError error) {
                Log.d("LOAD_EDITIONS", "onError: " + (error.networkResponse != null ? error.networkResponse.statusCode : error.getMessage()));
            }
        });
    }

    private void parseEditions(String master){
        // The old task is read into a local so it can be cancelled before the field is replaced. A
        // cancelled AsyncTask runs onCancelled, which hides the progress, instead of
        // onPostExecute, so a stale result is never applied.
        GetEdicionesTask task = mEdicionesTask;
        if (task != null) {
            task.cancel(true);
        }
        mEdicionesTask = new GetEdicionesTask();
        // THREAD_POOL_EXECUTOR lets the parse run next to other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        mEdicionesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, master);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page view is tracked each time the view is created, not once per fragment instance.
        this.populate();
    }

    private void populate()
    {
        this.analiticaStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Comprobar que el contexto implementa el listener de configuración
        try {
            // A host that doesn't implement the listener fails this cast, and the exception is
            // rethrown with a message naming the context.
            this.mListener = (OnConfiguracionInteractionListener) context;
            // The host is notified only when arguments exist; the MenuItem it receives is null if
            // the arguments hold none.
            if (getArguments() != null) {
                if (this.menuItem == null) {
                    this.menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
                }
                this.mListener.onConfiguracionFragmentAttached(this.menuItem);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnConfiguracionInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached host from being held by the fragment.
        this.mListener = null;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment has lost its context are ignored, because every
        // branch needs a context or resources.
        if(getContext() == null){
            return;
        }
        switch (v.getId()){
            // Notifications, privacy and terms need a connection: when isActiveConetion reports
            // false, a short toast appears instead of the screen.
            case R.id.configuracion_notificaciones:
                if(this.isActiveConetion()) {
                    // The new activity scales up from the clicked row's bounds, from (0,0) to its
                    // width and height.
                    Bundle opt = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
                    startActivity(new Intent(getContext(), ConfiguracionNotificacionesActivity.class), opt);
                }else{
                    Toast.makeText(getActivity(),getResources().getString(R.string.ajustes_conexion_error),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ajustes_compartir:
                // Plain-text ACTION_SEND with the app name as subject and the share string as
                // text; the system picks the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ajustes_compartir_texto));
                startActivity(sendIntent);
                if (getActivity()!=null) {
                    //Si tenemos tracker enviamos la pantalla
                    UEOmnitureTracker omnitureManager = UETrackingManager.getInstance().getOmnitureTracker();
                    if (omnitureManager!=null) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

                        String[] page=new String[]{"configuracion","compartir"};

                        String versionName = Utils.getAppVersionName(getContext());

                        omnitureManager.trackData(omnitureManager.createTrackParams(sharedPreferences, versionName, page,
                                null, null, null, null, "especial",
                                null, null, null, null, null, false, false));
                    }
                }
                break;
            case R.id.ajustes_contacta:
                if (getActivity()!=null) {
                    //Si tenemos tracker enviamos la pantalla
                    UEOmnitureTracker omnitureManager = UETrackingManager.getInstance().getOmnitureTracker();
                    if (omnitureManager!=null) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

                        String[] page=new String[]{"configuracion","contacta con nosotros"};

                        String versionName = Utils.getAppVersionName(getContext());

                        omnitureManager.trackData(omnitureManager.createTrackParams(sharedPreferences, versionName, page,
                                null, null, null, null, "especial",
                                null, null, null, null, null, false, false));
                    }
                }
                // Tracking runs before the contact request, and the request runs even when no
                // tracker exists.
                this.requestContact();
                break;
            case R.id.ajustes_edicion:
                Bundle mBundle = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
                Intent intent = new Intent(getContext(), ConfiguracionEdicionesActivity.class);
                // The list goes under the same key that ConfiguracionEdicionFragment reads from
                // its arguments; the cast is needed because the extra takes an ArrayList.
                intent.putParcelableArrayListExtra("ediciones_array_key", (ArrayList<? extends Parcelable>) mEdiciones);
                startActivity(intent, mBundle);
                break;
            case R.id.ajustes_valorar:
                // Opens the store page through a market: URI; nothing happens when no app handles
                // it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ajustes_politica:
                if(this.isActiveConetion()) {
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle mBundle2 = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
                    // The web view activity reads the page address from arg_url, and the page view
                    // is tracked only after the activity has been started.
                    mIntent.putExtra("arg_url", "https://www.sportsnews.example/corporativo/proteccion-datos.html");
                    ActivityCompat.startActivity(getActivity(), mIntent, mBundle2);

                    if (getActivity()!=null) {
                        //Si tenemos tracker enviamos la pantalla
                        UEOmnitureTracker omnitureManager = UETrackingManager.getInstance().getOmnitureTracker();
                        if (omnitureManager!=null) {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

                            String[] page=new String[]{"configuracion","politicas de privacidad"};

                            String versionName = Utils.getAppVersionName(getContext());

                            omnitureManager.trackData(omnitureManager.createTrackParams(sharedPreferences, versionName, page,
                                    null, null, null, null, "especial",
                                    null, null, null, null, null, false, false));
                        }
                    }
                }else{
                    Toast.makeText(getActivity(),getResources().getString(R.string.ajustes_conexion_error),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ajustes_terminos:
                if(this.isActiveConetion()) {
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle mBundle2 = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
                    // Same flow as the privacy option, with the legal notice page and the
                    // "terminos de uso" path.
                    mIntent.putExtra("arg_url", "https://www.sportsnews.example/corporativo/aviso-legal.html");
                    ActivityCompat.startActivity(getActivity(), mIntent, mBundle2);

                    if (getActivity()!=null) {
                        //Si tenemos tracker enviamos la pantalla
                        UEOmnitureTracker omnitureManager = UETrackingManager.getInstance().getOmnitureTracker();
                        if (omnitureManager!=null) {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

                            String[] page=new String[]{"configuracion","terminos de uso"};

                            String versionName = Utils.getAppVersionName(getContext());

                            omnitureManager.trackData(omnitureManager.createTrackParams(sharedPreferences, versionName, page,
                                    null, null, null, null, "especial",
                                    null, null, null, null, null, false, false));
                        }
                    }
                }else{
                    Toast.makeText(getActivity(),getResources().getString(R.string.ajustes_conexion_error),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the dialog once as indeterminate and user-cancelable, then starts a new
     * GetContactoTask on every call; the task shows the dialog in onPreExecute.
     */
    private void requestContact() {
        if (this.dialog == null) {
            // Preparar el dialogo de contacto
            this.dialog = new ProgressDialog(getActivity());
            this.dialog.setIndeterminate(true);
            this.dialog.setMessage(getResources().getString(R.string.ajustes_contacta_obteniendo_contacto_dialog));
            this.dialog.setCancelable(true);
        }

        // Ejecutar la tarea GetContactoTask
        mGetContactoTask = new GetContactoTask();
        mGetContactoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Interface notified when this fragment is attached to its parent.
     */
    public interface OnConfiguracionInteractionListener {
        /**
         * Called from onAttach with the fragment's MenuItem, which may be null.
         */
        void onConfiguracionFragmentAttached(MenuItem menuItem);
    }

    /**
     * Parses the master off the main thread against the installed version code, then shows or
     * hides the edition row from the result.
     */
    private class GetEdicionesTask extends AsyncTask<String, Void, VersionEdition> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The null check covers a task that starts before onCreateView has assigned the
            // progress view.
            if(mProgress != null) {
                mProgress.setVisibility(View.VISIBLE);
            }
        }

        @Nullable
        @Override
        protected VersionEdition doInBackground(String... masters) {
            // With no context there is no package manager, so the task returns null, which
            // onPostExecute handles the same as "no editions".
            if(getContext() == null){
                return null;
            }
            PackageManager manager = getContext().getPackageManager();
            // The parser receives -1 when the package lookup fails.
            int versionCode = -1;
            try {
                versionCode = manager.getPackageInfo(getContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Only the first string is parsed; parseEditions always passes exactly one.
            return UEMasterParser.getMasterFromData(masters[0], versionCode);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Views are touched only while the fragment is still added to an activity.
            if(getActivity() != null && isAdded()) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onPostExecute(VersionEdition versionEdition) {
            super.onPostExecute(versionEdition);
            if(getActivity() != null && isAdded()) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                // One edition, an empty or null list, or a null master hides the row; two or more
                // editions show it and store the list. INVISIBLE keeps the row's space in the
                // layout.
                if (versionEdition != null && versionEdition.getEditions() != null && versionEdition.getEditions().size() > 1) {
                    // Tiene ediciones
                    mEdicionText.setVisibility(View.VISIBLE);
                    mEdiciones = versionEdition.getEditions();
                    // Editions without a configuration get an empty map, so later code reading it
                    // finds a map rather than null.
                    for(Edition edition : mEdiciones){
                        if(edition.getConfiguration() == null){
                            edition.setConfiguration(new HashMap<>());
                        }
                    }

                } else {
                    // No tiene edicion
                    mEdicionText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Loads the contact data off the main thread, sets a technical-info body on it, and then opens
     * an email chooser or shows an error toast.
     */
    private class GetContactoTask extends AsyncTask<Void, Void, Contacto> {

        @Override
        protected void onPreExecute() {
            // dialog is non-null here because requestContact creates it before executing the task.
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Contacto doInBackground(Void... parameters) {
            // getActivity() returns null once the fragment is detached; a null contact from the
            // parser leads to the error toast.
            Contacto contacto = ContactoParser.getContacto(getActivity());

            if(contacto!=null) {

                if (getActivity() != null) {
                    try {

                        String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                        // Two leading blank lines leave room for the user's message above a block
                        // with the app name, the device model and SDK level (for example "<model>
                        // - 30") and the version name.
                        contacto.setBody("\n\n"+
                                "Información técnica:\n"+
                                "------------------------------------------------------------------\n"+
                                "Aplicación: "+getString(R.string.app_name)+"\n"+
                                "Modelo dispositivo y Versión Android: "+ Build.MODEL+" - "+Build.VERSION.SDK_INT+"\n"+
                                "Versión App: "+versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            return contacto;
        }

        @Override
        protected void onPostExecute(Contacto contacto) {
            // A cancelled task only closes the dialog; no chooser and no toast appear.
            if (isCancelled()) {
                dialog.dismiss();
                return;
            }
            // The field is cleared once the result is being handled.
            mGetContactoTask = null;

            if (contacto != null) {

                // Uri.fromParts builds a mailto URI for the recipient, and ACTION_SENDTO with that
                // scheme targets email apps.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", contacto.getTo(), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, contacto.getSubject());
                emailIntent.putExtra(Intent.EXTRA_TEXT, contacto.getBody());
                // The dialog is dismissed and the chooser started only while the fragment is
                // added, since startActivity and getResources need an attached fragment.
                if (isAdded()) {
                    dialog.dismiss();
                    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.ajustes_contacta_elegir_email_app)));
                }

            } else {
                if (isAdded()) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.ajustes_contacta_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
