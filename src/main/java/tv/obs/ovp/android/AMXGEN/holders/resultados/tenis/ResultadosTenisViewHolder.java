/*
 * Result row for one tennis match, showing both players' names, their overall scores and up to
 * five sets as pairs of score boxes with one divider per set. The constructor looks up every view
 * first, then files the ten set boxes and five dividers into ordered lists. onBind fills the names
 * and overall scores directly and hands the partial score string to formatResult. formatResult
 * walks those lists, filling played sets in the tennis colour and blanking the rest with a grey
 * dash.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.tenis;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.encuentros.PartidoTenis;

public class ResultadosTenisViewHolder extends RecyclerView.ViewHolder {

    private TextView jugador1;
    private TextView jugador2;
    private TextView marcadorGlobal1;
    private TextView marcadorGlobal2;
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

    /**
     * Set score boxes in display order: set n's two boxes sit at indexes 2(n-1) and 2(n-1)+1, so
     * set 3 uses 4 and 5.
     */
    private ArrayList<TextView> texts = new ArrayList<>();
    /**
     * One divider per set, at index n-1 for set n, so box index i maps to divider i/2.
     */
    private ArrayList<View> dividers = new ArrayList<>();

    public ResultadosTenisViewHolder(View itemView) {
        super(itemView);
        setViews();
        // Must run after setViews, or both lists would be filled with still-null fields.
        addViewsToArraylist();
    }

    public void onBind(Context context, PartidoTenis partido) {
        jugador1.setText(partido.getLocal().getNombre());
        jugador2.setText(partido.getVisitante().getNombre());
        marcadorGlobal1.setText(partido.getResultadoLocal());
        marcadorGlobal2.setText(partido.getResultadoVisitante());


        // parsear marcador
        formatResult(context, partido.getParcial());
    }

    private void setViews() {
        jugador1 = itemView.findViewById(R.id.resultado_tenis_jugador1);
        jugador2 = itemView.findViewById(R.id.resultado_tenis_jugador2);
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

    /**
     * Treats both '-' and ';' as separators, so the partial score becomes a flat list read two
     * values per set. For example, "6-4;3-6" becomes [6, 4, 3, 6]: boxes 0–3 get those values in
     * the tennis colour and dividers 0 and 1 are tinted, while boxes 4–9 show '-' in grey and
     * dividers 2–4 turn grey.
     */
    private void formatResult(Context context, String marcador) {
        marcador = marcador.replaceAll("-", ";");

        // String.split drops trailing empty parts, and an empty input still yields one empty part,
        // which leaves the first box coloured but blank.
        String[] resultadosSplit = marcador.split(";");
        ArrayList<String> resultado = new ArrayList<>(Arrays.asList(resultadosSplit));

        // Every box is rewritten on each bind, so a recycled row keeps no value or colour from its
        // previous match; any values past the tenth are ignored.
        for (int i = 0; i < texts.size(); i++) {

            if (i < resultado.size()) {
                texts.get(i).setText(resultado.get(i));
                texts.get(i).setTextColor(
                        ContextCompat.getColor(context, R.color.marca_tenis));
                // Only a set's first box decides its divider's colour, so an odd count such as [6,
                // 4, 3] still tints set 2's divider.
                if (i % 2 == 0) {
                    dividers.get(i/2).setBackgroundColor(
                            ContextCompat.getColor(context, R.color.marca_tenis));
                }
            } else {
                texts.get(i).setText("-");
                texts.get(i).setTextColor(
                        ContextCompat.getColor(context, R.color.gray_4));
                if (i % 2 == 0) {
                    dividers.get(i/2).setBackgroundColor(
                            ContextCompat.getColor(context, R.color.gray_4));
                }
            }
        }
    }

    /**
     * Inflates the match row without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    public static ResultadosTenisViewHolder onCreate(ViewGroup parent) {
        return new ResultadosTenisViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.resultado_tenis_item, parent, false));
    }

}
