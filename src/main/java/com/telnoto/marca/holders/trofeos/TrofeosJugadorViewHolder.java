/*
 * Binds one player row of a football trophy ranking, in either a compact layout or a larger
 * best-player layout chosen by view type. onCreate inflates the layout and then sets isBestPlayer,
 * which onBind reads to choose between raw values and a label followed by a bold value. onBind
 * picks the header and stat columns from the player's trophy name, then sets the name, and for the
 * best player also the team and photo. Values go through setTextValue, which renders HTML and
 * hides the view when the value is null.
 */
package com.telnoto.marca.holders.trofeos;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.secciones.TrofeosFragment;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.JugadorVista;

public class TrofeosJugadorViewHolder extends RecyclerView.ViewHolder {

    /**
     * These keys are compared with getTrophyName() in onBind's switch; any other name matches no
     * case and leaves the columns as the previous bind set them, apart from the two views reset at
     * the start.
     */
    private static final String PICHICHI = "pichichi";
    private static final String ZARRA = "zarra";
    private static final String ZAMORA = "zamora";
    private static final String GURUCETA = "guruceta";
    private static final String MIGUEL_MUNOZ = "miguel-munoz";

    private TextView nombre;
    private TextView equipo;
    private TextView goles;
    private TextView encajados;
    private TextView coeficiente;
    private TextView partidos;
    private TextView cabeza;
    private TextView pie;
    private TextView penalti;
    private TextView falta;
    private ImageView image;
    /**
     * The parent's context, used for string and drawable lookups during binds.
     */
    private Context mContext;
    private boolean isBestPlayer;

    private LinearLayout headerPichichi;
    private LinearLayout headerZamora;
    /**
     * May be null, as every use checks; binds then skip the column label.
     */
    private TextView totalLabelType;

