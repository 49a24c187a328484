/*
 * Hosts the general tab of a live sports event. When the interaction listener already holds an
 * EventoDeportivo, it shows a container and adds a single NarracionFragment child; later populates
 * refresh the existing children instead of adding another. refreshData downloads the event again
 * from mUrlDirecto on a background thread, parses it with the XML parser and the default rules,
 * and passes it to the listener through onSetDirecto before populating. Analytics calls from
 * children go up to the parent's or activity's listener, and the URL is kept across recreation
 * through the saved state.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.parser.directos.detalle.DirectosDetalleParser;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;

import java.util.HashMap;

public class DirectoGeneralFragment extends BaseFragment implements UERefreshFrame, OnAnaliticaTrack {

    public static final String TAG_CONTENT = "tag_content_evento_deportivo";
    private static final String ARG_URL_DIRECTO = "arg_url_directo";

    private String mUrlDirecto;
    private FrameLayout mContainerView;
    private View mErrorView;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private NarracionFragment mNarracionFragment;

    public static DirectoGeneralFragment newInstance(String urlDirecto) {
        Bundle args = new Bundle();
        args.putString(ARG_URL_DIRECTO, urlDirecto);

        DirectoGeneralFragment fragment = new DirectoGeneralFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrlDirecto = arguments.getString(ARG_URL_DIRECTO);
        }
        // A saved bundle takes precedence over the arguments, and Bundle.getString gives null if
        // the key is missing.
        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
        }

        // The action bar elevation is set only when the host is an AppCompatActivity that has a
        // support action bar.
        float elevation = getResources().getDimension(R.dimen.action_bar_default_elevation);
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            //noinspection ConstantConditions
            if (actionBar != null)
                actionBar.setElevation(elevation);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_directo_detalle_general, container, false);

        mErrorView = root.findViewById(R.id.directo_detalle_general_error);
        mContainerView = (FrameLayout) root.findViewById(R.id.directo_detalle_general_container);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a listener or an event there is nothing to show, so the error view appears until
        // a refresh succeeds.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null)
            populate();
        else
            showErrorView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This is the key that onCreate reads back from savedInstanceState.
        outState.putString("key_url_directo", mUrlDirecto);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            analiticaStart();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A parent fragment that tracks analytics takes priority over the activity. The
        // interaction listener is looked up in the opposite order: the activity first, then the
        // parents.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (activity instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) activity;
        }

        if (activity instanceof OnDirectosInteractionListener)
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) activity;
        else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void analiticaStart() {
    }

    @Override
    public void refreshData(Bundle args) {
        // The args bundle is ignored; the event is always downloaded again from mUrlDirecto.
        launchGetData();
    }


    private void populate() {
        showContentView();
        // The child is added only once, under TAG_CONTENT. commitAllowingStateLoss lets the commit
        // go ahead even after the state has been saved, which can happen when populate runs from
        // onPostExecute.
        if (mNarracionFragment == null) {
            mNarracionFragment = NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), true);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.directo_detalle_general_container, mNarracionFragment, TAG_CONTENT)
                    .commitAllowingStateLoss();
        } else {
            // An existing child is refreshed through BaseFragment's refreshDataChildren instead of
            // being replaced.
            refreshDataChildren();
        }

    }

    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }

    private class RefreshDataAsynctask extends AsyncTask<String, Void, EventoDeportivo> {
        /**
         * This is captured when the task is created on the calling thread. It is null if the
         * fragment has no context yet, and in that case doInBackground returns null.
         */
        private final Context mAppContext = getContext() != null ? getContext().getApplicationContext() : null;

        @Override
        protected EventoDeportivo doInBackground(String... params) {
            // Runs on a background thread, so it uses the application context taken when the
            // task was created instead of calling getContext().
            if (mAppContext == null) {
                return null;
            }
            HashMap reglas = Utils.getReglas(mAppContext, "default_parser_rules.json", false);

            String json = Connections.getJSONFromURLConnection(mAppContext, params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);

            return (EventoDeportivo) DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEventoItem(json, reglas);
        }

        @Override
        protected void onPostExecute(EventoDeportivo eventoDeportivo) {
            // A cancelled task leaves the views and the listener untouched.
            if (isCancelled()) {
                return;
            }

            // The views and the child fragment manager are only used while the fragment is still
            // added.
            if (isAdded()) {
                showContentView();

                // The listener is null after onDetach, so a result that arrives late shows the
                // error view instead of being passed on.
                if (eventoDeportivo != null && mOnDirectosInteractionListener != null) {
                    mOnDirectosInteractionListener.onSetDirecto(eventoDeportivo);
                    populate();
                } else {
                    showErrorView();
                }
            }
        }
    }

    private void launchGetData() {
        // THREAD_POOL_EXECUTOR lets this download run in parallel with other AsyncTasks rather
        // than waiting on the default serial executor.
        new RefreshDataAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrlDirecto);
    }

    @Override
    public void onAnaliticaTrack(String title) {
        // Child tabs report here, and the title is passed up when a listener is attached.
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(title);
        }
    }
}
