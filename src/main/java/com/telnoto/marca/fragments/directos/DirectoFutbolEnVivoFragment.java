/*
 * Shows a live football match as one of three switchable child screens, cronica, narracion and
 * previa, chosen with a segmented radio group and swapped into a single container. The match comes
 * from an OnDirectosInteractionListener found in onAttach. Once the view exists and a match is
 * present, populate picks the starting segment, and checking it runs onCheckedChanged, which
 * creates the child on first use, swaps it in, updates the action bar title and fires analytics.
 * mSegmentedSelected is the shared state: it is restored from the saved bundle, set by populate
 * and onCheckedChanged, and read by refreshDataChildren, analiticaStart and getActionBarTitle to
 * reach the current child. Refreshes from the host are forwarded only to that current child.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.detalles.CronicaDetailFragment;
import com.telnoto.marca.interfaces.OnActionBarTitleChangeListener;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.mapper.DirectosMapper;

import java.util.ArrayList;
import java.util.Collections;

public class DirectoFutbolEnVivoFragment extends BaseDirectoFragment implements RadioGroup.OnCheckedChangeListener, UERefreshFrame, OnAnaliticaTrack {

    private static final String KEY_SEGMENTED_SELECTED = "key_segmented_selected";
    /**
     * Tag given to whichever child fragment currently fills the content container.
     */
    public static final String TAG_CONTENT = "tag_content_partido_futbol_envivo";

    private SegmentedGroup mSegmented;

    /** Fragment de Cronica */
    private Fragment mCronicaFragment;
    /** Fragment de Narracion */
    private Fragment mNarracionFragment;
    /** Fragment de Previa */
    private Fragment mPreviaFragment;

    /** Segmentedgroup seleccionado */
    private Integer mSegmentedSelected = null;

    /** Listener de interaccion */
    private OnActionBarTitleChangeListener mActionBarTitleListener;
    private OnDirectosInteractionListener mOnDirectosInteractionListener;
    private OnAnaliticaTrack mAnaliticaTrackListener;

    /**
     * Starts true, so a fragment that never receives setUserVisibleHint still refreshes and
     * reports analytics; setUserVisibleHint overwrites it.
     */
    private boolean mIsVisible = true;

    public static DirectoFutbolEnVivoFragment newInstance() {
        return new DirectoFutbolEnVivoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the segment chosen before recreation, so populate keeps it instead of choosing
        // one from the match state.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SEGMENTED_SELECTED)) {
            mSegmentedSelected = savedInstanceState.getInt(KEY_SEGMENTED_SELECTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directo_detalle_futbol_envivo, container, Boolean.FALSE);

        mSegmented = view.findViewById(R.id.directo_detalle_futbol_segmented);
        // The fragment itself handles segment changes, so every check on mSegmented, including
        // those made by populate, goes through onCheckedChanged.
        mSegmented.setOnCheckedChangeListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // populate needs both the listener from onAttach and a loaded match; if the match arrives
        // later, refreshDataChildren calls populate instead.
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            populate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (mIsVisible) {
            // Analytics are sent each time the fragment becomes visible; analiticaStart does
            // nothing until a segment is selected.
            analiticaStart();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // putInt unboxes mSegmentedSelected, so it is only stored once a segment has been selected,
        // for example not when the match never loaded.
        if (mSegmentedSelected != null) {
            outState.putInt(KEY_SEGMENTED_SELECTED, mSegmentedSelected);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // A parent fragment implementing OnAnaliticaTrack takes precedence over the host activity;
        // the same order applies to the title listener below.
        if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack){
            mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
        } else if (activity instanceof OnAnaliticaTrack) {
            mAnaliticaTrackListener = (OnAnaliticaTrack) (activity);
        }

        if (getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener){
            mActionBarTitleListener = (OnActionBarTitleChangeListener) getParentFragment();
        } else if (activity instanceof OnActionBarTitleChangeListener) {
            mActionBarTitleListener = (OnActionBarTitleChangeListener) (activity);
        }

        // For the match source the order is reversed: the activity is checked first, and only then
        // does Utils search the parent fragments.
        if (activity instanceof OnDirectosInteractionListener) {
            mOnDirectosInteractionListener = (OnDirectosInteractionListener) (activity);
        } else {
            mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(
                    getParentFragment());
        }
    }

    @Override
    public void onDetach() {
        // Clears the listeners so the fragment keeps no reference to its host after detaching;
        // each use of them checks for null.
        mAnaliticaTrackListener = null;
        mOnDirectosInteractionListener = null;
        mActionBarTitleListener = null;
        super.onDetach();
    }

    @Override
    public void onAnaliticaTrack(String data) {
        // Forwards analytics events from child fragments to the listener found in onAttach, and
        // drops them when none is attached.
        if (mAnaliticaTrackListener != null) {
            mAnaliticaTrackListener.onAnaliticaTrack(data);
        }
    }

    @Override
    public void refreshDataChildren(Bundle params) {
        // Does nothing while the fragment is not attached to an activity.
        if (getActivity() != null) {
            if (mOnDirectosInteractionListener != null) {
                PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();

                // Only the visible child is refreshed, and only when it has been created. A null
                // mSegmentedSelected means populate has not run yet, so it runs now instead.
                if (partidoFutbol != null && mSegmentedSelected == null) {
                    if (getView() != null) {
                        populate();
                    }
                } else if (partidoFutbol != null && mIsVisible) {
                    // Each case refreshes the cached child for the current segment; a segment
                    // whose child was never created is skipped.
                    switch (mSegmentedSelected) {
                        case R.id.directo_detalle_futbol_cronica_btn:
                            if (mCronicaFragment != null) {
                                refreshCronicaData();
                            }
                            break;
                        case R.id.directo_detalle_futbol_narracion_btn:
                            if (mNarracionFragment != null) {
                                refreshNarracionData(partidoFutbol);
                            }
                            break;
                        case R.id.directo_detalle_futbol_previa_btn:
                            if (mPreviaFragment != null) {
                                refreshPreviaData();
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void analiticaStart() {
        if (getActivity() != null && mIsVisible && mSegmentedSelected != null) {
            // The Integer is unboxed for the switch, so this is skipped before a segment is
            // chosen. setUserVisibleHint can call it early.
            switch (mSegmentedSelected) {
                case R.id.directo_detalle_futbol_cronica_btn:
                    // The instanceof test also rejects null, so nothing is sent before the cronica
                    // child exists.
                    if (mCronicaFragment instanceof CronicaDetailFragment) {
                        ((CronicaDetailFragment) mCronicaFragment).sendAnalytics();
                    }
                    break;
                case R.id.directo_detalle_futbol_narracion_btn:
                    if (mNarracionFragment != null) {
                        ((NarracionFragment)mNarracionFragment).analiticaStart();
                    }
                    break;
                case R.id.directo_detalle_futbol_previa_btn:
                    if (mPreviaFragment instanceof CronicaDetailFragment) {
                        ((CronicaDetailFragment) mPreviaFragment).sendAnalytics();
                    }
                    break;
            }
        }
    }

    /**
     * Actualiza los datos de la cronica
     */
    protected void refreshCronicaData() {
        if (mCronicaFragment != null && mCronicaFragment instanceof CronicaDetailFragment) {
            ((CronicaDetailFragment) mCronicaFragment).refreshDataChildren();
        }
    }

    /**
     * Recupera los goles y los actualiza en la narracion
     *
     * @param partidoFutbol de donde se recuperan los goles
     */
    protected void refreshNarracionData(PartidoFutbol partidoFutbol) {
        if (mNarracionFragment != null) {
            // Home and away goals are each mapped with their own team, merged into one list and
            // sorted by the items' natural ordering; for example, two home goals and one away goal
            // become a single sorted list of three goal items.
            ArrayList golItems = new ArrayList<>();

            EquipoFutbol equipoLocal = (EquipoFutbol) partidoFutbol.getLocal();
            EquipoFutbol equipoVisitante = (EquipoFutbol) partidoFutbol.getVisitante();

            golItems.addAll(DirectosMapper.golesToGolesItem(partidoFutbol.getGolesLocal(), equipoLocal));
            golItems.addAll(DirectosMapper.golesToGolesItem(partidoFutbol.getGolesVisitante(), equipoVisitante));

            Collections.sort(golItems);

            Bundle mParams = new Bundle();
            mParams.putParcelableArrayList("arg_key_goles", golItems);

            ((NarracionFragment) mNarracionFragment).refreshData(mParams);
        }
    }

    /**
     * Actualiza los datos de la previa
     */
    protected void refreshPreviaData() {
        if (mPreviaFragment != null && mPreviaFragment instanceof CronicaDetailFragment) {
            ((CronicaDetailFragment) mPreviaFragment).refreshDataChildren();
        }
    }

    /**
     * Devuelve el titulo de ActionBar que le corresponde al segmentedGroup seleccionado
     * @return el titulo de ActionBar que le corresponde al segmentedGroup seleccionado
     */
    @Override
    public String getActionBarTitle() {
        String title = null;
        // Maps the selected segment to its tab title; an id outside the three segments leaves the
        // title null.
        switch (mSegmentedSelected) {
            case R.id.directo_detalle_futbol_cronica_btn:
                title = getString(R.string.tab_directos_cronica);
                break;
            case R.id.directo_detalle_futbol_narracion_btn:
                title = getString(R.string.tab_directos_retransmision);
                break;
            case R.id.directo_detalle_futbol_previa_btn:
                title = getString(R.string.tab_directos_previa);
                break;
        }
        return title;
    }

    private void populate() {
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
            PartidoFutbol partidoFutbol = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
            // When the match has neither a cronica nor a previa URL, only the narracion can be
            // shown, so it is selected and the segment bar is hidden.
            if (TextUtils.isEmpty(partidoFutbol.getNarracion().getUrlCronicaJson()) &&
                    TextUtils.isEmpty(partidoFutbol.getNarracion().getUrlPreviaJson())) {
                mSegmented.check(R.id.directo_detalle_futbol_narracion_btn);
                mSegmentedSelected = R.id.directo_detalle_futbol_narracion_btn;
                mSegmented.setVisibility(View.GONE);
            } else {
                if (mSegmentedSelected == null) {
                    // Segun el estado del partido selecciona el correspondiente.
                    // Si viene mSegmentedSelected ya seleccionado ignora el estado del partido.
                    switch (partidoFutbol.getEstadoCronicaPrevia()) {
                        case 2:
                            mSegmentedSelected = (R.id.directo_detalle_futbol_cronica_btn);
                            break;
                        case 0:
                            mSegmentedSelected = (R.id.directo_detalle_futbol_previa_btn);
                            break;
                        default:
                            mSegmentedSelected = (R.id.directo_detalle_futbol_narracion_btn);
                            break;
                    }
                }

                // Checking the button is what triggers onCheckedChanged to create and show the
                // child; setting mSegmentedSelected alone does not change the screen.
                mSegmented.check(mSegmentedSelected);
            }
        }
    }

    /**
     * Elimina el fragmento actual e inicia el nuevo
     *
     * @param fragment nuevo
     * @param screenName titulo para la ActionBar
     */
    public void replaceSegmentFragment(Fragment fragment, String screenName) {
        ActionBar actionBar = getActionBar();
        // The title is pushed only when there is a title listener, an action bar and a non-empty
        // name, but the fragment swap below does not depend on any of these.
        if(mActionBarTitleListener != null && actionBar != null && !TextUtils.isEmpty(screenName)) {
            mActionBarTitleListener.onActionBarTitleChanged(screenName);
        }
        
        // isAdded keeps the child fragment manager from being used while detached; replace removes
        // the previous child from the container, and commitAllowingStateLoss lets the swap run
        // even after state has been saved, where commit would throw.
        if (isAdded() && fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.directo_detalle_futbol_envivo_container, fragment, TAG_CONTENT)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Recorded before the data check, so a segment picked while the match is not loaded is
        // still remembered for saving and later refreshes.
        mSegmentedSelected = checkedId;

        //protegemos que vengan los datos
        if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null
                && mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null) {
            // Each child is built once on first selection and reused afterwards, so returning to a
            // segment shows the same instance; cronica and previa are both CronicaDetailFragments,
            // each fed its own JSON URL and editorial info URL.
            switch (checkedId) {
                case R.id.directo_detalle_futbol_cronica_btn:
                    if (mCronicaFragment == null) {
                        mCronicaFragment = CronicaDetailFragment.newInstance(mOnDirectosInteractionListener
                                .onGetDirecto().getNarracion().getUrlCronicaJson(),
                                mOnDirectosInteractionListener.onGetDirecto().getEditorialInfoUrlCronica(),
                                getString(R.string.tab_directos_cronica));
                    }
                    replaceSegmentFragment(mCronicaFragment, getString(R.string.tab_directos_cronica));
                    break;
                case R.id.directo_detalle_futbol_narracion_btn:
                    if (mNarracionFragment == null) {
                        mNarracionFragment = NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision), Boolean.TRUE);
                    }

                    replaceSegmentFragment(mNarracionFragment, getString(R.string.tab_directos_retransmision));
                    break;
                case R.id.directo_detalle_futbol_previa_btn:
                    if (mPreviaFragment == null) {
                        mPreviaFragment = CronicaDetailFragment.newInstance(mOnDirectosInteractionListener
                                .onGetDirecto().getNarracion().getUrlPreviaJson(),
                                mOnDirectosInteractionListener.onGetDirecto().getEditorialInfoUrlPrevia(),
                                getString(R.string.tab_directos_previa));
                    }

                    replaceSegmentFragment(mPreviaFragment, getString(R.string.tab_directos_previa));
                    break;
            }

            // Reports analytics for the segment just selected, since mSegmentedSelected was
            // updated at the top of this method.
            analiticaStart();
        }
    }
}
