/*
 * Shows one news article as a scrolling list of cells, with ads, one recommendation block (Taboola
 * or Outbrain), app indexing and analytics around it. getCellsList sets the cell order and records
 * how many cells come before the title line and before the body elements. getHuecosPositions uses
 * those counts to turn each ad slot into an adapter position. Outbrain results arrive
 * asynchronously, are merged into the shared OutbrainCMSItem, and are rebound through the view
 * holder kept from the last bind. The host, a parent fragment or the activity, must implement
 * OnNoticiaDetailListener or onAttach throws.
 */
package tv.obs.ovp.android.AMXGEN.fragments.detalles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.OutbrainException;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementInstagram;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOoyala;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementEntradilla;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UERecommendation;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UETaboolaConfig;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.uecoreeditorial.noticias.UENoticiaDetailFragment;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.CMSSingleDetailActivity;
import tv.obs.ovp.android.AMXGEN.application.UEApplication;
import tv.obs.ovp.android.AMXGEN.datatypes.noticias.AdemasCMSItem;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.holders.noticias.AdemasItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.CitaCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.ClavesCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.ClavesTitleCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.EntradillaItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.EntrevistaCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.EntrevistaTitleCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.FichaCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.FichaTitleCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.FirmasViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.GlosarioCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.LadilloViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.MCInstagramCellViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.MCMultimediaVideoViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.MCSumarioCellViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.OListCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.OoyalaCellViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.RankingCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.RankingTitleCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TextItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TituloViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TwitterTweetCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.UListCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.outbrain.OutbrainCMSItem;
import tv.obs.ovp.android.AMXGEN.holders.outbrain.OutbrainCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.taboola.TaboolaCMSItem;
import tv.obs.ovp.android.AMXGEN.holders.taboola.TaboolaCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Implements the recommendation and click listener interfaces so that Outbrain results, Outbrain
 * clicks, extra-link clicks and comment clicks all return to this fragment, which decides what to
 * open or rebind.
 */
