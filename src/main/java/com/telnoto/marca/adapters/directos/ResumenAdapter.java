/*
 * The overrides fall into two groups. Event rows get their view type by comparing each event's
 * team id with the first team's id, so the team list must keep the home team first. Ad slots get a
 * view holding a banner that is loaded through AdHelper and paused or resumed by looking up its
 * id. Events never start a new section.
 */
package com.telnoto.marca.adapters.directos;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.holders.directos.ResumenDirectoLocalViewHolder;
import com.telnoto.marca.holders.directos.ResumenDirectoVisitanteViewHolder;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen.ResumenEvent;

import java.util.List;

/**
 * Key events of a match summary, each on the side of its team (the first team is the home one),
 * with ad slots at the given positions. It reads the event list it is given: after that list
 * changes, notifyDataSetChanged rebuilds the rows.
 */
public class ResumenAdapter extends SectionablePublicidadRecyclerAdapter<ResumenEvent, UEAdItem> {

    /**
     * These are the two event types that getViewTypeCount reports.
     */
    private static final int TYPE_LOCAL = 0;
    private static final int TYPE_VISITANTE = 1;

    private final Context mContext;
    /**
     * Only the first entry is read, and it stands for the home team.
     */
    private final List<EquipoFutbol> mTeams;

    public ResumenAdapter(Context context, List<EquipoFutbol> teams, List<ResumenEvent> events, List<UEAdItem> huecos, Integer[] positions) {
        super(context, events, huecos, ResumenEvent.class, UEAdItem.class, positions);
        mContext = context;
        mTeams = teams;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // huecos is the constructor's ad list, captured here, so every rebuild reuses that
                // same list. ResumenAdapter.this.positions names the field, because a bare
                // positions here would mean the constructor's argument array.
                init(mContext, objects, huecos, ResumenEvent.class, UEAdItem.class, ResumenAdapter.this.positions);
            }
        });
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewTypeCustomization(int position) {
        // Any item that is not a ResumenEvent takes the visitor type. So does every event when the
        // team list is null or empty.
        Object item = getItem(position);
        // TextUtils.equals treats two nulls as equal. Example: with teams "10" and "20", an event
        // of team "10" is local, and one of "20" or "" is visitor.
        boolean local = item instanceof ResumenEvent && mTeams != null && !mTeams.isEmpty()
                && TextUtils.equals(((ResumenEvent) item).getTeamId(), mTeams.get(0).getId());
        return local ? TYPE_LOCAL : TYPE_VISITANTE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOCAL) {
            return ResumenDirectoLocalViewHolder.onCreate(parent);
        }
        return ResumenDirectoVisitanteViewHolder.onCreate(parent);
    }

    @Override
    public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, ResumenEvent item) {
        if (holder instanceof ResumenDirectoLocalViewHolder) {
            ((ResumenDirectoLocalViewHolder) holder).onBind(item, mContext);
        } else if (holder instanceof ResumenDirectoVisitanteViewHolder) {
            ((ResumenDirectoVisitanteViewHolder) holder).onBind(item, mContext);
        }
    }

    @Override
    public boolean isTheSameSection(ResumenEvent previous, ResumenEvent item) {
        // Every pair of events counts as the same section.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, ResumenEvent item) {
    }

    @Override
    public View getHuecoView(int position, UEAdItem item, ViewGroup container) {
        // The view is inflated against the container but not attached to it; AdHelper then caps
        // the slot's size from the ad item.
        View view = getInflater().inflate(R.layout.dfp_roba_list_item, container, false);
        AdHelper.getInstance().setMaxSize(item, view);
        return view;
    }

    @Override
    public void startLoadHueco(View huecoView, UEAdItem item) {
        AdHelper.getInstance().startLoadDefaultHuecoList(huecoView, item, this);
    }

    @Override
    public boolean isHuecoLoaded(View huecoView, UEAdItem item) {
        // Gives false for a null view or one without a banner view; otherwise gives the banner's
        // own loaded state.
        return huecoView != null && huecoView.findViewById(R.id.bannerview) != null && ((UEBannerView) huecoView.findViewById(R.id.bannerview)).isLoaded();
    }

    @Override
    public boolean hasToRefresh(UEAdItem item) {
        // A null item never refreshes.
        return item != null && item.isRefresh();
    }

    @Override
    public void reloadHueco(ViewGroup huecoView, UEAdItem item) {
        // A reload is the same call as the first load.
        startLoadHueco(huecoView, item);
    }

    @Override
    public void pauseHueco(View huecoView) {
        // A slot view without a banner is left alone, both here and on resume.
        UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public void resumeHueco(View huecoView) {
        UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
        if (bannerView != null) {
            bannerView.resume();
        }
    }
}
