/*
 * Shows a live football match's statistics page. Both onCreateView and refreshData run populate,
 * which reads the current match from the interaction listener found in onAttach. It moves the
 * possession and card rows into fixed header text views and hands the remaining paired
 * local/visitor rows to the inner adapter. The adapter draws each row as two bars weighted by each
 * side's share. Swipe-to-refresh only asks the refresh listener to reload, and analytics fire only
 * while the page is visible and a tracking listener is attached.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.estadisticas.Estadistica;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.holders.directos.OnDirectoRefreshListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class DirectoFutbolEstadisticasFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key under which newInstance stores the tab name; onCreate reads it back into mTabName, which
     * is the label sent to analytics tracking.
     */
    public static final String ARG_TAB_NAME = "arg_key_tab_name";
    /**
     * These names are looked up with indexOf on a new Estadistica carrying an empty value, so a
     * match depends on how Estadistica defines equals.
     */
    private static final String ESTADISTICA_NOMBRE = "Nombre";
    private static final String ESTADISTICA_POSESION = "Posesión";
    private static final String ESTADISTICA_AMARILLAS = "Tarjetas Amarillas";
    private static final String ESTADISTICA_ROJAS = "Tarjetas Rojas";

    private ListView mListView;
    private OnAnaliticaTrack mAnaliticaTrackListener;
    private OnDirectoRefreshListener mRefreshListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    private String mTabName;
    private SwipeRefreshLayout refreshContainer;
    private TextView mPosesionTextView;
    private TextView mAmarillasTextView;
    private TextView mRojasTextView;

    /**
     * Starts true so that analiticaStart, called from populate, can track even before
     * setUserVisibleHint has ever been called.
     */
    private boolean mIsVisible = true;
    private View mContainerView;
    private View mErrorView;

    public DirectoFutbolEstadisticasFragment() {
        // Required empty public constructor
    }

    /**
     * Tab name travels in the arguments bundle so it survives fragment recreation, where the
     * framework calls the empty constructor instead.
     */
    public static DirectoFutbolEstadisticasFragment newInstance(String tabName) {
        DirectoFutbolEstadisticasFragment fragment = new DirectoFutbolEstadisticasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabName = getArguments().getString(ARG_TAB_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directo_detalle_futbol_estadisticas, container, false);
        mListView = (ListView) view.findViewById(R.id.directo_detalle_futbol_estadisticas_listview);
        mPosesionTextView = (TextView) view.findViewById(R.id.directo_detalle_futbol_estadistica_posesion);
        mAmarillasTextView = (TextView) view.findViewById(R.id.directo_detalle_futbol_estadistica_amarillas);
        mRojasTextView = (TextView) view.findViewById(R.id.directo_detalle_futbol_estadistica_rojas);
        mContainerView = view.findViewById(R.id.directo_detalle_futbol_estadistica_container);
        mErrorView = view.findViewById(R.id.directo_detalle_futbol_estadistica_error);
        refreshContainer = (SwipeRefreshLayout)view.findViewById(R.id.directo_detalle_futbol_estadisticas_refresh_container);
        // The spinner is forced off at creation, and populate runs immediately; if onAttach found
        // no interaction listener the error view is shown instead.
        refreshContainer.setOnRefreshListener(this);
        refreshContainer.setRefreshing(false);
        populate();
        return view;
    }

    protected void populate() {

        // Both checks are needed because the listener is cleared in onDetach and the match itself
        // may not be loaded yet; either case falls through to the error view.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {

            PartidoFutbol partido = (PartidoFutbol)mOnDirectosInteractionListener.onGetDirecto();
            EquipoFutbol localEquipoFutbol = (EquipoFutbol) partido.getLocal();
            EquipoFutbol visitanteEquipoFutbol = (EquipoFutbol) partido.getVisitante();

            // Content is shown only when both teams have a non-empty statistics list; one side
            // missing is enough to show the error view.
            if (localEquipoFutbol != null &&
                    localEquipoFutbol.getEstadisticasFutbol() != null &&
                    localEquipoFutbol.getEstadisticasFutbol().getEstadisticas() != null &&
                    localEquipoFutbol.getEstadisticasFutbol().getEstadisticas().size() > 0  &&
                    visitanteEquipoFutbol != null &&
                    visitanteEquipoFutbol.getEstadisticasFutbol() != null &&
                    visitanteEquipoFutbol.getEstadisticasFutbol().getEstadisticas() != null &&
                    visitanteEquipoFutbol.getEstadisticasFutbol().getEstadisticas().size() > 0) {

                // Copies, so the header rows removed below stay in the match object for the next
                // populate, for example on a recreated view.
                ArrayList<Estadistica> localEstadisticas = new ArrayList<>(localEquipoFutbol.getEstadisticasFutbol().getEstadisticas());
                ArrayList<Estadistica> visitanteEstadisticas = new ArrayList<>(visitanteEquipoFutbol.getEstadisticasFutbol().getEstadisticas());

                // Rows are removed from both lists at the index found in the local list, so the
                // code relies on the two lists being aligned by position, with the same statistic
                // at the same index.
                int posicion = localEstadisticas.indexOf(new Estadistica(ESTADISTICA_NOMBRE, ""));
                if (posicion != -1) {
                    localEstadisticas.remove(posicion);
                    visitanteEstadisticas.remove(posicion);
                }

                // Each lookup runs after the previous removals, so every index is valid for the
                // lists as they are now; for example local "55" and visitor "45" give the header
                // "55 / 45".
                int posicionPosesion = localEstadisticas.indexOf(new Estadistica(ESTADISTICA_POSESION, ""));
                if (posicionPosesion != -1) {
                    String posesioResult = localEstadisticas.get(posicionPosesion).getValor() +
                            " / " +
                            visitanteEstadisticas.get(posicionPosesion).getValor();
                    mPosesionTextView.setText(posesioResult);
                    // Removing the row after writing the header keeps possession out of the bar
                    // list below.
                    localEstadisticas.remove(posicionPosesion);
                    visitanteEstadisticas.remove(posicionPosesion);
                }

                // Yellow cards are joined with " - " rather than " / ", for example local "2" and
                // visitor "1" give "2 - 1".
                int posExpulsLocal = localEstadisticas.indexOf(new Estadistica(ESTADISTICA_AMARILLAS, ""));
                if (posExpulsLocal != -1) {
                    String amarillasResult = localEstadisticas.get(posExpulsLocal).getValor() +
                            " - " +
                            visitanteEstadisticas.get(posExpulsLocal).getValor();
                    mAmarillasTextView.setText(amarillasResult);
                    localEstadisticas.remove(posExpulsLocal);
                    visitanteEstadisticas.remove(posExpulsLocal);
                }

                // Same pattern for red cards; a statistic that is absent simply leaves its header
                // text view untouched.
                int posicionRojas = localEstadisticas.indexOf(new Estadistica(ESTADISTICA_ROJAS, ""));
                if (posicionRojas != -1) {
                    String rojasResult = localEstadisticas.get(posicionRojas).getValor() +
                            " - " +
                            visitanteEstadisticas.get(posicionRojas).getValor();
                    mRojasTextView.setText(rojasResult);
                    localEstadisticas.remove(posicionRojas);
                    visitanteEstadisticas.remove(posicionRojas);
                }

                // The list view is null if populate runs through refreshData before onCreateView
                // has bound the views.
                if (mListView != null) {
                    // The adapter gets the copies trimmed above, so it shows only the remaining rows.
                    FutbolEstadisticasListAdapter adapter = new FutbolEstadisticasListAdapter(
                            getContext(), localEstadisticas, visitanteEstadisticas);
                    mListView.setAdapter(adapter);
                }

                // Tracking is attempted on every successful populate, subject to the visibility
                // and listener checks inside analiticaStart.
                analiticaStart();
                showContentView();
            }
            else {
                showErrorView();
            }

        }
        else {
            showErrorView();
        }
    }

    /**
     * Becoming visible triggers tracking; becoming hidden clears the inherited tracked flag so the
     * next showing can track again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) analiticaStart();
        else tracked = false;
    }

    /**
     * For refresh and analytics the parent fragment wins over the activity; for the interaction
     * listener the activity is tried first, then the parent chain through Utils.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getParentFragment() != null  && getParentFragment() instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener) getParentFragment();
        }
        else if (context instanceof OnDirectoRefreshListener) {
            mRefreshListener = (OnDirectoRefreshListener)context;
        }

        if (getParentFragment() != null  && getParentFragment() instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        }
        else if (context instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack)context;
        }

        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(this.getParentFragment());
        }
    }

    /**
     * Clearing the listeners makes later populate calls show the error view and makes onRefresh
     * and analiticaStart do nothing.
     */
    @Override
    public void onDetach() {
        mRefreshListener = null;
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    /**
     * Only forwards the request; the spinner is turned off later in refreshData, and the tracked
     * flag is cleared so the reloaded page can be tracked again.
     */
    @Override
    public void onRefresh() {
        if(mRefreshListener!=null) {
            mRefreshListener.onDirectoRefresh();
        }
        tracked = false;
    }

    /**
     * Stops the swipe spinner before rebuilding, so it cannot stay spinning after new data
     * arrives.
     */
    @Override
    public void refreshData(Bundle params) {
        super.refreshData(params);
        if(refreshContainer!=null)
            refreshContainer.setRefreshing(false);
        populate();
    }

    @Override
    public void analiticaStart() {
        if (getActivity()!=null && mAnaliticaTrackListener!=null && mIsVisible) {
            mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
        }
    }

    /**
     * The two visibility helpers differ only in argument order, swapping which of the content and
     * error views is passed first.
     */
    private void showContentView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView );
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }

    private void showProgressView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    /**
     * Holds two parallel lists, one per team, read at the same position; getItem and getItemId
     * return fixed values because rows are built straight from the lists.
     */
    public class FutbolEstadisticasListAdapter extends BaseAdapter {

        private ArrayList<Estadistica> mLocalStats;
        private ArrayList<Estadistica> mVisitorStats;
        private Context mContext;

        private FutbolEstadisticasListAdapter(Context context, ArrayList<Estadistica> localStats, ArrayList<Estadistica> visitorValues) {
            mLocalStats = localStats;
            mVisitorStats = visitorValues;
            mContext = context;
        }

        @Override
        public int getCount() {
            // Row count comes from the local list alone; the visitor list is indexed at the same
            // positions and must be at least as long.
            return mLocalStats.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled rows reuse the ViewHolder stored in the view tag, so the findViewById lookups
         * run only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FutbolEstadisticasListAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.directo_detalle_futbol_estadistica_item, null);
                holder = new FutbolEstadisticasListAdapter.ViewHolder();
                holder.estadisticaNombre = (TextView) convertView.findViewById(R.id.directo_detalle_futbol_estadistica_nombre);
                holder.localResultado = (TextView) convertView.findViewById(R.id.directo_detalle_futbol_estadistica_local_resultado);
                holder.visitanteResultado = (TextView) convertView.findViewById(R.id.directo_detalle_futbol_estadistica_visitante_resultado);
                holder.localValor = convertView.findViewById(R.id.directo_detalle_futbol_estadistica_local_valor);
                holder.visitorValor = convertView.findViewById(R.id.directo_detalle_futbol_estadistica_visitante_valor);
                convertView.setTag(holder);
            } else {
                holder = (FutbolEstadisticasListAdapter.ViewHolder) convertView.getTag();
            }

            String localResultado = mLocalStats.get(position).getValor();
            String visitadorResultado = mVisitorStats.get(position).getValor();

            if (holder.estadisticaNombre != null) {
                holder.estadisticaNombre.setText(mLocalStats.get(position).getNombre());
            }

            if (holder.localResultado != null) {
                holder.localResultado.setText(localResultado);
            }

            if (holder.visitanteResultado != null) {
                holder.visitanteResultado.setText(visitadorResultado);
            }

            // Defaults give equal bars; both percentages sit in one try block, so either both are
            // computed or, when a value such as "60%" cannot be parsed, both stay at 50.
            float valorLocal = 50;
            float valorVisitante = 50;

            try {
                // Example: local "12" and visitor "4" sum to 16, so the local weight is
                // 12*100/16/100 = 0.75 and the visitor weight 0.25.
                valorLocal = getPercentValues(Float.parseFloat(localResultado),
                        Float.parseFloat(visitadorResultado),
                        Float.parseFloat(localResultado));

                valorVisitante = getPercentValues(Float.parseFloat(localResultado),
                        Float.parseFloat(visitadorResultado),
                        Float.parseFloat(visitadorResultado));

            }catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The cast requires each bar view to sit inside a LinearLayout; only the relative
            // weights of the two bars matter, so 0.75/0.25 and 50/50 both split the row as
            // expected.
            if (holder.localValor != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.localValor.getLayoutParams();
                params.weight = valorLocal;
                holder.localValor.setLayoutParams(params);
            }

            if (holder.visitorValor != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.visitorValor.getLayoutParams();
                params.weight = valorVisitante;
                holder.visitorValor.setLayoutParams(params);
            }

            return convertView;
        }

        /**
         * Returns value divided by the sum of both sides as a fraction; the multiply and divide by
         * 100 cancel out, so 3 of 4 gives 0.75.
         */
        private float getPercentValues (float localValue, float visitorValue, float value) {

            float sumaTotal = localValue + visitorValue;

            if (sumaTotal > 0) {
                float resultado = ((value * 100) / sumaTotal ) / 100 ;
                return resultado;
            }

            // A zero or negative total, for example both sides at 0, gives each bar 0.5 so the row
            // shows an even split instead of dividing by zero.
            return 0.5f;
        }

        /**
         * Any field may be null if the row layout lacks that id, which is why getView checks each
         * one before using it.
         */
        public class ViewHolder {

            TextView localResultado;
            TextView visitanteResultado;
            TextView estadisticaNombre;
            View localValor;
            View visitorValor;
        }
    }
}
