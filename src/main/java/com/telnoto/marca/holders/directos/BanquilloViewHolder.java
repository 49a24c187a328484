/*
 * Builds the rows of a bench (substitutes) list, where each row shows one or two players of a
 * single team, each drawn as a shirt view tinted with that team's colours. An adapter creates
 * holders through onCreate and then calls one of the three onBind overloads: an empty row, a
 * one-player row or a two-player row. Each filled slot goes through addPlayer, which picks the
 * shirt colours, swaps in the player who came on when the bench player has a change recorded, and
 * returns the player that a tap on that slot reports to the OnSubstitutePlayerInteractionListener.
 */
package com.telnoto.marca.holders.directos;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.views.AlignmentPlayerView;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;

public class BanquilloViewHolder extends RecyclerView.ViewHolder {

    /**
     * The "B" views and secondPlayer belong to the second slot of the row; the unsuffixed views
     * and firstPlayer belong to the first.
     */
    private TextView nameTxt, nameBTxt, posTxt, posBTxt, sectionTitle;
    private LinearLayout playerLayout;
    private LinearLayout playerBLayout;
    private View secondPlayer, firstPlayer;
    private OnSubstitutePlayerInteractionListener mListener;

    /**
     * Private, so holders are only made through onCreate, which inflates the matching layout.
     */
    private BanquilloViewHolder(View itemView, OnSubstitutePlayerInteractionListener mListener) {
        super(itemView);
        nameTxt = itemView.findViewById(R.id.name_a_tv);
        posTxt = itemView.findViewById(R.id.pos_a_tv);
        playerLayout = itemView.findViewById(R.id.player_a_layout);
        nameBTxt = itemView.findViewById(R.id.name_b_tv);
        posBTxt = itemView.findViewById(R.id.pos_b_tv);
        playerBLayout = itemView.findViewById(R.id.player_b_layout);
        firstPlayer = itemView.findViewById(R.id.primer_jugador);
        secondPlayer = itemView.findViewById(R.id.segundo_jugador);
        sectionTitle = itemView.findViewById(R.id.sectionTitle);
        this.mListener = mListener;
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    public static BanquilloViewHolder onCreate(ViewGroup parent, OnSubstitutePlayerInteractionListener mListener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.alignment_banquillo_item, parent, false);
        return new BanquilloViewHolder(v, mListener);
    }

    /**
     * Binds an empty row by hiding the title and both player slots.
     */
    public void onBind() {
        sectionTitle.setVisibility(View.GONE);
        firstPlayer.setVisibility(View.GONE);
        secondPlayer.setVisibility(View.GONE);
    }

    /**
     * b true hides the section title and false shows it with the team name in upper case. Only the
     * first slot is used and the second is hidden, so a recycled two-player row does not keep its
     * old second player.
     */
    public void onBind(PlayerLineup local, TeamLineup team, boolean b) {
        if (!b) {
            sectionTitle.setText(itemView.getResources().getString(R.string.alignment_substitutes_title, team.getName().toUpperCase()));
            sectionTitle.setVisibility(View.VISIBLE);
        } else {
            sectionTitle.setVisibility(View.GONE);
        }
        firstPlayer.setVisibility(View.VISIBLE);
        secondPlayer.setVisibility(View.GONE);
        // The result can be null (no player, or a replacement that could not be found), and the
        // click listener then passes null on.
        PlayerLineup playerLocal = addPlayer(local, team, nameTxt, posTxt, playerLayout);
        firstPlayer.setOnClickListener(view -> {
            Utils.preventMultiClick(view);
            mListener.onSubstitutePlayerClickListener(playerLocal);
        });
    }

    /**
     * Both players are resolved against the same team, so they share its colours and lineups.
     */
    public void onBind(PlayerLineup local, PlayerLineup visitor, TeamLineup team, boolean b) {
        if (!b) {
            sectionTitle.setText(itemView.getResources().getString(R.string.alignment_substitutes_title, team.getName().toUpperCase()));
            sectionTitle.setVisibility(View.VISIBLE);
        } else {
            sectionTitle.setVisibility(View.GONE);
        }
        firstPlayer.setVisibility(View.VISIBLE);
        PlayerLineup playerLocal = addPlayer(local, team, nameTxt, posTxt, playerLayout);
        PlayerLineup playerVisitante = addPlayer(visitor, team, nameBTxt, posBTxt, playerBLayout);
        firstPlayer.setOnClickListener(view -> {
            Utils.preventMultiClick(view);
            mListener.onSubstitutePlayerClickListener(playerLocal);
        });

        secondPlayer.setVisibility(View.VISIBLE);
        secondPlayer.setOnClickListener(view -> {
            Utils.preventMultiClick(view);
            mListener.onSubstitutePlayerClickListener(playerVisitante);
        });
    }

