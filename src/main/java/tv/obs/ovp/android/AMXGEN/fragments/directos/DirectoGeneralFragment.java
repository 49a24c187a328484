/*
 * Shows the detail of one live event by hosting a single child narration fragment in a container,
 * or an error view when no event is available. The event is not stored here: it is read from and
 * written to an OnDirectosInteractionListener found on attach, from the activity or else from the
 * parent fragments. onViewCreated picks content or error depending on whether that listener
 * already holds an event. refreshData downloads the event from the stored URL on a background
 * task, parses it, hands it to the listener through onSetDirecto and then calls populate. The URL
 * comes from the arguments and is kept across recreation through the saved state, and analytics
 * calls are only forwarded to the parent or activity.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

import java.util.HashMap;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventoDeportivo;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class DirectoGeneralFragment extends BaseFragment implements UERefreshFrame, OnAnaliticaTrack {
  /**
   * Tag under which the narration child is added to the child fragment manager.
   */
  public static final String TAG_CONTENT = "tag_content_evento_deportivo";
  /**
   * Key for the URL in the saved instance state, separate from the argument key below.
   */
  private static final String KEY_URL_DIRECTO = "key_url_directo";
  private static final String ARG_URL_DIRECTO = "arg_url_directo";

  private OnDirectosInteractionListener mOnDirectosInteractionListener;

  // View Objects
  private FrameLayout mContainerView;
  private View mErrorView;

  // Data
  private String mUrlDirecto;
  /**
   * Created once by populate; once it is non-null, later populate calls refresh the existing child
   * instead of adding another.
   */
  private NarracionFragment mNarracionFragment;

  private OnAnaliticaTrack mAnaliticaTrackListener;

  /**
   * The URL travels in the arguments so that it is still there when the system recreates the
   * fragment.
   */
  public static DirectoGeneralFragment newInstance(String urlDirecto) {
    Bundle args = new Bundle();
    args.putString(ARG_URL_DIRECTO, urlDirecto);

    DirectoGeneralFragment fragment = new DirectoGeneralFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      mUrlDirecto = args.getString(ARG_URL_DIRECTO);
    }

    // A saved value replaces the one read from the arguments just above.
    if (savedInstanceState != null) {
      mUrlDirecto = savedInstanceState.getString(KEY_URL_DIRECTO);
    }
    // Elevation
    float pxElevation = getResources().getDimension(R.dimen.action_bar_default_elevation);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (getActivity() instanceof AppCompatActivity && actionBar != null) {
      actionBar.setElevation(pxElevation);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_directo_detalle_general, container, false);
    mErrorView = view.findViewById(R.id.directo_detalle_general_error);
    mContainerView = (FrameLayout) view.findViewById(R.id.directo_detalle_general_container);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without an event already held by the listener, the error view stays until a refreshData call
    // loads one.
    if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
      populate();
    } else {
      showErrorView();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Written before the super call so the URL is restored in onCreate.
    outState.putString(KEY_URL_DIRECTO, mUrlDirecto);

    super.onSaveInstanceState(outState);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      analiticaStart();
    } else {
      // Clears the inherited tracked flag when the page is hidden.
      tracked = false;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // For analytics the parent fragment is preferred over the activity; if neither implements the
    // interface, the listener stays null and onAnaliticaTrack does nothing.
    if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
      mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
    } else if (context instanceof OnAnaliticaTrack) {
      mAnaliticaTrackListener = (OnAnaliticaTrack) context;
    }
    // The activity is checked first, and only then are the parent fragments searched through
    // Utils.
    if (context instanceof OnDirectosInteractionListener) {
      mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
    } else {
      mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
    }
  }

  @Override
  public void onDetach() {
    // Both listeners are dropped so the fragment keeps no reference to its host after detaching.
    mAnaliticaTrackListener = null;
    mOnDirectosInteractionListener = null;
    super.onDetach();
  }

    /*################################################################################################
	######################################   REFRESH DATA   #########################################
	################################################################################################*/

  @Override
  public void refreshData(Bundle arguments) {
    // launch
    launchGetData();
  }

  /**
   * First call adds the narration child with replace; later calls go through refreshDataChildren.
   * commitAllowingStateLoss lets the transaction run even after the state was saved, as can happen
   * when populate is reached from the task's onPostExecute.
   */
  private void populate() {
    showContentView();
    if (mNarracionFragment == null) {
      // Narracion fragment
      mNarracionFragment = NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision));
      // Add to container
      getChildFragmentManager().beginTransaction().replace(R.id.directo_detalle_general_container, mNarracionFragment, TAG_CONTENT).commitAllowingStateLoss();
    } else {
      // Pass Downward
      refreshDataChildren();
    }
  }

  private void showContentView() {
    // Container first and error view second; showErrorView passes the same two views in the
    // opposite order.
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
  }

  private void showErrorView() {
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
  }

    /*################################################################################################
	#################################################################################################
	################################   CLASE PARA REFRESCAR CONTENIDO   #############################
	#################################################################################################
	################################################################################################*/

  /**
   * clase para ejecutar la refrescar de datos
   */
  private class RefreshDataAsynctask extends AsyncTask<String, Void, EventoDeportivo> {
    /**
     * Captured on the main thread when the task is constructed; it is null if the fragment was not
     * attached at that moment.
     */
    private final Context mAppContext = getContext() != null ? getContext().getApplicationContext() : null;

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected EventoDeportivo doInBackground(String... params) {
      EventoDeportivo evento = null;
      // The application context taken when the task was created is used, as getContext() may be
      // null here if the fragment was detached while the task was running.
      if (mAppContext == null) {
        return null;
      }
      // Rules map from the named JSON, handed to the parser together with the downloaded text.
      HashMap<String, String> rulesTypeMap = Utils.getReglas(mAppContext, "default_parser_rules.json");

      // params[0] is the URL given in launchGetData; the response goes through the volatile cache
      // with a modification-time check.
      String data = Connections.getJSONFromURLConnection(mAppContext, params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);

      DirectosDetalleParser parser = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML);
      // The result is null when the parser yields nothing, which onPostExecute turns into the
      // error view.
      evento = (EventoDeportivo) parser.parseEventoItem(mAppContext, data, rulesTypeMap);

      return evento;
    }

    @Override
    protected void onPostExecute(EventoDeportivo eventoDeportivo) {
      // A cancelled task leaves the UI untouched.
      if (isCancelled()) {
        return;
      }

      // The fragment may have been detached while the download ran, so the views are only touched
      // while it is still added.
      if (isAdded()) {
        showContentView();

        // The event is stored in the shared listener first, so every fragment reading onGetDirecto
        // sees the new data before populate refreshes the child.
        if (eventoDeportivo != null && mOnDirectosInteractionListener != null) {
          mOnDirectosInteractionListener.onSetDirecto(eventoDeportivo);
          populate();
        } else {
          // TODO setear error
          showErrorView();
        }
      }
    }
  }

  /**
   * Each call starts a new task on the parallel thread pool without cancelling earlier ones, so
   * two quick refreshes can finish in either order.
   */
  private void launchGetData() {
    RefreshDataAsynctask refreshAsyncTask = new RefreshDataAsynctask();
    refreshAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrlDirecto);
  }

  @Override
  public void onAnaliticaTrack(String screen) {
    // Without a listener the screen name is dropped.
    if (mAnaliticaTrackListener != null) {
      mAnaliticaTrackListener.onAnaliticaTrack(screen);
    }
  }

  @Override
  public void analiticaStart() {
    // No envío analítica
  }
}
