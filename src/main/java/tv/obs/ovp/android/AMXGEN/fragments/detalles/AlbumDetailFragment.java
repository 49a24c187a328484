/*
 * Shows the detail screen for a photo album on top of the shared editorial album fragment, placing
 * ad slots between the album images and binding title, byline and image rows with app-specific
 * holders. `getHuecosList` builds and caches the ad list, and `getHuecosPositions` turns each ad's
 * configured position into an adapter index relative to the title and images. While the album is
 * visible it starts and ends a Google App Indexing view action, requests full-screen ads and sends
 * Omniture analytics built from sections, tags, bylines and origin. Image clicks, favourite
 * requests and the favourite snackbar go to an `OnAlbumDetailListener`, which must be the parent
 * fragment or the host activity.
 */
package tv.obs.ovp.android.AMXGEN.fragments.detalles;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.noticias.UEAlbumDetailFragment;

import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.fragments.dialogs.ShareAlbumFragmentDialog;
import tv.obs.ovp.android.AMXGEN.holders.noticias.AlbumImagenViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.FirmasViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TituloViewHolder;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Ads are typed as `UEAdItem`, and the class also receives comment-link clicks from the byline
 * holder it binds.
 */
public class AlbumDetailFragment extends UEAlbumDetailFragment<UEAdItem> implements FirmasViewHolder.OnCommentsItemListener {

    private static final String TAG_SHARE_FRAGMENT = "tag_share";

    public static final String ADUNIT_PREFIX = "noticia_"; //modelo de ADUNIT
    public static final String AD_MODEL_ALBUM = "album"; //modelo
    private static final String AD_TEMA_KEY = "t";
    private static final String AD_TAGS_KEY = "tag";

    private GoogleApiClient mClient;

    //Datos para indexar esta entrada
    private String uriBase = "android-app://tv.obs.ovp.android.AMXGEN/http/";

    @ColorRes
    private int colorSection;

    private OnAlbumDetailListener mOnAlbumDetailListener;

