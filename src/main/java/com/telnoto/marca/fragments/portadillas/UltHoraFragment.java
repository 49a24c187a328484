/*
 * Shows the list for the last-hour section, with one row type and an optional top banner.
 * newInstance stores the menu item, a "home" content type and the caller's auto-load flag.
 * getHuecosPositions asks AdHelper for ad positions by menu id and ad model. It sends a "banner"
 * slot at -1 to prepareBannerPosition and clears positions beyond the list. prepareBannerPosition
 * stores the ad in mUeAdItem and places it either in the sticky manager, when that is initialized,
 * or in the top layout. fragmentIsVisibleToUser repeats that choice to load it once the fragment
 * is visible. Native-video rows get their own click listener; other rows use the fragment itself.
 */
package com.telnoto.marca.fragments.portadillas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.holders.portadillas.ult_hora.UltHoraItemViewHolder;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.MCDividerItemDecoration;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.datatype.BlogItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.datatypes.SectionLink;
import com.ue.projects.framework.uemenu.datatypes.StoriesWidget;

import java.util.List;

/**
 * Fragmento usado en una portada por defecto de la seccion de última hora
 */
public class UltHoraFragment extends PortadillaListFragment {

    /**
     * Identificador del tipo de vista de última hora
     */
    public static final int TYPE_ULT_HORA = 0;

    /**
     * Contenedor del banner superior
     */
    private ViewGroup mBannerLay;
    /**
     * Set by prepareBannerPosition and read by loadBanner, which may run later when the fragment
     * becomes visible.
     */
    private UEAdItem mUeAdItem;

    /**
     * Creates a news fragment instance
     *
     * @param menuItem        menu item
     * @return new fragment
     */
    public static UltHoraFragment newInstance(MenuItem menuItem, boolean autoload) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_menu_item", menuItem);
        bundle.putString("ARG_CONTENT_TYPE", "home");
        bundle.putBoolean("arg_auto_load", autoload);

        UltHoraFragment ultHoraFragment = new UltHoraFragment();
        ultHoraFragment.setArguments(bundle);

        return ultHoraFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // prepareBannerPosition and loadBanner both check this container for null, covering calls
        // made before it is found.
        mBannerLay = view.findViewById(R.id.banner_layout_top);

        //Sin estructura DFP disponible no se muestra el banner superior.
        if (!AdHelper.isDFPStructureAvailable()) {

            mBannerLay.setVisibility(View.GONE);

        }

        mCMSItemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected Integer[] getHuecosPositions() {

        String menuItemId = menuItem.getId();
        String adModel = menuItem.getAdModel();

        //Se intenta recuperar las posiciones de los huecos.
        Integer[] adsPositionsByModel = AdHelper.getInstance().getAdsPositionsByModel(menuItemId, adModel);

        // Index i of this list pairs with index i of the positions. It is read only when a
        // position is -1, thanks to the short-circuit, so the list must reach every such index.
        List<UEAdItem> adsArray = getHuecosList();

        if((adsPositionsByModel != null)) {

            //Número de noticias, para descartar posiciones fuera de la lista.
            int size = getCMSList().size();

            for (int i = 0 ; i < adsPositionsByModel.length; i++) {

                // A -1 position with id "banner" marks the banner that is shown outside the list,
                // not as a row.
                if(adsPositionsByModel[i] == -1 && TextUtils.equals(adsArray.get(i).getId(),"banner")) {

                    prepareBannerPosition(adsArray.get(i));

                }

                //Si existen números mayores que el tamaño de la cmslist, se ponen a -1 para que no se muestre el slot.
                if(adsPositionsByModel[i] > size) {
                    // The test is greater-than, not greater-or-equal. With 10 items, position 11
                    // becomes -1, while position 10 is kept. The returned array itself is
                    // modified.
                    adsPositionsByModel[i] = -1;
                }
            }

            return adsPositionsByModel;
        }

        // Null when AdHelper has no positions for this menu id and model.
        return null;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecorator() {
        return new MCDividerItemDecoration(getContext(), 1,
                getColorDividerResource(), getDividerHeight());
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_ultimahora;
    }

    /**
     * Hace la creacion del viewholder
     *
     * @param parent   container
     * @param viewType viewType
     * @return .
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        return UltHoraItemViewHolder.onCreate(parent);
    }

    /**
     * Bindea los datos del objeto en el viewholder
     *
     * @param holder    viewholder
     * @param cmsItem cmsitem
     */
    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, final int position, final CMSItem cmsItem) {

        // A native video row gets a listener that builds a MultimediaVideo from the id in the
        // redirect link. Its item click opens the video activity, passing section id, sponsorship
        // and type with three empty strings. Of its other callbacks, only onFlexWidgetItemClick
        // acts.
        if (Utils.isNativeVideo(cmsItem)) {
            final MultimediaVideo video = new MultimediaVideo();
            video.setId(Utils.getNativeVideoId(cmsItem.getLinkRedireccion()));

            ((UltHoraItemViewHolder) holder).onBind(position, cmsItem, new UECMSListInteractionListener() {
                @Override
                public void onNoticiaClick(int position, View itemView) {

                    Utils.launchVideoActivity(getContext(), video, cmsItem.getSectionId(), "", "", "", cmsItem.getPatrocinio(), cmsItem.getType());
                }

                @Override
                public void onOpinionClick(int position, View itemView) {

                }

                @Override
                public View onCreateViewStoriesWidget(StoriesWidget mStoriesWidget) {
                    return null;
                }

                @Override
                public void onBlogWidgetItemClick(BlogItem blogItem) {
                }

                @Override
                public void onPremiumWidgetItemClick(View view) {
                }

                @Override
                public void onSectionLinkClick(SectionLink sectionLink) {

                }

                @Override
                public void onAlbumClick(int position, View itemView) {

                }

                @Override
                public void onFlexWidgetItemClick(String url) {

                    // getActivity is null once the fragment is detached, and a click can arrive
                    // then.
                    if (getActivity() == null) {
                        return;
                    }

                    Bundle mBundle = new Bundle();
                    mBundle.putString("arg_url_cms_item", url);

                    // Opens the single-detail screen with the widget URL under "arg_url_cms_item".
                    final Intent intent = new Intent(getActivity(), CMSSingleDetailActivity.class);
                    intent.putExtras(mBundle);

                    ActivityCompat.startActivity(getActivity(), intent, null);
                }
            });
        } else {
            ((UltHoraItemViewHolder) holder).onBind(position, cmsItem, this);
        }
    }

