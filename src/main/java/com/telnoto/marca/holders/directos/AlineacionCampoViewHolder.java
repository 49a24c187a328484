/*
 * Draws one team's starting eleven on a pitch inside a RecyclerView row. onCreate picks the home
 * or away pitch layout. onBind sorts the lineup with goalkeepers first, then calls fillFormation
 * to rebuild the container. fillFormation reorders the players with a per-formation index table
 * and splits them into rows by the formation's digits. It adds one AlignmentLineView per row plus
 * an AlignmentDataView header. Home rows run from the goalkeeper forward with the header on top;
 * away rows run the other way with the header at the bottom.
 */
package com.telnoto.marca.holders.directos;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.interfaces.OnDirectosInteractionListener;
import com.telnoto.marca.views.AlignmentDataView;
import com.telnoto.marca.views.AlignmentLineView;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoFutbol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlineacionCampoViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private LinearLayout alingmentContainer;
    private LinearLayout fondoCampo;
    /**
     * Player tap listener handed to every AlignmentLineView row built in fillFormation.
     */
    private AlignmentLineView.OnPlayerInteractionListener mListener;

    public static AlineacionCampoViewHolder onCreate(ViewGroup parent, boolean isHomeTeam, AlignmentLineView.OnPlayerInteractionListener mListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layout = getFormationLayout(isHomeTeam);
        View view = layoutInflater.inflate(layout, parent, false);
        return new AlineacionCampoViewHolder(view, mListener);
    }

    private AlineacionCampoViewHolder(@NonNull View itemView, AlignmentLineView.OnPlayerInteractionListener mListener) {
        super(itemView);
        mContext = itemView.getContext();
        alingmentContainer = itemView.findViewById(R.id.alignment_container);
        fondoCampo = itemView.findViewById(R.id.fondo_campo);
        this.mListener = mListener;
    }

    /**
     * Rebuilds the whole pitch on each call. A height above zero sets the minimum height of both
     * the player container and the pitch background; otherwise the layout's own height applies.
     */
    public void onBind(OnDirectosInteractionListener directosInteractionListener, TeamLineup equipoAlineacion, int height, boolean isHomeTeam) {
        //Ordena la alineación antes de dibujarla
        equipoAlineacion = sortTeamLineup(equipoAlineacion);

        if (height > 0) {
            alingmentContainer.setMinimumHeight(height);
            fondoCampo.setMinimumHeight(height);
        }

        // The flag is inverted because fillFormation takes an away flag.
        fillFormation(alingmentContainer, equipoAlineacion, !isHomeTeam, directosInteractionListener);
    }

    private static int getFormationLayout(boolean isHome) {
        if (isHome)
            return R.layout.directos_futbol_alineacion_campo_home_item;

        return R.layout.directos_futbol_alineacion_campo_away_item;
    }

    /**
     * Reads the digit at that index among the formation's digits, so separators are ignored,
     * e.g. "442" or "4-4-2", where lane 2 gives 2. Out of range gives -1.
     */
    private int getFormationLane(String formation, int lane) {
        char[] formations = formation.replaceAll("\\D+","").toCharArray();
        if (lane > getNumberLanes(formation) || lane >= formations.length)
            return -1;

        return Character.getNumericValue(formations[lane]);
    }

    /**
     * Counts the formation's digits, e.g. "4-2-3-1" gives 4 outfield rows; a string without digits
     * gives 0.
     */
    private static int getNumberLanes(String formation) {
        String f = formation.replaceAll("\\D+","");

        return f.toCharArray().length;
    }

    /**
     * Returns, for each drawing slot, the 1-based index of the player to place there, taken from
     * the lineup as sorted by sortTeamLineup. The formation's digits select the table, e.g.
     * "4-4-2" becomes 442. A digit-free string, or one too long for an int, falls back to 442; a
     * formation without a table returns null.
     */
    private List<Integer> getFormationPlaces(String formation) {
        int f;
        try {
            f = Integer.parseInt(formation.replaceAll("\\D+",""));
        } catch (NumberFormatException e) {
            f = 442;
        }
        List<Integer> lanes = new ArrayList<>();
        switch (f) {
            case 451:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 7, 4, 10, 8, 11, 9));
                break;
            // Grouped cases share one index table, but the row sizes still come from each
            // formation's own digits in fillFormation.
            case 352:
            case 3511:
                lanes.addAll(Arrays.asList(1, 6, 5, 4, 2, 7, 11, 8, 3, 10, 9));
                break;
            case 442:
            case 4411:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 7, 4, 8, 11, 10, 9));
                break;
            case 433:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 7, 4, 8, 10, 9, 11));
                break;
            case 3142:
                //3-1-4-2
                lanes.addAll(Arrays.asList(1, 5, 4, 6, 8, 2, 7, 11, 3, 9, 10));
                break;
            case 3421:
                lanes.addAll(Arrays.asList(1, 6, 5, 4, 2, 7, 8, 3, 10, 11, 9));
                break;
            case 4141:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 4, 7, 8, 10, 11, 9));

                break;
            case 532:
                lanes.addAll(Arrays.asList(1, 2, 6, 5, 4, 3, 7, 8, 11, 10, 9));
                break;
            case 3412:
                lanes.addAll(Arrays.asList(1, 6, 5, 4, 2, 7, 8, 3, 9, 10, 11));
                break;
            case 343:
                lanes.addAll(Arrays.asList(1, 6, 5, 4, 2, 7, 8, 3, 10, 9, 11));
                break;
            case 541:
                lanes.addAll(Arrays.asList(1, 2, 6, 5, 4, 3, 7, 8, 10, 11, 9));
                break;
            case 3241:
                lanes.addAll(Arrays.asList(1, 6, 5, 4, 2, 3, 10, 7, 8, 11, 9));
                break;
            case 4231:
            case 4321:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 8, 4, 7, 10, 11, 9));
                break;
            case 4222:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 4, 8, 7, 11, 10, 9));
                break;
            case 4240:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 4, 8, 7, 9, 10, 11));
                break;
            case 4132:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 4, 7, 8, 11, 9, 10));
                break;
            case 4312:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 7, 4, 11, 8, 9, 10));
                break;
            case 41212:
                lanes.addAll(Arrays.asList(1, 2, 5, 6, 3, 4, 7, 11, 8, 10, 9));
                break;
            default:
                return null;
        }

        return lanes;
    }

    private void fillFormation(LinearLayout container, TeamLineup alineacion, boolean isAwayTeam, OnDirectosInteractionListener directosInteractionListener) {
        String formation = alineacion.getFormation();
        List<PlayerLineup> players = alineacion.getActualLineUp();
        int playerPosition = 0;
        List<Integer> formationNumbers = getFormationPlaces(formation);
        List<PlayerLineup> orderedPlayers = new ArrayList<>();
        // Each entry n picks players.get(n - 1), so the lineup needs at least 11 players here. For
        // 442 the slot order starts 1, 2, 5, 6, 3, so the home back row shows sorted players 2, 5,
        // 6 and 3.
        if (formationNumbers != null) {
            for (Integer player : formationNumbers) {
                orderedPlayers.add(players.get(player - 1));
            }
        } else {
            orderedPlayers.addAll(players);
        }

        // Old rows are removed so that rebinding a recycled holder does not stack pitches.
        container.removeAllViews();
        String escudo = null;
        // The crest is taken only when the listener's event is a football match: the visiting
        // team's for away, the home team's otherwise. With no listener or another kind of event,
        // escudo stays null.
        if (directosInteractionListener != null && directosInteractionListener.onGetDirecto() instanceof PartidoFutbol) {
            PartidoFutbol f = (PartidoFutbol) directosInteractionListener.onGetDirecto();
            if (f != null) {
                Competidor competidor;
                if (isAwayTeam) {
                    competidor = f.getVisitante();
                } else {
                    competidor = f.getLocal();
                }
                escudo = competidor.getImageUrl();
            }
        }
        AlignmentDataView alignmentDataView = new AlignmentDataView(mContext, alineacion, escudo);
        // Home puts the data header above the rows; away adds it after the loop, below them.
        if (!isAwayTeam) {
            container.addView(alignmentDataView);
        }
        //Numero de lineas del campo
        int numberLanes = getNumberLanes(alineacion.getFormation());
        // Runs numberLanes + 1 times: one goalkeeper row plus one row per formation digit. Home
        // maps i straight to the row, while away counts down, so for "442" the away order is rows
        // of 2, 4 and 4, then the goalkeeper.
        for (int i = 0; i <= numberLanes; i++) {
            int lanePlayers;
            if (isAwayTeam) {
                lanePlayers = numberLanes - i;
            } else {
                lanePlayers = i;
            }
            List<PlayerLineup> players_lane = new ArrayList<>();
            if (lanePlayers == 0) {
                // The goalkeeper row takes the first ordered player for both home and away.
                players_lane.add(orderedPlayers.get(0));
                playerPosition += 1;
            } else {
                int laneSize = 0;
                // Row numbers start at 1 after the goalkeeper, while getFormationLane is
                // zero-based.
                lanePlayers = lanePlayers - 1;
                laneSize = getFormationLane(formation, lanePlayers);
                // Home slices forward from playerPosition, while away slices back from the end of
                // the list. For 442 with 11 players, the away slices are (9, 11), then (5, 9),
                // then (1, 5).
                if (isAwayTeam) {
                    players_lane.addAll(orderedPlayers.subList(orderedPlayers.size() - playerPosition - laneSize, orderedPlayers.size() - playerPosition));
                } else {
                    players_lane.addAll(orderedPlayers.subList(playerPosition, playerPosition + laneSize));
                }
                playerPosition += laneSize;
            }
            AlignmentLineView fila = new AlignmentLineView(mContext, alineacion, players_lane, isAwayTeam, null, mListener);
            container.addView(fila);
        }
        if (isAwayTeam) {
            container.addView(alignmentDataView);
        }
    }

    /**
     * Sorts the current lineup so that players whose position is exactly "Goalkeeper" come first,
     * then by numeric formation place ascending within each group. A null position counts as an
     * outfield player. If either place is empty or not a number, the pair compares equal, so the
     * stable sort keeps their order. The list is then stored back with setActualLineUp.
     */
    private TeamLineup sortTeamLineup(TeamLineup teamLineup) {
        List<PlayerLineup> list;
        List<PlayerLineup> lineups = teamLineup.getActualLineUp();
        if (lineups.size() > 0) {
            list = lineups;
            Collections.sort(list, (o1, o2) -> {
                int peso1 = 3;
                if (o1.getPosition() != null) {
                    if (TextUtils.equals(o1.getPosition(), "Goalkeeper"))
                        peso1 = 0;
                }
                int peso2 = 3;
                if (o2.getPosition() != null) {
                    if (TextUtils.equals(o2.getPosition(), "Goalkeeper"))
                        peso2 = 0;
                }

                if (peso1 == peso2) {
                    if (!TextUtils.isEmpty(o1.getFormationPlace()) && !TextUtils.isEmpty(o2.getFormationPlace())) {
                        try {
                            Integer place1 = Integer.parseInt(o1.getFormationPlace());
                            Integer place2 = Integer.parseInt(o2.getFormationPlace());

                            return place1 - place2;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return peso1 - peso2;
            });
        } else {
            list = lineups;
        }

        teamLineup.setActualLineUp(list);

        return teamLineup;
    }

    /**
     * Starts the change animation on each player row currently in the container; the data header
     * is skipped because it is not an AlignmentLineView.
     */
    public void initAnimationChanges() {
        initAnimationChanges(alingmentContainer);
    }

    private void initAnimationChanges(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View v = linearLayout.getChildAt(i);
            if (v instanceof AlignmentLineView)
                ((AlignmentLineView) v).initAnimationChanges();
        }
    }
}
