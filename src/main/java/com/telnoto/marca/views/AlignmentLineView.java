/*
 * Lays out one horizontal row of player views for a team, usually one AlignmentPlayerView per
 * listed player, coloured with the team's shirt colours when they parse. A player carrying a
 * substitution record is shown as the starter traced back through the team's substitution chain,
 * with the listed player set as that view's back face. Clicks report whichever player the view
 * currently shows, and initAnimationChanges flips every view that has a back face and later flips
 * it back.
 */
package com.telnoto.marca.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;

import java.util.Collections;
import java.util.List;

public class AlignmentLineView extends LinearLayout {

    public interface OnPlayerInteractionListener {
        void onPlayerClickListener(PlayerLineup player);
    }

    private List<PlayerLineup> mPlayers;
    private TeamLineup mTeamLineup;
    private OnPlayerInteractionListener mListener;


    public AlignmentLineView(Context context) {
        super(context);
    }

    public AlignmentLineView(Context context, TeamLineup team, List<PlayerLineup> players, boolean reverse, AttributeSet attrs, OnPlayerInteractionListener listener) {
        super(context, attrs);
        this.mPlayers = players;
        this.mTeamLineup = team;
        this.mListener = listener;
        configureView(reverse);
    }

    private void configureView(boolean reverse) {

        setOrientation(LinearLayout.HORIZONTAL);
        // Zero height with weight 1 lets rows placed in a vertical LinearLayout split its height
        // equally.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        configureLayout(reverse);
    }

    private void configureLayout(boolean reverse) {

        if (reverse) {
            // Collections.reverse works in place, so the list handed to the constructor is left
            // reversed for the caller as well.
            Collections.reverse(mPlayers);
        }

        for (final PlayerLineup player : mPlayers) {
            AlignmentPlayerView tempView;

            String mainColor = "#FFFFFF";
            String secondColor = "#FFFFFF";

            //Set the main Color String
            if (mTeamLineup.getMainColor() != null && !TextUtils.isEmpty(mTeamLineup.getMainColor()) && isColor(mTeamLineup.getMainColor())) {
                mainColor = mTeamLineup.getMainColor();
            }

            //Set the second Color String
            if (mTeamLineup.getSecondColor() != null && !TextUtils.isEmpty(mTeamLineup.getSecondColor()) && isColor(mTeamLineup.getSecondColor())) {
                secondColor = mTeamLineup.getSecondColor();
            }

            // With a substitution record, the view's front face shows the starter reached through
            // getTitularWithId and its back face shows this entry.
            if (player.getChangeTo() != null) {
                PlayerLineup tempUprooted = getTitularWithId(player.getChangeTo().getSubstitutionId(), false);
                // Skips only this player when no starter is found; later players still get a
                // view.
                if (tempUprooted == null) continue;

                // Swaps the found starter for the matching object in the initial lineup, copying
                // its substitution record onto that object and marking it titular, so the view is
                // built from the initial-lineup instance.
                for (PlayerLineup p : mTeamLineup.getInitialLineUp()) {
                    if (TextUtils.equals(p.getId(), tempUprooted.getId())) {
                        p.setChangeTo(tempUprooted.getChangeTo());
                        p.setTitular(true);
                        tempUprooted = p;
                    }
                }
                tempView = new AlignmentPlayerView(getContext(), Color.parseColor(mainColor), Color.parseColor(secondColor), tempUprooted);
                tempView.setSubstitute(player);
            }else {
                tempView = new AlignmentPlayerView(getContext(), Color.parseColor(mainColor), Color.parseColor(secondColor), player);
            }

            tempView.setGravity(Gravity.CENTER);
            final AlignmentPlayerView finalTempView = tempView;
            // The visible player is read at click time, so the listener gets the back-face player
            // if the view is flipped when tapped.
            tempView.setOnClickListener(view -> {
                Utils.preventMultiClick(view);
                mListener.onPlayerClickListener(finalTempView.getVisiblePlayer());
            });
            addView(tempView);
        }
    }

    /**
     * A colour that does not parse keeps the white default, as on the bench.
     */
    private static boolean isColor(String color) {
        try {
            Color.parseColor(color);
            return true;
        } catch (StringIndexOutOfBoundsException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Only children with a substitute flip; each flips at once and flips back after
     * DURATION_MILLIS * 7, that is 2100 ms. The no-argument Handler posts to the calling thread's
     * Looper, so this must run on a thread that has one, such as the main thread.
     */
    public void initAnimationChanges() {
        for (int i = 0; i < getChildCount(); i++) {
            AlignmentPlayerView childView = (AlignmentPlayerView) getChildAt(i);
            if (childView.getSubstitutePlayer() != null) {
                childView.initAnimationChange();
                new Handler().postDelayed(childView::initAnimationChange, AlignmentPlayerView.DURATION_MILLIS * 7);
            }
        }
    }

    /**
     * Walks back through substitutions by alternating two lookups in the team's current
     * substitutes list: with titular false it finds the player with this id and returns it if
     * flagged titular, otherwise repeats with titular true on that id; with titular true it finds
     * the player whose substitution record names this id and returns it if titular, otherwise
     * repeats with titular false on that player's id. Null comes back when a lookup finds no
     * match.
     */
    private PlayerLineup getTitularWithId(String id, boolean titular) {

        if (!titular) {
            for (final PlayerLineup player : mTeamLineup.getSubstitutesActualLineup()) {
                if (TextUtils.equals(player.getId(), id) && player.isTitular()) {
                    return player;
                }else if (TextUtils.equals(player.getId(), id) && !player.isTitular()) {
                    return getTitularWithId(player.getId(), true);
                }
            }
        } else {
            for (final PlayerLineup player : mTeamLineup.getSubstitutesActualLineup()){
                if (player.getChangeTo() != null && (TextUtils.equals(player.getChangeTo().getSubstitutionId(), id))
                        && player.isTitular()) {
                    return player;
                }
                else if (player.getChangeTo() != null && (TextUtils.equals(player.getChangeTo().getSubstitutionId(), id))) {
                    return getTitularWithId(player.getId(), false);
                }
            }
        }
        return null;
    }
}