    /**
     * Main factory; each other overload delegates here, and the values are packed by the base
     * class's `getBundleArgs` into the fragment arguments.
     */
    public static AlbumDetailFragment newInstance(AlbumItem albumItem, String link, String from, String pushTilte, boolean checkLite, String alertId, String alertTitle) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        fragment.setArguments(getBundleArgs(albumItem, link, from, pushTilte, checkLite, alertId, alertTitle));
        return fragment;
    }

    public static AlbumDetailFragment newInstance(AlbumItem albumItem, String from, String pushTitle, boolean checkLite, String alertId, String alertTitle) {
        return newInstance(albumItem, null, from, pushTitle, checkLite, alertId, alertTitle);
    }

    public static AlbumDetailFragment newInstance(AlbumItem albumItem, String from, String pushTitle, String pushId) {
        return newInstance(albumItem, null, from, pushTitle, true, pushId, null);
    }

    public static AlbumDetailFragment newInstance(AlbumItem albumItem, String from) {
        return newInstance(albumItem, null, null, null, true, from, null);
    }

    public static AlbumDetailFragment newInstance(AlbumItem albumItem) {
        return newInstance(albumItem, null, null, null, true, albumItem.getSectionId(), null);
    }

    /**
     * Builds the fragment from a URL alone, with no album item, passing `checkLite` as true.
     */
    public static AlbumDetailFragment newInstance(String albumUrl) {
        return newInstance(null, albumUrl, null, null, true, null, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Runs before `super.onCreateView` so the section color is already set when the base class
        // starts creating title holders.
        colorSection = Utils.getColorFromSection(cmsItem.getSectionId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment takes precedence over the activity; if neither implements the
        // listener, attaching fails with `ClassCastException`.
        if (getParentFragment() != null && getParentFragment() instanceof OnAlbumDetailListener) {
            mOnAlbumDetailListener = (OnAlbumDetailListener) getParentFragment();
        } else if (activity instanceof OnAlbumDetailListener) {
            mOnAlbumDetailListener = (OnAlbumDetailListener) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement OnAlbumDetailListener");
        }
    }

    @Override
    public void onDetach() {
        // References are dropped on detach so the client, the listener and the adapter do not
        // outlive the host.
        mClient = null;
        mOnAlbumDetailListener = null;
        mAdapter = null;
        super.onDetach();
    }

    @Override
    public void refreshDataChildren() {
        // Only a lite item is reloaded, from the JSON form of its link with the master's
        // replacement domains applied; a full item is left as it is.
        if (cmsItem.isLiteVersion()) {
            launchCMSItemTask(Utils.htmlToJsonNoticia(
                    cmsItem.getLink(),
                    UEMaster.getMaster(getContext()).getReplacementDomains()));
        }
    }

    @Override
    protected Class<UEAdItem> getHuecosClass() {
        return UEAdItem.class;
    }

    /**
     * Expects `mListHuecos` to be already loaded by `getHuecosList`, index-aligned with the
     * returned array, because entry i of the positions is matched to ad i.
     */
    @Override
    protected Integer[] getHuecosPositions() {
        Integer[] arrayPositions = AdHelper.getInstance().getAdsPositionsByModel(ADUNIT_PREFIX, cmsItem.getSectionId(), AD_MODEL_ALBUM);
        if (arrayPositions != null) {
            boolean insertGalleryPosition = false;

            int size = arrayPositions.length;
            // Snapshot of the image count, used to place the "roba" slot after the last image.
            int adGeneradosAntesSeccion = numeroMultimediaImagenes;
            Integer positionComparation = null;
            // Counts ads already placed, because each one pushes every later row down by one
            // index.
            int numAdOffset = 0;
            // huecos sin posición colocados antes del título (máximo 2)
            int numAdTitulo = 0;
            int rtbOffSet = -1;
            for (int i = 0; i < size; i++) {

                // Unpositioned slots go just before the title line, up to two of them; a further
                // -1 slot falls through to the else branch and stays -1.
                if (arrayPositions[i] == -1 && numAdTitulo < 2) {
                    if (TextUtils.equals(mListHuecos.get(i).getId(), "roba")) {
                        // A "roba" slot is not placed yet; only its index is kept, so if several
                        // appear, only the last one seen gets a position.
                        rtbOffSet = i;
                        insertGalleryPosition = true;
                    } else {
                        arrayPositions[i] = getCountBeforeTitleLine();
                        positionComparation = arrayPositions[i];
                        numAdOffset++;
                        numAdTitulo++;
                    }
                } else {

                    if (arrayPositions[i] != -1) {
                        // Example with 4 images, count before title 1 and count before elements 1,
                        // for input [-1,0,2,5]: slot 0 becomes 1; slot 1 gives 0+1+1=2, and since
                        // 2-1 equals the previous 1 it is bumped to 3; slot 2 gives 2+1+2=5; slot
                        // 3 is 5, not below 4, so it becomes -1. The result is [1,3,5,-1].
                        if (arrayPositions[i] < numeroMultimediaImagenes) {
                            //por las dudas ninguna imagen puede quedar pegada al titulo
                            arrayPositions[i] =
                                    arrayPositions[i]
                                            + getCountBeforeElements()
                                            + numAdOffset;
                            // Moves the ad one row further down when it would sit directly after
                            // the previously placed ad.
                            if (positionComparation != null && arrayPositions[i] - 1 == positionComparation) {
                                arrayPositions[i] += 1;
                            }
                            //asignamos
                            positionComparation = arrayPositions[i];
                            numAdOffset++;
                        } else {
                            //fuera del rango de imágenes, no se coloca
                            arrayPositions[i] = -1;
                        }
                    }

                }
            }
            if (insertGalleryPosition) {
                // The "roba" slot lands after every image and every ad placed before it.
                arrayPositions[rtbOffSet] = getCountBeforeElements() + adGeneradosAntesSeccion + numAdOffset;
            }
        }
        return arrayPositions;
    }

    @Override
    protected List<UEAdItem> getHuecosList() {
        // The list is built only once and then cached in `mListHuecos`; later calls return the
        // same list.
        if (mListHuecos == null) {
            mListHuecos = AdHelper.getInstance().getAdsListByModelWithPrefix(ADUNIT_PREFIX, cmsItem.getSectionId(), AD_MODEL_ALBUM, cmsItem.getLink());
            Bundle arguments = new Bundle();
            // Each ad gets targeting parameters: "t" holds the album model and "tag" holds the
            // comma-separated tag ids.
            arguments.putString(AD_TEMA_KEY, getAlbumItem().getModel());
            arguments.putString(AD_TAGS_KEY, getDfpTags());
            for (UEAdItem ad : mListHuecos) {
                ad.addParams(arguments);
            }
        }

        return mListHuecos;
    }

    /**
     * Joins the album's tag ids with commas, for example ids 12 and 7 give "12,7"; with no tags it
     * returns an empty string.
     */
    protected String getDfpTags() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; getAlbumItem().getTags() != null && i < getAlbumItem().getTags().size(); i++) {
            sb.append(((Tag) getAlbumItem().getTags().get(i)).getIdTag() + ",");
        }
        String tags = sb.toString();
        if (!TextUtils.isEmpty(tags) && tags.endsWith(",")) {
            tags = tags.substring(0, tags.length() - 1);
        }
        return tags;
    }

    @Override
    protected View getHuecoView(int position, final UEAdItem hueco, ViewGroup parent) {
        Activity activity = getActivity();
        if (activity != null) {
            // Inflated without a parent so the adapter can attach it; returns null while the
            // fragment has no activity.
            return LayoutInflater.from(activity).inflate(R.layout.dfp_roba_list_item, null);
        }
        return null;
    }

    @Override
    protected void startLoadHueco(final View view, final UEAdItem hueco) {
        if (view != null) {
            final AlbumDetailFragment fragment = this;
            // Posting defers the ad request until the view has been processed by its message
            // queue, so the banner view is looked up on the UI thread after attachment.
            view.post(() -> {
                final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
                AdHelper.getInstance().showAds(bannerView, hueco, false, new OnBannerViewListener() {
                    @Override
                    public void onBannerViewAdLoaded() {
                        bannerView.setVisibility(View.VISIBLE);
                        if (fragment.getAdapter() != null) {
                            // A loaded banner changes the row height, so the whole adapter is
                            // refreshed.
                            fragment.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onBannerViewAdFailedToLoad(int errorCode) {
                        bannerView.setVisibility(View.GONE);
                        if (fragment.getAdapter() != null) {
                            // A failed ad asks the adapter to remove its slot, rather than leave
                            // an empty gap in the list.
                            fragment.getAdapter().hideHueco(hueco, (ViewGroup) fragment.getContentView());
                        }
                    }
                });
            });
        }
    }

    @Override
    protected void pauseHueco(View view) {
        // The view may not contain a banner, so the lookup result is checked before pausing or
        // resuming.
        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null)
            bannerView.pause();
    }

    @Override
    protected void resumeHueco(View view) {
        final UEBannerView bannerView = (UEBannerView) view.findViewById(R.id.bannerview);
        if (bannerView != null)
            bannerView.resume();
    }

    @Override
    protected boolean googleSearchApiInit() {
        if (getActivity() != null) {
            // The client is built only when an activity exists; the return value tells the base
            // class whether indexing can go ahead.
            mClient = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.API).build();
        }
        return mClient != null;
    }

    @Override
    protected void googleSearchApiStart() {
        if (getAlbumItem() != null && mClient != null) {
            mClient.connect();
            String noticiaTitle = getAlbumItem().getTitulo();
            String albumUrl = uriBase + getAlbumItem().getLink()
                    .replace("http://", "")
                    .replace("https://", "");
            Action viewAction = Action.newAction(
                    Action.TYPE_VIEW,
                    noticiaTitle,
                    Uri.parse(getAlbumItem().getLink()),
                    Uri.parse(albumUrl));
            AppIndex.AppIndexApi.start(mClient, viewAction);
            // The base-class flag records that an action is open, so the matching stop can end it.
            googleSearchApiStarted = true;
        }
    }

    @Override
    protected void googleSearchApiStop() {
        if (getAlbumItem() != null && mClient != null) {
            String noticiaTitle = getAlbumItem().getTitulo();
            // The stop rebuilds the same action as the start, because App Indexing ends a view by
            // matching the action that began it.
            String noticiaUrl = uriBase + getAlbumItem().getLink().replace("http://", "").replace("https://", "");
            Action viewAction = Action.newAction(Action.TYPE_VIEW, noticiaTitle,
                    Uri.parse(getAlbumItem().getLink()),
                    Uri.parse(noticiaUrl));
            AppIndex.AppIndexApi.end(mClient, viewAction);
            mClient.disconnect();
            googleSearchApiStarted = false;
        }

    }

    @Override
    protected int getInitialFontSize() {
        // Reads the font size stored under "shared_font_size"; 0 is returned when nothing has been
        // saved.
        return PreferenceManager
                .getDefaultSharedPreferences(getContext())
                .getInt("shared_font_size", 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        // CMS cells use the app's album image holder; every other type keeps the base
        // implementation.
        if (viewType == TYPE_CMS_CELL) return AlbumImagenViewHolder.onCreateViewHolderAlbumImagen(parent, viewType);
        else return super.onCreateViewHolderItem(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderTitle(ViewGroup parent, int viewType) {
        return TituloViewHolder.onCreateViewHolderTitle(parent, viewType, colorSection);
    }

    @Override
    protected void onBindViewHolderTitle(com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder holder, int position, CMSCell cell) {
        // The antetitle is read from the album item, so binding is skipped when the album item or
        // the activity is missing.
        if (getActivity() != null && getAlbumItem() != null) {
            ((TituloViewHolder) holder).onBindViewHolderTitle(position, cell, getAlbumItem().getAntetitulo());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        return FirmasViewHolder.onCreateViewHolderFirmas(parent, viewType);
    }

    @Override
    protected void onBindViewHolderFirmas(com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder firmasViewHolder, int position, CMSCell cell) {
        Activity context = getActivity();
        if (context != null && getAlbumItem() != null) {
            String fecha = getAlbumItem().getPublishedAt();
            // The update line joins a localized label with the publish time in HH:mm form, while
            // `fecha` uses the default format; `this` is passed so comment-link clicks come back
            // here.
            String fechaActualizacion = context.getString(R.string.noticia_detail_firmas_cell_date_updated_text) + " " + getAlbumItem().getPublishedAt("HH:mm");
            ((FirmasViewHolder) firmasViewHolder).onBindViewHolderFirmas(position, cell, fecha, fechaActualizacion, getAlbumItem().getLink(), getAlbumItem().getType(), this);
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();
        Activity activitity = getActivity();
        if (activitity != null) {
            // A full-screen ad is requested each time the album becomes visible, keyed by prefix,
            // section, album model and link.
            AdHelper.getInstance().requestFullScreenAds(ADUNIT_PREFIX, activitity, cmsItem.getSectionId(), AD_MODEL_ALBUM, cmsItem.getLink());

            if (mOnAlbumDetailListener != null)
                mOnAlbumDetailListener.onAlbumShowFavSnackBar(getView());
        }
    }

    @Override
    public void sendAnalytics() {
        super.sendAnalytics();
        if (getActivity() == null) return;
        // An empty origin is sent as null, so no "from" value is tracked.
        sendAnalitica(
                getAnaliticaSections(),
                getAnaliticaFirmas(),
                getAnaliticaTags(),
                TextUtils.isEmpty(mFrom) ? null : getAnaliticaFrom(mFrom));
    }


    protected void sendAnalitica(String[] sections, String firmas, String tags, String from) {
        UEOmnitureTracker omnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
        if (omnitureTracker != null) {
            String omnitureTrackingEvent = null;
            String direncion = null;
            // Pager direction sets the event: a swipe left or right gives "swipe" with "sw-left"
            // or "sw-right", no direction gives "origen"; any other value leaves both null.
            if (mPagerDirection == DETAIL_PAGER_DIRECTION_LEFT) {
                omnitureTrackingEvent = "swipe";
                direncion = "sw-left";
            } else if (mPagerDirection == DETAIL_PAGER_DIRECTION_RIGHT) {
                omnitureTrackingEvent = "swipe";
                direncion = "sw-right";
            } else if (mPagerDirection == DETAIL_PAGER_NO_DIRECTION) {
                omnitureTrackingEvent = "origen";
                direncion = null;
            }
            // Tracking is skipped when the fragment has no context; content type "imagenes" and
            // page type "album" are fixed.
            if (getContext() != null)
                omnitureTracker.trackData(omnitureTracker.createTrackParams(PreferenceManager.getDefaultSharedPreferences(getContext()),
                        Utils.getAppVersionName(getContext()),
                        sections,
                        getAlbumItem().getId(),
                        getAlbumItem().getTitulo(),
                        tags,
                        "imagenes",
                        "album",
                        getAlbumItem().getModel(),
                        omnitureTrackingEvent,
                        direncion,
                        from,
                        firmas,
                        false,
                        false
                ));
        }
    }

    private String getAnaliticaFrom(String from) {
        // Examples: "notificaciones/abc" gives "not-abc", "notificaciones" gives "not", and any
        // origin without that word gives "ext".
        if (from.contains("notificaciones")) {

            String[] splitedFrom = from.split("/");
            String extra = "";
            if (splitedFrom.length > 1) {
                extra = "-" + splitedFrom[1];
            }

            return "not" + (TextUtils.isEmpty(extra) ? "" : extra);
        } else return "ext";
    }


    /**
     * Same joining as `getDfpTags`, but with tag names, so analytics receives readable names
     * rather than ids.
     */
    protected String getAnaliticaTags() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; getAlbumItem().getTags() != null && i < getAlbumItem().getTags().size(); i++) {
            sb.append(((Tag) getAlbumItem().getTags().get(i)).getNameTag() + ",");
        }

        String tags = sb.toString();
        if (!TextUtils.isEmpty(tags) && tags.endsWith(",")) {
            tags = tags.substring(0, tags.length() - 1);
        }

        return tags;
    }

    protected String getAnaliticaFirmas() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; cmsItem.getFirmas() != null && i < cmsItem.getFirmas().size(); i++) {
            sb.append(((FirmaItem) cmsItem.getFirmas().get(i)).getName() + ",");
        }

        String firmas = sb.toString();
        // Each name adds a trailing comma, so a non-empty result always ends with one, and the
        // last character is cut.
        if (!TextUtils.isEmpty(firmas)) {
            firmas = firmas.substring(0, firmas.length() - 1);
        }

        return firmas;
    }

    protected String[] getAnaliticaSections() {
        // Fixed at seven levels; unused levels stay null and any parts beyond the seventh are
        // dropped.
        String[] sections = new String[7];

        // The edition's news prefix and the section id are joined and split on "/", for example
        // "a/" plus "b/c" fills levels "a", "b" and "c".
        String cmsSections = UEMaster.getMaster(getContext()).getEdition().getPrefijoNoticias() + cmsItem.getSectionId();
        if (!TextUtils.isEmpty(cmsSections)) {
            String[] splitedCmsSections = cmsSections.split("/");
            for (int i = 0; i < splitedCmsSections.length; i++) {
                if (i < sections.length) sections[i] = splitedCmsSections[i];
            }
        }
        return sections;
    }

    @Override
    public void onAlbumImageShareClick(View view, ImageView imageView, MultimediaImagen multimediaImagen) {
        // The tag check stops a second share dialog from opening while one is already shown.
        if (getChildFragmentManager().findFragmentByTag(TAG_SHARE_FRAGMENT) == null) {
            // Only shares when the image view currently holds a BitmapDrawable.
            if (!(imageView.getDrawable() instanceof BitmapDrawable)) return;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            ShareAlbumFragmentDialog.newInstance(bitmapDrawable.getBitmap())
                    .show(getChildFragmentManager(), TAG_SHARE_FRAGMENT);
        }
    }

    @Override
    public void onAlbumImageClick(View view, MultimediaImagen multimediaImagen) {
        // Image clicks are passed on to the listener, which gets the clicked view as the shared
        // element.
        if (mOnAlbumDetailListener != null) {
            mOnAlbumDetailListener.onAlbumImageClick(view, multimediaImagen);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A favourite click first downloads the JSON form of the album, and the listener gets the
        // raw response only if the fragment is still attached.
        if (item.getItemId() == R.id.action_fav &&
                getContext() != null &&
                isAdded() &&
                getAlbumItem() != null &&
                getAlbumItem().getLink() != null) {
            String albumUrl = getAlbumItem().getLink();
            String finalUrl = Utils.htmlToJsonNoticia(albumUrl, UEMaster.getMaster(getContext()).getReplacementDomains());
            VolleyConnection.Companion.getInstance(getContext()).createGetRequest(finalUrl, true, new VolleyConnectionListener() {
                @Override
                public void onSuccess(@NonNull String response) {
                    if (isAdded() && mOnAlbumDetailListener != null) {
                        mOnAlbumDetailListener.onAlbumFavClick(getAlbumItem(), response);
                    }
                }

                @Override
                public void onError(@NonNull VolleyError volleyError) {
                    // Only failures with an HTTP response are tracked, with their status code;
                    // errors without a response are ignored.
                    if (volleyError.networkResponse != null) {
                        StatsTracker.trackFallaFichero(
                                "detalle album",
                                finalUrl,
                                volleyError.networkResponse.statusCode);
                    }
                }
            });
        }
        // Falls through to the base class for every item, including the favourite action, and
        // returns its result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCommentsItemClickListener(String mLink) {
        // Comment links from the byline holder open in a Chrome custom tab.
        Utils.openOnChromeCustomTab(getActivity(), mLink, false);
    }

    /**
     * Implemented by the parent fragment or the host activity, as resolved in `onAttach`.
     */
    public interface OnAlbumDetailListener {
        void onAlbumFavClick(CMSItem cmsItem, String json);

        void onAlbumImageClick(View sharedElement, MultimediaImagen multimediaImagen);

        void onAlbumShowFavSnackBar(View v);
    }
}
