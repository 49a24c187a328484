/*
 * Shows a live motor-racing event as a header of race, circuit and session texts above a ViewPager
 * of up to two pages: narration and classification. The event is a GranPremio read through an
 * OnDirectosInteractionListener found on the activity or a parent fragment. onAttach resolves the
 * listeners, onCreateView builds tabs and pages in pairs from the current event, and onViewCreated
 * fills the header or shows the error view. refreshData starts RefreshDataAsynctask, which
 * downloads and parses the event and its optional timing data off the main thread, stores the
 * result through onSetDirecto, then refreshes header, tabs and children. faseId is state shared by
 * onCreateView, the task and the phase helpers.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

import java.util.ArrayList;
import java.util.HashMap;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Competicion;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.carreras.GranPremio;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.interfaces.OnActionBarTitleChangeListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.parser.directos.tiempos.TiemposParser;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Fragment que muestra el detalle de un evento de motor (F1, MotoGP...).
 * El evento en cuestión es compartido con la actividad a través
 * de la interfaz de comunicación {@link OnDirectosInteractionListener}.
 *
 * @see BaseFragment
 */
public class DirectoMotorFragment extends BaseFragment implements UERefreshFrame, OnAnaliticaTrack
{
	// region Constantes
	public static final String TAG_CONTENT = "tag_content_motor";

	/**
	 * Compared with Competicion.getId() in getActionBarTitleFromCompeticion to pick the action bar
	 * title; any other id falls back to the default title.
	 */
	public static final String COMPETICION_ID_FORMULA_1 = "46";
	public static final String COMPETICION_ID_MOTOGP = "45";
    public static final String COMPETICION_ID_MOTO2 = "43";
    public static final String COMPETICION_ID_MOTO3 = "39";

	private static final String KEY_SELECTED_TAB = "key_selected_tab";

	private static final String KEY_CARRERA_MOTOR = "key_carrera_motor";

	// endregion

	// region Atributos
	private String mUrlDirecto;

	// Fragments
	private ArrayList<Fragment> mTabFragments = new ArrayList<>();
	/**
	 * Its page count, mNumOfTabs, is written directly by the task after it adds tabs, before
	 * notifyDataSetChanged.
	 */
	private PagerAdapter mAdapter;

	// UI
	private TabLayout.TabLayoutOnPageChangeListener mOnPageChangeListener;
	/**
	 * Header views, filled by populate and by the phase helpers getParteCarreraFromFase and
	 * getParteCarreraInfoFromFase.
	 */
	private TextView mCarreraName, mCircuitoName, mCarreraPart, mCarreraPartInfo;
	private View mErrorView;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;

	// endregion

	// region interfaces
	private OnActionBarTitleChangeListener mActionBarTitleListener;
	private OnAnaliticaTrack mAnaliticaTrackListener;
	private OnDirectosInteractionListener mOnDirectosInteractionListener;

	// endregion

	String faseId = "0";
	// region Ciclo vida fragment
	public static DirectoMotorFragment newInstance(String url)
	{
		// The URL goes under "arg_url_directo", which onCreate reads back as the address the
		// refresh task downloads.
		Bundle args = new Bundle();
		args.putString("arg_url_directo", url);

		DirectoMotorFragment fragment = new DirectoMotorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null)
		{
			mUrlDirecto = args.getString("arg_url_directo");
		}

		// Saved state is read after the arguments, so the URL that onSaveInstanceState stored
		// under "key_url_directo" wins over the argument.
		if(savedInstanceState != null)
		{
			mUrlDirecto = savedInstanceState.getString("key_url_directo");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_directo_detalle_motor, container, false);

		mCarreraName = (TextView)view.findViewById(R.id.directo_detalle_motor_nombre);
		mCircuitoName = (TextView)view.findViewById(R.id.directo_detalle_motor_circuito);
		mCarreraPart = (TextView)view.findViewById(R.id.directo_detalle_motor_parte_carrera);
		mCarreraPartInfo = (TextView)view.findViewById(R.id.directo_detalle_motor_parte_carrera_info);
		mTabLayout = (TabLayout)view.findViewById(R.id.directo_detalle_motor_tab_layout);
		mErrorView = view.findViewById(R.id.directo_detalle_motor_error);
		mViewPager = (ViewPager)view.findViewById(R.id.directo_detalle_motor_pager);

		mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.marca_red));
		mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.marca_red));

		// Tabs are only built here when the listener already holds an event; the event is cast to
		// GranPremio, so the listener must return that type.
		if(mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null)
		{
			// Narración
			if(mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null && mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios() != null && mOnDirectosInteractionListener.onGetDirecto().getNarracion().getComentarios().size() > 0)
			{
				// Each tab is added together with its page, so tab index N and mTabFragments index
				// N describe the same page, which PagerAdapter.getItem relies on.
				mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
				mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision)));
			}
			// Clasificacion
			if(((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getResultados() != null && ((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getResultados().size() > 0)
			{
				// If the competition or its phase is missing, faseId keeps its previous value
				// instead of being reset.
				if(((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getCompeticion()!=null&&((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase()!=null) {
					faseId = ((GranPremio) mOnDirectosInteractionListener.onGetDirecto()).getCompeticion().getFase().getId();
				}
				// Only phases "5" and "1" get a classification page; other phases still get header
				// texts. Header texts are set only when there are results.
				if("5".equals(faseId) ||"1".equals(faseId))
				{
					mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_clasificacion));
					mTabFragments.add(DirectoMotorClasificacionFragment.newInstance(faseId,getString(R.string.tab_directos_clasificacion)));
				}
				mCarreraPart.setText(getParteCarreraFromFase(faseId));
				mCarreraPartInfo.setText(getParteCarreraInfoFromFase(faseId));
			}

			setActionBarTitle(getActionBarTitleFromCompeticion(((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getCompeticion()));
		}

		// With zero or one page the tab strip is hidden, and on Lollipop and later the race name
		// gets the action bar's default elevation.
		if(mTabFragments.size() <= 1)
		{
			mTabLayout.setVisibility(View.GONE);
			if(mCarreraName != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				float elevation = getResources().getDimension(R.dimen.action_bar_default_elevation);
				mCarreraName.setElevation(elevation);
			}
		}

		// Both the adapter count and the offscreen limit come from the tab count. With two tabs,
		// for example, both pages are kept alive when switching.
		mAdapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
		mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
		mViewPager.setAdapter(mAdapter);
		// Swiping the pager moves the tab indicator through this listener, and tapping a tab moves
		// the pager through onTabSelected below.
		mOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
		mViewPager.addOnPageChangeListener(mOnPageChangeListener);
		mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				mViewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{

			}
		});

		mViewPager.setCurrentItem(0);


		return view;
	}

	/**
	 * For "5" it checks the first result's Q3, then Q2, then Q1 time and returns the label of the
	 * first non-empty one. A leading Piloto with Q1 and Q2 times but an empty Q3 therefore gives
	 * the q2 label. Results are cast to Piloto. For "1" it returns laps, and for any other phase
	 * the training info. It returns "" when nothing matches.
	 */
	private String getParteCarreraInfoFromFase(String fase)
	{
		GranPremio gp = (GranPremio)mOnDirectosInteractionListener.onGetDirecto();
		if("5".equals(fase))
		{
			// Sin resultados todavía no hay tiempos de calificación que mostrar
			if(gp.getResultados() == null || gp.getResultados().isEmpty())
			{
				return "";
			}
			if(!TextUtils.isEmpty(((Piloto)gp.getResultados().get(0)).getEstadisticas().getTiempoQ3()))
			{
				return getString(R.string.directo_motor_calificacion_q3);

			}
			else if(!TextUtils.isEmpty(((Piloto)gp.getResultados().get(0)).getEstadisticas().getTiempoQ2()))
			{
				return getString(R.string.directo_motor_calificacion_q2);
			}
			else if(!TextUtils.isEmpty(((Piloto)gp.getResultados().get(0)).getEstadisticas().getTiempoQ1()))
			{
				return getString(R.string.directo_motor_calificacion_q1);
			}
		}
		else if("1".equals(fase))
		{
			// Both lap values must be present. For example, current "12" and total "57" give
			// "12/57"; otherwise the method falls through to "".
			if(!TextUtils.isEmpty(gp.getVueltaActual())&&!TextUtils.isEmpty(gp.getVueltaTotal())) {
				return String.format("%s/%s", gp.getVueltaActual(), gp.getVueltaTotal());
			}
		}
		else
		{
			return getString(R.string.directo_motor_entrenamientos_info);
		}

		return "";
	}

	/**
	 * "5" maps to the calificacion label, "1" to the carrera label, and every other id, including
	 * the default "0", to the training label.
	 */
	private String getParteCarreraFromFase(String fase)
	{
		if("5".equals(fase))
		{
			return getString(R.string.directo_motor_calificacion);
		}
		else if("1".equals(fase))
		{
			return getString(R.string.directo_motor_carrera);
		}
		return getString(R.string.directo_motor_entrenamientos);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The error view appears when there is no event or when onCreateView produced no page; a
		// later refresh can still switch to content.
		if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && mTabFragments.size() > 0)
		{
			populate();
		}
		else
		{
			showErrorView();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Stores the tab that was selected and the URL, which onCreate reads back.
		outState.putInt(KEY_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
		outState.putString("key_url_directo", mUrlDirecto);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// For analytics and title, a matching parent fragment is preferred over the activity. For
		// the directos listener the activity is preferred, and otherwise Utils searches from the
		// parent fragment.
		if(getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack)
		{
			mAnaliticaTrackListener = (OnAnaliticaTrack)getParentFragment();
		}
		else if(context instanceof OnAnaliticaTrack)
		{
			mAnaliticaTrackListener = (OnAnaliticaTrack)context;
		}

		if(context instanceof OnDirectosInteractionListener)
		{
			mOnDirectosInteractionListener = (OnDirectosInteractionListener)context;
		}
		else
		{
			mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
		}

		if(getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener)
		{
			mActionBarTitleListener = (OnActionBarTitleChangeListener)getParentFragment();
		}
		else if(context instanceof OnActionBarTitleChangeListener)
		{
			mActionBarTitleListener = (OnActionBarTitleChangeListener)context;
		}
	}

	@Override
	public void onDestroyView()
	{
		// Clearing the pages lets the next onCreateView rebuild the list alongside a freshly
		// inflated TabLayout without keeping old entries.
		mTabFragments.clear();
		super.onDestroyView();

	}

	@Override
	public void onDetach()
	{
		// Drops the adapter, the page listener and the page list, and clears the analytics and
		// directos listeners so the task's onPostExecute finds no listener after detach.
		mAdapter = null;
		if(mViewPager != null)
		{
			mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
		}
		mOnPageChangeListener = null;
		mTabFragments.clear();

		// Analitica
		mAnaliticaTrackListener = null;
		// Directos listener
		mOnDirectosInteractionListener = null;
		super.onDetach();
	}

	@Override
	public void refreshData(Bundle bundle)
	{
		// The bundle is ignored; every refresh downloads from mUrlDirecto.
		launchGetData();
	}

	@Override
	public void analiticaStart() {

	}

	// endregion

	// region Auxiliares
	private void populate()
	{
		// Reads through the listener rather than a field, so after onSetDirecto in the task it
		// shows the new event's name and circuit.
		if(mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null)
		{
			mCarreraName.setText(mOnDirectosInteractionListener.onGetDirecto().getNombre());
			mCircuitoName.setText(((GranPremio)mOnDirectosInteractionListener.onGetDirecto()).getCircuito());
		}

		showContentView();
	}

	private void showContentView()
	{
		// Both helpers pass the same two views to changeVisibility in opposite order.
		com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mViewPager, mErrorView);
	}

	private void showErrorView()
	{
		com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mViewPager);
	}

	private void launchGetData()
	{
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
		// on the default serial executor.
		new RefreshDataAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrlDirecto);
	}

	@Override
	public void onAnaliticaTrack(String id)
	{
		if(mAnaliticaTrackListener != null)
		{
			mAnaliticaTrackListener.onAnaliticaTrack(id);
		}
	}

	private void setActionBarTitle(String newTitle)
	{
		if(mActionBarTitleListener != null)
		{
			mActionBarTitleListener.onActionBarTitleChanged(newTitle);
		}
	}

	/**
	 * A null competition or an empty id also gives the default title.
	 */
	private String getActionBarTitleFromCompeticion(Competicion competicion)
	{
		if(competicion != null && !TextUtils.isEmpty(competicion.getId()))
		{
			switch(competicion.getId())
			{
				case COMPETICION_ID_FORMULA_1:
					return getString(R.string.directo_motor_formula1_title);
				case COMPETICION_ID_MOTOGP:
					return getString(R.string.directo_motor_motogp_title);
                case COMPETICION_ID_MOTO2:
                    return getString(R.string.directo_motor_moto2_title);
                case COMPETICION_ID_MOTO3:
                    return getString(R.string.directo_motor_moto3_title);
				default:
					break;
			}
		}

		return getString(R.string.directo_motor_default_title);
	}

	// endregion

	// region Asynctasks
	private class RefreshDataAsynctask extends AsyncTask<String, Void, GranPremio>
	{
		/**
		 * Taken when the task object is created in launchGetData on the main thread; it is null if
		 * the fragment had no context then.
		 */
		private final Context mAppContext = getContext() != null ? getContext().getApplicationContext() : null;

		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected GranPremio doInBackground(String... params)
		{
			// The application context taken when the task was created is used, as getContext()
			// may be null here once the fragment has detached.
			if (mAppContext == null)
			{
				return null;
			}
			// The parser rules from "default_parser_rules.json" are loaded on every run and passed
			// to the event parser.
			HashMap<String, ArrayList<Regla>> stringArrayListHashMap = Utils.getReglas(mAppContext, "default_parser_rules.json");
			String parseable = Connections.getJSONFromURLConnection(mAppContext, params[0], CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
			Object parsedObject = DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML).parseEventoItem(mAppContext, parseable, stringArrayListHashMap);

			if (parsedObject == null)
			{
				return null;
			}

			GranPremio grandPrix = (GranPremio) parsedObject;

			// Timing data is only fetched when the event has a tiempos URL. parseTiemposCarrera
			// fills grandPrix itself, and its boolean result is only logged, so the event is
			// returned either way.
			if (!TextUtils.isEmpty(grandPrix.getTiemposUrl()))
			{
				TiemposParser tiemposParser = TiemposParser.getInstance(TiemposParser.TypeService.JSON);
				String parseableTiempos = Connections.getJSONFromURLConnection(mAppContext, grandPrix.getTiemposUrl(), CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
				if (tiemposParser.parseTiemposCarrera(parseableTiempos, grandPrix))
				{
					LogUtils.debug("UE", "Tiempos Carrera completos");
				}
				else
				{
					LogUtils.debug("UE", "Error Tiempos Carrera");
				}
			}

			return grandPrix;
		}

		@Override
		protected void onPostExecute(GranPremio gp)
		{
			// A cancelled task leaves the UI untouched.
			if(isCancelled())
			{
				return;
			}

			// isAdded keeps the task from touching views or resources after the fragment left its
			// activity. The content view is shown before the null check, and the error view
			// replaces it when there is no result or no listener.
			if(isAdded())
			{
				showContentView();
				if (gp != null && mOnDirectosInteractionListener != null)
				{
					// The event is stored first because populate and the phase helpers read it
					// back through onGetDirecto.
					mOnDirectosInteractionListener.onSetDirecto(gp);
					LogUtils.debug("UE", "Actualizado Gran premio " + gp.getNombre());
					populate();
					if(gp.getCompeticion()!=null&&gp.getCompeticion().getFase()!=null) {
						faseId = gp.getCompeticion().getFase().getId();
					}
					// Pages are only built here when none exist, for example when onCreateView ran
					// without an event. Existing tabs are kept even if the new event changed phase
					// or gained narration.
					if(mTabFragments == null || mTabFragments.size() == 0)
					{

						mTabFragments = new ArrayList<>();
						if(gp.getNarracion() != null && gp.getNarracion().getComentarios() != null && gp.getNarracion().getComentarios().size() > 0)
						{
							mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_envivo));
							mTabFragments.add(NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision)));
						}
						if(gp.getResultados() != null && gp.getResultados().size() > 0)
						{
							if("5".equals(faseId) ||"1".equals(faseId))
							{
								mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_directos_clasificacion));
								mTabFragments.add(DirectoMotorClasificacionFragment.newInstance(faseId,getString(R.string.tab_directos_clasificacion)));
							}
						}
						mTabLayout.setVisibility(mTabFragments.size() > 1 ? View.VISIBLE : View.GONE);
						// The count is set before notifyDataSetChanged so the pager asks for
						// exactly as many pages as tabs now exist.
						mAdapter.mNumOfTabs = mTabLayout.getTabCount();
						mAdapter.notifyDataSetChanged();

					}
					mCarreraPart.setText(getParteCarreraFromFase(faseId));
					mCarreraPartInfo.setText(getParteCarreraInfoFromFase(faseId));
					setActionBarTitle(getActionBarTitleFromCompeticion(gp.getCompeticion()));
					refreshDataChildren();
				}
				else
				{
					showErrorView();
				}
			}
		}
	}
	// endregion

	// region Clases
	private class PagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Page count reported to the ViewPager; set in the constructor and overwritten by the
		 * task.
		 */
		int mNumOfTabs;

		private PagerAdapter(FragmentManager fm, int NumOfTabs)
		{
			super(fm);
			this.mNumOfTabs = NumOfTabs;
		}

		@Override
		public Fragment getItem(int position)
		{
			return mTabFragments.get(position);
		}

		@Override
		public int getCount()
		{
			// The count is set from the tab count whenever the tabs are built, and getItem indexes
			// mTabFragments by position. The list must therefore hold at least this many
			// fragments. The tab strip and the list stay aligned because tabs and pages are always
			// added in pairs.
			return mNumOfTabs;
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes notifyDataSetChanged treat every current page as removed, so
			// pages are fetched again from mTabFragments by position.
			return POSITION_NONE;
		}
	}

	//endregion
}