public class NoticiaDetailFragment extends UENoticiaDetailFragment<UEAdItem> implements
        RecommendationsListener,
        OutbrainCMSItem.OnOutbrainItemClickListener,
        AdemasCMSItem.OnAditionalItemListener,
        FirmasViewHolder.OnCommentsItemListener{

    /**
     * Bundle key for the Outbrain recommendations. onSaveInstanceState writes them under it and
     * loadOutbrainInfo reads them back, so a recreated fragment shows them without fetching again.
     */
    public static final String OUTBRAIN_LIST_KEY = "outbrain_list";
    /**
     * Prefix passed to AdHelper when looking up ad positions, ad lists and full-screen ads for
     * this screen.
     */
    public static final String ADUNIT_PREFIX = "noticia_";
    private static final String AD_MODEL = "noticia";
    /**
     * Parameter keys added to every ad item in getHuecosList: the tag key carries the comma-joined
     * tag ids from getDfpTags, and the other key carries the article model.
     */
    private static final String AD_TAGS_KEY = "tag";
    private static final String AD_TEMA_KEY = "t";

    /**
     * Static, so every instance shares them. The last loadOutbrainInfo call that finds a
     * recommendation config sets the widget index used by all later fetches.
     */
    public static int OUTBRAIN_WIDGET_INDEX, OUTBRAIN_SPONSORED_WIDGET_INDEX;

    /**
     * Section colour resource read by the title, ladillo and other holders. onCreateView computes
     * it from the article's section id.
     */
    private int colorSection;

    private OnNoticiaDetailListener mOnNoticiaDetailListener;
    /**
     * Ad items built once by getHuecosList and reused on later calls. onDetach clears the list and
     * drops it.
     */
    private List<UEAdItem> mListHuecos;
    /**
     * Recommendations restored from saved state. Fetch triggers skip fetching while this list is
     * non-empty.
     */
    private ArrayList<OBRecommendation> mOutbrainList;
    /**
     * Single recommendation cell added to the cell list. It is created empty in the constructor
     * and filled by onOutbrainRecommendationsSuccess or by restored state.
     */
    private OutbrainCMSItem mOutbrainCMSItem;
    /**
     * Set when an Outbrain fetch starts and reset on failure, so the several fetch triggers do not
     * start a second request while one is pending or has succeeded.
     */
    public boolean outbrainReady = false;
    /**
     * Holder from the most recent bind of the recommendation cell. Asynchronous results rebind
     * through it.
     */
    private OutbrainCMSItemViewHolder mOutbrainCMSItemViewHolder;
    /**
     * View types continue from the parent's own count, called directly on super, so the five extra
     * types take consecutive numbers right after the inherited ones. getViewTypeCountCustomization
     * reserves room for them.
     */
    protected int TYPE_ADDITIONAL_CMS_ITEM_CELL =  super.getViewTypeCountCustomization();
    protected int TYPE_RECOMMEND_CMS_ITEM_CELL = TYPE_ADDITIONAL_CMS_ITEM_CELL + 1;
    protected int TYPE_INSTAGRAM_CMS_ITEM_CELL = TYPE_RECOMMEND_CMS_ITEM_CELL + 1;
    protected int TYPE_ELEMENT_VIDEO = TYPE_INSTAGRAM_CMS_ITEM_CELL + 1;
    protected int TYPE_ELEMENT_OOYALA = TYPE_ELEMENT_VIDEO + 1;

    /**
     * App-indexing client, built in googleSearchApiInit and released in onDetach.
     */
    private GoogleApiClient mClient;
    /**
     * Prefix of the app URI sent to app indexing. googleSearchApi start and stop append the
     * article link without its scheme.
     */
    private String uriBase = "android-app://tv.obs.ovp.android.AMXGEN/http/";
    private TaboolaCMSItem mTaboolaCMSItem;
    private TaboolaCMSItemViewHolder mTaboolaCMSItemViewHolder;
    /**
     * Read in fragmentIsVisibleToUser to decide whether to rebind the Taboola holder.
     */
    public boolean taboolaReady = false;
    /**
     * Widget ids chosen for phone or tablet in loadOutbrainInfo. They are empty strings when the
     * config lacks them and stay null when there is no recommendation config.
     */
    private String outbrainId = null, outbrainSponsoredId = null;

    /**
     * Every other overload delegates here. Arguments are packed by the parent's getBundleArgs and
     * set before the fragment is attached.
     */
    public static NoticiaDetailFragment newInstance(NoticiaItem noticiaItem, String cmsItemURL, String from, String tema, boolean lite, String sectionTema, String modelTema) {
        NoticiaDetailFragment fragment = new NoticiaDetailFragment();
        Bundle args = getBundleArgs(noticiaItem, cmsItemURL, from, tema, lite, sectionTema, modelTema);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment without a separate URL, so the article comes only from the given item.
     */
    public static NoticiaDetailFragment newInstance(NoticiaItem noticiaItem, String from, String tema, boolean lite, String sectionTema, String modelTema) {
        return newInstance(noticiaItem, null, from, tema, lite, sectionTema, modelTema);
    }

    /**
     * Lite mode and no URL. The local named modelTema holds sectionTema and is passed in the
     * sectionTema position, and the model argument is null.
     */
    public static NoticiaDetailFragment newInstance(NoticiaItem noticiaItem, String from, String tema, String sectionTema) {
        String modelTema = sectionTema;
        return newInstance(noticiaItem, null, from, tema, true, modelTema, null);
    }

    /**
     * Only the item and section are known: origin, topic and model are null, and lite mode is on.
     */
    public static NoticiaDetailFragment newInstance(NoticiaItem noticiaItem, String sectionTema) {
        return newInstance(noticiaItem, null, null, null, true, sectionTema, null);
    }

    /**
     * Takes the section from the item itself. Origin, topic and model stay null.
     */
    public static NoticiaDetailFragment newInstance(NoticiaItem noticiaItem) {
        String tema = null;
        String sectionTema = noticiaItem.getSectionId();
        return newInstance(noticiaItem, null, tema, tema, true, sectionTema, null);
    }

    /**
     * No item is given, so the article must be loaded from the URL. All topic fields are null and
     * lite mode is on.
     */
    public static NoticiaDetailFragment newInstance(String cmsItemURL) {
        String tema = null;
        return newInstance(null, cmsItemURL, tema, tema, true, tema, tema);
    }

    /**
     * Creates empty recommendation cells up front so that getCellsList and onSaveInstanceState
     * have an item even if no config is loaded. onCreate may replace the Taboola one.
     */
    public NoticiaDetailFragment() {
        mOutbrainCMSItem = new OutbrainCMSItem();
        mTaboolaCMSItem = new TaboolaCMSItem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taboola takes precedence. When it is enabled, the Outbrain info (saved list, widget ids,
        // indices) is never loaded.
        if(AdHelper.isTaboolaEnable(getContext())){
            // Without a Taboola config, the default empty item from the constructor is kept.
            UETaboolaConfig configTaboola = UEMaster.getMaster(getContext()).getmConfig().getTaboolaConfig();
            if(configTaboola != null) {
                mTaboolaCMSItem = new TaboolaCMSItem(configTaboola.getUsaTaboola(),
                        configTaboola.getPublisher(),
                        configTaboola.getPageType(),
                        configTaboola.getMode(),
                        configTaboola.getModeSubscriptor(),
                        configTaboola.getPlacement(),
                        configTaboola.getPlacementSuscriptor(),
                        cmsItemURL);
            }
        }else if(AdHelper.isOutbrainEnable()) {
            // Only reached when Taboola is disabled.
            loadOutbrainInfo(savedInstanceState);
        }
    }

    /**
     * Restores saved recommendations and reads widget ids and indices from the edition's
     * recommendation config. It must run before any fetch, because fetchOutbrainInfo uses
     * outbrainId and OUTBRAIN_WIDGET_INDEX.
     */
    private void loadOutbrainInfo(Bundle savedInstanceState){
        if(savedInstanceState != null)// Recuperar lista de outbrain
            mOutbrainList = (ArrayList<OBRecommendation>) savedInstanceState.getSerializable(OUTBRAIN_LIST_KEY);

        // Replaces rather than appends, so the cell holds exactly the restored list.
        if(mOutbrainList != null && mOutbrainList.size() > 0) {
            mOutbrainCMSItem.removeAllItems();
            mOutbrainCMSItem.addCmsItems(mOutbrainList);
        }

        UERecommendation recommendation = UEMaster.getMaster(getContext()).getEdition().getRecommendation();

        if(recommendation != null) {
            // Phone and tablet use separate widget ids. Missing ids become empty strings, so the
            // later equals check against the sponsored id never sees a null field once a config
            // exists.
            if (!Utils.isTablet(getResources())) {
                outbrainId = recommendation.getIdPhone() != null ? recommendation.getIdPhone() : "";
                outbrainSponsoredId = recommendation.getSponsoredPhone() != null ? recommendation.getSponsoredPhone() : "";
            } else {
                outbrainId = recommendation.getIdTablet() != null ? recommendation.getIdTablet() : "";
                outbrainSponsoredId = recommendation.getSponsoredTablet() != null ? recommendation.getSponsoredTablet() : "";
            }

            OUTBRAIN_WIDGET_INDEX = recommendation.getIndex();
            OUTBRAIN_SPONSORED_WIDGET_INDEX = recommendation.getSponsoredIndex();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the Outbrain list is saved. Taboola state is rebuilt from config in onCreate.
        if(AdHelper.isOutbrainEnable()) {
            if (mOutbrainCMSItem != null) {
                outState.putSerializable(OUTBRAIN_LIST_KEY, mOutbrainCMSItem.getCmsItems());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The colour is derived before the parent builds the view. A null item yields whatever
        // Utils returns for a null section.
        colorSection = Utils.getColorFromSection(cmsItem != null ? cmsItem.getSectionId() : null);
        // The photo caption view from the parent layout is hidden whenever a view is created.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null)
            view.findViewById(R.id.ue_noticias_detail_pie_foto).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements the listener wins over the activity, so nested use
        // reports to the parent.
        if(getParentFragment() != null && getParentFragment() instanceof OnNoticiaDetailListener)
            mOnNoticiaDetailListener = (OnNoticiaDetailListener) getParentFragment();
        else if(context instanceof OnNoticiaDetailListener) {
            mOnNoticiaDetailListener = (OnNoticiaDetailListener) context;
        }else {
            // Fails fast at attach time, because later calls such as onNoticiaImageClick use the
            // listener without a null check.
            throw new ClassCastException(context.toString() + " must implement OnNoticiaDetailListener");
        }
    }

    @Override
    public void onDetach() {
        // Drops the client, listeners, cached ads and recommendation state. Holders are recycled
        // so they release their views before the references are cleared.
        mClient = null;
        mListener = null;
        mOnNoticiaDetailListener = null;
        if(mListHuecos != null) {
            mListHuecos.clear();
            mListHuecos = null;
        }

        if(mOutbrainCMSItem != null){
            mOutbrainCMSItem.removeAllItems();
            mOutbrainCMSItem = null;
        }
        if(mOutbrainCMSItemViewHolder != null){
            mOutbrainCMSItemViewHolder.recycleHolder();
            mOutbrainCMSItemViewHolder = null;
        }
        if(mTaboolaCMSItemViewHolder != null){
            mTaboolaCMSItemViewHolder.recycleHolder();
            mTaboolaCMSItemViewHolder = null;
        }

        if(mOutbrainList != null) {
            mOutbrainList.clear();
            mOutbrainList = null;
        }
        super.onDetach();
    }

    @Override
    public void refreshDataChildren() {
        // A lite item carries only a summary, so the full JSON is requested from its link, with
        // domains rewritten by the master's replacement rules.
        if (cmsItem.isLiteVersion()) {
            launchCMSItemTask(Utils.htmlToJsonNoticia(cmsItem.getLink(), UEMaster.getMaster(getContext()).getReplacementDomains()));
        }
        // Fetches only when no request is pending or done and nothing was restored.
        if(AdHelper.isOutbrainEnable() && !outbrainReady && (mOutbrainList == null || mOutbrainList.size() == 0))
            fetchOutbrainInfo(outbrainId, OUTBRAIN_WIDGET_INDEX);
    }

    @Override
    protected void populateCMSItem() {
        super.populateCMSItem();

        // Full-screen ads and the Outbrain fetch only run for the page the user sees. Hidden pager
        // pages get them later from fragmentIsVisibleToUser.
        if(getUserVisibleHint()) {
            AdHelper.getInstance().requestFullScreenAds(ADUNIT_PREFIX, getActivity(), cmsItem.getSectionId(), "noticia", cmsItem.getLink());

            if (AdHelper.isOutbrainEnable() && !outbrainReady && (mOutbrainList == null || mOutbrainList.size() == 0) && isAdded())
                fetchOutbrainInfo(outbrainId, OUTBRAIN_WIDGET_INDEX);
        }
    }

    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }
    @Override
    protected Integer[] getHuecosPositions() {
        // Converts each slot's paragraph index from AdHelper into an adapter position. The ad list
        // must be index-aligned with the positions array. Example: positions [-1, 2, -1], where
        // item 2 has id "roba", with count-before-title 3, count-before-elements 3 and 10
        // elements. Slot 0 goes to 3 (insertion 1). Paragraph 2 starts at cell 2, giving 2+3+1=6
        // (insertion 2). The roba slot goes to 3+10+2=15.
        Integer[] arrayHuecos = AdHelper.getInstance().getAdsPositionsByModel(ADUNIT_PREFIX, getNoticiaItem().getSectionId(), AD_MODEL);
        List<UEAdItem> listAds = getHuecosList();

        if(arrayHuecos != null){
            int size = arrayHuecos.length, elements = getNoticiaItem().getElementsArray().size();
            Integer lastPosition = null;
            int robaPosition = -1, insertion = 0, n = 0;
            // Each placed slot shifts every later position by one, which is why insertion is added
            // to positions computed after it.
            for(int i = 0; i < size; i++) {
                // Huecos sin posicion: el "roba" va al final, el resto (max. 2) antes del titulo
                if (arrayHuecos[i] == -1 && n < 2){
                    // At most two unpositioned slots are handled. A third -1 entry stays -1, and
                    // the roba slot counts toward that limit only when it comes after them.
                    if(TextUtils.equals(listAds.get(i).getId(), "roba"))
                        robaPosition = i;
                    else{
                        lastPosition = getCountBeforeTitleLine();
                        arrayHuecos[i] = lastPosition;
                        insertion++;
                        n++;}
                } else if (arrayHuecos[i] != -1) {
                    // A paragraph index the item cannot resolve returns -1, and the slot is then
                    // marked -1.
                    int paragraphBeginning = getNoticiaItem().getParagraphBeginning(arrayHuecos[i]);
                    if(paragraphBeginning != -1) {
                        paragraphBeginning = paragraphBeginning + getCountBeforeElements() + insertion;
                        // Keeps two ads from sitting next to each other. For example, if the
                        // previous ad went to 3 and this one computes 4, it moves to 5.
                        if(lastPosition != null && lastPosition == paragraphBeginning - 1)
                            paragraphBeginning++;
                        lastPosition = paragraphBeginning;
                        arrayHuecos[i] = lastPosition;
                        insertion++;
                    } else
                        arrayHuecos[i] = -1;

                }
            }

            // The roba slot is placed last, after all body elements and all ads inserted before
            // it.
            if(robaPosition != -1)
                arrayHuecos[robaPosition] = getCountBeforeElements() + elements + insertion;
        }
        return arrayHuecos;
    }
    @Override
    protected List<UEAdItem> getHuecosList() {
        // Built once. Later calls return the same list, so params are added to each item only
        // once.
        if(mListHuecos == null){
            mListHuecos = AdHelper.getInstance().getAdsListByModelWithPrefix(ADUNIT_PREFIX, getNoticiaItem().getSectionId(), AD_MODEL, cmsItem.getLink());
            //get params: tema(modelo) y tags
            Bundle bundle = new Bundle();
            bundle.putString(AD_TEMA_KEY, getNoticiaItem().getModel());
            bundle.putString(AD_TAGS_KEY, getDfpTags());
            if(mListHuecos != null){
                for(UEAdItem adItem : mListHuecos){
                    adItem.addParams(bundle);
                }
            }


        }
        return mListHuecos;
    }
    /**
     * Joins tag ids with commas and strips the trailing one. For example, tags a and b give "a,b".
     * With no tags the result is empty.
     */
    private String getDfpTags(){
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; getNoticiaItem().getTags() != null && i < getNoticiaItem().getTags().size(); i++)
            stringBuilder.append(getNoticiaItem().getTags().get(i).getIdTag() + ",");
        String dfpTags = stringBuilder.toString();
        if(!TextUtils.isEmpty(dfpTags) && dfpTags.endsWith(","))
            dfpTags = dfpTags.substring(0, dfpTags.length() - 1);
        return dfpTags;
    }
    @Override
    protected View getHuecoView(int position, final UEAdItem huecoItem, ViewGroup parent) {
        // Inflated without a parent. Returns null when the fragment is not attached to an
        // activity.
        Activity activity = getActivity();
        if(activity != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            return inflater.inflate(R.layout.dfp_roba_list_item, null);
        }
        return null;
    }
    @Override
    protected void startLoadHueco(View v, final UEAdItem huecoItem) {
        if(v != null) {
            final View viewHueco = v;
            // An unattached view has no window yet, so loading waits for the first attach. The
            // listener removes itself after that attach, or on detach if the view is never
            // attached.
            if (viewHueco.getParent() == null) {
                viewHueco.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Posted so the banner lookup and ad request run after the current layout
                        // pass, once the view is in the hierarchy.
                        viewHueco.post(new Runnable() {
                            @Override
                            public void run() {
                                final UEBannerView rootView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
                                AdHelper.getInstance().showAds(rootView, huecoItem, false, new OnBannerViewListener() {
                                    @Override
                                    public void onBannerViewAdLoaded() {
                                        // On load the banner is shown and the whole adapter is
                                        // refreshed so the row takes its new height.
                                        rootView.setVisibility(View.VISIBLE);
                                        if (getAdapter() != null)
                                            getAdapter().notifyDataSetChanged();
                                    }
                                    @Override
                                    public void onBannerViewAdFailedToLoad(int errorCode) {
                                        // On failure the banner is hidden and the adapter is asked
                                        // to hide this slot's row.
                                        rootView.setVisibility(View.GONE);
                                        if (getAdapter() != null)
                                            getAdapter().hideHueco(huecoItem, null);
                                    }
                                });

                            }
                        });
                        v.removeOnAttachStateChangeListener(this);
                    }
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                    }
                });
            }else {
                // The view already has a parent, so the same load runs right away through a post.
                viewHueco.post(new Runnable() {
                    @Override
                    public void run() {
                final UEBannerView rootView = (UEBannerView) viewHueco.findViewById(R.id.bannerview);
                AdHelper.getInstance().showAds(rootView, huecoItem, false, new OnBannerViewListener() {
                    @Override
                    public void onBannerViewAdLoaded() {
                        rootView.setVisibility(View.VISIBLE);
                        if (getAdapter() != null)
                            getAdapter().notifyDataSetChanged();
                    }
                    @Override
                    public void onBannerViewAdFailedToLoad(int errorCode) {
                        rootView.setVisibility(View.GONE);
                        if(getAdapter() != null)
                            getAdapter().hideHueco(huecoItem, null);
                    }
                });
                    }
                });
            }
        }
    }
    @Override
    protected void pauseHueco(View view) {
        // Pausing and resuming act only on views that contain a banner with this id. Other views
        // are ignored.
        final UEBannerView rootView = (UEBannerView) view.findViewById(R.id.bannerview);
        if(rootView != null)
            rootView.pause();
    }
    @Override
    protected void resumeHueco(View view) {
        final UEBannerView rootView = (UEBannerView) view.findViewById(R.id.bannerview);
        if(rootView != null)
            rootView.resume();
    }

    @Override
    protected boolean googleSearchApiInit() {
        if(getActivity() != null) {
            // Only builds the client. Connecting happens in googleSearchApiStart, and the return
            // value reports whether a client exists.
            mClient = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.API).build();
        }
        return mClient != null;
    }

    @Override
    protected void googleSearchApiStart() {
        if(getNoticiaItem() != null && !TextUtils.isEmpty(getNoticiaItem().getLink()) && mClient != null) {
            mClient.connect();
            String titulo = getNoticiaItem().getTitulo();
            String url = uriBase + getNoticiaItem().getLink().replace("http://", "").replace("https://", "");
            Action viewAction = Action.newAction(Action.TYPE_VIEW, titulo, Uri.parse(getNoticiaItem().getLink()), Uri.parse(url));
            // The client is connected just before the view action starts. The flag lets the parent
            // know that stop is needed.
            AppIndex.AppIndexApi.start(mClient, viewAction);
            googleSearchApiStarted = true;
        }
    }

    @Override
    protected void googleSearchApiStop() {
        if(getNoticiaItem() != null && !TextUtils.isEmpty(getNoticiaItem().getLink()) && mClient != null) {
            String titulo = getNoticiaItem().getTitulo();
            String url = uriBase + getNoticiaItem().getLink().replace("http://", "").replace("https://", "");
            Action viewAction = Action.newAction(Action.TYPE_VIEW, titulo, Uri.parse(getNoticiaItem().getLink()), Uri.parse(url));
            // Ends the same action that start sent, then disconnects, mirroring the start order.
            AppIndex.AppIndexApi.end(mClient, viewAction);
            mClient.disconnect();
            googleSearchApiStarted = false;
        }
    }

    private void fetchTaboolaInfo(){
        // Posts to the content view so the bind runs on the main thread after pending layout.
        // Nothing happens if the Taboola holder has not been bound yet.
        if(isAdded() && contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    onBindViewHolderTaboolaCMSItems(mTaboolaCMSItemViewHolder, mTaboolaCMSItem);
                }
            });
        }
    }
    private void fetchOutbrainInfo(String outbrainWidgetId, int outbrainWidgetIndex){
        // Does nothing on API level 18 (JELLY_BEAN_MR2).
        if(AdHelper.isOutbrainEnable() && Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2)
            try {
                // Set before the request is sent, so triggers that arrive before the response see
                // a fetch in progress. Failure clears it.
                outbrainReady = true;

                if(isAdded()) {
                    // Prefers the loaded item's link and falls back to the URL the fragment was
                    // created with.
                    String url = cmsItem != null ? cmsItem.getLink() : cmsItemURL;
                    OBRequest request = new OBRequest(url, outbrainWidgetId);
                    request.setWidgetIndex(outbrainWidgetIndex);
                    Outbrain.fetchRecommendations(request, this);
                }
            } catch (OutbrainException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onOutbrainItemClickListener(View view, String title, String url) {
        Activity activity = getActivity();
        if(activity != null && isAdded()) {
            // Scale-up animation from the tapped view. URLs that Utils recognises open in
            // CMSSingleDetailActivity with origin "outbrain", and any other URL opens in a custom
            // tab.
            Bundle transitionBundle = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
            if(Utils.isUrlFromMarca(url) || Utils.isCMSItemNoticiaSoportada(url)) {
                Intent intentCMSSingle = new Intent(activity, CMSSingleDetailActivity.class);
                intentCMSSingle.putExtra("arg_url_cms_item", url);
                intentCMSSingle.putExtra("arg_from", "outbrain");
                ActivityCompat.startActivity(getActivity(), intentCMSSingle, transitionBundle);
            }else
                Utils.openOnChromeCustomTab(getActivity(),url, true);
        }
    }

    @Override
    public void onOutbrainTitleClickListener(View view, String url) {
        // Title clicks always open in a custom tab, with the flag false, unlike item clicks.
        if(getActivity() != null && isAdded())
            Utils.openOnChromeCustomTab(getActivity(),url,false);
    }


    @Override
    public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse obRecommendationsResponse) {
        // Ignores late callbacks once the fragment is detached or Outbrain has been disabled.
        if(isAdded() && getActivity() != null && AdHelper.isOutbrainEnable()) {
            if (obRecommendationsResponse != null) {
                // Sponsored results are added after the items already present. Any other widget's
                // results go to index 0, ahead of existing items.
                String widgetId = obRecommendationsResponse.getRequest().getWidgetJsId();
                int position = 0;

                // Las recomendaciones patrocinadas se anaden a continuacion de las existentes
                if (widgetId.equals(outbrainSponsoredId) && mOutbrainCMSItem.getCmsItems() != null)
                    position = mOutbrainCMSItem.getCmsItems().size();

                ArrayList<OBRecommendation> outbrainRecommendations = obRecommendationsResponse.getAll();
                mOutbrainCMSItem.addCmsItems(position, outbrainRecommendations);

            }
            if(isAdded() && contentView != null) {
                // Rebinding is posted to the content view so it runs on the main thread, through
                // the holder kept from the last bind.
                contentView.post(() -> onBindViewHolderOutbrainCMSItems(mOutbrainCMSItemViewHolder, mOutbrainCMSItem));
            }
        }
    }
    @Override
    public void onOutbrainRecommendationsFailure(Exception ex) {
        ex.printStackTrace();
        // Clearing the flag lets the next trigger (refresh, populate or visibility) retry the
        // fetch.
        outbrainReady = false;
    }


    @Override
    protected void sendMessage(Exception e) {
        // Reports to Crashlytics only when Fabric has been initialised. Otherwise the exception is
        // dropped.
        if(Fabric.isInitialized())
            Crashlytics.logException(e);
    }

    @Override
    protected int getInitialFontSize() {
        // Stored font size, or 0 when none is saved.
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("shared_font_size", 0);
    }

    @Override
    protected int getViewTypeCountCustomization() {
        // Reserves six extra types beyond the parent's, which covers the five TYPE fields defined
        // in this class.
        return super.getViewTypeCountCustomization() + 6;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        // Taboola and Outbrain cells share one view type. onCreateViewHolderItem picks the
        // concrete holder from the same AdHelper flags.
        if(item instanceof AdemasCMSItem)
            return TYPE_ADDITIONAL_CMS_ITEM_CELL;
        else if(item instanceof TaboolaCMSItem || item instanceof OutbrainCMSItem)
            return TYPE_RECOMMEND_CMS_ITEM_CELL;
        else if(item instanceof ElementInstagram)
            return TYPE_INSTAGRAM_CMS_ITEM_CELL;
        else if(item instanceof MultimediaVideo)
            return TYPE_ELEMENT_VIDEO;
        else if(item instanceof ElementOoyala)
            return TYPE_ELEMENT_OOYALA;

        // Any other cell keeps the parent's type mapping.
        return super.getItemViewTypeCustomization(item, position);
    }

    @Override
    public ArrayList<CMSCell> getCellsList() {
        // Cell order: title, optional lead, optional extra-links block, bylines, optional
        // principal image, body elements, then one recommendation block. For example, title, lead
        // and bylines give a count of 3 before the title line.
        ArrayList<CMSCell> cellsArray = new ArrayList<>();
        cellsArray.add(new ElementTitulo(cmsItem.getTitulo(), cmsItem.getCintillo()));
        int firstElement = 1;

        if (!TextUtils.isEmpty(cmsItem.getEntradilla())) {
            cellsArray.add(new ElementEntradilla(cmsItem.getEntradilla()));
            firstElement++;
        }

        ArrayList<AdemasItem> ademas = getNoticiaItem().getAdemas();
        if(ademas != null && !ademas.isEmpty()){
            cellsArray.add(new AdemasCMSItem(ademas));
            firstElement++;
        }

        cellsArray.add(new ElementFirmas(getNoticiaItem().getFirmas(), cmsItem.getPublishedAt()));
        firstElement++;
        // Recorded before the principal image, so unpositioned ads land after the bylines.
        setCountBeforeTitleLine(firstElement);

        // getImagePrincipalVertical always returns null here, so the count before elements equals
        // the count before the title line.
        MultimediaImagen mImagePrincipal = getImagePrincipalVertical();
        if(mImagePrincipal != null) {
            cellsArray.add(mImagePrincipal);
            firstElement++;
        }
        // getHuecosPositions adds this count to paragraph indices to get adapter positions.
        setCountBeforeElements(firstElement);

        cellsArray.addAll(getNoticiaItem().getElementsArray());

        // Only one recommendation block is added, and Taboola wins when both are enabled.
        if (AdHelper.isTaboolaEnable(getContext())) {
            if (mTaboolaCMSItem != null) {
                cellsArray.add(mTaboolaCMSItem);
            }
        } else if (AdHelper.isOutbrainEnable()){
            if (mOutbrainCMSItem != null) {
                cellsArray.add(mOutbrainCMSItem);
            }
        }
        return cellsArray;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if(viewType == TYPE_ADDITIONAL_CMS_ITEM_CELL)
            return onCreateViewHolderAditionalCMSItem(parent);
        else if(viewType == TYPE_RECOMMEND_CMS_ITEM_CELL) {
            // If neither recommendation provider is enabled, creation falls through to the parent.
            if(AdHelper.isTaboolaEnable(getContext()))
                return onCreateViewHolderTaboolaCMSItem(parent);
            else if(AdHelper.isOutbrainEnable())
                return onCreateViewHolderOutbrainCMSItem(parent);
        }
        else if(viewType == TYPE_INSTAGRAM_CMS_ITEM_CELL)
            return onCreateViewHolderInstagramCell(parent, viewType);
        else if(viewType == TYPE_ELEMENT_VIDEO)
            return onCreateViewHolderVideoCell(parent);
        else if(viewType == TYPE_ELEMENT_OOYALA)
            return onCreateViewHolderOoyalaCell(parent);

        return super.onCreateViewHolderItem(parent, viewType);
    }
    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        if(holder instanceof AdemasItemViewHolder)
            onBindViewHolderAditionalCMSItems((AdemasItemViewHolder) holder, position, item);
        else if(holder instanceof TaboolaCMSItemViewHolder){
            // The holder is kept so that fetchTaboolaInfo and later results can rebind without
            // waiting for the adapter.
            mTaboolaCMSItemViewHolder = ((TaboolaCMSItemViewHolder)holder);
            onBindViewHolderTaboolaCMSItems(mTaboolaCMSItemViewHolder, item);
        }else if(holder instanceof OutbrainCMSItemViewHolder){
            // The holder is kept for onOutbrainRecommendationsSuccess, which rebinds
            // asynchronously.
            mOutbrainCMSItemViewHolder = (OutbrainCMSItemViewHolder)holder;
            onBindViewHolderOutbrainCMSItems(mOutbrainCMSItemViewHolder, item);
        }else if(holder instanceof MCMultimediaVideoViewHolder)
            onBindViewHolderVideoCell(holder, item);
        else if(holder instanceof OoyalaCellViewHolder)
            onBindViewHolderOoyalaCell(holder, item, this);
        else
            super.onBindViewHolderItem(holder, position, item);
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int viewType) {
        return TituloViewHolder.onCreateViewHolderTitle(parent, viewType, colorSection);
    }
    @Override
    protected void onBindViewHolderTitle(com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder holder, int position, CMSCell item) {
        // The parent's holder type is cast to this app's TituloViewHolder, which
        // onCreateViewHolderTitle creates, and the article's antetitulo is passed in.
        if(getActivity() != null && getNoticiaItem() != null) {
            ((TituloViewHolder)holder).onBindViewHolderTitle(position, item, getNoticiaItem().getAntetitulo());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEntradilla(ViewGroup parent, int viewType) {
        return EntradillaItemViewHolder.onCreateViewHolderEntradillaCell(parent, viewType);
    }

    protected void onBindViewHolderAditionalCMSItems(AdemasItemViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderOtherCMSItems(position, item, this);
    }

    @Override
    public void onAditionalItemClickListener(View view, String titulo, String url) {
        Activity activity = getActivity();
        if(activity != null && isAdded()) {
            Bundle transitionBundle = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
            if(Utils.isUrlFromMarca(url) || Utils.isCMSItemNoticiaSoportada(url)) {
                Intent intentCMSSingle = new Intent(activity, CMSSingleDetailActivity.class);
                intentCMSSingle.putExtra("arg_url_cms_item", url);
                intentCMSSingle.putExtra("arg_from", "ademas_marca");
                ActivityCompat.startActivity(activity, intentCMSSingle, transitionBundle);
            }else
                Utils.openOnChromeCustomTab(getActivity(),url, false);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        return FirmasViewHolder.onCreateViewHolderFirmas(parent, viewType);
    }
    @Override
    protected void onBindViewHolderFirmas(com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder holder, int position, CMSCell item) {
        Activity activity = getActivity();
        if(activity != null && getNoticiaItem() != null) {
            String fechaNoticia = getNoticiaItem().getPublishedAt();
            // The update text is the localised label, a space, and the publish time as HH:mm, for
            // example label plus "14:05".
            String fechaActualizacion = activity.getString(R.string.noticia_detail_firmas_cell_date_updated_text) + " " + getNoticiaItem().getPublishedAt("HH:mm");
            ((FirmasViewHolder) holder).onBindViewHolderFirmas(position, item, fechaNoticia, fechaActualizacion, getNoticiaItem().getLink(), getNoticiaItem().getType(), this);
        }
    }

    @Override
    public void onCommentsItemClickListener(String url) {
        Utils.openOnChromeCustomTab(getActivity(), url, false);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderAditionalCMSItem(ViewGroup parent) {
        return AdemasItemViewHolder.onCreateViewHolderOtherCMSItem(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderLadilloCell(ViewGroup parent, int viewType) {
        // colorSection is a colour resource id, so it is resolved to an actual colour before being
        // passed to the holder.
        return LadilloViewHolder.onCreateViewHolderLadilloCell(parent, viewType, getContext().getResources().getColor(colorSection));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent, int viewType) {
        return TextItemViewHolder.onCreateViewHolderTextCell(parent);
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderClavesCell(ViewGroup parent, int viewType) {
        return ClavesCMSItemViewHolder.onCreateViewHolderClavesCell(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderClavesTitleCell(ViewGroup parent) {
        return ClavesTitleCMSItemViewHolder.onCreateViewHolderClavesTitleCell(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderGlosarioCell(ViewGroup parent, int viewType) {
        return GlosarioCMSItemViewHolder.onCreateViewHolderGlosarioCMSItem(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderUListCell(ViewGroup parent, int viewType) {
        return UListCMSItemViewHolder.onCreateViewHolderUListCell(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderOListCell(ViewGroup parent, int viewType) {
        return OListCMSItemViewHolder.onCreateViewHolderOListCMSItem(parent);
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderSumarioCell(ViewGroup parent) {
        // The colour is taken from the article's section, not from the cached colorSection.
        return MCSumarioCellViewHolder.onCreateViewHolderSumarioCell(parent, 0, Utils.getColorFromSection(getNoticiaItem().getSectionId()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderRankingCell(ViewGroup parent) {
        return RankingCMSItemViewHolder.onCreateViewHolderRankingCell(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderRankingTitleCell(ViewGroup parent) {
        return RankingTitleCMSItemViewHolder.onCreateViewHolderRankingTitleCell(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaCell(ViewGroup parent, int viewType) {
        return EntrevistaCMSItemViewHolder.onCreateViewEntrevistaCMSItem(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEntrevistaTitleCell(ViewGroup parent) {
        return EntrevistaTitleCMSItemViewHolder.onCreateViewHolderEntrevistaTitleCell(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderFichaCell(ViewGroup parent) {
        return FichaCMSItemViewHolder.onCreateViewHolderOtherCMSItem(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderFichaTitleCell(ViewGroup parent) {
        return FichaTitleCMSItemViewHolder.onCreateViewHolderFichaTitleCell(parent);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderTwitterTweetCell(ViewGroup parent, int viewType) {
        return TwitterTweetCMSItemViewHolder.onCreateViewHolderTwitterTweetCell(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderInstagramCell(ViewGroup parent, int viewType) {
        return MCInstagramCellViewHolder.onCreateViewHolderInstagramCell(parent, Utils.getColorFromSection(getNoticiaItem().getSectionId()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderCitaCell(ViewGroup parent, int viewType) {
        return CitaCMSItemViewHolder.onCreateViewHolderCitaCell(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderVideoCell(ViewGroup parent) {
        return MCMultimediaVideoViewHolder.onCreateViewHolderMultimediaVideoCell(parent);
    }
    protected void onBindViewHolderVideoCell(RecyclerView.ViewHolder holder, CMSCell item) {
        MultimediaVideo video = (MultimediaVideo) item;
        if(holder instanceof MCMultimediaVideoViewHolder)
            ((MCMultimediaVideoViewHolder) holder).onBindViewHolderMultimediaVideoCell(getContext(), video, this);

    }

    protected RecyclerView.ViewHolder onCreateViewHolderOoyalaCell(ViewGroup parent) {
        return OoyalaCellViewHolder.onCreateViewHolderOoyalaCell(parent);
    }
    protected void onBindViewHolderOoyalaCell(RecyclerView.ViewHolder holder, CMSCell item, UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        if(holder instanceof OoyalaCellViewHolder)
            ((OoyalaCellViewHolder)holder).onBindViewHolderOoyalaCell(item, listener);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderOutbrainCMSItem(ViewGroup parent) {
       return OutbrainCMSItemViewHolder.onCreateViewHolderOutbrainCMSItem(parent);
    }
    protected void onBindViewHolderOutbrainCMSItems(OutbrainCMSItemViewHolder holder, CMSCell item) {
        // Skips binding while there are no recommendations, so an empty cell leaves the holder as
        // it was.
        if(holder != null && item instanceof OutbrainCMSItem) {
            OutbrainCMSItem cmsItem = (OutbrainCMSItem)item;
            if(cmsItem.getCmsItems() != null && !cmsItem.getCmsItems().isEmpty())
                holder.onBindViewHolderOutbrainCMSItems(item, this);
        }
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTaboolaCMSItem(ViewGroup parent){
        return TaboolaCMSItemViewHolder.onCreateViewHolderTaboolaCMSItem(parent);
    }
    protected void onBindViewHolderTaboolaCMSItems(TaboolaCMSItemViewHolder holder, CMSCell element) {
        // A null holder means the Taboola row has not been bound yet, and the call is skipped.
        if(holder != null)
            holder.onBindViewHolderTaboolaCMSItems(element);
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        if(getActivity() != null) {

            // Full-screen ads are requested only once the item has loaded. Otherwise
            // populateCMSItem requests them after loading.
            if (itemLoaded && cmsItem != null)
            AdHelper.getInstance().requestFullScreenAds(ADUNIT_PREFIX, getActivity(), cmsItem.getSectionId(), "noticia", cmsItem.getLink());

            // Asks the host to show its favourites snackbar every time the page becomes visible.
            if (mOnNoticiaDetailListener != null)
                mOnNoticiaDetailListener.onNoticiaShowFavSnackBar(getView());

            if(AdHelper.isTaboolaEnable(getContext())) {
                if (!taboolaReady)
                    fetchTaboolaInfo();
            }else if(AdHelper.isOutbrainEnable()) {
                // The same guard as in refreshDataChildren, plus the item must have loaded,
                // because the request URL comes from it.
                if (itemLoaded && (!outbrainReady && (mOutbrainList == null || mOutbrainList.size() == 0)) && isAdded())
                    fetchOutbrainInfo(outbrainId, OUTBRAIN_WIDGET_INDEX);
            }
        }
    }


    @Override
    public void sendAnalytics() {
        super.sendAnalytics();
        // The parent's analytics always run. The extra tracking call needs an activity.
        if (getActivity() == null) return;
        sendAnalitica(getAnaliticaSections(), getAnaliticaFirmas(), getMultimediaTypes(), getAnaliticaTags(), !TextUtils.isEmpty(mFrom) ? getAnaliticaFrom(mFrom) : null);
    }
    @Nullable
    private String getMultimediaTypes(){
        // Counts images and videos among the cells, the multimedia referenced by summaries, and
        // the principal image and video. It returns "imagenes|videos", "imagenes", "videos", or
        // null when there are none.
        int videos = 0, imagenes = 0;
        String multimediaTypes = null;
        Multimedia multimedia = null;

        // getCellsList rebuilds the whole list on every call.
        for(int i = 0; i < getCellsList().size(); i++){
            CMSCell item = getCellsList().get(i);
            if(item instanceof MultimediaImagen) imagenes++;
            if(item instanceof MultimediaVideo || item instanceof ElementYoutube) videos++;
            if(item instanceof Sumario){
                Sumario sumario = (Sumario)item;
                String idMultimedia = sumario.getIdMultimedia();
                // A summary counts only when its multimedia id resolves in the item's multimedia
                // map. An empty id is skipped.
                multimedia = !TextUtils.isEmpty(idMultimedia) ? getNoticiaItem().getMultimedia().get(idMultimedia) : null;
                if(multimedia != null){
                    if(multimedia instanceof MultimediaImagen) imagenes++;
                    else if(multimedia instanceof MultimediaVideo) videos++;
                }
            }
        }
        if(getNoticiaItem().getFirstVideoPrincipal() != null) videos++;
        if(getNoticiaItem().getFirstImagePrincipal() != null) imagenes++;

        // For example, 2 images and 0 videos give "imagenes".
        if(imagenes > 0 && videos > 0) multimediaTypes = "imagenes|videos";
        else if(imagenes > 0 && videos == 0) multimediaTypes = "imagenes";
        else if(imagenes == 0 && videos > 0) multimediaTypes = "videos";

        return multimediaTypes;
    }
    private void sendAnalitica(String[] secciones, String firmas, String multimediaTypes, String tags, String from){
        UEOmnitureTracker tracker = UETrackingManager.getInstance().getOmnitureTracker();
        if(tracker != null && getContext() != null) {
            String contactType = null, clickPos = null;

            // A swipe left or right is tracked as a swipe with its side. No direction is tracked
            // as origin with no click position. Any other value leaves both null.
            if(mPagerDirection == DETAIL_PAGER_DIRECTION_LEFT){
                contactType = "swipe";
                clickPos = "sw-left";
            }else if(mPagerDirection == DETAIL_PAGER_DIRECTION_RIGHT){
                contactType = "swipe";
                clickPos = "sw-right";
            }else if(mPagerDirection == DETAIL_PAGER_NO_DIRECTION){
                contactType = "origen";
            }

            tracker.trackData(tracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()),
                    Utils.getAppVersionName(getContext()),
                    secciones,
                    getNoticiaItem().getId(),
                    getNoticiaItem().getTitulo(),
                    tags,
                    multimediaTypes,
                    "noticia",
                    getNoticiaItem().getModel(),
                    contactType,
                    clickPos,
                    from,
                    firmas,
                    false, false));
        }
    }
    private String getAnaliticaFrom(String from){
        // Exact origin values are checked before the generic contains("outbrain") test, so the
        // specific codes win. Anything unmatched is reported as "ext".
        if(from.equals("outbrain_marca"))
            return "out-marca";
        else if(from.equals("outbrain_elmundo"))
            return "out-elmundo";
        else if(from.equals("outbrain_expansion"))
            return "out-expansion";
        else if(from.equals("outbrain_marca_mexico"))
            return "out-marcamexico";
        else if(from.equals("outbrain_radiomarca"))
            return "out-radiomarca";
        else if(from.contains("outbrain"))
            return "out";
        else if(from.contains("notificaciones")){
            // The segment after the first slash becomes a suffix. For example,
            // "notificaciones/abc" gives "not-abc", and with no slash the result is "not".
            String[] arrFrom = from.split("/");
            String subfrom = "";
            if(arrFrom.length > 1)
                subfrom = "-" + arrFrom[1];
            return "not" + (!TextUtils.isEmpty(subfrom) ? subfrom : "");
        }else
            return "ext";

    }
    private String getAnaliticaTags(){
        String tags = "";
        // Same joining as getDfpTags: tag ids separated by commas, with no trailing comma.
        for(int i = 0; getNoticiaItem().getTags() != null && i < getNoticiaItem().getTags().size(); i++)
            tags += getNoticiaItem().getTags().get(i).getIdTag() + ",";

        return !TextUtils.isEmpty(tags) && tags.endsWith(",") ? tags.substring(0, tags.length() - 1) : tags;
    }
    private String getAnaliticaFirmas(){
        String firmas = "";
        for(int i = 0; cmsItem.getFirmas() != null && i < cmsItem.getFirmas().size(); i++)
            firmas += cmsItem.getFirmas().get(i).getName() + ",";

        // Every name adds a trailing comma, so dropping the last character of a non-empty string
        // removes exactly that comma.
        return !TextUtils.isEmpty(firmas) ? firmas.substring(0, firmas.length() - 1) : firmas;
    }
    private String[] getAnaliticaSections(){
        // Fixed at seven slots. Path segments beyond seven are dropped, and unused slots stay
        // null.
        String secciones[] = new String[7];
        // Example: prefix "p/" and section "x/y" give the segments p, x and y in slots 0 to 2.
        String seccionNoticia = UEMaster.getMaster(getContext()).getEdition().getPrefijoNoticias() + cmsItem.getSectionId();

        if(!TextUtils.isEmpty(seccionNoticia)){
            String arr[] = seccionNoticia.split("/");
            for(int i = 0; i < arr.length; i++){
                if(i < secciones.length)
                    secciones[i] = arr[i];
            }
        }
        return secciones;
    }

    @Override
    protected void onNoticiaVideoClick(String url, MultimediaVideo item) {
        FragmentActivity activity = getActivity();
        if(activity != null && cmsItem instanceof NoticiaItem) {
            String section = null, subsection = null;
            if(!TextUtils.isEmpty(getNoticiaItem().getSectionId())) {
                // Example: section id "a/b" gives section a and subsection b. A single segment
                // leaves subsection null.
                String[] sections = getNoticiaItem().getSectionId().split("/");
                section = sections.length > 0 ? sections[0] : null;
                subsection = sections.length > 1 ? sections[1] : null;
            }
            Utils.launchVideoActivity(activity, item, cmsItem.getTitulo(), section, subsection, cmsItem.getLink());
        }
    }

    @Override
    public void onNoticiaImageClick(View view,  MultimediaImagen item) {
        // Relies on onAttach having set the listener.
        mOnNoticiaDetailListener.onNoticiaImageClick(view, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_fav) {
            // The favourite action downloads the article's JSON and hands the raw response to the
            // host together with the item.
            if(getContext() != null && isAdded() && getNoticiaItem() != null && getNoticiaItem().getLink() != null) {
                String url = Utils.htmlToJsonNoticia(getNoticiaItem().getLink(), UEMaster.getMaster(getContext()).getReplacementDomains());
                VolleyConnection.Companion.getInstance(getContext()).createGetRequest(url,
                        true, new VolleyConnectionListener() {
                            @Override
                            public void onSuccess(@NonNull String response) {
                                // The response may arrive after detach, so the fragment state and
                                // the listener are checked again.
                                if(isAdded() && mOnNoticiaDetailListener != null) {
                                    mOnNoticiaDetailListener.onNoticiaFavClick(getNoticiaItem(), response);
                                }
                            }
                            @Override
                            public void onError(@NonNull VolleyError error) {
                                // Only failures that carry an HTTP response are tracked, with
                                // their status code. Other errors are ignored.
                                if(error.networkResponse != null)
                                    StatsTracker.trackFallaFichero("detalle noticia", url, error.networkResponse.statusCode);
                            }
                        });

            }
        }

        // The parent always handles the item too, including after a favourite click.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onSubtituloClick(String url) {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(getActivity(),url, null);
    }

    @Override
    public void onSumarioTitleClick(String url) {
        com.ue.projects.framework.uecoreeditorial.utils.Utils.openOnChromeCustomTab(getActivity(),url, null);
    }

    @Override
    protected String getRulesJson() {
        // Returns null when the fragment has no context. Otherwise the rules come from the
        // application.
        if(getContext() == null) return null;
        else return UEApplication.getNoticeJsonRules(getContext());
    }

    @Override
    protected boolean cargarImagen() {
        return true;
    }

    @Override
    public MultimediaImagen getImagePrincipalVertical() {
        // Always null, so getCellsList never adds a principal image cell.
        return null;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_marca_noticia_detail;
    }

    /**
     * Callbacks the host must provide: the snackbar on visibility, the favourite with the
     * downloaded response, and image taps.
     */
    public interface OnNoticiaDetailListener{
        void onNoticiaShowFavSnackBar(View view);
        void onNoticiaFavClick(CMSItem item, String html);
        void onNoticiaImageClick(View view, MultimediaImagen item);
    }
}
