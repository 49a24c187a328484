/*
 * Shows a list of race results (GranPremio events) with ad slots mixed in, and fetches each
 * event's details lazily as its row is bound. GetResultadosAsynctask downloads and parses the
 * event list from the menu item's JSON URL into mGranPremios, resets the per-event flag lists to
 * its size, and calls populate to build a GranPremioAdapter. Binding a row starts one
 * GetResultadosGranPremioAsynctask for that index, which copies the fetched details into the event
 * object in place, marks the index finished and refreshes the adapter. mIsActive, loaded and
 * mIsAsyncTaskRunning decide when populate runs, and tracked makes analytics fire once per visible
 * period.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventoDeportivo;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.resultados.motor.OnShowMorePilotosClickListener;
import tv.obs.ovp.android.AMXGEN.holders.resultados.motor.ResultadoMotorViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class ResultadoMotorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    OnShowMorePilotosClickListener {
  private static final String ARG_MENU_ITEM = "arg_menu_item";
  private static final String ARG_AUTO_LOAD = "arg_auto_load";

  private static final String KEY_RESULTADO_MOTOR = "key_resultados_motor";

  private RecyclerView mRecyclerView;
  private SwipeRefreshLayout refreshContainer;

  private View mProgressView;
  private View mErrorView;

  private MenuItem mMenuItem;

  /**
   * True from the start of a list download until it finishes or is cancelled; fragmentBecomeActive
   * reads it so it does not populate while a download is still running.
   */
  private boolean mIsAsyncTaskRunning;

  private CompeticionEventos mGranPremios;
  private GranPremioAdapter mGranPremioAdapter;

  /**
   * One flag per event, in getEventos() order, set once a detail request has been launched for
   * that index, so later rebinds of the same row do not start it again.
   */
  private ArrayList<Boolean> petitionProgress = new ArrayList<>();
  /**
   * One flag per event, set when its detail request returns, and passed to the view holder at bind
   * time.
   */
  private ArrayList<Boolean> petitionFinished = new ArrayList<>();

  private GetResultadosAsynctask mGetResultadosAsynctask = null;

  /**
   * Positions of rows whose pilot list is expanded; toogleExpanded adds a position only when it is
   * absent, so each position appears at most once.
   */
  private ArrayList<Integer> mExpandedList = new ArrayList<>();
  private boolean mIsActive;
  /**
   * Set by populate whenever it runs while the fragment is active, even if there is no data yet;
   * setUserVisibleHint needs it before it sends analytics.
   */
  private boolean loaded;
  /**
   * Starts true, so populate tracks analytics before any visibility hint arrives.
   */
  private boolean mIsVisibleToUser = true;

  /**
   * The menu item supplies both the list URL and the ad configuration, and isActive is read back
   * as the auto-load flag.
   */
  public static ResultadoMotorFragment newInstance(MenuItem menuItem, boolean isActive) {
    Bundle arguments = new Bundle();
    arguments.putParcelable(ARG_MENU_ITEM, menuItem);
    arguments.putBoolean(ARG_AUTO_LOAD, isActive);
    ResultadoMotorFragment instance = new ResultadoMotorFragment();
    instance.setArguments(arguments);
    return instance;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      mMenuItem = bundle.getParcelable(ARG_MENU_ITEM);
      // The argument can only switch mIsActive on; if fragmentBecomeActive already set it, a false
      // argument does not undo that.
      if (!mIsActive) {
        mIsActive = bundle.getBoolean(ARG_AUTO_LOAD);
      }
    }

    if (savedInstanceState != null) {
      mGranPremios = savedInstanceState.getParcelable(KEY_RESULTADO_MOTOR);
      if (mGranPremios != null) {
        // After a restore, both flag lists start all false, so each row fetches its details again
        // the next time it is bound.
        petitionProgress = new ArrayList<Boolean>(Collections.nCopies(mGranPremios.getEventos().size(), false));
        petitionFinished = new ArrayList<Boolean>(Collections.nCopies(mGranPremios.getEventos().size(), false));
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_resultados_motor, container, false);

    mErrorView = view.findViewById(R.id.fragment_resultados_motor_error);
    mProgressView = view.findViewById(R.id.fragment_resultados_motor_progress);

    refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_resultados_motor_refresh_container);
    refreshContainer.setOnRefreshListener(this);

    mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_resultados_motor_container);
    mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(),
        1, getColorDividerResource(), getDividerHeight()));
    mRecyclerView.setItemAnimator(null);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The list is downloaded only when nothing was restored; a restored list is shown straight
    // away without a network call.
    if (mGranPremios == null) {
      launchGetFasesData();
    } else {
      populate();
    }
  }

  @Override
  public void onPause() {
    // Banner views are paused and resumed through the adapter, which passes each slot view back to
    // pauseHueco or resumeHueco below.
    if (mGranPremioAdapter != null) {
      mGranPremioAdapter.pauseHuecos();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mGranPremioAdapter != null) {
      mGranPremioAdapter.resumeHuecos();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Only the event list is saved; the flag lists and the expanded positions are not kept.
    outState.putParcelable(KEY_RESULTADO_MOTOR, mGranPremios);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.mIsVisibleToUser = isVisibleToUser;

    if (isVisibleToUser && loaded) {
      analiticaStart();
    } else {
      // Clearing tracked whenever the fragment is hidden, or not yet loaded, lets the next visible
      // period send analytics again.
      tracked = false;
    }
  }
  @Override
  public void fragmentBecomeActive(String currentSelectedBackground, String currentSelectedPicture) {
    super.fragmentBecomeActive(currentSelectedBackground, currentSelectedPicture);
    mIsActive = true;
    // Covers the case where the download ended while the fragment was inactive, because
    // onPostExecute skips populate unless mIsActive is true.
    if (!loaded && !mIsAsyncTaskRunning) {
      populate();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onRefresh() {
    launchGetFasesData();
  }

  @Override
  public void analiticaStart() {
    if (getActivity() != null && !tracked) {
      String[] mOmnitureTags = Utils.getAnaliticaTags(mMenuItem);
      // With no tags, tracked stays false, so a later call tries again; once tags exist, tracked
      // is set even if no tracker is available.
      if (mOmnitureTags == null) {
        return;
      }
      UEOmnitureTracker mTracker = UETrackingManager.getInstance().getOmnitureTracker();
      if (mTracker != null) {
        mTracker.trackData(mTracker.createTrackParams(PreferenceManager
                .getDefaultSharedPreferences(getContext()), Utils.getAppVersionName(getContext()),
            mOmnitureTags,
            null, null, null,
            null, "clasificados", null, null,
            null,null,null, false, false));
      }
      tracked = true;
    }
  }

  private void populate() {
    // When inactive, nothing happens and loaded stays false, so fragmentBecomeActive runs populate
    // later.
    if (mIsActive) {
      if (mIsVisibleToUser) {
        analiticaStart();
      }
      // A new adapter and layout manager are built on each call, so a refresh replaces the whole
      // list and its ad slots.
      if (mGranPremios != null && mGranPremios.getEventos() != null) {
        mGranPremioAdapter = new GranPremioAdapter(getContext(), mGranPremios.getEventos(), getHuecosList(), getHuecosPositions());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mGranPremioAdapter);
        showContentView();
      }
      loaded = true;
    }
  }

  public boolean isTheSameItem(MenuItem data) {
    // Returns false if either item is null, otherwise defers to MenuItem.equals.
    return data != null && mMenuItem != null && data.equals(mMenuItem);
  }

  private void showContentView() {
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
  }

  private void showErrorView() {
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
  }

  private void showProgressView() {
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
  }

  @Override
  public void onShowMorePilotosClick(int viewHolderPosition, int adapterPosition) {
    // The expanded set is keyed by the position given by the view holder, while the change notice
    // and the scroll use the adapter position, which counts ad slots too.
    mGranPremioAdapter.toogleExpanded(viewHolderPosition);
    mGranPremioAdapter.notifyItemChanged(adapterPosition);
    // Scrolls to the row just above the toggled one.
    mRecyclerView.scrollToPosition(adapterPosition - 1);
  }

  protected List<UEAdItem> getHuecosList() {
    return AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(), mMenuItem.getAdModel(), mMenuItem.getUrlWeb());
  }

  /**
   * Example: if the ad helper returns positions {-1, 4, -1}, the loop turns them into {0, 4, -1}.
   */
  protected Integer[] getHuecosPositions() {
    Integer[] adsPosition = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
    final int len = adsPosition.length;
    // Only the first -1 position is replaced by 0
    for (int i = 0; i < len; i++) {
      int position = adsPosition[i];
      if (position == -1) {
        adsPosition[i] = 0;
        break;
      }
    }
    return adsPosition;
  }

  protected View getHuecoView(UEAdItem ueAdItem, ViewGroup parent) {
    return getDefaultHuecoView(ueAdItem, parent);
  }

  protected void resumeHueco(View view) {
    UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
    if (bannerView != null) {
      bannerView.resume();
    }
  }

  protected void pauseHueco(View view) {
    UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
    if (bannerView != null) {
      bannerView.pause();
    }
  }

  protected View getDefaultHuecoView(final UEAdItem ueAdItem, final ViewGroup parent) {
    // Inflated with a null root, so parent is used only when the slot fails and has to be hidden.
    View mHueco = mGranPremioAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
    final UEBannerView bannerView = (UEBannerView) mHueco.findViewById(R.id.bannerview);
    // The banner becomes visible and the whole adapter refreshes once an ad loads; on failure the
    // banner is set to GONE and the adapter is asked to hide the slot.
    AdHelper.getInstance().showAds(bannerView, ueAdItem, false, new OnBannerViewListener() {
      @Override
      public void onBannerViewAdLoaded() {
        bannerView.setVisibility(View.VISIBLE);
        if (mGranPremioAdapter != null) {
          mGranPremioAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onBannerViewAdFailedToLoad(int error) {
        bannerView.setVisibility(View.GONE);
        if (mGranPremioAdapter != null) {
          mGranPremioAdapter.hideHueco(ueAdItem, parent);
        }
      }
    });
    return mHueco;
  }

  protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int pos, @NonNull GranPremio item) {
    // The adapter position is mapped through getOriginalItemPosition, and that index is used for
    // the flag lists and the expanded set.
    pos = mGranPremioAdapter.getOriginalItemPosition(pos);
    if (holder instanceof ResultadoMotorViewHolder) {
      // The bounds check covers a flag list that was just replaced; each index starts its detail
      // request only once.
      if (pos >= 0 && pos < petitionProgress.size() && !petitionProgress.get(pos)) {
        launchGetGranPremioData(pos);
      }
      ((ResultadoMotorViewHolder) holder).onBind(pos, item,
          mExpandedList.contains(pos), this, petitionFinished.get(pos));
    }
  }

  @NonNull
  protected ResultadoMotorViewHolder onCreateViewHolderItem(ViewGroup parent) {
    return ResultadoMotorViewHolder.onCreate(parent);
  }

  private void launchGetFasesData() {
    mIsAsyncTaskRunning = true;
    // Any earlier list download is cancelled, so only the newest request can reach onPostExecute
    // and replace mGranPremios.
    if (mGetResultadosAsynctask != null) {
      mGetResultadosAsynctask.cancel(true);
    }
    mGetResultadosAsynctask = new GetResultadosAsynctask();
    mGetResultadosAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
  }

  private void launchGetGranPremioData(int pos) {
    GetResultadosGranPremioAsynctask getGranPremioTask = new GetResultadosGranPremioAsynctask();
    getGranPremioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pos);
    // Set on the UI thread right after the task starts, before any later bind can test the flag
    // again.
    petitionProgress.set(pos, true);
  }

  private class GetResultadosAsynctask extends AsyncTask<String, Void, CompeticionEventos> {

    @Override
    protected void onPreExecute() {
      showProgressView();
    }

    @Override
    protected CompeticionEventos doInBackground(String... params) {
      String result = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
      ResultadosParser parser = ResultadosParser.getInstance(ResultadosParser.TypeService.JSON);
      return parser.parseGranPremioList(result);
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      mIsAsyncTaskRunning = false;
    }

    @Override
    protected void onCancelled(CompeticionEventos granPremios) {
      super.onCancelled(granPremios);
      mIsAsyncTaskRunning = false;
    }

    @Override
    protected void onPostExecute(CompeticionEventos granPremios) {
      // A cancelled task never touches the view or the data.
      if (isCancelled()) {
        return;
      }
      // Clearing first means a failed download also drops the old list, and a later onViewCreated
      // downloads again.
      mGranPremios = null;
      if (isAdded()) {
        if (granPremios != null) {
          mGranPremios = granPremios;
          // The flag lists are rebuilt to the new event count, so detail requests run again for
          // every row.
          petitionProgress = new ArrayList<Boolean>(Collections.nCopies(mGranPremios.getEventos().size(), false));
          petitionFinished = new ArrayList<Boolean>(Collections.nCopies(mGranPremios.getEventos().size(), false));
          if (mIsActive) {
            populate();
          }
        } else {
          showErrorView();
        }
        // Stops the swipe spinner on success and on error alike.
        if (refreshContainer != null) {
          refreshContainer.setRefreshing(false);
        }
      }
      // Cleared even when the fragment is no longer added, so fragmentBecomeActive is not blocked
      // afterwards.
      mIsAsyncTaskRunning = false;
    }
  }

  private class GetResultadosGranPremioAsynctask extends AsyncTask<Integer, Void, GranPremio> {

    int mPosition;
    /**
     * Both fields are set when the task is built on the UI thread, so a refresh that replaces
     * mGranPremios or petitionFinished while the task runs leaves this task on the old objects.
     */
    private final CompeticionEventos mCompeticion = mGranPremios;
    private final ArrayList<Boolean> mFinished = petitionFinished;

    @Override
    protected GranPremio doInBackground(Integer... params) {
      mPosition = params[0];
      GranPremio premio = null;
      if (mCompeticion != null && !TextUtils.isEmpty(mCompeticion.getUrlJornada())) {
        // mPosition indexes getEventos() of the competition the task was made with, so a refresh
        // that swaps mGranPremios while this task runs does not move the index.
        EventoDeportivo evento = (EventoDeportivo) mCompeticion.getEventos().get(mPosition);
        // The event id is placed into the format string taken from getUrlJornada.
        String url = String.format(mCompeticion.getUrlJornada(), evento.getId(), "3");
        String result = Connections.getJSONFromURLConnection(getContext(), url, CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
        premio = (GranPremio) DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEventoItem(getActivity(), result, null);
      }
      // Details are copied into the existing event object instead of replacing it, so the
      // adapter's list sees them without being rebuilt; if parsing fails, the event is returned
      // unchanged.
      if (premio != null) {
        ((GranPremio) mCompeticion.getEventos().get(mPosition)).copyValue(premio);
      }
      return (GranPremio) mCompeticion.getEventos().get(mPosition);
    }

    @Override
    protected void onPostExecute(GranPremio granPremio) {
      if (isCancelled()) {
        return;
      }
      // The flag is set in the list captured when the task was built.
      mFinished.set(mPosition, true);
      if (isAdded()) {
        // Refreshes every row, since the position of this event's row among the ad slots is not
        // tracked here.
        mGranPremioAdapter.notifyDataSetChanged();
      }
    }
  }

  private class GranPremioAdapter extends SectionablePublicidadRecyclerAdapter<GranPremio, UEAdItem> {

    private GranPremioAdapter(Context context, List<GranPremio> objects, List<UEAdItem> adItems, Integer... positions) {
      super(context, objects, adItems, GranPremio.class, UEAdItem.class, positions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
      return null;
    }

    @Override
    public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, GranPremio item) {
      //Do nothing
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
      return ResultadoMotorFragment.this.onCreateViewHolderItem(parent);
    }

    @Override
    public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int pos, GranPremio item) {
      ResultadoMotorFragment.this.onBindViewHolderItem(holder, pos, item);
    }

    /**
     * The fragment answers true for every pair, so the base adapter treats all items as one
     * section; that is why the section create and bind methods do nothing.
     */
    @Override
    public boolean isTheSameSection(GranPremio firstItem, GranPremio secondItem) {
      return ResultadoMotorFragment.this.isTheSameSection();
    }

    @Override
    public void startLoadHueco(View holder, UEAdItem adItem) {

    }

    @Override
    public View getHuecoView(int position, UEAdItem adItem, ViewGroup parent) {
      return ResultadoMotorFragment.this.getHuecoView(adItem, parent);
    }

    /**
     * position is looked up in itemPositions to find the index in items, while objectPos indexes
     * objects directly; both lists get the new object at the same place, then the position cache
     * is rebuilt.
     */
    public void add(GranPremio object, int position, int objectPos) {
      int positionCache = this.itemPositions.get(position);
      this.items.remove(positionCache);
      this.items.add(positionCache, object);
      this.objects.remove(objectPos);
      this.objects.add(objectPos, object);
      updatePositionsCache();
    }

    @Override
    public void pauseHueco(View hueco) {
      ResultadoMotorFragment.this.pauseHueco(hueco);
    }

    @Override
    public void resumeHueco(View hueco) {
      ResultadoMotorFragment.this.resumeHueco(hueco);
    }

    /**
     * Removal goes through lastIndexOf because remove(int) on a list of Integer removes by index,
     * not by value.
     */
    private void toogleExpanded(int position) {
      if (mExpandedList.contains(position)) {
        int pos = mExpandedList.lastIndexOf(Integer.valueOf(position));
        mExpandedList.remove(pos);
      } else {
        mExpandedList.add(position);
      }
    }
  }

  /**
   * Subclasses may override this to make the adapter split items into sections.
   */
  protected boolean isTheSameSection() {
    return true;
  }

  private int getColorDividerResource() {
    return R.color.gray_2;
  }

  /**
   * Height passed to MCDividerItemDecoration together with the gray divider color; subclasses can
   * override it.
   */
  protected int getDividerHeight() {
    return 1;
  }
}