    /**
     * Fills one slot and returns the player it shows, or null. Old shirt views are removed first
     * because the holder is recycled, and without this each bind would add one more view to the
     * layout.
     */
    private PlayerLineup addPlayer(PlayerLineup player, TeamLineup team, TextView txtName, TextView txtPosition, LinearLayout layout) {
        layout.removeAllViews();
        if (player == null) {
            txtName.setText("");
            txtPosition.setText("");
            return null;
        }
        Context context = itemView.getContext();
        AlignmentPlayerView alignmentPlayerView;

        // Example: main colour "#1A2B3C" and an empty second colour give a "#1A2B3C" shirt with a
        // white second colour. An empty main colour makes both colours white, whatever the second
        // colour is.
        String primaryTShirtColor = team.getMainColor();
        String secondTShirtColor = "#FFFFFF";
        if (primaryTShirtColor == null || TextUtils.isEmpty(primaryTShirtColor)) {
            primaryTShirtColor = "#FFFFFF";
            secondTShirtColor = "#FFFFFF";
        } else {
            try {
                // Parsed only to validate; a malformed value that throws
                // StringIndexOutOfBoundsException or IllegalArgumentException falls back to white.
                Color.parseColor(primaryTShirtColor);
            } catch (StringIndexOutOfBoundsException | IllegalArgumentException e) {
                primaryTShirtColor = "#FFFFFF";
            }
        }

        // The second colour replaces the white default only when it is non-empty and
        // Color.parseColor accepts it. A bad value is dropped silently and the default stays.
        String shortTShirtColor = team.getSecondColor();

        if (shortTShirtColor != null && !TextUtils.isEmpty(shortTShirtColor)) {
            try {
                Color.parseColor(shortTShirtColor);
                secondTShirtColor = shortTShirtColor;
            } catch (StringIndexOutOfBoundsException | IllegalArgumentException e) {
            }
        }
        if (player.getChangeTo() != null) {
            // Saustituye un jugador, hay que incluirlo
            PlayerLineup playerLineup = null;
            // There is no break, so if several entries share the id, the last match in the current
            // lineup wins. The substitutes list is searched only when the current lineup has no
            // match.
            for (PlayerLineup lineup : team.getActualLineUp()) {
                if (TextUtils.equals(lineup.getId(), player.getChangeTo().getSubstitutionId())) {
                    playerLineup = lineup;
                }
            }
            // When the substitution id is found in neither list, the method returns null below and
            // the slot gets no shirt view.
            if (playerLineup == null) {
                for (PlayerLineup lineup : team.getSubstitutesActualLineup()) {
                    if (TextUtils.equals(lineup.getId(), player.getChangeTo().getSubstitutionId())) {
                        playerLineup = lineup;
                    }
                }
            }
            if (playerLineup != null) {
                // The slot shows the player who came on, not the bench entry. The starting player
                // with the bench entry's id is attached as the substitute, and the replacement
                // itself is used when none is found.
                alignmentPlayerView = new AlignmentPlayerView(context, Color.parseColor(primaryTShirtColor), Color.parseColor(secondTShirtColor), playerLineup, true);
                PlayerLineup originalPlayer = getTitular(player.getId(), team);
                if (originalPlayer != null) {
                    alignmentPlayerView.setSubstitute(originalPlayer);
                } else {
                    alignmentPlayerView.setSubstitute(playerLineup);
                }
                txtName.setText(playerLineup.getName());
                txtPosition.setText(playerLineup.getPosition());
                // The view's own name label is hidden because txtName already shows the name
                // beside it.
                alignmentPlayerView.findViewById(R.id.txtName).setVisibility(View.GONE);
                alignmentPlayerView.findViewById(R.id.playerShadow).setVisibility(View.VISIBLE);
                layout.addView(alignmentPlayerView);
                // The player from the view is what the click listener receives for this slot.
                return alignmentPlayerView.getPlayer();
            } else {
                return null;
            }
        } else {
            alignmentPlayerView = new AlignmentPlayerView(context, Color.parseColor(primaryTShirtColor), Color.parseColor(secondTShirtColor), player, true);
            txtName.setText(player.getName());
            txtPosition.setText(player.getPosition());
            alignmentPlayerView.findViewById(R.id.txtName).setVisibility(View.GONE);
            alignmentPlayerView.findViewById(R.id.playerShadow).setVisibility(View.VISIBLE);
            layout.addView(alignmentPlayerView);
            return alignmentPlayerView.getPlayer();
        }
    }

    /**
     * Scans the initial lineup in order and returns the first player whose id equals id, or null
     * when none does.
     */
    private PlayerLineup getTitular(String id, TeamLineup team) {
        for (PlayerLineup lineup : team.getInitialLineUp()) {
            if (lineup.getId().equals(id)) {
                return lineup;
            }
        }
        return null;
    }

    /**
     * Receives the player tied to a tapped slot, which may be null.
     */
    public interface OnSubstitutePlayerInteractionListener {
        void onSubstitutePlayerClickListener(PlayerLineup playerLineup);
    }
}
