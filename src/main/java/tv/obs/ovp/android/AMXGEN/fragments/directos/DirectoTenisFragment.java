/*
 * Shows the detail of a live tennis match: two player names, an overall score, up to five set
 * scores and a child narration fragment in a container. The event comes from an
 * OnDirectosInteractionListener found in onAttach, and populate casts it to PartidoTenis to fill
 * the views. refreshData downloads and parses the event from the stored URL on a background task,
 * hands the result back through onSetDirecto and calls populate again. The URL comes from the
 * arguments and is kept across recreation through the saved state. The score views must be bound
 * in onCreateView before populate or formatResult runs.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventoDeportivo;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoTenis;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.parser.directos.detalle.DirectosDetalleParser;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DirectoTenisFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DirectoTenisFragment extends BaseFragment
        implements UERefreshFrame, OnAnaliticaTrack {

    /**
     * Tag under which the narration child fragment is placed in the container.
     */
    public static final String TAG_CONTENT = "tag_content_evento_deportivo";

    private static final String ARG_URL_DIRECTO = "arg_url_directo";

    /**
     * Supplies the current event and receives refreshed ones; set in onAttach and cleared in
     * onDetach, so every use checks for null.
     */
    private OnDirectosInteractionListener mOnDirectosInteractionListener;

    /**
     * URL used by every refresh; a value in the saved state wins over the argument.
     */
    private String mUrlDirecto;

    private FrameLayout mContainerView;

    private View mErrorView;

    /**
     * Created on the first populate only; later populates refresh the children instead of adding a
     * new one.
     */
    private NarracionFragment mNarracionFragment;

    private OnAnaliticaTrack mAnaliticaTrackListener;

    /**
     * Set cells come in pairs: the "a" cell holds the first number of a set and the "b" cell the
     * second, as ordered in formatResult.
     */
    private TextView jugador1, jugador2, marcador1a, marcador1b, marcador2a, marcador2b, marcador3a, marcador3b,
            marcador4a, marcador4b, marcador5a, marcador5b, marcadorGlobal1, marcadorGlobal2;
    private View dividerSet1, dividerSet2, dividerSet3, dividerSet4, dividerSet5, divider;
    /**
     * Index 2k and 2k+1 hold the two cells of set k+1; formatResult depends on this order.
     */
    private ArrayList<TextView> texts;
    /**
     * Index k is the divider of set k+1, matching texts index 2k.
     */
    private ArrayList<View> dividers;

    public DirectoTenisFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DirectoTenisFragment.
     */
    public static DirectoTenisFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL_DIRECTO, url);

        DirectoTenisFragment fragment = new DirectoTenisFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mUrlDirecto = args.getString(ARG_URL_DIRECTO);
        }

        // Runs after the argument read, so a restored URL replaces the one from the arguments.
        if (savedInstanceState != null) {
            mUrlDirecto = savedInstanceState.getString("key_url_directo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directo_detalle_tenis, container, false);

        mErrorView = view.findViewById(R.id.directo_detalle_tenis_error);
        mContainerView = view.findViewById(R.id.directo_detalle_tenis_container);

        //Texts/Dividers for easy updating
        texts = new ArrayList<>();
        dividers = new ArrayList<>();
        // setViews must run first, because addViewsToArraylist copies the field references;
        // reversed, both lists would be filled with nulls.
        setViews(view);
        addViewsToArraylist();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An event must already be available; without one the error view is shown and no narration
        // fragment is added.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            populate();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same key that onCreate reads back.
        outState.putString("key_url_directo", mUrlDirecto);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            analiticaStart();
        } else {
            // Hiding clears the inherited tracked flag; showing calls analiticaStart, which does
            // nothing here.
            tracked = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that tracks analytics takes precedence over the hosting context.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack)
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        else if (context instanceof OnAnaliticaTrack)
            mAnaliticaTrackListener = (OnAnaliticaTrack) context;
        if (context instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
        } else {
            // When the context is not a listener, the lookup goes through the parent fragments.
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing both listeners means an async result that arrives after detach cannot push data
        // or populate.
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        super.onDetach();
    }

    @Override
    public void analiticaStart() {

    }

    @Override
    public void refreshData(Bundle params) {
        // The params bundle is ignored; every refresh reloads from mUrlDirecto.
        launchGetData();

    }

    private void setViews(View view) {
        jugador1 = view.findViewById(R.id.resultado_tenis_jugador1);
        jugador2 = view.findViewById(R.id.resultado_tenis_jugador2);
        marcador1a = view.findViewById(R.id.resultado_tenis_result1a);
        marcador1b = view.findViewById(R.id.resultado_tenis_result1b);
        marcador2a = view.findViewById(R.id.resultado_tenis_result2a);
        marcador2b = view.findViewById(R.id.resultado_tenis_result2b);
        marcador3a = view.findViewById(R.id.resultado_tenis_result3a);
        marcador3b = view.findViewById(R.id.resultado_tenis_result3b);
        marcador4a = view.findViewById(R.id.resultado_tenis_result4a);
        marcador4b = view.findViewById(R.id.resultado_tenis_result4b);
        marcador5a = view.findViewById(R.id.resultado_tenis_result5a);
        marcador5b = view.findViewById(R.id.resultado_tenis_result5b);
        divider = view.findViewById(R.id.divider);
        dividerSet1 = view.findViewById(R.id.divider_set1);
        dividerSet2 = view.findViewById(R.id.divider_set2);
        dividerSet3 = view.findViewById(R.id.divider_set3);
        dividerSet4 = view.findViewById(R.id.divider_set4);
        dividerSet5 = view.findViewById(R.id.divider_set5);
        marcadorGlobal1 = view.findViewById(R.id.resultado_tenis_global1);
        marcadorGlobal2 = view.findViewById(R.id.resultado_tenis_global2);
    }

    private void addViewsToArraylist() {
        texts.add(0,marcador1a);
        texts.add(1,marcador1b);
        texts.add(2,marcador2a);
        texts.add(3,marcador2b);
        texts.add(4,marcador3a);
        texts.add(5,marcador3b);
        texts.add(6,marcador4a);
        texts.add(7,marcador4b);
        texts.add(8,marcador5a);
        texts.add(9,marcador5b);

        dividers.add(0,dividerSet1);
        dividers.add(1,dividerSet2);
        dividers.add(2,dividerSet3);
        dividers.add(3,dividerSet4);
        dividers.add(4,dividerSet5);
    }

    /**
     * The partial score is flattened by treating "-" and ";" alike. For example, "6-4;7-5" gives
     * [6,4,7,5]: cells 0 to 3 get those numbers in the highlight colour, and dividers 0 and 1 are
     * coloured. Cells 4 to 9 show "-" in gray and dividers 2 to 4 turn gray. Values past the tenth
     * are ignored because the loop runs over the ten cells. A set's divider follows its first
     * cell, so "6-4;7" colours divider 1 while cell 3 stays gray.
     */
    private void formatResult(String result) {
        String [] aux = result.replaceAll("-", ";").split(";");
        ArrayList<String> sets = new ArrayList<>(Arrays.asList(aux));
        // getContext() must be non-null here, so this only runs while the fragment is attached.
        final int color = ContextCompat.getColor(getContext(), R.color.marca_texto_tenis);
        divider.setBackgroundColor(color);
        for (int i=0; i < texts.size(); i++) {
            if (i < sets.size()) {
                texts.get(i).setText(sets.get(i));
                texts.get(i).setTextColor(color);
                if (i%2 == 0) dividers.get(i/2).setBackgroundColor(color);
            } else {
                texts.get(i).setText("-");
                texts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_4));
                if (i%2 == 0) dividers.get(i/2).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_4));
            }
        }
    }

    private void populate() {
        if (mOnDirectosInteractionListener != null) {
            showContentView();

            // The event must be a PartidoTenis; any other EventoDeportivo subtype makes this cast
            // throw ClassCastException.
            PartidoTenis directo = (PartidoTenis) mOnDirectosInteractionListener.onGetDirecto();
            if (directo.getLocal() != null) {
                jugador1.setText(directo.getLocal().getNombre());
            }
            else {
                jugador1.setText("-");
            }
            if (directo.getVisitante() != null) {
                jugador2.setText(directo.getVisitante().getNombre());
            }
            else {
                jugador2.setText("-");
            }
            if (directo.getTotales() != null) {
                // The total is read as "a-b". A missing side shows "-".
                String[] totales = directo.getTotales().split("-");
                // Example: "2-1" shows 2 and 1, while "3-" splits to ["3"] because split drops
                // trailing empty strings, so the second side shows "-".
                marcadorGlobal1.setText(totales.length > 0 ? totales[0] : "-");
                marcadorGlobal2.setText(totales.length > 1 ? totales[1] : "-");
                // The set cells are updated in both branches; with a null partial they keep
                // whatever text they showed before.
                if (directo.getParcial() != null) {
                    formatResult(directo.getParcial());
                }
            }
            else {
                marcadorGlobal1.setText("-");
                marcadorGlobal2.setText("-");
                if (directo.getParcial() != null) {
                    formatResult(directo.getParcial());
                }
            }

            if (mNarracionFragment == null) {
                mNarracionFragment = NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision));

                // Allowing state loss keeps the commit from throwing when populate runs from an
                // async result after the state has been saved.
                getChildFragmentManager().beginTransaction()
                    .replace(R.id.directo_detalle_tenis_container,
                            mNarracionFragment, TAG_CONTENT).commitAllowingStateLoss();
            } else {
                // Refresh is passed on to the existing child rather than replacing it.
                refreshDataChildren();
            }
        }
    }

    private void showContentView() {
        // Same helper as showErrorView with the two views in swapped order.
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mContainerView, mErrorView);
    }

    private void showErrorView() {
        com.ue.projects.framework.uemenu.utils.Utils.changeVisibility(getContext(), mErrorView, mContainerView);
    }


    private void launchGetData() {
        final AsyncTask refreshDataAsynctask = new RefreshDataAsynctask();
        // Runs on the shared thread pool rather than the serial default executor, so refreshes
        // started close together can overlap.
        refreshDataAsynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrlDirecto);
    }

    private class RefreshDataAsynctask extends AsyncTask<String, Void, EventoDeportivo> {
        /**
         * Taken on the main thread when the task is built; it is null if the fragment is not
         * attached then, and doInBackground then returns null so onPostExecute shows the error
         * view.
         */
        private final Context mAppContext = getContext() != null ? getContext().getApplicationContext() : null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected EventoDeportivo doInBackground(String... params) {
            // Runs off the main thread, so the application context taken when the task was created
            // is used: getContext() and getActivity() may return null if the fragment detaches
            // during the load.
            if (mAppContext == null) {
                return null;
            }
            // Parser rules are loaded on every refresh from the named rules file.
            HashMap jsonParserRules =
                    Utils.getReglas(mAppContext, "default_parser_rules.json");

            // The fetch uses the volatile cache, checked against modification time.
            String notaContent = Connections.getJSONFromURLConnection(
                    mAppContext, params[0],
                    CacheManager.CacheType.VOLATILE, Connections.CachePolicy.MODIFICATION_TIME_CHECK, true);
            DirectosDetalleParser directosDetalleParser =
                    DirectosDetalleParser.getInstance(DirectosDetalleParser.TypeService.XML);

            // The XML parser turns the downloaded text into an event using the rules loaded above.
            return (EventoDeportivo) directosDetalleParser.parseEventoItem(mAppContext, notaContent, jsonParserRules);
        }

        @Override
        protected void onPostExecute(final EventoDeportivo result) {
            if (isCancelled()) {
                return;
            }
            // Views are touched only while the fragment is added; a null result or a missing
            // listener falls through to the error view.
            if (isAdded()) {
                showContentView();
                if (result != null && mOnDirectosInteractionListener != null) {
                    mOnDirectosInteractionListener.onSetDirecto(result);
                    populate();
                } else {
                    showErrorView();
                }
            }
        }
    }

    @Override
    public void onAnaliticaTrack(String eventAction) {
        // Analytics events are forwarded to whichever listener onAttach found and are dropped
        // after detach.
        if (mAnaliticaTrackListener != null)
            mAnaliticaTrackListener.onAnaliticaTrack(eventAction);
    }
}
