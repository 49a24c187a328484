/*
 * Lists CMS items with a single row type, each bound by UltHoraItemViewHolder and separated by a
 * gray divider. Ad slot positions come from AdHelper, keyed by the menu item's id and ad model,
 * and are checked against the list size. A slot at -1 whose ad id is "banner" is shown in a
 * separate header banner view instead of inside the list. That banner view is looked up in
 * onViewCreated and becomes visible only when its ad loads.
 */
package tv.obs.ovp.android.AMXGEN.fragments.portadillas;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.List;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.dfp.AdHelper;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.ult_hora.UltHoraItemViewHolder;
import tv.obs.ovp.android.AMXGEN.widgets.home.MCDividerItemDecoration;

/**
 * Fragmento que muestra la lista de últimas horas
 */
public class UltHoraFragment extends PortadillaListFragment {
    /**
     * The only view type, returned for every item to match getViewTypeCount's count of 1.
     */
    public static final int TYPE_ULT_HORA = 0;

    /**
     * Stays null until onViewCreated. While it is null, showBannerOnHeaderPosition does nothing.
     */
    private UEBannerView mBannerView;

    /**
     * The content type argument is fixed to "home", and auto-load is left to the caller.
     */
    public static UltHoraFragment newInstance(MenuItem menuItem, boolean autoload) {
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        args.putString("ARG_CONTENT_TYPE", "home");
        args.putBoolean("arg_auto_load", autoload);

        UltHoraFragment tabFragment = new UltHoraFragment();
        tabFragment.setArguments(args);

        return tabFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up after super has built the view hierarchy.
        mBannerView = (UEBannerView)view.findViewById(R.id.bannerview);
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_ultimahora;
    }

    //<editor-fold desc="HUECOS">
    @Override
    protected Integer[] getHuecosPositions() {
        // Validar si hay que añadir huecos
        String id = menuItem.getId();
        String adModel = menuItem.getAdModel();
        // Positions are matched to getHuecosList by index, so slot i in each refers to the same
        // ad.
        Integer[] huecosPosition = AdHelper.getInstance().getAdsPositionsByModel(id, adModel);
        List<UEAdItem> huecos = getHuecosList();

        if (huecosPosition != null) {
            int totalHuecos = huecosPosition.length;
            int totalItems  = getCMSList().size();

            for (int i = 0; i < totalHuecos; i++) {

                // With positions [-1, 5, 30], 20 items and slot 0's id "banner": slot 0 goes to
                // the header, 5 is kept and 30 becomes -1. A position equal to the size passes,
                // since only larger values are reset. A -1 slot with another id simply stays -1.
                if (huecosPosition[i] == -1 && TextUtils.equals(huecos.get(i).getId(), "banner")) {
                    // El banner se muestra en el header, nada más!
                    showBannerOnHeaderPosition(huecos.get(i));
                }
                // Validar que la posición se encuentra dentro del límite del listado
                else if (huecosPosition[i] > totalItems)
                    huecosPosition[i] = -1;
            }
        }

        // Listado de posiciones
        return huecosPosition;
    }

    public void showBannerOnHeaderPosition(final UEAdItem adItem) {
        if (mBannerView != null) {
            // Añadimos la vista
            AdHelper.getInstance().showAds(mBannerView, adItem, false, new OnBannerViewListener() {
                @Override
                public void onBannerViewAdLoaded() {
                    // mostramos la vista
                    mBannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerViewAdFailedToLoad(int errorCode) {
                    // Error al cargar el banner, no mostrar nada...
                    mBannerView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecorator() {
        // The vertical divider uses gray_3 from getColorDividerResource and the inherited divider
        // height.
        return new MCDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getColorDividerResource(), getDividerHeight());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        return UltHoraItemViewHolder.onCreate(parent, viewType);
    }

    /**
     * The superclass binding is not called. The holder gets the position, the item and this
     * fragment.
     */
    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSItem item) {
        ((UltHoraItemViewHolder)holder).onBind(position, item, this);
    }
    //</editor-fold>

    @Override
    protected int getViewTypeCount() {
        return 1;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSItem cmsItem, int position) {
        return TYPE_ULT_HORA;
    }

    @Override
    protected int getColorDividerResource() {
        return R.color.gray_3;
    }
}
