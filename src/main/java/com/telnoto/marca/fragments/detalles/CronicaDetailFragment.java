/*
 * Shows a cronica item as a variant of the news detail screen. It uses its own layout and parses
 * the response with CronicaJSONParser, using the atomos settings from UEMaster. When analytics are
 * sent, it also reports its tab name to a parent fragment or activity.
 */
package com.telnoto.marca.fragments.detalles;

import android.content.Context;
import android.os.Bundle;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.interfaces.OnAnaliticaTrack;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parser.directos.cronicas.CronicaJSONParser;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;

public class CronicaDetailFragment extends NoticiaDetailFragment implements ScrollToTopListener {

	public static final String ARG_TAB_NAME = "arg_tab_name";
	private String mTabName;
	private OnAnaliticaTrack mAnaliticaTrackListener;
	public CronicaDetailFragment() {
	}

	public static CronicaDetailFragment newInstance(String jsonUrl, String noticiaUrl, String tabName) {
		CronicaDetailFragment fragment = new CronicaDetailFragment();
		// Only the JSON URL, the news URL and the true flag go to the shared argument builder; the
		// tab name is added afterwards so onCreate can read it back for analytics.
		Bundle arguments = getBundleArgs(null, jsonUrl, noticiaUrl, null, null, true, null,
				null);
		arguments.putString(ARG_TAB_NAME, tabName);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected int getLayoutToLoad() {
		return R.layout.fragment_marca_cronica_detail;
	}

	@Override
	protected int getLastPositionToPreload() {
		return -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			mTabName = getArguments().getString(ARG_TAB_NAME);
		}
		// Set before super.onCreate so the flag is already true while the parent class's creation
		// code runs.
		isCronica = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected boolean reloadAdsWhenVisibilityChanges() {
		return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
	}

	@Override
	protected CMSItem parseItem(String cmsResponse, String rules, String jsonRulesAtomos) {

		return new CronicaJSONParser(UEMaster.isUseAtomos(getContext()), UEMaster.isUseAtomosAds(getContext()))
				.parseItem(cmsResponse, isRedireccionAllowed(), false, false, rules,
						jsonRulesAtomos);
	}

	@Override
	public void onAttach(Context context) {
		// The parent fragment takes precedence over the activity; if neither implements
		// OnAnaliticaTrack, the listener stays null and sendAnalytics does only the parent class's
		// tracking.
		if (getParentFragment() != null && getParentFragment() instanceof OnAnaliticaTrack) {
			mAnaliticaTrackListener = (OnAnaliticaTrack) getParentFragment();
		} else if (getActivity() instanceof OnAnaliticaTrack)
			mAnaliticaTrackListener = (OnAnaliticaTrack) getActivity();

		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		mAnaliticaTrackListener = null;
		super.onDetach();
	}

	@Override
	public void sendAnalytics() {
		super.sendAnalytics();
		if (mAnaliticaTrackListener != null) {
			mAnaliticaTrackListener.onAnaliticaTrack(mTabName);
		}
	}

	@Override
	public void scrollToTop() {
		// Keeps the horizontal offset and moves only to the top; does nothing while the scroll
		// view is null.
		if (mScrollView != null)
			mScrollView.scrollTo(mScrollView.getScrollX(), 0);
	}
}
