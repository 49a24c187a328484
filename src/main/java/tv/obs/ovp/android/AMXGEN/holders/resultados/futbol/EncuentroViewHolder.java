/*
 * Shows one football match row with a score: crests, team names, a "local - visitante" result, a
 * strip of period markers and the same odds and betting block as the upcoming-match row. onBind
 * asks Utils.getParteFromEstadoEncuentro for the current period from the match status, the sport
 * code and the section id. When it gets a period, it fills the partes strip and uses the layout's
 * own text colours; otherwise it hides the strip and turns the names and score grey. onBind
 * appends marker views without clearing them, so onUnBind has to run between binds or the strip
 * keeps growing. The text colours are saved in the constructor so the period branch can restore
 * them on a recycled row.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.futbol;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EncuentroVista;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.stats.FabricEvent;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class EncuentroViewHolder extends RecyclerView.ViewHolder {

    private ImageView localImg;
    private ImageView visitImg;
    private TextView localTeam;
    private TextView visitTeam;
    private TextView result;
    private LinearLayout partes;
    private TextView cuotaUno;
    private TextView cuotaEquis;
    private TextView cuotaDos;
    private View mContainerApuestas;
    private View mContainerCuotas;
    private View mCuotasLink;

    /**
     * Section id passed to Utils.getParteFromEstadoEncuentro; it takes part in deciding whether a
     * period is shown.
     */
    protected String mSectionId;

    private Context mContext;
    private String mCompeticion;
    /**
     * Colour state lists taken from the inflated layout before any bind, used to undo the grey
     * text.
     */
    private ColorStateList mLocalTeamColor;
    private ColorStateList mVisitTeamColor;
    private ColorStateList mResultColor;

    public EncuentroViewHolder(Context context, View v, String competicion, String sectionId) {
        super(v);
        mCompeticion = competicion;
        mSectionId = sectionId;
        mContext = context;
        localImg = (ImageView) v.findViewById(R.id.resultados_encuentro_item_local_flag);
        localTeam = (TextView) v.findViewById(R.id.resultados_encuentro_item_local_team);
        visitImg = (ImageView) v.findViewById(R.id.resultados_encuentro_item_visit_flag);
        visitTeam = (TextView) v.findViewById(R.id.resultados_encuentro_item_visit_team);
        result = (TextView) v.findViewById(R.id.resultados_encuentro_item_result);
        partes = (LinearLayout) v.findViewById(R.id.resultados_encuentro_item_partes);
        // Must be read here, before onBind can overwrite the colours with grey.
        mLocalTeamColor = localTeam.getTextColors();
        mVisitTeamColor = visitTeam.getTextColors();
        mResultColor = result.getTextColors();
        cuotaUno = (TextView) v.findViewById(R.id.directo_detalle_futbol_cuota_uno);
        cuotaEquis = (TextView) v.findViewById(R.id.directo_detalle_futbol_cuota_equis);
        cuotaDos = (TextView) v.findViewById(R.id.directo_detalle_futbol_cuota_dos);
        mCuotasLink = v.findViewById(R.id.directo_detalle_futbol_cuotas_link);
        mContainerApuestas = v.findViewById(R.id.directo_detalle_futbol_apuestas_container);
        mContainerCuotas = v.findViewById(R.id.directo_detalle_futbol_cuotas_container);
    }

    public void onBind(final EncuentroVista encuentro, final OnEncuentroClickListener mListener) {
        UEImageLoader.loadImage(itemView.getContext(), encuentro.getLocal().getImageUrl(), localImg, new ImageListener() {
            @Override
            public void onSuccess() {
                localImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                localImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_esc_default));
            }
        });
        localTeam.setText(encuentro.getLocal().getNombre());
        UEImageLoader.loadImage(itemView.getContext(), encuentro.getVisitante().getImageUrl(), visitImg, new ImageListener() {
            @Override
            public void onSuccess() {
                visitImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                visitImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_esc_default));
            }
        });
        visitTeam.setText(encuentro.getVisitante().getNombre());
        // Joined as text, so a home score of 2 and an away score of 1 becomes "2 - 1".
        String resultString = encuentro.getResultadoLocal() + " - " + encuentro.getResultadoVisitante();
        result.setText(resultString);

        // -1 means no current period, which sends the row to the grey branch below.
        int parte = Utils.getParteFromEstadoEncuentro(encuentro.getEstadoId(), encuentro.getCodigoDeporteUnificado(), mSectionId);
        // Example: parte 2 with two periods gives two markers, and only the second gets the
        // highlight colour. If parte is larger than getNumPartes, the strip is shown with no
        // marker highlighted.
        if (parte != -1 && encuentro.getNumPartes() > 0) {
            // The loop counts from 1, so i lines up with the period number returned above.
            for (int i = 1; i <= encuentro.getNumPartes(); i++) {
                // Inflated against partes so the marker gets that parent's layout params, but
                // added by hand below.
                View parteView = LayoutInflater.from(mContext).inflate(R.layout.resultado_encuentro_parte_item, partes, false);
                if (parte == i) {
                    parteView.setBackgroundColor(mContext.getResources().getColor(R.color.marcadores_parte_on));
                }
                // Appends to whatever markers are already there; onUnBind is what clears them.
                partes.addView(parteView);
            }
            partes.setVisibility(View.VISIBLE);
            localTeam.setTextColor(mLocalTeamColor);
            result.setTextColor(mResultColor);
            visitTeam.setTextColor(mVisitTeamColor);
        } else {
            // The grey text is set in this branch; the live branch restores the original colours
            // so a recycled row does not keep the grey colour.
            localTeam.setTextColor(mContext.getResources().getColor(R.color.gray_4));
            result.setTextColor(mContext.getResources().getColor(R.color.gray_4));
            visitTeam.setTextColor(mContext.getResources().getColor(R.color.gray_4));
            partes.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL the tap does nothing. The label joins fecha and hora with " - ".
                if (!TextUtils.isEmpty(encuentro.getUrl()))
                    mListener.onPartidoFutbolClick(encuentro.getUrl(), encuentro.getFecha() + " - " + encuentro.getHora());
            }
        });

        // Hidden first, so it stays hidden only when there are neither odds nor a link; either
        // block below can show it again.
        mContainerApuestas.setVisibility(View.GONE);

        // Only the home odds is checked; the draw and away odds are written without a check of
        // their own.
        if (encuentro.getCuotaLocal() != null && !encuentro.getCuotaLocal().isEmpty()) {
            cuotaUno.setText(encuentro.getCuotaLocal());
            cuotaEquis.setText(encuentro.getCuotaEmpate());
            cuotaDos.setText(encuentro.getCuotaVisitante());

            mContainerCuotas.setVisibility(View.VISIBLE);
            mContainerApuestas.setVisibility(View.VISIBLE);
        }else{
            mContainerCuotas.setVisibility(View.GONE);
        }

        if (encuentro.getCuotasLink() != null && !encuentro.getCuotasLink().isEmpty()) {
            mContainerApuestas.setVisibility(View.VISIBLE);
            mCuotasLink.setVisibility(View.VISIBLE);
            mCuotasLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsTracker.trackFabricApuestaEvent(FabricEvent.APUESTA_MARCADOR,
                            mCompeticion,
                            encuentro.getLocal().getNombre(),
                            encuentro.getVisitante().getNombre());
                    // Fails with ClassCastException if mContext is not an Activity.
                    Utils.openOnWeb((Activity) mContext, itemView, encuentro.getCuotasLink());
                }
            });
        }else {
            mCuotasLink.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the period markers so the next onBind starts from an empty strip; it must be called
     * before the holder is bound again.
     */
    public void onUnBind() {
        partes.removeAllViews();
    }

    /**
     * Inflates without attaching because RecyclerView adds the row itself; the competition and
     * section id are kept for stats and period lookup.
     */
    public static EncuentroViewHolder onCreate(ViewGroup parent, String competicion, String sectionId) {
        return new EncuentroViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.resultados_encuentro_item, parent, false), competicion, sectionId);
    }
}