    private TrofeosJugadorViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        headerPichichi = itemView.findViewById(R.id.cabecera_pichichi);
        headerZamora = itemView.findViewById(R.id.cabecera_zamora);
        nombre = itemView.findViewById(R.id.trofeo_futbol_item_nombre);
        equipo = itemView.findViewById(R.id.trofeo_futbol_item_equipo);
        goles= itemView.findViewById(R.id.trofeos_futbol_item_goles);
        encajados = itemView.findViewById(R.id.trofeos_futbol_item_encajados);
        coeficiente = itemView.findViewById(R.id.trofeos_futbol_item_coeficiente);
        partidos = itemView.findViewById(R.id.trofeos_futbol_item_partidos);
        cabeza = itemView.findViewById(R.id.trofeos_futbol_item_goles_cab);
        pie = itemView.findViewById(R.id.trofeos_futbol_item_goles_pie);
        penalti = itemView.findViewById(R.id.trofeos_futbol_item_goles_pen);
        falta = itemView.findViewById(R.id.trofeos_futbol_item_goles_falta);
        image = itemView.findViewById(R.id.trofeos_futbol_item_image);
        totalLabelType = itemView.findViewById(R.id.total_label_type);
    }

    public static TrofeosJugadorViewHolder onCreate(ViewGroup viewGroup, int type) {
        TrofeosJugadorViewHolder holder = new TrofeosJugadorViewHolder(viewGroup.getContext(),
                LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(type), viewGroup, false));
        // Set after construction; the constructor does not read it and nothing else changes it, so
        // a holder stays in one layout mode.
        holder.isBestPlayer = (type == TrofeosFragment.TYPE_BEST_PLAYER);
        return holder;
    }

    private static int getLayoutId(int type) {
        return (type == TrofeosFragment.TYPE_BEST_PLAYER) ? R.layout.trofeo_item_best : R.layout.trofeo_item;
    }

    public void onBind(final int adapterPosition, final JugadorVista jugador) {
        // Reset first because several branches hide these two views and a recycled holder would
        // otherwise keep them hidden. A null trophy name makes the String switch below throw
        // NullPointerException.
        partidos.setVisibility(View.VISIBLE);
        coeficiente.setVisibility(View.VISIBLE);
        // Lógica de cabecera según el trofeo
        switch (jugador.getTrophyName()) {
            // Zarra falls through to the Pichichi branch, so both show the goals columns and the
            // pichichi header.
            case PICHICHI:
            case ZARRA:
                headerPichichi.setVisibility(View.VISIBLE);
                headerZamora.setVisibility(View.GONE);
                coeficiente.setVisibility(View.GONE);
                goles.setVisibility(View.VISIBLE);
                if (totalLabelType != null) totalLabelType.setText(R.string.trofeo_goles_header);
                setTextValue(goles, jugador.getGoals());
                // In the best-player layout each stat becomes label plus bold value; for example a
                // head count of 3 becomes the label followed by <b>3</b>, which Html.fromHtml
                // shows in bold.
                setTextValue(cabeza, (isBestPlayer) ?
                        mContext.getString(R.string.trofeos_best_goles_cab) + " <b>" + jugador.getHead() + "</b>" :
                        jugador.getHead());
                setTextValue(pie, (isBestPlayer) ?
                        mContext.getString(R.string.trofeos_best_goles_pie) + " <b>" + jugador.getFoot() + "</b>" :
                        jugador.getFoot());
                setTextValue(penalti, (isBestPlayer) ?
                        mContext.getString(R.string.trofeos_best_goles_pen) + " <b>" + jugador.getPenalty() + "</b>" :
                        jugador.getPenalty());
                setTextValue(falta, (isBestPlayer) ?
                        mContext.getString(R.string.trofeos_best_goles_fal) + " <b>" + jugador.getFoul() + "</b>" :
                        jugador.getFoul());
                break;
            // Zamora shows coefficient, matches and getGoals() in the encajados view, with the
            // goals view hidden.
            case ZAMORA:
                headerPichichi.setVisibility(View.GONE);
                headerZamora.setVisibility(View.VISIBLE);
                if (totalLabelType != null) totalLabelType.setText(R.string.trofeo_coef_best);
                coeficiente.setVisibility(View.VISIBLE);
                goles.setVisibility(View.GONE);
                setTextValue(coeficiente, jugador.getCoef());
                setTextValue(partidos, (isBestPlayer) ?
                        mContext.getString(R.string.trofeos_best_partidos) + " <b>" + jugador.getMatches() + "</b>" :
                        jugador.getMatches());
                setTextValue(encajados, (isBestPlayer) ?
                        mContext.getString(R.string.trofeos_best_encajados) + " <b>" + jugador.getGoals() + "</b>" :
                        jugador.getGoals());
                break;

            // Guruceta uses the zamora header but puts getValue() in the encajados view, which is
            // hidden in the best-player layout.
            case GURUCETA:
                headerPichichi.setVisibility(View.GONE);
                headerZamora.setVisibility(View.VISIBLE);
                if (totalLabelType != null) totalLabelType.setText(R.string.trofeo_coef_best);
                setTextValue(coeficiente, jugador.getCoef());
                setTextValue(partidos, (isBestPlayer) ?
                        mContext.getString(R.string.trofeos_best_partidos) + " <b>" + jugador.getMatches() + "</b>" :
                        jugador.getMatches());
                setTextValue(encajados, jugador.getValue());
                encajados.setVisibility(isBestPlayer? View.GONE : View.VISIBLE);
                goles.setVisibility(View.GONE);
                partidos.setVisibility(View.VISIBLE);
                coeficiente.setVisibility(View.VISIBLE);
                break;
            // Hides matches and coefficient; the best-player layout then re-shows the coefficient
            // view holding the plain value, set without HTML or the null check, while the compact
            // layout shows the value in encajados.
            case MIGUEL_MUNOZ:
                headerPichichi.setVisibility(View.GONE);
                headerZamora.setVisibility(View.VISIBLE);
                partidos.setVisibility(View.GONE);
                coeficiente.setVisibility(View.GONE);
                if (isBestPlayer) {
                    goles.setVisibility(View.GONE);
                    encajados.setVisibility(View.GONE);
                    coeficiente.setVisibility(View.VISIBLE);
                    coeficiente.setText(jugador.getValue());
                    if (totalLabelType != null) totalLabelType.setText("Val.");
                }
                else {
                    encajados.setVisibility(View.VISIBLE);
                    setTextValue(encajados, jugador.getValue());
                }
                // Final say on encajados: hidden for the best player and visible otherwise,
                // whatever the branch above set.
                encajados.setVisibility(isBestPlayer? View.GONE :View.VISIBLE);

                break;
        }
        setTextValue(nombre, jugador.getName());
        // The team is hidden by default and shown only for the best player.
        equipo.setVisibility(View.GONE);

        if (isBestPlayer) {
            setTextValue(equipo, jugador.getTeam());
            equipo.setVisibility(View.VISIBLE);

            // A null or empty URL hides the photo, and a failed load replaces it with the default
            // crest drawable. The compact layout never touches the image view.
            if (!TextUtils.isEmpty(jugador.getImageUrl())) {
                image.setVisibility(View.VISIBLE);
                UEImageLoader.Companion.loadImage(itemView.getContext(), jugador.getImageUrl(), image, new ImageListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_esc_default));
                    }
                });
            } else {
                image.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A null value leaves the view INVISIBLE, keeping its space in the row unlike GONE; non-null
     * values are parsed as HTML so <b> tags render bold.
     */
    private void setTextValue(TextView textView, String value) {
        if (value != null) {
            textView.setText(Html.fromHtml(value));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
