/*
 * Shows a list of tennis match results for one menu item, downloaded from the item's JSON URL,
 * with ad banners placed in the list at positions taken from AdHelper. A GetResultadosTask fetches
 * and parses the data off the main thread, stores it in mCompeticionEventos and calls populate,
 * which builds a new ResultadosTenisAdapter and attaches it to the RecyclerView; pull-to-refresh
 * runs the same fetch again. The parsed data is kept in the saved instance state, so a recreated
 * view is filled again without a new request. The inner adapter sends every row, header and
 * ad-slot hook back to protected fragment methods, so a subclass can change them by overriding. An
 * analytics page view is sent once each time the loaded screen becomes visible, gated by the
 * loaded flag and the inherited tracked flag.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.ResultadosDetailActivity;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionEventos;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoTenis;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.resultados.tenis.ResultadosTenisSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.resultados.tenis.ResultadosTenisViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.resultados.ResultadosParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

public class ResultadosTenisFragment extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener
{

  /**
   * Bundle key under which newInstance stores the menu item that onCreate reads back; the fetch
   * URL, the ad lookup, the analytics tags and the action bar title all come from that item.
   */
  private static final String ARG_MENU_ITEM = "arg_menu_item";
  /**
   * Key used in onSaveInstanceState and onCreate to carry the parsed results across recreation.
   */
  private static final String KEY_COMPETICION_EVENTOS = "key_competicion_eventos";

  public static final String TAG_CONTENT = "tag_content_resultados_tenis";
  private ResultadosTenisAdapter mResultadosTenisAdapter;
  private RecyclerView mRecyclerView;

  private MenuItem mMenuItem;
  private CompeticionEventos mCompeticionEventos;
  private GetResultadosTask mGetDataAsynctask = null;
  private View mErrorView;
  private View mProgressView;
  private SwipeRefreshLayout refreshContainer;
  private boolean mIsActive;
  private boolean mIsAsyncTaskRunning;
  /**
   * Starts as true, so a fragment that never gets setUserVisibleHint still sends analytics when
   * populate runs.
   */
  private boolean mIsVisibleToUser = true;
  /**
   * Set only at the end of populate; setUserVisibleHint uses it so that analytics are not sent
   * before there is content.
   */
  private boolean loaded;

  /**
   * The only place that fills ARG_MENU_ITEM; onCreate, launchGetData and the ad helpers
   * dereference mMenuItem without a null check, so the fragment should be created through this
   * factory.
   */
  public static ResultadosTenisFragment newInstance(MenuItem menuItem)
  {
    Bundle args = new Bundle();
    args.putParcelable(ARG_MENU_ITEM, menuItem);
    ResultadosTenisFragment resultadosGeneralFragment = new ResultadosTenisFragment();
    resultadosGeneralFragment.setArguments(args);
    return resultadosGeneralFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null)
    {
      mMenuItem = bundle.getParcelable(ARG_MENU_ITEM);
    }

    // The title and up button are set only when hosted by ResultadosDetailActivity; in other hosts
    // the action bar is left unchanged.
    if (getActivity() != null && getActivity() instanceof ResultadosDetailActivity)
    {
      ActionBar actionBar = ((ResultadosDetailActivity) getActivity()).getSupportActionBar();
      if (actionBar != null)
      {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(mMenuItem.getTitleNav());
      }
    }

    // Restoring the results here makes onViewCreated take the populate branch and skip the network
    // request.
    if (savedInstanceState != null)
    {
      mCompeticionEventos = savedInstanceState.getParcelable(KEY_COMPETICION_EVENTOS);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_resultados_tenis, container, false);
    mErrorView = view.findViewById(R.id.fragment_resultados_tenis_error);
    mProgressView = view.findViewById(R.id.fragment_resultados_tenis_progress);
    refreshContainer = (SwipeRefreshLayout) view.findViewById(R.id.fragment_resultados_tenis_refresh_container);
    refreshContainer.setOnRefreshListener(this);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_resultados_tenis_container);
    // Divider colour and height come from the overridable getColorDividerResource and
    // getDividerHeight.
    mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), 1,
            getColorDividerResource(),getDividerHeight()));
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    mIsActive = true;
    // First creation, or a restore with no saved data, fetches from the network; otherwise the
    // restored results are shown at once.
    if(mCompeticionEventos == null) {
      launchGetData();
    } else {
      populate();
    }
  }

  @Override
  public void onPause()
  {
    // The adapter exists only after populate has run, so this is a no-op while the first load is
    // still pending.
    if (mResultadosTenisAdapter != null)
    {
      mResultadosTenisAdapter.pauseHuecos();
    }
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();

    if (mResultadosTenisAdapter != null)
    {
      mResultadosTenisAdapter.resumeHuecos();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    mIsVisibleToUser = isVisibleToUser;

    // Becoming visible after a load sends the page view; becoming hidden resets tracked, so
    // swiping away and coming back sends it again.
    if(mIsVisibleToUser && loaded){
      analiticaStart();
    } else {
      tracked = false;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    outState.putParcelable(KEY_COMPETICION_EVENTOS, mCompeticionEventos);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onRefresh()
  {
    // Cancels any fetch still running and starts a new one; the progress view replaces the list
    // while it runs.
    launchGetData();
  }

  @Override
  public void analiticaStart() {
    // Returns early when detached or when this visible period was already tracked.
    if (getActivity() == null || tracked) {
      return;
    }
    String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
    if (analiticaTags != null) {
      UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
      if (omnitureTracker != null) {
        omnitureTracker.trackData(omnitureTracker.createTrackParams(
            PreferenceManager.getDefaultSharedPreferences(getContext()),
            Utils.getAppVersionName(getContext()),
            analiticaTags,
            null,
            null,
            null,
            null,
            "clasificados", null, null, null, null, null, false, false));
      }
      // tracked is set whenever tags exist, even if no tracker was available, so no retry happens
      // until setUserVisibleHint resets it.
      tracked = true;
    }
  }

  private void populate() {
    // Nothing is built before onViewCreated sets mIsActive; until then loaded stays false, so
    // setUserVisibleHint sends no analytics.
    if (mIsActive) {
      if (mIsVisibleToUser) {
        analiticaStart();
      }

      // Stays null when the data has no events; the adapter then receives a null list.
      ArrayList partidos = null;

      if(mCompeticionEventos.getEventos() != null) {
        try {
          partidos = mCompeticionEventos.getEventos();
        } catch (ClassCastException e){
          e.printStackTrace();
        }
      }

      // A new adapter is built on every populate, so each refresh replaces the previous adapter
      // and its ad views instead of updating them.
      mResultadosTenisAdapter = new ResultadosTenisAdapter(
          getContext(),
          partidos,
          getHuecosList(),
          getHuecosPositions());
      LinearLayoutManager linearLayoutManagerPart = new LinearLayoutManager(getContext());
      mRecyclerView.setLayoutManager(linearLayoutManagerPart);
      mRecyclerView.setAdapter(mResultadosTenisAdapter);

      showContentView();
      loaded = true;
    }
  }

  /**
   * Ad items are looked up by the menu item's id, ad model and web URL; getHuecosPositions uses
   * the same id and model to place them.
   */
  protected List<UEAdItem> getHuecosList() {
    return AdHelper.getInstance().getAdsListByModel(this.mMenuItem.getId(),
            this.mMenuItem.getAdModel(),
            this.mMenuItem.getUrlWeb());
  }

  protected int getDividerHeight()
  {
    return 1;
  }

  protected Integer[] getHuecosPositions() {
    return AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(), mMenuItem.getAdModel());
  }

  /**
   * Returns true for any non-null current item and false for null; the previous item is not
   * checked.
   */
  protected boolean isTheSameSection(@Nullable PartidoTenis currentItem, @Nullable PartidoTenis previousItem) {
    return currentItem != null;
  }

  public boolean isTheSameItem(MenuItem menuItem){
    // False if either menu item is null; otherwise decided by MenuItem.equals.
    return menuItem != null && mMenuItem != null && menuItem.equals(mMenuItem);
  }

  private void showContentView()
  {
    // Passes the refresh container first and the progress and error views after it; the two
    // methods below use the same call with a different view first.
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), refreshContainer, mProgressView, mErrorView);
  }

  private void showErrorView()
  {
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, refreshContainer, mProgressView);
  }

  private void showProgressView()
  {
    com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mProgressView, refreshContainer, mErrorView);
  }

  private void launchGetData()
  {
    // cancel(true) may interrupt the running download so that only the newest request delivers a
    // result.
    if (this.mGetDataAsynctask != null)
      this.mGetDataAsynctask.cancel(true);

    this.mGetDataAsynctask = new GetResultadosTask();
    // Run on the thread pool executor so this fetch does not wait behind other AsyncTasks on the
    // default serial executor.
    this.mGetDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMenuItem.getUrlJSON());
  }

  private class GetResultadosTask extends AsyncTask<String, Void, CompeticionEventos>
  {
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      showProgressView();
    }

    @Override
    protected CompeticionEventos doInBackground(String... params)
    {
      // Requests the URL with cache type NONE; a null response becomes a null result, which
      // onPostExecute shows as the error view.
      String json = Connections.getJSONFromURLConnection(getContext(), params[0], CacheManager.CacheType.NONE, Connections.CachePolicy.STANDARD, true);
      if (json == null)
      {
        return null;
      }
      // The current results, null on a first load, are passed to the parser along with the new
      // text.
      return ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseEncuentrosTenis(json,mCompeticionEventos);
    }

    @Override
    protected void onPostExecute(@Nullable CompeticionEventos result)
    {

      if (isCancelled())
      {
        showErrorView();
      } else
      {
        // UI is touched only while the fragment is attached, since the task can finish after the
        // user has left.
        if (getActivity() != null && isAdded())
        {
          if (result != null)
          {
            mCompeticionEventos = result;
            //Llenamos la informacion del fragmento
            populate();
          } else
          {
            showErrorView();
          }

          // The refresh spinner is stopped after both success and failure, so a failed pull does
          // not leave it spinning.
          if(refreshContainer != null) {
            refreshContainer.setRefreshing(false);
          }

          refreshDataChildren();
        }
      }
    }
  }

  /**
   * The header binds to the whole competition object, not to the PartidoTenis of its section.
   */
  protected void onBindViewHolderSection(RecyclerView.ViewHolder sectionViewHolder, int positionSection, PartidoTenis item)
  {
    if (sectionViewHolder instanceof ResultadosTenisSectionViewHolder)
    {
      ((ResultadosTenisSectionViewHolder) sectionViewHolder).onBind(mCompeticionEventos);
    }
  }

  protected void onBindViewHolderItem(RecyclerView.ViewHolder itemViewHolder, int position, PartidoTenis item)
  {
    if (itemViewHolder instanceof ResultadosTenisViewHolder)
    {
      ((ResultadosTenisViewHolder) itemViewHolder).onBind(getContext(), item);
    }
  }

  /**
   * Adds no behaviour of its own: each override calls the fragment method of the same name, so
   * subclasses of the fragment control how the list looks.
   */
  private class ResultadosTenisAdapter extends SectionablePublicidadRecyclerAdapter<PartidoTenis, UEAdItem>
  {
    private ResultadosTenisAdapter(Context context, List<PartidoTenis> resultados, List<UEAdItem> huecos, Integer... posiciones)
    {
      super(context, resultados, huecos, PartidoTenis.class, UEAdItem.class, posiciones);
    }
    @Override public boolean isTheSameSection(@Nullable PartidoTenis current, @Nullable PartidoTenis previous)
    {
      return ResultadosTenisFragment.this.isTheSameSection(current, previous);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType)
    {
      return ResultadosTenisFragment.this.onCreateViewHolderItem(parent, viewType);
    }
    @Override public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent)
    {
      return ResultadosTenisFragment.this.onCreateViewHolderSection(parent);
    }
    @Override public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, PartidoTenis item)
    {
      ResultadosTenisFragment.this.onBindViewHolderItem(holder, position, item);
    }

    @Override public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int positionSection, PartidoTenis item)
    {
      ResultadosTenisFragment.this.onBindViewHolderSection(holder, positionSection, item);
    }
    @Override public View getHuecoView(int positionHueco, UEAdItem item, ViewGroup parent)
    {
      return ResultadosTenisFragment.this.getHuecoView(positionHueco, item, parent);
    }
    @Override public void pauseHueco(View view)
    {
      ResultadosTenisFragment.this.pauseHueco(view);
    }
    @Override public void resumeHueco(View view)
    {
      ResultadosTenisFragment.this.resumeHueco(view);
    }
    @Override public void startLoadHueco(View view, UEAdItem item)
    {
      ResultadosTenisFragment.this.startLoadHueco(view, item);
    }
  }

  @NonNull
  protected ResultadosTenisSectionViewHolder onCreateViewHolderSection(ViewGroup parent)
  {
    return ResultadosTenisSectionViewHolder.onCreate(parent);
  }

  @NonNull
  protected ResultadosTenisViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType)
  {
    return ResultadosTenisViewHolder.onCreate(parent);
  }

  private void startLoadHueco(View view, UEAdItem modelHueco)
  {

  }

  /**
   * Uses the default banner view; a subclass can override this to supply another ad layout.
   */
  protected View getHuecoView(int positionHueco, UEAdItem model, ViewGroup parent)
  {
    View view = getDefaultHuecoView(positionHueco, model, parent);
    return view;
  }

  protected void resumeHueco(View view)
  {
    // Views without a bannerview child are skipped, so this is safe to call on any slot view.
    final UEBannerView banner = (UEBannerView) view.findViewById(R.id.bannerview);
    if (banner != null)
    {
      banner.resume();
    }
  }

  protected void pauseHueco(View view)
  {
    final UEBannerView banner = (UEBannerView) view.findViewById(R.id.bannerview);
    if (banner != null)
    {
      banner.pause();
    }
  }

  protected View getDefaultHuecoView(int positionHueco, final UEAdItem modelHueco, final ViewGroup parent)
  {
    // Needs mResultadosTenisAdapter, which is set whenever the adapter asks for an ad view;
    // inflating with a null parent means the layout's root layout params are not applied.
    View view = mResultadosTenisAdapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
    final UEBannerView banner = (UEBannerView) view.findViewById(R.id.bannerview);

    AdHelper.getInstance().showAds(banner, modelHueco, false, new OnBannerViewListener()
    {
      // A loaded ad makes the banner visible and reloads the whole list so the row can take the
      // banner's new height.
      @Override public void onBannerViewAdLoaded()
      {
        banner.setVisibility(View.VISIBLE);
        if (mResultadosTenisAdapter != null)
        {
          mResultadosTenisAdapter.notifyDataSetChanged();
        }
      }

      // On failure the banner is hidden and the adapter is told to hide this slot, passing the
      // same model and parent the view was built for.
      @Override public void onBannerViewAdFailedToLoad(int errorCode)
      {
        banner.setVisibility(View.GONE);
        if (mResultadosTenisAdapter != null)
        {
          mResultadosTenisAdapter.hideHueco(modelHueco, parent);
        }
      }
    });

    return view;
  }

  private int getColorDividerResource()
  {
    return R.color.gray_2;
  }
}
