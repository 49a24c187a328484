/*
 * Shows a live football match with a segmented control that switches between three child
 * fragments. The preview and the chronicle are both CronicaFragment instances loaded from URLs on
 * the match's narration, and the play-by-play is a NarracionFragment fed with the goal scorers.
 * The match comes from an OnDirectosInteractionListener resolved in onAttach. populate() picks the
 * first tab, and checking a segment fires onCheckedChanged, which lazily creates the child, swaps
 * it into the container and starts analytics. mSegmentedSelected is the shared state: it is null
 * until a tab is chosen, it survives recreation through the saved bundle, and it routes refreshes,
 * analytics and the title to the current child.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

import java.util.ArrayList;
import java.util.Collections;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoFutbol;
import tv.obs.ovp.android.AMXGEN.interfaces.OnActionBarTitleChangeListener;
import tv.obs.ovp.android.AMXGEN.interfaces.OnAnaliticaTrack;
import tv.obs.ovp.android.AMXGEN.interfaces.OnDirectosInteractionListener;
import tv.obs.ovp.android.AMXGEN.mapper.DirectosMapper;
import tv.obs.ovp.android.AMXGEN.utils.Utils;
import tv.obs.ovp.android.AMXGEN.widgets.home.segmentedButtons.SegmentedGroup;

public class DirectoFutbolEnVivoFragment extends BaseDirectoFragment implements RadioGroup.OnCheckedChangeListener,
		UERefreshFrame, OnAnaliticaTrack {

	/**
	 * Tag given to whichever child replaceSegmentFragment puts into the container, so the
	 * container holds one tagged child at a time.
	 */
	public static final String TAG_CONTENT = "tag_content_partido_futbol_envivo";

	private static final String KEY_SEGMENTED_SELECTED = "key_segmented_selected";

	//Views
	private SegmentedGroup mSegmented;

	//data
	private Fragment mPreviaFragment;
	/**
	 * Children are created on first selection and kept in these fields, so switching back to a tab
	 * reuses the same instance.
	 */
	private Fragment mNarracionFragment;
	private Fragment mCronicaFragment = null;

	/**
	 * Host callbacks resolved in onAttach and cleared in onDetach; each may stay null if no host
	 * implements the interface.
	 */
	private OnAnaliticaTrack mAnaliticaTrackListener;
	private OnActionBarTitleChangeListener mActionBarTitleListener;
	private OnDirectosInteractionListener mOnDirectosInteractionListener;
	/**
	 * Holds the view id of the selected segment, or null before any tab has been chosen.
	 */
	@IdRes
	private Integer mSegmentedSelected = null;
	/**
	 * Starts true, so a fragment that never gets a visibility hint still refreshes and tracks
	 * analytics.
	 */
	private boolean mIsVisible = true;

	public static DirectoFutbolEnVivoFragment newInstance() {
		return new DirectoFutbolEnVivoFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SEGMENTED_SELECTED)) {
			// The key is only saved once a tab was selected, so a missing key leaves the field
			// null and populate() picks a default.
			mSegmentedSelected = savedInstanceState.getInt(KEY_SEGMENTED_SELECTED);
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_directo_detalle_futbol_envivo, container, false);

		mSegmented = (SegmentedGroup)v.findViewById(R.id.directo_detalle_futbol_segmented);

		// The listener is registered before populate() can call check(), so that call reaches
		// onCheckedChanged and loads the child.
		mSegmented.setOnCheckedChangeListener(this);

		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// If the match is not available yet, refreshDataChildren populates later once data arrives
		// and the view exists.
		if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null){
			populate();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// mSegmentedSelected is an Integer that stays null until populate() or onCheckedChanged()
		// sets it, and putInt unboxes it, so it is only saved once either has run.
		if (mSegmentedSelected != null) {
			outState.putInt(KEY_SEGMENTED_SELECTED, mSegmentedSelected);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public void refreshData(Bundle args) {
		super.refreshData(args);
	}

	@Override
	public void refreshDataChildren(Bundle args) {
		OnDirectosInteractionListener listener = mOnDirectosInteractionListener;
		if (getActivity() != null && listener != null) {
			// The cast requires the listener's match to be a PartidoFutbol; any other type throws
			// ClassCastException.
			PartidoFutbol directo = (PartidoFutbol) listener.onGetDirecto();
			// While the fragment is hidden, refreshes are dropped rather than queued.
			if (directo != null && mIsVisible) {
				// Switching on the boxed Integer unboxes it, so a null selection means populate()
				// has not run yet and the tabs are populated instead of refreshed.
				if (mSegmentedSelected == null) {
					if (getView() != null) {
						populate();
					}
				} else switch (mSegmentedSelected){
					// Only the visible tab's child is refreshed; the other children keep their
					// last data until they are selected and refreshed.
					case R.id.directo_detalle_futbol_cronica_btn:
						if (mCronicaFragment != null) {
							refreshCronicaData(directo);
						}
						break;
					case R.id.directo_detalle_futbol_narracion_btn:
						if (mNarracionFragment != null) {
							refreshNarracionData(directo);
						}
						break;
					case R.id.directo_detalle_futbol_previa_btn:
						if (mPreviaFragment != null) {
							refreshPreviaData(directo);
						}
						break;
				}
			}
		}

	}

	protected void refreshCronicaData(PartidoFutbol directo){
		if (mCronicaFragment != null) {

			// Precondition: the match has a narration object, since getNarracion() is dereferenced
			// directly here.
			String url = directo.getNarracion().getUrlCronica();
			Bundle args = new Bundle();
			// The preview uses the same key, because both tabs are CronicaFragment instances
			// reading one argument.
			args.putString("arg_directo_cronoca_url", url);

			((CronicaFragment) mCronicaFragment).refreshData(args);
		}
	}

	protected void refreshNarracionData(PartidoFutbol directo){
		if (mNarracionFragment != null) {

			// Home and away goals are merged into one list and sorted by the items' natural
			// ordering. For example, two home goals and one away goal give a single sorted list of
			// three items.
			ArrayList goleadores = new ArrayList<>();
			goleadores.addAll(DirectosMapper.golesToGolesItem(directo.getGolesLocal(), (EquipoFutbol) directo.getLocal()));
			goleadores.addAll(DirectosMapper.golesToGolesItem(directo.getGolesVisitante(), (EquipoFutbol) directo.getVisitante()));
			Collections.sort(goleadores);
			Bundle args = new Bundle();
			args.putParcelableArrayList("arg_key_goles", goleadores);
			((NarracionFragment) mNarracionFragment).refreshData(args);
		}
	}

	protected void refreshPreviaData(PartidoFutbol directo){
		if (mPreviaFragment != null){

			String url = directo.getNarracion().getUrlPrevia();
			Bundle args = new Bundle();
			args.putString("arg_directo_cronoca_url", url);
			((CronicaFragment) mPreviaFragment).refreshData(args);
		}
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Becoming visible reports the current tab to analytics. Hiding resets the inherited
		// tracked flag, so the next time the fragment is shown it is tracked again.
		mIsVisible = isVisibleToUser;
		if (isVisibleToUser) {
			analiticaStart();
		} else {
			tracked = false;
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// For analytics and title callbacks, a parent fragment is preferred over the activity. For
		// match data the order is reversed: the activity first, then a search through the parents.
		if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
			mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
		} else if (context instanceof OnAnaliticaTrack) {
			mAnaliticaTrackListener = (OnAnaliticaTrack) context;
		}

		if (getParentFragment() != null && getParentFragment() instanceof OnActionBarTitleChangeListener) {
			mActionBarTitleListener = (OnActionBarTitleChangeListener) getParentFragment();
		} else if (context instanceof OnActionBarTitleChangeListener) {
			mActionBarTitleListener = (OnActionBarTitleChangeListener) context;
		}

		if (context instanceof OnDirectosInteractionListener) {
			mOnDirectosInteractionListener = (OnDirectosInteractionListener) context;
		} else {
			mOnDirectosInteractionListener = Utils.getOnDirectosInteractionListenerFromParents(getParentFragment());

		}
	}

	@Override
	public void onDetach() {
		// Cleared so that no callbacks reach a host after detach.
		mAnaliticaTrackListener = null;
		mOnDirectosInteractionListener = null;
		mActionBarTitleListener = null;
		super.onDetach();
	}

	@Override
	public void analiticaStart() {
		// Nothing is tracked before a tab has been selected or while the fragment is hidden.
		if (getActivity() != null && mIsVisible && mSegmentedSelected != null) {
			switch (mSegmentedSelected) {
				case R.id.directo_detalle_futbol_cronica_btn:
					if (mCronicaFragment != null)
						((CronicaFragment) mCronicaFragment).analiticaStart();
					break;

				case R.id.directo_detalle_futbol_narracion_btn:
					if (mNarracionFragment != null)
						((NarracionFragment) mNarracionFragment).analiticaStart();
					break;
				case R.id.directo_detalle_futbol_previa_btn:
					if (mPreviaFragment != null)
						((CronicaFragment) mPreviaFragment).analiticaStart();
					break;
			}
		}
	}

	@Override
	public String getActionBarTitle() {
		// Precondition: a tab has been selected. Switching on the boxed Integer unboxes it, so a
		// null value throws NullPointerException.
		switch (mSegmentedSelected){
			case R.id.directo_detalle_futbol_cronica_btn:
				return getString(R.string.tab_directos_cronica);
			case R.id.directo_detalle_futbol_narracion_btn:
				return getString(R.string.tab_directos_retransmision);
			case R.id.directo_detalle_futbol_previa_btn:
				return getString(R.string.tab_directos_previa);
		}
		// Returned for any id that is not one of the three segment buttons.
		return null;
	}

	private void populate() {

		if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null) {
			PartidoFutbol directo = (PartidoFutbol) mOnDirectosInteractionListener.onGetDirecto();
			// With neither a chronicle URL nor a preview URL, only the play-by-play has content.
			// It is forced as the selection and the segmented control is hidden.
			if (TextUtils.isEmpty(directo.getNarracion().getUrlCronica()) && TextUtils.isEmpty(directo.getNarracion().getUrlPrevia())) {

				mSegmented.check(R.id.directo_detalle_futbol_narracion_btn);
				mSegmentedSelected = R.id.directo_detalle_futbol_narracion_btn;

				mSegmented.setVisibility(View.GONE);
			} else {
				if (mSegmentedSelected == null) {//Only the first time to preserve selected
					// Maps the match state to a starting tab: 0 gives the preview, 2 gives the
					// chronicle, and any other value gives the play-by-play.
					switch (directo.getEstadoCronicaPrevia()) {
						case 0:
							mSegmentedSelected = R.id.directo_detalle_futbol_previa_btn;
							break;
						case 2:
							mSegmentedSelected = R.id.directo_detalle_futbol_cronica_btn;
							break;
						default:
							mSegmentedSelected = R.id.directo_detalle_futbol_narracion_btn;
							break;
					}
				}

				// Checking the button fires onCheckedChanged, which builds and shows the matching
				// child.
				mSegmented.check(mSegmentedSelected);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The selection is stored before the data checks, so the choice is kept and saved even
		// when the match or its narration is missing.
		mSegmentedSelected = checkedId;
		if (mOnDirectosInteractionListener != null && mOnDirectosInteractionListener.onGetDirecto() != null && mOnDirectosInteractionListener.onGetDirecto().getNarracion() != null) {

			switch (checkedId) {
				case R.id.directo_detalle_futbol_cronica_btn:
					if (mCronicaFragment == null)
						mCronicaFragment = CronicaFragment.newInstance(mOnDirectosInteractionListener.onGetDirecto().getNarracion().getUrlCronica(), getString(R.string.tab_directos_cronica));
					replaceSegmentFragment(mCronicaFragment, getString(R.string.tab_directos_cronica));
					break;
				case R.id.directo_detalle_futbol_narracion_btn:
					if (mNarracionFragment == null)
						mNarracionFragment = NarracionFragment.newInstance(getString(R.string.tab_directos_retransmision));
					replaceSegmentFragment(mNarracionFragment, getString(R.string.tab_directos_retransmision));
					break;
				case R.id.directo_detalle_futbol_previa_btn:
					if (mPreviaFragment == null)
						mPreviaFragment = CronicaFragment.newInstance(mOnDirectosInteractionListener.onGetDirecto().getNarracion().getUrlPrevia(), getString(R.string.tab_directos_previa));
					replaceSegmentFragment(mPreviaFragment, getString(R.string.tab_directos_previa));
					break;
			}
			// Tracks the tab that was just shown, after the swap has been requested.
			analiticaStart();
		}
	}

	public void replaceSegmentFragment(Fragment fragment, String actionBarTitle) {
		ActionBar actionBar = getActionBar();

		// The title is pushed only when a listener, an action bar and a non-empty title are all
		// present.
		if (mActionBarTitleListener != null && actionBar != null && !TextUtils.isEmpty(actionBarTitle)) {
			mActionBarTitleListener.onActionBarTitleChanged(actionBarTitle);
		}

		// isAdded() guards against using the child manager when not attached.
		// commitAllowingStateLoss lets the swap run after state was saved, but such a swap may not
		// survive recreation.
		if (isAdded()) {
			getChildFragmentManager().beginTransaction()
					.replace(R.id.directo_detalle_futbol_envivo_container, fragment, TAG_CONTENT)
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onAnaliticaTrack(String pageName) {
		if (mAnaliticaTrackListener != null){
			mAnaliticaTrackListener.onAnaliticaTrack(pageName);
		}
	}

	@Override
	public void refreshDataChildren() {}
}
