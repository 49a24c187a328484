/*
 * The adapter keeps the line-up and a flat list of bench rows built from it. updateLineup rebuilds
 * that list, home team before away, and the item count, view types and binding all read from it:
 * positions 0 and 1 are the two pitches, and every later position is bench row index plus 2.
 * updateLineup notifies no observer itself, so a caller that swaps the line-up while the list is
 * shown has to notify the adapter. The line-up passed in must not be null, because its team
 * getters are called straight away.
 */
package com.telnoto.marca.adapters.directos;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.holders.directos.AlineacionCampoViewHolder;
import com.telnoto.marca.holders.directos.BanquilloViewHolder;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.views.AlignmentLineView;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.MatchLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;

import java.util.ArrayList;
import java.util.List;

/**
 * Line-ups of a football match: the home pitch (position 0), the away pitch (position 1), then
 * each team's bench as it stands now, two players a row, the first row of a team under a header
 * with its name (a starter taken off shows as the player who came on for him).
 */
public class AlineacionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The pitch types equal their positions, so getItemViewType can return the position itself for
     * the first two rows.
     */
    private static final int TYPE_CAMPO_LOCAL = 0;
    private static final int TYPE_CAMPO_VISITANTE = 1;
    private static final int TYPE_BANQUILLO = 2;

    private MatchLineup mAlineacion;
    /**
     * Handed to each pitch holder on bind; bench rows do not use it.
     */
    private final int mItemHeight;
    private final OnDirectosInteractionListener mDirectosListener;
    private final AlignmentLineView.OnPlayerInteractionListener mPlayerListener;
    private final BanquilloViewHolder.OnSubstitutePlayerInteractionListener mSubstituteListener;
    /** One entry per bench row: its team and one or two players. */
    private final List<BenchRow> mBenchRows = new ArrayList<>();

    public AlineacionAdapter(MatchLineup alineacion, int itemHeight, OnDirectosInteractionListener directosListener,
                             AlignmentLineView.OnPlayerInteractionListener playerListener,
                             BanquilloViewHolder.OnSubstitutePlayerInteractionListener substituteListener) {
        mItemHeight = itemHeight;
        mDirectosListener = directosListener;
        mPlayerListener = playerListener;
        mSubstituteListener = substituteListener;
        updateLineup(alineacion);
    }

    public void updateLineup(MatchLineup alineacion) {
        mAlineacion = alineacion;
        // addBench only appends, so clearing first keeps rows of an earlier line-up out of the
        // list.
        mBenchRows.clear();
        addBench(alineacion.getEquipoLocal());
        addBench(alineacion.getEquipoVisitante());
    }

    /**
     * Splits one team's current substitutes into rows of two in list order. With 5 players it adds
     * the rows (0,1), (2,3) and (4, none), and only the first is marked as the team's header.
     */
    private void addBench(TeamLineup team) {
        // A missing team or substitute list adds no rows, so that team also gets no header row.
        if (team == null || team.getSubstitutesActualLineup() == null) {
            return;
        }
        List<PlayerLineup> bench = team.getSubstitutesActualLineup();
        for (int i = 0; i < bench.size(); i += 2) {
            // The second slot is null when the last row holds an odd player out.
            mBenchRows.add(new BenchRow(team, bench.get(i), i + 1 < bench.size() ? bench.get(i + 1) : null, i == 0));
        }
    }

    @Override
    public int getItemCount() {
        // Both pitch rows are always counted, even when a team is missing. With benches of 5 and 4
        // players the count is 2 + 3 + 2 = 7.
        return 2 + mBenchRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < 2 ? position : TYPE_BANQUILLO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANQUILLO) {
            return BanquilloViewHolder.onCreate(parent, mSubstituteListener);
        }
        // Only the two pitch types reach here; the boolean tells the holder whether it draws the
        // home side.
        return AlineacionCampoViewHolder.onCreate(parent, viewType == TYPE_CAMPO_LOCAL, mPlayerListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlineacionCampoViewHolder) {
            // The position equals the pitch type constant, so position 0 means the home team.
            boolean isHome = position == TYPE_CAMPO_LOCAL;
            // team may be null when the line-up lacks it; it goes to the holder as is.
            TeamLineup team = isHome ? mAlineacion.getEquipoLocal() : mAlineacion.getEquipoVisitante();
            ((AlineacionCampoViewHolder) holder).onBind(mDirectosListener, team, mItemHeight, isHome);
        } else if (holder instanceof BanquilloViewHolder) {
            // The index is offset by the two pitch rows. With a 5-player home bench, position 5
            // maps to index 3, which is the away team's first row.
            BenchRow row = mBenchRows.get(position - 2);
            // The last row of an odd-sized bench has one player and uses the single-player bind.
            // The last argument is false for a team's first row and true for the rest.
            if (row.second == null) {
                ((BanquilloViewHolder) holder).onBind(row.first, row.team, !row.header);
            } else {
                ((BanquilloViewHolder) holder).onBind(row.first, row.second, row.team, !row.header);
            }
        }
    }

    /**
     * One bench row, fixed once built; header is true only for the row made from a team's first
     * two substitutes.
     */
    private static class BenchRow {
        final TeamLineup team;
        final PlayerLineup first;
        final PlayerLineup second;
        final boolean header;

        BenchRow(TeamLineup team, PlayerLineup first, PlayerLineup second, boolean header) {
            this.team = team;
            this.first = first;
            this.second = second;
            this.header = header;
        }
    }
}