    @Override
    protected int getItemViewTypeCustomization(CMSItem cmsItem, int adapterPosition) {
        // Always 0, matching the single type reported by getViewTypeCount.
        return TYPE_ULT_HORA;
    }

    @Override
    public void sendAnalytics() {
        super.sendAnalytics();

        // The GfK impression is tracked only when there is no list or its section id is empty, and
        // only if an analytics interface is registered.
        if ((mCMSList == null || TextUtils.isEmpty(mCMSList.getIdSeccion()))) {

            UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
            if(analyticInterface != null) {
                analyticInterface.trackGfkImpression("ultima_hora");
            }
        }
    }

    /**
     * Prepara el banner: lo asigna al sticky si está inicializado o, si no, lo carga en el layout superior
     *
     * @param ueAdItem ueadItem necesario para poder cargar la publicidad
     */
    public void prepareBannerPosition(UEAdItem ueAdItem) {
        // Stored before branching so loadBanner can use it later, even when the fragment is not
        // yet visible.
        mUeAdItem = ueAdItem;

        if(getStickyManager() != null && getStickyManager().isStickyInitialized()) {

            // The sticky gets this ad when ads reload on visibility changes or no sticky has
            // loaded yet. It loads now only if the fragment is visible; otherwise
            // fragmentIsVisibleToUser loads it.
            if(reloadAdsWhenVisibilityChanges() || !getStickyManager().isStickyLoaded()) {
                getStickyManager().setHuecoSticky(ueAdItem);

                if(getUserVisibleHint()) {
                    getStickyManager().loadSticky();
                }
            }

            if(mBannerLay != null) {

                // In the sticky case the top layout is hidden, so the banner shows only in the
                // sticky.
                mBannerLay.setVisibility(View.GONE);
            }
        } else if(mBannerLay != null) {

            // loadBanner returns early unless the fragment is visible, but setMaxSize runs either
            // way.
            loadBanner();

            AdHelper.getInstance().setMaxSize(ueAdItem, mBannerLay);
        }
    }

    @Override
    protected boolean reloadAdsWhenVisibilityChanges() {
        return AdHelper.getInstance().reloadAdsWhenVisibilityChanges();
    }

    private void loadBanner() {

        // It needs the fragment to be visible, an ad already stored by prepareBannerPosition and
        // the container found in onViewCreated.
        if(getUserVisibleHint() && mUeAdItem != null && mBannerLay != null) {

            mBannerLay.setVisibility(View.VISIBLE);
            AdHelper.getInstance().startLoadDefaultHuecoList(mBannerLay, mUeAdItem, null, false);
        }
    }

    @Override
    public void fragmentIsVisibleToUser() {
        super.fragmentIsVisibleToUser();

        //Se carga el sticky si está inicializado; si no, el banner superior.
        if(getStickyManager() != null && getStickyManager().isStickyInitialized()) {

            // An initialized sticky is loaded only if it has not loaded yet; without a sticky, the
            // top banner is loaded.
            if(!getStickyManager().isStickyLoaded()) {
                getStickyManager().loadSticky();
            }
        } else {
            loadBanner();
        }
    }

    @Override
    protected void doPreviousAdsLoad() {

    }

    @Override
    protected int getViewTypeCount() {
        // Only TYPE_ULT_HORA is ever returned.
        return 1;
    }

    @Override
    protected int getColorDividerResource() {
        return R.color.gray_3;
    }
}
