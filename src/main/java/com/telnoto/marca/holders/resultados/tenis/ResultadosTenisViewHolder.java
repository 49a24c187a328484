/*
 * Binds one tennis match row: player names, optional crests, total scores, an alternating
 * background and up to five sets, with the winner's name in bold. The constructor looks up every
 * view and then fills two index-ordered lists. formatResult walks those lists to fill the
 * set-score cells from the partial-score string. onBind runs formatResult and then setWinner, and
 * setWinner alone sets the name weights, with a Bye name overriding the score-based choice.
 */
package com.telnoto.marca.holders.resultados.tenis;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.PartidoTenis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultadosTenisViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set-score cells in display order 1a, 1b, 2a, 2b … 5b, so index n belongs to set n/2 + 1,
     * with even n holding the a cell and odd n the b cell.
     */
    private ArrayList<TextView> texts = new ArrayList<>();
    /**
     * One divider per set; divider i is coloured together with cell 2i.
     */
    private ArrayList<View> dividers = new ArrayList<>();

    private ImageView escudo1;
    private ImageView escudo2;
    private LinearLayout escudo;

    private TextView jugador1;
    private TextView jugador2;

    private TextView marcador1a;
    private TextView marcador1b;
    private TextView marcador2a;
    private TextView marcador2b;
    private TextView marcador3a;
    private TextView marcador3b;
    private TextView marcador4a;
    private TextView marcador4b;
    private TextView marcador5a;
    private TextView marcador5b;

    private View dividerSet1;
    private View dividerSet2;
    private View dividerSet3;
    private View dividerSet4;
    private View dividerSet5;
    private TextView marcadorGlobal1;
    private TextView marcadorGlobal2;


    private ResultadosTenisViewHolder(View itemView) {
        super(itemView);
        // Must run before addViewsToArraylist, which adds these fields; reversed, both lists would
        // hold nulls and formatResult would throw.
        setViews();
        addViewsToArraylist();
    }

    public static ResultadosTenisViewHolder onCreate(ViewGroup viewGroup) {
        return new ResultadosTenisViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resultado_tenis_item, viewGroup, false));
    }

    /**
     * Text, colour and weight are reset on every bind, and the crest container is hidden when the
     * new match lacks image URLs.
     */
    public void onBind(final Context context, int adapterPosition, PartidoTenis partido) {

        jugador1.setText(partido.getLocal().getNombre());
        jugador2.setText(partido.getVisitante().getNombre());

        if (partido.getLocal().getImageUrl() != null &&
                partido.getVisitante().getImageUrl() != null) {
            UEImageLoader.Companion.loadImage(context,partido.getLocal().getImageUrl(), escudo1);
            UEImageLoader.Companion.loadImage(context,partido.getVisitante().getImageUrl(),escudo2);
            escudo.setVisibility(View.VISIBLE);
        } else {
            escudo.setVisibility(View.GONE);
        }

        marcadorGlobal1.setText(partido.getResultadoLocal());
        marcadorGlobal2.setText(partido.getResultadoVisitante());

        // Even adapter positions get the first background colour and odd ones the second, so
        // adjacent rows alternate.
        this.itemView.setBackgroundColor((adapterPosition % 2 == 0) ? this.itemView.getContext().getResources().getColor(R.color.item_classification_bg1) : this.itemView.getContext().getResources().getColor(R.color.item_classification_bg2));

        formatResult(context, partido.getParcial());

        setWinner(partido);
    }

    private void setViews() {
        jugador1 = itemView.findViewById(R.id.resultado_tenis_jugador1);
        jugador2 = itemView.findViewById(R.id.resultado_tenis_jugador2);

        escudo = itemView.findViewById(R.id.escudo_tenis);
        escudo1 = itemView.findViewById(R.id.escudo_tenis_jugador1);
        escudo2 = itemView.findViewById(R.id.escudo_tenis_jugador2);

        marcador1a = itemView.findViewById(R.id.resultado_tenis_result1a);
        marcador1b = itemView.findViewById(R.id.resultado_tenis_result1b);
        marcador2a = itemView.findViewById(R.id.resultado_tenis_result2a);
        marcador2b = itemView.findViewById(R.id.resultado_tenis_result2b);
        marcador3a = itemView.findViewById(R.id.resultado_tenis_result3a);
        marcador3b = itemView.findViewById(R.id.resultado_tenis_result3b);
        marcador4a = itemView.findViewById(R.id.resultado_tenis_result4a);
        marcador4b = itemView.findViewById(R.id.resultado_tenis_result4b);
        marcador5a = itemView.findViewById(R.id.resultado_tenis_result5a);
        marcador5b = itemView.findViewById(R.id.resultado_tenis_result5b);

        dividerSet1 = itemView.findViewById(R.id.divider_set1);
        dividerSet2 = itemView.findViewById(R.id.divider_set2);
        dividerSet3 = itemView.findViewById(R.id.divider_set3);
        dividerSet4 = itemView.findViewById(R.id.divider_set4);
        dividerSet5 = itemView.findViewById(R.id.divider_set5);

        marcadorGlobal1 = itemView.findViewById(R.id.resultado_tenis_global1);
        marcadorGlobal2 = itemView.findViewById(R.id.resultado_tenis_global2);
    }

    private void addViewsToArraylist() {
        texts.add(0, marcador1a);
        texts.add(1, marcador1b);
        texts.add(2, marcador2a);
        texts.add(3, marcador2b);
        texts.add(4, marcador3a);
        texts.add(5, marcador3b);
        texts.add(6, marcador4a);
        texts.add(7, marcador4b);
        texts.add(8, marcador5a);
        texts.add(9, marcador5b);

        dividers.add(0, dividerSet1);
        dividers.add(1, dividerSet2);
        dividers.add(2, dividerSet3);
        dividers.add(3, dividerSet4);
        dividers.add(4, dividerSet5);
    }

    private void setWinner(PartidoTenis partidoTenis){
        // A partial score containing "ab" decides the winner by text alone: "-ab" bolds player 1,
        // any other "ab" bolds player 2, and the numeric totals are ignored.
        if (partidoTenis.getParcial().contains("ab")){
            if (partidoTenis.getParcial().contains("-ab")){ // Pierde el ab
                setWinnerPlayer1();
            }else{
                setWinnerPlayer2();
            }
        }else{
            // When either total is empty, both names are shown in normal weight. Ties go to
            // player 2.
            jugador1.setTypeface(null, Typeface.NORMAL);
            jugador2.setTypeface(null, Typeface.NORMAL);
            // Both totals must be numeric when non-empty; Integer.valueOf throws
            // NumberFormatException otherwise. Example: "3" against "1" bolds player 1.
            if (!partidoTenis.getResultadoLocal().isEmpty() && !partidoTenis.getResultadoVisitante().isEmpty()) {
                if (Integer.valueOf(partidoTenis.getResultadoLocal()) > Integer.valueOf(partidoTenis.getResultadoVisitante())) {
                    setWinnerPlayer1();
                } else {
                    setWinnerPlayer2();
                }
            }
        }
        // Runs last, so a player named exactly "Bye" (case-sensitive) loses whatever the earlier
        // branches chose; if both are "Bye", the local check wins and player 2 is bold.
        if (partidoTenis.getLocal().getNombre().equals("Bye")){
            setWinnerPlayer2();
        }
        else if (partidoTenis.getVisitante().getNombre().equals("Bye")){
            setWinnerPlayer1();
        }
    }

    /**
     * Each of these two methods sets both names, so no stale bold survives from a recycled row.
     */
    public void setWinnerPlayer1 () {
        jugador1.setTypeface(null, Typeface.BOLD);
        jugador2.setTypeface(null, Typeface.NORMAL);
    }

    public void setWinnerPlayer2() {
        jugador1.setTypeface(null, Typeface.NORMAL);
        jugador2.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Treats "-" and ";" as the same separator, splits the string into tokens and writes them to
     * the cells in order. Cells with no token show a grey "-", and each set's divider takes the
     * colour of that set's first cell.
     */
    private void formatResult(Context context, String result) {

        result = result.replaceAll("-", ";");

        // Example: "6-4;3-6;7-5" becomes the tokens 6,4,3,6,7,5, filling sets 1 to 3 in the value
        // colour and leaving sets 4 and 5 as grey dashes. String.split drops trailing empty
        // tokens, while an empty string yields one empty token, leaving cell 0 blank in the value
        // colour.
        String[] array = result.split(";");
        List<String> counter = new ArrayList<>(Arrays.asList(array));

        // Tokens beyond ten are ignored, since the loop is bounded by the cell count.
        for (int n=0; n< texts.size(); n++){
            if (n < counter.size()) { // Set content
                texts.get(n).setText(counter.get(n));
                texts.get(n).setTextColor(ContextCompat.getColor(context, R.color.resultado_tenis_ronda_valor_txt));
                // Only even n touches a divider, so with an odd token count (say 5) set 3's
                // divider is coloured by its first cell while its second cell shows a grey dash.
                if ((double)n % 2 == 0){
                    dividers.get((int) Math.floor((double)n/2)).setBackgroundColor(ContextCompat.getColor(context, R.color.resultado_tenis_ronda_valor_txt));
                }
            }
            else { // Set empty
                texts.get(n).setText("-");
                texts.get(n).setTextColor(ContextCompat.getColor(context, R.color.gray_4));
                if ((double)n % 2 == 0){
                    dividers.get((int) Math.floor((double)n/2)).setBackgroundColor(ContextCompat.getColor(context, R.color.gray_4));
                }
            }
        }

    }
}
