/*
 * Shows the classification of a GranPremio event, a list of Piloto results, in a RecyclerView with
 * swipe-to-refresh and rows grouped into sections. The event is read from the
 * OnDirectosInteractionListener found on attach; populate builds a new adapter from its results,
 * or shows the error view when there is no event or the list is empty. A swipe loads nothing here:
 * it asks the OnDirectoRefreshListener of the parent fragment or activity, and the new data comes
 * back through refreshData, which stops the spinner, takes the phase id from the event and
 * repopulates. The phase id decides the sectioning: with "5", drivers are grouped by the Q3, Q2 or
 * Q1 times they have, and with any other phase every row after the first shares one section. Ad
 * slots are turned off: the ad list and positions are null and all ad callbacks do nothing.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.TiemposMotorSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.TiemposMotorViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.directos.OnDirectoRefreshListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class DirectoMotorClasificacionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UERefreshFrame {
  /**
   * Sport code given to the view holders when there is no listener or no event to read it from.
   */
  public static final int FORMULA1_CODIGO_DEPORTE = 12;
  public static final String ARG_FASE = "arg_key_fase";
  public static final String ARG_TAB_NAME = "arg_tab_name";

  /**
   * Starts from the arguments and is replaced in refreshData by the competition phase of the
   * event. The adapter reads it while sectioning and binding, so a change shows up in rows bound
   * afterwards.
   */
  private String mFaseId;
  /**
   * Starts as true so analiticaStart can fire from populate before any setUserVisibleHint call.
   */
  private boolean mIsVisible = true;

  private String mTabName;
  private OnDirectosInteractionListener mOnDirectosInteractionListener;
  private OnDirectoRefreshListener mRefreshListener;
  private OnAnaliticaTrack mAnaliticaTrackListener;

  // View objects
  private View mErrorView;
  private RecyclerView mRecyclerView;
  private SwipeRefreshLayout refreshContainer;

  // Adapter
  private ClasificacionMotorAdapter mAdapter;

  public static DirectoMotorClasificacionFragment newInstance(String fase, String tabName) {
    Bundle args = new Bundle();
    args.putString(ARG_FASE, fase);
    args.putString(ARG_TAB_NAME, tabName);

    DirectoMotorClasificacionFragment fragment = new DirectoMotorClasificacionFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      mFaseId = args.getString(ARG_FASE);
      mTabName = args.getString(ARG_TAB_NAME);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_directo_detalle_motor_tiempos, container, false);
    mErrorView = view.findViewById(R.id.directo_detalle_motor_error);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.directo_detalle_motor_container);

    // Divider
    MCDividerItemDecoration itemDecoration = new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight());
    mRecyclerView.addItemDecoration(itemDecoration);

    refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.directo_detalle_motor_refresh_container);
    // A pull calls onRefresh on this fragment.
    refreshContainer.setOnRefreshListener(this);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Populates at once from whatever event the listener already holds.
    populate();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Each listener prefers the parent fragment over the activity; the interaction listener
    // instead checks the activity first and then the parents.
    if (getParentFragment() != null && getParentFragment() instanceof OnDirectoRefreshListener) {
      mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
    } else if (context instanceof OnDirectoRefreshListener) {
      mRefreshListener = (OnDirectoRefreshListener) context;
    }

    if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
      mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
    } else if (context instanceof OnAnaliticaTrack) {
      mAnaliticaTrackListener = (OnAnaliticaTrack) context;
    }
    if (context instanceof OnDirectosInteractionListener) {
      mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
    } else {
      mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
    }
  }

  @Override
  public void onDetach() {
    // The adapter is detached from the list before the reference is dropped.
    if (mRecyclerView != null) {
      mRecyclerView.setAdapter(null);
    }
    mAdapter = null;
    mRefreshListener = null;
    mAnaliticaTrackListener = null;
    mOnDirectosInteractionListener = null;
    super.onDetach();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Kept so that analiticaStart, also called from populate, only tracks while the page is
    // visible.
    mIsVisible = isVisibleToUser;
    if (isVisibleToUser) {
      analiticaStart();
    } else {
      tracked = false;
    }
  }

  /*################################################################################################
  ###################################   ANALITICA   ################################################
  ################################################################################################*/
  @Override
  public void analiticaStart() {
    // Reports the tab name; it can run both when the page becomes visible and on every successful
    // populate.
    if (getActivity() != null && mAnaliticaTrackListener != null && mIsVisible) {
      mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
    }
  }

    /*################################################################################################
	#################################   EVENTOS DE LA INTERFAZ   #######################################
	################################################################################################*/

  @Override
  public void onRefresh() {
    // Reloading is left to the listener; the spinner is stopped only when refreshData is called.
    if (mRefreshListener != null) {
      mRefreshListener.onDirectoRefresh();
    }
  }


  /*################################################################################################
  ##################################   REFRESCAR DATOS   #############################################
  ################################################################################################*/

  @Override
  public void refreshData(Bundle arguments) {
    if (refreshContainer != null) {
      refreshContainer.setRefreshing(false);
    }
    // Each step is null-checked, but the event is cast to GranPremio, so it must be of that type.
    // Without a competition phase the previous mFaseId stays.
    if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion() != null && ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase() != null) {
      mFaseId = ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase().getId();
    }

    populate();
  }

  /*################################################################################################
	##########################################   METODOS   #########################################
	################################################################################################*/

  private void populate() {
    // A new adapter and layout manager are created on every call, including each refresh.
    if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
      // Directo
      GranPremio granPremio = (GranPremio) mOnDirectosInteractionListener.onGetDirecto();
      // An empty results list gets the same error view as a missing event.
      if (granPremio != null && granPremio.getResultados() != null && granPremio.getResultados().size() > 0) {
        // Crear Adapter
        mAdapter = new ClasificacionMotorAdapter(getContext(), granPremio.getResultados(), getHuecosList(), getHuecosPositions());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Track analitica
        analiticaStart();
        // Mostrar Contenido
        showContentView();
      } else {
        showErrorView();
      }
    } else {
      showErrorView();
    }
  }

  private void showContentView() {
    // The view shown goes first and the hidden one second, so showErrorView below swaps the two.
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mRecyclerView, mErrorView);
  }

  private void showErrorView() {
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mRecyclerView);
  }

    /*################################################################################################
	###########################################   HUECOS   ##########################################
	################################################################################################*/

  private int getColorDividerResource() {
    return R.color.ue_white;
  }

  /**
   * Both ad methods return null, so the adapter receives no ad items and no ad positions.
   */
  private List<UEAdItem> getHuecosList() {
    return null;
  }

  private Integer[] getHuecosPositions() {
    return null;
  }

  protected int getDividerHeight() {
    return 1;
  }

    /*################################################################################################
	########################################   ADAPTER   ############################################
	################################################################################################*/

  /**
   * Adapter que nos permite en función del ViewType crear el ViewHolder correspondiente
   */
  private class ClasificacionMotorAdapter extends SectionablePublicidadRecyclerAdapter<Piloto, UEAdItem> {

    /**
     * adsPositions is a varargs parameter; populate passes a null array.
     */
    private ClasificacionMotorAdapter(Context context, List<Piloto> tiempos, List<UEAdItem> adsList, Integer... adsPositions) {
      super(context, tiempos, adsList, Piloto.class, UEAdItem.class, adsPositions);
    }

    @Override
    public boolean isTheSameSection(Piloto previousSectionItem, Piloto currentSectionItem) {
      // With phase "5" the Q-time checks below decide. With any other phase, each item with a
      // previous item is in the same section. Example: phase "3", items A then B gives isRace(A)
      // true.
      return isRace(previousSectionItem) || isQualifying(previousSectionItem, currentSectionItem);
    }

    private boolean isQualifying(Piloto previousSectionItem, Piloto currentSectionItem) {
      // For phase "5", true when both drivers have a Q3 time, or neither has Q3 and both have Q2,
      // or neither has Q3 or Q2 and both have Q1. Example: prev Q3 "1:20.1" and curr with empty Q3
      // gives false, so curr starts a new group. Two drivers with no Q times at all also give
      // false. getEstadisticas must not be null for either item.
      return previousSectionItem != null && "5".equals(mFaseId) && (
        !TextUtils.isEmpty(previousSectionItem.getEstadisticas().getTiempoQ3()) && !TextUtils.isEmpty(currentSectionItem.getEstadisticas().getTiempoQ3()) ||
          TextUtils.isEmpty(previousSectionItem.getEstadisticas().getTiempoQ3()) && TextUtils.isEmpty(currentSectionItem.getEstadisticas().getTiempoQ3()) && (
          !TextUtils.isEmpty(previousSectionItem.getEstadisticas().getTiempoQ2()) && !TextUtils.isEmpty(currentSectionItem.getEstadisticas().getTiempoQ2()) ||
            TextUtils.isEmpty(previousSectionItem.getEstadisticas().getTiempoQ2()) && TextUtils.isEmpty(currentSectionItem.getEstadisticas().getTiempoQ2()) && !TextUtils.isEmpty(previousSectionItem.getEstadisticas().getTiempoQ1()) && !TextUtils.isEmpty(currentSectionItem.getEstadisticas().getTiempoQ1()))
      );
    }

    private boolean isRace(Piloto previousSectionItem) {
      // A null previous item gives false in both checks.
      return previousSectionItem != null && !"5".equals(mFaseId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
      return TiemposMotorViewHolder.onCreate(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
      return TiemposMotorSectionViewHolder.onCreate(parent);
    }

    @Override
    public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, Piloto item) {
      // The sport code is read from the current event at bind time, with the constant as fallback;
      // the section binding below does the same.
      if (holder instanceof TiemposMotorViewHolder) {
        // Id Deporte
        int idDeporte = mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null ? mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado() : FORMULA1_CODIGO_DEPORTE;
        ((TiemposMotorViewHolder) holder).onBind(position, item, mFaseId, idDeporte);
      }
    }

    @Override
    public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, Piloto sectionItem) {
      if (holder instanceof TiemposMotorSectionViewHolder) {
        // Id Deporte
        int idDeporte = mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null ? mOnDirectosInteractionListener.onGetDirecto().getCodigoDeporteUnificado() : FORMULA1_CODIGO_DEPORTE;
        ((TiemposMotorSectionViewHolder) holder).onBind(position, sectionItem, mFaseId, idDeporte);
      }
    }

    @Override
    public View getHuecoView(int position, UEAdItem adItem, ViewGroup container) {
      return null;
    }

    @Override
    public void startLoadHueco(View v, UEAdItem adItem) {
    }

    @Override
    public void pauseHueco(View v) {
    }

    @Override
    public void resumeHueco(View v) {
    }
  }
}
