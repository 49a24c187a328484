/*
 * Shows ATP and WTA tennis rankings as two tabs of a segmented control, in one RecyclerView with
 * ad slots placed among the rows. When the view is created, it reuses rankings restored from saved
 * state or starts an AsyncTask that fetches and parses both JSON lists off the main thread.
 * populate then builds one adapter per list and attaches the adapter for the checked tab. The
 * flags loaded, mIsActive and mIsAsyncTaskRunning decide when populate runs: nothing is built
 * until the fragment is active, and fragmentBecomeActive populates only when nothing is shown and
 * no fetch is pending. Swipe-to-refresh restarts the fetch and cancels any earlier one.
 */
package tv.obs.ovp.android.AMXGEN.fragments.marcadores;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import java.util.HashMap;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.JugadorTenis;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionTenisSectionViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.clasificacion.ClasificacionTenisViewHolder;
import tv.obs.ovp.android.AMXGEN.parser.clasificacion.ClasificacionTenisListParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;
import tv.obs.ovp.android.AMXGEN.widgets.home.segmentedButtons.SegmentedGroup;

public class ClasificacionTenisFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

	private static final String ARG_MENU_ITEM = "arg_menu_item";
	private static final String ARG_AUTO_LOAD = "arg_auto_load";
	/**
	 * Keys under which both ranking lists are written to the instance state bundle and read back
	 * in onCreate.
	 */
	private static final String KEY_CLASIFICACION_MAS = "key_clasificacion_masculino";
	private static final String KEY_CLASIFICACION_FEM = "key_clasificacion_femenino";


	/**
	 * Set once populate has built the adapters with a view present. It gates analytics in
	 * setUserVisibleHint and stops fragmentBecomeActive from populating again.
	 */
	private boolean loaded;
	/**
	 * True once the fragment may show data, set from the auto-load argument or by
	 * fragmentBecomeActive. populate and onPostExecute build nothing while it is false.
	 */
	private boolean mIsActive;
	/**
	 * True from launchGetData until the task delivers its result or is cancelled. While true,
	 * fragmentBecomeActive leaves populating to onPostExecute.
	 */
	private boolean mIsAsyncTaskRunning;
	private MenuItem mMenuItem;
	private View mProgressView;
	private View mErrorView;
	private SegmentedGroup mSegmented;
	private RadioButton mMasculinoBtn;
	private RadioButton mFemeninoBtn;
	private SwipeRefreshLayout refreshContainer;
	private RecyclerView mRecyclerView;
	/**
	 * One adapter per ranking list, rebuilt on each populate and swapped into the single recycler
	 * view by onCheckedChanged.
	 */
	private RankingTenisAdapter mRankingATPAdapter;
	private RankingTenisAdapter mRankingWTAAdapter;

	/**
	 * Id of the last checked tab, null until a tab is checked. populate restores it and falls back
	 * to the ATP tab.
	 */
	@IdRes private Integer mSegmentedSelected = null;

	private ArrayList<JugadorTenis> mMasculinoItems;
	private ArrayList<JugadorTenis> mFemeninoItems;

	/**
	 * Kept so that a new launch can cancel the previous fetch. It is cleared once a result is
	 * delivered.
	 */
	private GetClasificacionAsynctask mGetClasificacionAsynctask = null;

	/**
	 * Ad slot list, computed lazily by getHuecosList and shared by both adapters.
	 */
	private List<UEAdItem> list = null;
	/**
	 * Latest value passed to setUserVisibleHint. It starts true, so populate runs analytics even
	 * if the hint is never set.
	 */
	private boolean mIsVisibleToUser = true;

	public ClasificacionTenisFragment() {
		// Required empty public constructor
	}


	/**
	 * Crea una nueva instancia del fragment
	 * @param menuItem elemento de menú de la sección
	 * @param autoLoad si el fragment se activa al crearse
	 * @return el fragment
	 */
	public static ClasificacionTenisFragment newInstance(MenuItem menuItem, boolean autoLoad) {

		// arguments
		Bundle args = new Bundle();
		// Both values are read back in onCreate.
		args.putParcelable(ARG_MENU_ITEM, menuItem);
		args.putBoolean(ARG_AUTO_LOAD, autoLoad);

		// fragment
		ClasificacionTenisFragment fragment = new ClasificacionTenisFragment();
		fragment.setArguments(args);
		return fragment;
	}

	// region LifeCycle

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mMenuItem = args.getParcelable(ARG_MENU_ITEM);
			// If mIsActive is already true, it is kept rather than overwritten by a false
			// auto-load argument.
			if (!mIsActive) {
				mIsActive = args.getBoolean(ARG_AUTO_LOAD);
			}
		}

		// Restoring both lists lets onViewCreated skip the network fetch.
		if (savedInstanceState != null) {
			mMasculinoItems = savedInstanceState.getParcelableArrayList(KEY_CLASIFICACION_MAS);
			mFemeninoItems = savedInstanceState.getParcelableArrayList(KEY_CLASIFICACION_FEM);
			}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_segmented_recyclerview, container, false);
		mErrorView = v.findViewById(R.id.fragment_segmented_error);
		mProgressView = v.findViewById(R.id.fragment_segmented_progress);
		mSegmented = (SegmentedGroup) v.findViewById(R.id.fragment_segmented);
		// The listener is registered before any tab is checked, so the first check made in
		// populate reaches onCheckedChanged.
		mSegmented.setOnCheckedChangeListener(this);
		mMasculinoBtn = (RadioButton) v.findViewById(R.id.fragment_segmented_tab1);
		mFemeninoBtn = (RadioButton) v.findViewById(R.id.fragment_segmented_tab2);

		refreshContainer = (SwipeRefreshLayout) v.findViewById(R.id.fragment_segmented_refresh_container);
		refreshContainer.setOnRefreshListener(this);


		mRecyclerView = (RecyclerView) v.findViewById(R.id.fragment_segmented_container);
		// Rows are separated by a divider using colour gray_2 and height 1.
		mRecyclerView.addItemDecoration(new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight()));


		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mMasculinoBtn.setText(getContext().getString(R.string.clasificacion_atp));
		mFemeninoBtn.setText(getContext().getString(R.string.clasificacion_wta));

		// Both lists must be present to skip the fetch; if either is missing, both rankings are
		// fetched again.
		if (mMasculinoItems != null && mFemeninoItems != null) {
			populate();
		} else {
			launchGetData();
		}
	}

	@Override
	public void onPause() {
		// Banners are paused while the fragment is not resumed and resumed again in onResume.
		if (mRankingATPAdapter != null) mRankingATPAdapter.pauseHuecos();
		if (mRankingWTAAdapter != null) mRankingWTAAdapter.pauseHuecos();

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mRankingATPAdapter != null) mRankingATPAdapter.resumeHuecos();
		if (mRankingWTAAdapter != null) mRankingWTAAdapter.resumeHuecos();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Either list may still be null if no fetch has finished; it then reads back as null and
		// onViewCreated fetches again.
		outState.putParcelableArrayList(KEY_CLASIFICACION_MAS, mMasculinoItems);
		outState.putParcelableArrayList(KEY_CLASIFICACION_FEM, mFemeninoItems);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		mIsVisibleToUser = isVisibleToUser;

		// Analytics runs only after data is shown. Every other case clears tracked, so the next
		// visible period is tracked again.
		if (isVisibleToUser && loaded) {
			analiticaStart();
		} else {
			tracked = false;
		}
	}

	@Override
	public void fragmentBecomeActive(String headerTitle, String sectionId) {
		super.fragmentBecomeActive(headerTitle, sectionId);
		mIsActive = true;
		// If a fetch is still running, its onPostExecute populates instead, because mIsActive is
		// now true.
		if (!loaded && !mIsAsyncTaskRunning) populate();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	// endregion

	// region RefreshLayout

	@Override
	public void onRefresh() {
		// A swipe reloads both rankings, not only the tab on screen.
		launchGetData();
	}

	// endregion

	// region RadioGroup listener

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stored so that populate can reselect the same tab after a reload.
		mSegmentedSelected = checkedId;
		switch (checkedId) {
			case R.id.fragment_segmented_tab1:
				if (mRankingATPAdapter != null) {
					// A fresh layout manager is set on each switch, so the newly shown list is
					// laid out from its start rather than from the other tab's scroll state.
					mRecyclerView.setAdapter(null);
					LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
					mRecyclerView.setLayoutManager(layoutManager);
					mRecyclerView.setAdapter(mRankingATPAdapter);
				} else {
					// There is no adapter because this tab's list has not been fetched or parsed.
					showErrorView();
				}
				break;
			case R.id.fragment_segmented_tab2:
				if (mRankingWTAAdapter != null) {
					mRecyclerView.setAdapter(null);
					LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
					mRecyclerView.setLayoutManager(layoutManager);
					mRecyclerView.setAdapter(mRankingWTAAdapter);
				} else {
					showErrorView();
				}
				break;
		}
	}

	// endregion

	// region Analítica

	@Override
	public void analiticaStart() {

		// Tracks at most once until setUserVisibleHint clears tracked. Nothing happens while the
		// fragment has no activity.
		if (getActivity() != null && !tracked) {
			String[] analiticaTags = Utils.getAnaliticaTags(mMenuItem);
			// Without tags nothing is sent and tracked stays false, so a later call can try again.
			if (analiticaTags != null) {

				String[] analiticaData = analiticaTags;
				// tracking
				UETrackingManager trackingManager = UETrackingManager.getInstance();
				UEOmnitureTracker omnitureTracker = trackingManager.getOmnitureTracker();

				if (omnitureTracker != null) {
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
					// Most tracking parameters are null; the fixed "clasificados" value and the
					// menu item's tags identify the screen.
					omnitureTracker.trackData(omnitureTracker.createTrackParams(preferences, Utils.getAppVersionName(getContext()), analiticaData, null, null, null, null, "clasificados", null, null, null, null, null, false, false));
				}

				tracked = true;
			}
		}
	}

	// endregion

	// region Privates

	private void populate() {

		// When inactive, the fetched lists stay in their fields until fragmentBecomeActive calls
		// populate.
		if (mIsActive) {
			if (mIsVisibleToUser) {
				analiticaStart();
			}
			if (mMasculinoItems != null) {
				// Both adapters receive the same cached ad list and freshly computed slot
				// positions.
				mRankingATPAdapter = new RankingTenisAdapter(getContext(), mMasculinoItems, getHuecosList(), getHuecosPositions());
			}

			if (mFemeninoItems != null) {
				mRankingWTAAdapter = new RankingTenisAdapter(getContext(), mFemeninoItems, getHuecosList(), getHuecosPositions());
			}

			// loaded is set only when the view exists. A populate call before onCreateView leaves
			// it false, so a later call builds again.
			if (mSegmented != null) {
				// Checking a tab fires onCheckedChanged, which attaches the matching adapter; an
				// already checked tab fires nothing, so the listener is called directly. A tab
				// saved from earlier is restored, and the ATP tab is the default.
				int selectedId = mSegmentedSelected == null ? R.id.fragment_segmented_tab1 : mSegmentedSelected;
				if (mSegmented.getCheckedRadioButtonId() == selectedId) {
					onCheckedChanged(mSegmented, selectedId);
				} else {
					mSegmented.check(selectedId);
				}
				showContentView();

				loaded = true;
			}
		}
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

	// endregion

	// region Adapter helpers


	/**
	 * @return Lista de Huecos de publicidad
	 */
	protected List<UEAdItem> getHuecosList() {

		// Computed on the first call only; mMenuItem must be non-null here.
		if (list == null) {
			list = AdHelper.getInstance().getAdsListByModel(mMenuItem.getId(),
					mMenuItem.getAdModel(),
					mMenuItem.getUrlWeb());
		}

		return list;
	}

	/**
	 * @return Posiciones de Huecos de publicidad
	 */
	protected Integer[] getHuecosPositions() {
		Integer[] ret;

		// Positions are read in the same order as the ad list, where -1 marks a slot without a
		// fixed position.
		ret = AdHelper.getInstance().getAdsPositionsByModel(mMenuItem.getId(),
				mMenuItem.getAdModel());

		List<UEAdItem> list = getHuecosList();

		int size = ret.length;
		for (int i = 0; i < size; i++) {
			Integer h = ret[i];
			// El primer hueco "banner" sin posición se coloca al principio
			if (h == -1 && list != null && TextUtils.equals(list.get(i).getId(), "banner")) {
				ret[i] = 0;
				i = size;
			}
		}

		return ret;
	}

	/**
	 * Hook that builds each ad slot view; by default it gives the standard banner row.
	 */
	protected View getHuecoView(UEAdItem item, ViewGroup parent, RankingTenisAdapter adapter) {
		return getDefaultHuecoView(item, parent, adapter);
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

	/**
	 * @return Vista del hueco de publicidad por defecto
	 */
	protected View getDefaultHuecoView(final UEAdItem item, final ViewGroup parent, final RankingTenisAdapter adapter) {
		// Ad loading starts as soon as the row is built, which is why startLoadHueco in the
		// adapter is empty.
		View view = adapter.getInflater().inflate(R.layout.dfp_roba_list_item, null);
		final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
		AdHelper.getInstance().showAds(bannerView, item, false, new OnBannerViewListener() {
			@Override
			public void onBannerViewAdLoaded() {
				bannerView.setVisibility(View.VISIBLE);
				// The adapter is notified so the row is laid out again now that the banner is
				// visible.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onBannerViewAdFailedToLoad(int errorCode) {
				bannerView.setVisibility(View.GONE);
				// A slot that fails to load is hidden by the adapter instead of leaving an empty
				// row.
				adapter.hideHueco(item, parent);
			}
		});

		return view;
	}

	// endregion

	// region Adapter callbacks

	private int getColorDividerResource() {
		return R.color.gray_2;
	}

	protected int getDividerHeight() {
		return 1;
	}

	/**
	 * Only ClasificacionTenisViewHolder rows are bound; any other holder is left as created.
	 */
	protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, JugadorTenis item) {
		if (holder instanceof ClasificacionTenisViewHolder) {
			((ClasificacionTenisViewHolder) holder).onBind(position, item);
		}
	}

	/**
	 * Section rows receive no data.
	 */
	protected void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, JugadorTenis item) {
	}

	@NonNull
	protected ClasificacionTenisSectionViewHolder onCreateViewHolderSection(ViewGroup parent) {
		return ClasificacionTenisSectionViewHolder.onCreate(parent);
	}

	protected boolean isTheSameSection(JugadorTenis actualItem, JugadorTenis lastItem) {
		// Any non-null item counts as the same section as the previous one; lastItem is ignored.
		return actualItem != null;
	}

	@NonNull
	protected ClasificacionTenisViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
		return ClasificacionTenisViewHolder.onCreate(parent);
	}

	// endregion

	// region Utils

	private void launchGetData() {
		// The flag is set before the task starts, so fragmentBecomeActive does not populate while
		// the fetch is pending.
		mIsAsyncTaskRunning = true;

		if (mGetClasificacionAsynctask != null) {
			mGetClasificacionAsynctask.cancel(true);
		}

		mGetClasificacionAsynctask = new GetClasificacionAsynctask();
		// Index 0 is read as the ATP ranking and index 1 as the WTA ranking by doInBackground.
		mGetClasificacionAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://scores.example/marcador/tenis/atp/clasificaciones_completa.json", "https://scores.example/marcador/tenis/wta/clasificaciones_completa.json");
	}

	// endregion

	// region AsyncTask

	/**
	 * AsyncTask para obtener las clasificaciones ATP/WTA
	 */
	private class GetClasificacionAsynctask extends AsyncTask<String, Void, HashMap<String, ArrayList<JugadorTenis>>> {

		/**
		 * Keys used only within the result map passed from doInBackground to onPostExecute.
		 */
		private String KEY_MASCULINO = "key_clasificacion_atp";
		private String KEY_FEMENINO = "key_clasificacion_wta";

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the fetch, replacing content or error with the
			// progress view.
			showProgressView();
		}

		@Override
		protected HashMap<String, ArrayList<JugadorTenis>> doInBackground(String... url) {

			// Both requests run one after the other on the worker thread, each through the
			// volatile cache.
			HashMap<String, ArrayList<JugadorTenis>> resultado = new HashMap();

			//Obtenermos los resultados
			String resultadoJSONMasculino = Connections.getJSONFromURLConnection(getContext(), url[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.STANDARD, true);

			ArrayList<JugadorTenis> resultadosMascuino = ClasificacionTenisListParser.getInstance(ClasificacionTenisListParser.TypeService.JSON).parseCompetidorList(resultadoJSONMasculino);
			// Each key is always put, even when the parser returns null, so the containsKey checks
			// in onPostExecute pass and a null list replaces the old one.
			resultado.put(KEY_MASCULINO,resultadosMascuino);

			String resultadoJSONFemenino= Connections.getJSONFromURLConnection(getContext(), url[1], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.STANDARD, true);
			ArrayList<JugadorTenis> resultadosFemenino = ClasificacionTenisListParser.getInstance(ClasificacionTenisListParser.TypeService.JSON).parseCompetidorList(resultadoJSONFemenino);

			resultado.put(KEY_FEMENINO,resultadosFemenino);

			return resultado;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Clearing the flag lets a later fragmentBecomeActive call populate again.
			mIsAsyncTaskRunning = false;
		}

		@Override
		protected void onCancelled(HashMap<String, ArrayList<JugadorTenis>> stringListHashMap) {
			super.onCancelled(stringListHashMap);
			mIsAsyncTaskRunning = false;
		}


		@Override
		protected void onPostExecute(HashMap<String, ArrayList<JugadorTenis>> result) {
			if (isCancelled()) {
				showErrorView();
				return;
			}

			// Cleared so that the next launchGetData has nothing to cancel.
			mGetClasificacionAsynctask = null;

			// If the fragment is no longer attached, the result is dropped, but the running flag
			// is still cleared below.
			if (isAdded()) {
				//Si el resultado es correcto actualiza la lista de clasificaciones y refresca el adaptador
				if (result.containsKey(KEY_MASCULINO)) {
					mMasculinoItems = null;
					mMasculinoItems = result.get(KEY_MASCULINO);

				}
				if (result.containsKey(KEY_FEMENINO)) {
					mFemeninoItems = null;
					mFemeninoItems = result.get(KEY_FEMENINO);
				}

				// When inactive, loaded stays false, so fragmentBecomeActive builds the view from
				// these lists later.
				if (mIsActive) populate();

				//Indicamos que ha finalizado la actualización
				if (refreshContainer != null) {
					// Stops the swipe spinner after both manual and automatic loads.
					refreshContainer.setRefreshing(false);
				}
			}
			mIsAsyncTaskRunning = false;
		}
	}

	// endregion

	// region Classes

	/**
	 * Adaptador del ranking de tenis
	 */
	private class RankingTenisAdapter extends SectionablePublicidadRecyclerAdapter<JugadorTenis, UEAdItem> {

		/**
		 * integers are the ad slot positions from getHuecosPositions, passed on to the library
		 * adapter.
		 */
		private RankingTenisAdapter(Context context, List<JugadorTenis> items, List<UEAdItem> huecosList, Integer... integers) {
			super(context, items, huecosList, JugadorTenis.class, UEAdItem.class, integers);
		}

		@Override
		public boolean isTheSameSection(JugadorTenis actualItem, JugadorTenis lastItem) {
			return ClasificacionTenisFragment.this.isTheSameSection(actualItem, lastItem);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
			return ClasificacionTenisFragment.this.onCreateViewHolderItem(parent, viewType);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
			return ClasificacionTenisFragment.this.onCreateViewHolderSection(parent);
		}

		@Override
		public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, JugadorTenis item) {
			// The value from getOriginalItemPosition plus one is passed on, so the item at
			// original position 0 is bound as 1.
			int orginPosition = getOriginalItemPosition(position);
			ClasificacionTenisFragment.this.onBindViewHolderItem(holder, orginPosition + 1, item);
		}

		@Override
		public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, JugadorTenis item) {
			ClasificacionTenisFragment.this.onBindViewHolderSection(holder, position, item);
		}

		@Override
		public View getHuecoView(int position, UEAdItem item, ViewGroup parent) {
			// The adapter passes itself so that the banner callbacks can refresh it or hide the
			// slot in it.
			return ClasificacionTenisFragment.this.getHuecoView(item, parent, this);
		}

		@Override
		public void startLoadHueco(View view, UEAdItem item) {

		}

		@Override
		public void pauseHueco(View view) {
			ClasificacionTenisFragment.this.pauseHueco(view);
		}

		@Override
		public void resumeHueco(View view) {
			ClasificacionTenisFragment.this.resumeHueco(view);
		}

	}

	// endregion

}
