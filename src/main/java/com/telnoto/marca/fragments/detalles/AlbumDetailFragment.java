/*
 * Shows a photo album from the CMS on top of the framework album-detail fragment, and fills in the
 * app-specific parts: ad slots, app-indexing actions, analytics, view holders, and user actions.
 * The base class drives the flow. It asks this class for the ad list and for the positions where
 * slots go among the images, then for slot views and their loading, pausing, and refreshing. Image
 * clicks, favourites and the fav snack bar are sent to a host listener found at attach time.
 * Sharing is handled here with a child dialog. Analytics and the page-view tracker are sent from
 * sendAnalytics and closed in onPause.
 */
package com.telnoto.marca.fragments.detalles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.telnoto.marca.R;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.analitica.WelredorTracker;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.dialogs.ShareAlbumFragmentDialog;
import com.telnoto.marca.holders.noticias.AlbumImagenViewHolder;
import com.telnoto.marca.holders.noticias.FirmasViewHolder;
import com.telnoto.marca.holders.noticias.TituloViewHolder;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.noticias.UEAlbumDetailFragment;

import java.util.List;

public class AlbumDetailFragment
		extends UEAlbumDetailFragment<UEAdItem>
		implements FirmasViewHolder.OnCommentsItemListener
{

	/**
	 * Unit and model pair used in every AdHelper lookup for this screen: full-screen ads, slot
	 * positions and the slot list.
	 */
	private static final String AD_UNIT           = "album";
	private static final String AD_MODEL_ALBUM    = "album";
	/**
	 * Keys of the extra parameters added to every ad slot: the album model and the comma-joined
	 * tag ids.
	 */
	private static final String AD_TEMA_KEY       = "t";
	private static final String AD_TAGS_KEY       = "tag";
	private static final String TAG_SHARE_FRAGMENT = "tag_share";

	/**
	 * Set in onAttach from the parent fragment or the activity, and cleared in onDetach, so
	 * callers must null-check it.
	 */
	private OnAlbumDetailListener mOnAlbumDetailListener;

	/**
	 * Built once by getHuecosList and reused. getHuecosPositions reads it by the same index as the
	 * positions array, so it must already be filled, in the same order, when positions are
	 * computed.
	 */
	private List<UEAdItem> mListHuecos;

	public static AlbumDetailFragment newInstance(AlbumItem albumItem,
	                                              String tempUrl,
	                                              String nextItemTitle,
	                                              String prevItemTitle,
	                                              boolean showAds,
	                                              String sectionID,
	                                              String fromNotification)
	{
		// Arguments go through the base class's getBundleArgs, so the base fragment restores them
		// the same way after recreation.
		AlbumDetailFragment fragment = new AlbumDetailFragment();

		Bundle bundle = getBundleArgs(albumItem,
				tempUrl,
				nextItemTitle,
				prevItemTitle,
				showAds,
				sectionID,
				fromNotification);

		fragment.setArguments(bundle);
		return fragment;
	}

	public static AlbumDetailFragment newInstance(AlbumItem albumItem,
	                                              String nextItemTitle,
	                                              String prevItemTitle,
	                                              boolean showAds,
	                                              String sectionID,
	                                              String fromNotification)
	{
		return newInstance(albumItem, null, nextItemTitle, prevItemTitle,
				showAds, sectionID, fromNotification);
	}

	public static AlbumDetailFragment newInstance(AlbumItem albumItem,
	                                              String nextItemTitle,
	                                              String prevItemTitle,
	                                              String sectionID)
	{
		return newInstance(albumItem, null, nextItemTitle, prevItemTitle,
				true, sectionID, null);
	}

	public static AlbumDetailFragment newInstance(AlbumItem albumItem,
	                                              String sectionID)
	{
		return newInstance(albumItem, null, null, null,
				true, sectionID, null);
	}

	public static AlbumDetailFragment newInstance(AlbumItem albumItem)
	{
		// Takes the section from the album itself, so albumItem must not be null here.
		return newInstance(albumItem, null, null, null,
				true, albumItem.getSectionId(), null);
	}

	public static AlbumDetailFragment newInstance(String url)
	{
		// URL-only variant: no album object is passed, and the URL travels as tempUrl.
		return newInstance(null, url, null, null,
				true, null, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState)
	{
		// Needed so the fragment receives onOptionsItemSelected for the favourite action.
		setHasOptionsMenu(true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected boolean reloadAdsWhenVisibilityChanges() {
		return true;
	}

	public interface OnAlbumDetailListener
	{
		void onAlbumShowFavSnackBar(View view);

		void onAlbumFavClick(CMSItem albumItem, String albumItemLiteJson);

		void onAlbumImageClick(View image, MultimediaImage multimediaImage);
	}


	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void fragmentIsVisibleToUser()
	{
		super.fragmentIsVisibleToUser();
		// Waits for itemLoaded because the full-screen request below reads cmsItem's link.
		if (getActivity() != null && itemLoaded)
		{
			AdHelper.getInstance().requestFullScreenAds("",
					getActivity(),
					AD_UNIT,
					AD_MODEL_ALBUM,
					cmsItem.getLink(),
					null);

			if (mOnAlbumDetailListener != null)
			{
				// Passes the fragment's root view so the host can anchor the favourites snack bar
				// to it.
				mOnAlbumDetailListener.onAlbumShowFavSnackBar(getView());
			}
		}
	}

	@Override
	protected void reloadHueco(ViewGroup view, UEAdItem item) {
		Log.d("AUTORELOAD_ADS", "reloadHueco: "+item.getId()+" p="+item.getParams().get("p"));
		// Adds rfrsh=1 only on the first reload. Later reloads find the key already present and
		// keep the same parameters.
		if (!item.getParams().containsKey("rfrsh")) {
			Bundle bundle = new Bundle();
			bundle.putString("rfrsh", "1");
			item.addParams(bundle);
		}

		startLoadHueco(view, item);
	}

	@Override
	public boolean isHuecoLoaded(View view, UEAdItem item) {
		Log.d("AUTORELOAD_ADS", "isHuecoLoaded: "+item.getId()+" p="+item.getParams().get("p"));
		// A slot counts as loaded only while the fragment is in the foreground and its view holds
		// a bannerview that reports loaded. A null view or a layout without a banner gives false.
		return !isBackground &&
				view != null &&
				view.findViewById(R.id.bannerview) != null &&
				((UEBannerView)view.findViewById(R.id.bannerview)).isLoaded();
	}

	@Override
	public boolean hasToRefreshHueco(UEAdItem item)
	{
		// A null item is never refreshed. Otherwise the ad item's own refresh flag decides.
		return item != null && item.isRefresh();
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		if(getParentFragment()!=null && getParentFragment() instanceof OnAlbumDetailListener)
		{
			mOnAlbumDetailListener = (OnAlbumDetailListener) getParentFragment();
		}else if (context instanceof OnAlbumDetailListener) {
			mOnAlbumDetailListener = (OnAlbumDetailListener) context;
		} else {
			throw new ClassCastException(context.toString()
					+ " must implement OnAlbumDetailListener");
		}
	}

	@Override
	public void onDetach() {
		// Drops the listener, the cached slot list and the adapter so they do not outlive the
		// attachment. The next attach rebuilds the slot list lazily.
		mOnAlbumDetailListener = null;
		if(mListHuecos!=null)
		{
			mListHuecos.clear();
			mListHuecos = null;
		}
		mAdapter = null;
		super.onDetach();
	}

	@Override
	public void refreshDataChildren()
	{
		// Only lite items are fetched again, from the JSON form of their link. Full items are left
		// as they are.
		if(cmsItem!=null && cmsItem.isLiteVersion())
		{
			launchCMSItemTask(Utils.htmlToJsonNoticia(getContext(),cmsItem.getLink()));
		}
	}

	//----- ADS -----
	@Override
	protected Class<UEAdItem> getHuecosClass() {
		return UEAdItem.class;
	}

	@Nullable
	@Override
	protected Integer[] getHuecosPositions() {
		// Turns the configured positions into adapter positions. A -1 entry puts a slot before the
		// title line, at most two of them. A -1 "roba" slot is held back and placed after all
		// images and slots. Other entries are shifted by the elements before the images, or
		// dropped to -1 when they fall past the images plus slots placed so far. Example:
		// positions [-1,2,5], three images, one item before the title line, two before the
		// elements: -1 becomes 1; 2 becomes 4 (2 <= 3+1); 5 becomes 7 (5 <= 3+2). The result is
		// [1,4,7].
		Integer[] posciciones = AdHelper.getInstance().getAdsPositionsByModel(AD_UNIT,
				AD_MODEL_ALBUM);

		if(posciciones!=null) {

			int pos = 0;
			int ads = 0;
			int descontarROBA=-1;
			// Holds the adapter position of the last slot placed, so the next slot can avoid
			// landing right after it.
			Integer numberHuecos = null;
			for (int i = 0, j = posciciones.length; i < j; i++) {
				// A third or later -1 entry matches neither branch and stays -1.
				if ((posciciones[i] == -1) && (ads < 2)) {
					if (TextUtils.equals(mListHuecos.get(i).getId(),"roba")){
						descontarROBA=i;
					} else {
						numberHuecos = getCountBeforeTitleLine();
						posciciones[i] = numberHuecos;
						pos++;
						ads++;
					}
				} else if (posciciones[i] != -1) {
					if(posciciones[i]<=this.numeroMultimediaImagenes+pos) {
						int p = posciciones[i];
						p += getCountBeforeElements();
						// If the previous slot sits just before p, this slot moves to p+1 so the
						// two slots are not adjacent. Example: previous slot at 3 and p=4 gives 5.
						if(numberHuecos!=null && numberHuecos==(p-1)) {
							numberHuecos = p+1;//Si hay hueco al inicio ya no habrá en la siguiente
						} else {
							numberHuecos = p;
						}
						posciciones[i] = numberHuecos;
						pos++;
					} else {
						posciciones[i] = -1;
					}
				}
			}
			if(descontarROBA!=-1) {
				// pos now counts every slot placed in the loop, so roba goes after the last image
				// and all those slots.
				posciciones[descontarROBA] = this.numeroMultimediaImagenes+pos+getCountBeforeElements();
			}
		}

		return posciciones;
	}

	@Override
	protected List<UEAdItem> getHuecosList()
	{
		// Built once per attachment. It needs cmsItem and the album already loaded, because it
		// reads the link, model and tags.
		if(mListHuecos==null) {
			mListHuecos = AdHelper.getInstance().getAdsListByModel(AD_UNIT,
					AD_MODEL_ALBUM,
					cmsItem.getLink());

			Bundle additionalParams = new Bundle();
			additionalParams.putString(AD_TEMA_KEY,getAlbumItem().getModel());
			additionalParams.putString(AD_TAGS_KEY,getDfpTags());

			// The same Bundle is added to every slot, so all slots carry identical t and tag
			// values.
			for(UEAdItem adItem:mListHuecos) {

				adItem.addParams(additionalParams);

			}
		}
		return mListHuecos;
	}

	protected String getDfpTags() {
		// Comma-joins the album's tag ids and strips the trailing comma. Tags 12 and 34 give
		// "12,34"; no tags or a null list give "".
		StringBuilder tags = new StringBuilder();
		for(int i=0;getAlbumItem().getTags()!=null&&i<getAlbumItem().getTags().size();i++)
		{
			Tag tag = getAlbumItem().getTags().get(i);
			tags.append(tag.getIdTag()).append(",");
		}

		if(!TextUtils.isEmpty(tags.toString()) && tags.toString().endsWith(","))
		{
			tags = new StringBuilder(tags.substring(0,tags.length()-1));
		}
		return tags.toString();
	}

	@Override
	protected View getHuecoView(int huecoListPos,
	                            UEAdItem item,
	                            @Nullable ViewGroup parent)
	{
		// Returns null when detached. Otherwise it inflates the slot layout with no parent and
		// lets AdHelper cap its size for this item.
		if (getActivity() == null) return null;

		View view = View.inflate(getContext(),
				R.layout.dfp_roba_list_item,
				null);

		AdHelper.getInstance().setMaxSize(item,view);

		return view;
	}

	@Override
	protected void startLoadHueco(final View view, final UEAdItem item)
	{
		// Loads the banner into the slot view, with the adapter passed in so AdHelper can work
		// with the list.
		AdHelper.getInstance().startLoadDefaultHuecoList(view,
				item,
				mAdapter,
				false,
				new OnBannerViewListener()
				{
					@Override
					public void onBannerViewAdLoaded()
					{
						//Refrescar los huecos debido OnBannerViewListener.onBannerViewAdLoaded ya que cuando
						//el hueco se carga puede que ya todos los items se hayan cargado y por tanto se deberia
						//volver a refrescar para que se vea el hueco
						if (mAdapter!=null) {
							mAdapter.updateHuecosVisibility(mRecyclerView, AdHelper.getInstance().getAdsRefreshTime());
						}
					}

					@Override
					public void onBannerViewAdFailedToLoad(int errorCode)
					{

					}
				}
		);
	}

	@Override
	protected void pauseHueco(@NonNull View view)
	{
		// Views without a bannerview are ignored, both here and in resumeHueco.
		UEBannerView bannerView = view.findViewById(R.id.bannerview);
		if(bannerView!=null)
		{
			bannerView.pause();
		}
	}

	@Override
	protected void resumeHueco(@NonNull View view)
	{
		UEBannerView bannerView = view.findViewById(R.id.bannerview);
		if(bannerView!=null)
		{
			bannerView.resume();
		}
	}

	//---- ACTION VIEW DEEP LINK -----
	public Action getAction() {
			// Returns null when there is no album or its link is empty, and
			// googleSearchApiStart/Stop then do nothing.
			if(getAlbumItem()!=null && !TextUtils.isEmpty(getAlbumItem().getLink())) {
				String title = getAlbumItem().getTitulo();
				String url = "android-app://com.telnoto.marca/http/"
						+ getAlbumItem().getLink().replace("http://", "").replace("https://", "");

				Action viewAction = Actions.newView(title, url);
				return Actions.newView(title, url);
			}
		return null;
	}

	@Override
	protected void googleSearchApiStart() {
		// googleSearchApiStarted is set only when an action was actually started, so the base
		// class can tell whether an end is due.
		Action action = getAction();
		if(getContext()!=null && action!=null) {
			FirebaseUserActions.getInstance(requireContext()).start(action);
			googleSearchApiStarted = true;
		}
	}

	@Override
	protected void googleSearchApiStop() {
		// Ends an action rebuilt from the current album. It matches the started one only if the
		// title and link are unchanged.
		Action action = getAction();
		if(getContext()!=null && action!=null) {
			FirebaseUserActions.getInstance(requireContext()).end(action);
			googleSearchApiStarted = false;
		}
	}

	//---- HOLDERS ----
	@Override
	protected int getInitialFontSize() {
		// Initial text size is read from the default shared preferences, and is 0 when never
		// saved.
		return PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("shared_font_size", 0);
	}

	@Override
    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent,
                                                              int viewType) {
        return TituloViewHolder.Companion.onCreateViewHolderTitle(parent);
    }

    @Override
    protected void onBindViewHolderTitle(com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder tituloViewHolder,
                                         int huecosGalleryPos,
                                         CMSCell cmsCell,
                                         boolean fromAdapter) {
        // Skips binding while detached or before the album exists. The cast relies on
        // onCreateViewHolderTitle having created the app's TituloViewHolder.
        if (getActivity() == null || getAlbumItem() ==null) return;

        ((TituloViewHolder) tituloViewHolder)
                .onBindViewHolderTitle(huecosGalleryPos,
		                cmsCell,
		                getAlbumItem().getAntetitulo(),
		                getAlbumItem().getCintillo(),
		                getAlbumItem().isSpecial(),
		                false,
		                Utils.isSignWallType(getContext(),cmsItem.getAccessType()));
    }

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent,
	                                                         int viewType)
	{
		// Only image cells use the app's album image holder. Every other view type is created by
		// the base class.
		if(viewType==TYPE_CMS_CELL)
    	{
			return AlbumImagenViewHolder.onCreateViewHolderAlbumImagen(parent);
		}
		return super.onCreateViewHolderItem(parent, viewType);
	}

    @Override
    protected void onBindViewHolderAlbumImagenCell(com.ue.projects.framework.uecoreeditorial.holders.albumes.AlbumImagenViewHolder albumImagenViewHolder,
                                                CMSCell cmsCell)
    {
    	super.onBindViewHolderAlbumImagenCell(albumImagenViewHolder,cmsCell);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent,
                                                               int viewType) {
        return FirmasViewHolder.onCreateViewHolderFirmas(parent);
    }

    @Override
    protected void onBindViewHolderFirmas(com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder firmasViewHolder,
                                          int huecosGalleryPos,
                                          CMSCell cmsCell) {
        // Binds the signature row with the date as "dd/MM/yyyy" and the time as a bullet plus
        // "HH:mm". This fragment is passed as the comments-click listener.
        if (getActivity() == null || getAlbumItem() ==null) return;

        ((FirmasViewHolder) firmasViewHolder)
	        .onBindViewHolderFirmas(cmsCell,
			        getAlbumItem().getFormatPublishedAt("dd/MM/yyyy"),
			        String.format("\u2022 %s",getAlbumItem().getFormatPublishedAt("HH:mm")),
			        Utils.isSignWallType(getContext(),cmsItem.getAccessType()),
			        getAlbumItem().getLink(),
			        getAlbumItem().getType(),
			        false,
			        "",
			        this);
    }
    //--------

	@Override
	public void sendAnalytics()
	{
		// Builds sections, signatures and tags once, and shares the sections with both analytics
		// and the tracker. A "from" value is sent only when mFrom is non-empty.
		super.sendAnalytics();
		if(getActivity()!=null)
		{
			String[] sections = getAnaliticaSections();

			String firmas = getAnaliticaFirmas();
			String tags = getAnaliticaTags();
			sendAnalitica(sections,firmas,tags,
					!TextUtils.isEmpty(mFrom)?
							getAnaliticaFrom(mFrom):null
					);

			WelredorTracker.Companion.getInstance().trackWelredorPageView(
					getContext(),
					getAlbumItem(),
					sections,
					cmsItem.getIabTaxonomies());
		}
	}

	protected void sendAnalitica(String[] sections,
	                             String firmas,
	                             String tags,
	                             String from) {

		if(getContext()!=null) {

			String swope=null,swopeDir=null;
			// Left and right swipes send "swipe" with "sw-left" or "sw-right". No direction sends
			// "origen" with a null direction. Any other value leaves both null.
			if(this.mPagerDirection==DETAIL_PAGER_DIRECTION_LEFT) {
				swopeDir = "sw-left";
				swope = "swipe";
			} else if(this.mPagerDirection==DETAIL_PAGER_DIRECTION_RIGHT) {
				swopeDir = "sw-right";
				swope = "swipe";
			} else if(this.mPagerDirection==DETAIL_PAGER_NO_DIRECTION) {
				swope = "origen";
			}

			// IAB taxonomies are sent comma-joined, or null when the item has none.
			Analitica.sendAnalyticPageView(getContext(),
					sections,
					getAlbumItem().getId() ,
					Utils.cleanText(getAlbumItem().getTitulo()),
					tags,
					"imagenes",
					"album",
					getAlbumItem().getModel(),
					swope,
					swopeDir,
					from,
					Utils.cleanText(firmas),
					cmsItem.getIabTaxonomies()!=null?TextUtils.join(",",cmsItem.getIabTaxonomies()):null,
					false);
		}
	}

	private String getAnaliticaFrom(String noticiaFrom) {
		// Notification origins take precedence. "notificaciones/deportes" gives "not-deportes",
		// and "notificaciones" alone gives "not". A value containing "taboola" gives "BOOREC", and
		// anything else gives "ext".
		if(noticiaFrom.contains("notificaciones"))
		{
			String from = "";
			String [] fromSeprator = noticiaFrom.split("/");
			if(fromSeprator.length>1) {
				from = "-"+fromSeprator[1];
			}
			return "not"+(!TextUtils.isEmpty(from)?from:"");
		} else
		if(noticiaFrom.contains("taboola"))
		{
			return "BOOREC";
		}
		return "ext";
	}

	protected String getAnaliticaTags() {
		// Same joining as getDfpTags: ids are comma-separated with no trailing comma, and the
		// result is "" when there are no tags.
		StringBuilder tags = new StringBuilder();
		for(int i=0;getAlbumItem().getTags()!=null&&i<getAlbumItem().getTags().size();i++)
		{
			Tag tag = getAlbumItem().getTags().get(i);
			tags.append(tag.getIdTag()).append(",");
		}

		if(!TextUtils.isEmpty(tags.toString()) && tags.toString().endsWith(","))
		{
			tags = new StringBuilder(tags.substring(0,tags.length()-1));
		}
		return tags.toString();
	}

	protected String getAnaliticaFirmas() {
		StringBuilder firmas = new StringBuilder();

		// Each name is followed by a comma, so whenever the result is non-empty its last character
		// is a comma and is removed. Names "A" and "B" give "A,B".
		for(int i=0;cmsItem.getFirmas()!=null&&i<cmsItem.getFirmas().size();i++)
		{
			FirmaItem firma = cmsItem.getFirmas().get(i);
			firmas.append(firma.getName()).append(",");
		}

		if(!TextUtils.isEmpty(firmas.toString()))
		{
			firmas = new StringBuilder(firmas.substring(0,firmas.length()-1));
		}
		return firmas.toString();
	}

	protected String[] getAnaliticaSections() {
		// Always returns seven levels. "futbol/primera" fills the first two and leaves five nulls.
		// Segments past the seventh are dropped, and an empty section id leaves all seven null.
		String [] sectionLevels = new String[7];
		String sections = cmsItem.getSectionId();
		if(!TextUtils.isEmpty(sections)) {
			String[] aSections = sections.split("/");
			for(int i=0;i<aSections.length;i++)
			{
				if(i<7) {
					sectionLevels[i] = aSections[i];
				}
			}
		}
		return sectionLevels;
	}

	@Override
	public void onAlbumImageShareClick(View shareButtonView,
	                                   ImageView image,
	                                   MultimediaImage multimediaItem)
	{
		FragmentManager manager = getChildFragmentManager();
		Fragment fragmentTag = manager.findFragmentByTag(TAG_SHARE_FRAGMENT);
		// Skipped while a share dialog is already showing, so repeated taps do not stack dialogs,
		// and while the image view holds no BitmapDrawable (still loading, a placeholder).
		if(fragmentTag==null && image.getDrawable() instanceof BitmapDrawable){
			Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
			ShareAlbumFragmentDialog dialogFragment = ShareAlbumFragmentDialog.newInstance(bitmap, cmsItem);
			// Shown through the child manager under the same tag the check above looks up.
			dialogFragment.show(getChildFragmentManager(), TAG_SHARE_FRAGMENT);
		}
	}

	@Override
	public void onAlbumImageClick(View view, MultimediaImage image)
	{
		// Image clicks are handled by the host. Nothing happens while detached.
		if(mOnAlbumDetailListener!=null)
		{
			mOnAlbumDetailListener.onAlbumImageClick(view,
					image);
		}
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_fav:
				// Runs only while the fragment is active, attached and has an album link. It
				// fetches the JSON form of the link and passes it with the album to the host.
				if (fragmentActive && getContext() != null && isAdded() && getAlbumItem() != null && getAlbumItem().getLink() != null)
				{
					String url = Utils.htmlToJsonNoticia(getContext(), getAlbumItem().getLink());
					VolleyConnection.Companion.getInstance(getContext()).createGetRequest(url, true, new VolleyConnectionListener() {
						@Override
						public void onSuccess(String json) {
							// The request may finish after the fragment is removed, so the result
							// is delivered only if still added.
							if (isAdded()) {
								if (mOnAlbumDetailListener != null)
								{
									mOnAlbumDetailListener.onAlbumFavClick(getAlbumItem(), json);
								}
							}
						}

						@Override
						public void onError(VolleyError error) {

						}
					});
				}
				break;

		}

		// Every item, including the favourite action, still goes to super, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}

    @Override
     protected void showErrorView() {
         super.showErrorView();
     }

	@Override
	public void onCommentsItemClickListener(String url) {
		// Comment links from the signature row open in a Chrome custom tab over the current
		// activity.
		Utils.openOnChromeCustomTab(getActivity(), url);
	}

	@Override
	public void onPause() {
		// Closes the tracker opened by sendAnalytics before the base fragment pauses.
		WelredorTracker.Companion.getInstance().closeTracker();
		super.onPause();
	}
}
