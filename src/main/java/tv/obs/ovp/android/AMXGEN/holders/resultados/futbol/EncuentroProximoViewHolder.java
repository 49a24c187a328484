/*
 * Shows one upcoming football match in a list row: both team crests loaded through UEImageLoader
 * with a default crest on failure, team names, kick-off time, an optional TV channel and an
 * optional betting block. onCreate inflates the row layout and builds the holder, and onBind fills
 * it for one EncuentroVista. The TV label and the odds, link and betting containers get their
 * visibility set on every bind, so values from a recycled row do not carry over. A tap on the row
 * passes the match URL and a "fecha - hora" label to the listener. A tap on the odds link records
 * a stats event with the competition name and opens the link.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.futbol;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EncuentroVista;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.stats.FabricEvent;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class EncuentroProximoViewHolder extends RecyclerView.ViewHolder {

    private ImageView localImg;
    private ImageView visitImg;
    private TextView localTeam;
    private TextView visitTeam;
    private TextView hora;
    private TextView cuotaUno;
    private TextView cuotaEquis;
    private TextView cuotaDos;
    private TextView canalTv;
    private View mContainerApuestas;
    private View mContainerCuotas;
    private View mCuotasLink;
    /**
     * Competition name, used only in the betting stats event; it is null when the two-argument
     * constructor is used.
     */
    private String mCompeticion;

    /**
     * Used to load the fallback drawable, and cast to Activity when the odds link is opened, so it
     * must be an Activity context.
     */
    private Context mContext;


    /**
     * Delegates with a null competition, so betting events from these rows carry no competition.
     */
    public EncuentroProximoViewHolder(Context context, View v) {
        this(context, v, null);
    }

    /**
     * Looks up every child view once here so onBind does no view lookups when rows are recycled.
     */
    public EncuentroProximoViewHolder(final Context context, View v, String competicion) {
        super(v);
        this.mCompeticion = competicion;
        mContext = context;
        localImg = (ImageView) v.findViewById(R.id.resultados_encuentro_item_local_flag);
        localTeam = (TextView) v.findViewById(R.id.resultados_encuentro_item_local_team);
        visitImg = (ImageView) v.findViewById(R.id.resultados_encuentro_item_visit_flag);
        visitTeam = (TextView) v.findViewById(R.id.resultados_encuentro_item_visit_team);
        hora = (TextView) v.findViewById(R.id.resultados_encuentro_item_hora);
        canalTv = (TextView) v.findViewById(R.id.resultados_encuentro_item_canal_tv);
        cuotaUno = (TextView) v.findViewById(R.id.directo_detalle_futbol_cuota_uno);
        cuotaEquis = (TextView) v.findViewById(R.id.directo_detalle_futbol_cuota_equis);
        cuotaDos = (TextView) v.findViewById(R.id.directo_detalle_futbol_cuota_dos);
        mCuotasLink = v.findViewById(R.id.directo_detalle_futbol_cuotas_link);
        mContainerApuestas = v.findViewById(R.id.directo_detalle_futbol_apuestas_container);
        mContainerCuotas = v.findViewById(R.id.directo_detalle_futbol_cuotas_container);
    }

    /**
     * Crest loads finish asynchronously through the callbacks, while the texts and visibilities
     * below are set at once. The listener and the match are captured by the click handlers, so
     * each bind replaces the previous row's handlers.
     */
    public void onBind(final EncuentroVista encuentro, final OnEncuentroClickListener mListener) {
        UEImageLoader.loadImage(itemView.getContext(), encuentro.getLocal().getImageUrl(), localImg, new ImageListener() {
            @Override
            public void onSuccess() {
                localImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                // A failed load replaces the image with the default crest drawable.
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
        hora.setText(encuentro.getHora());
        // TextUtils.isEmpty treats null and "" alike, so a missing channel hides the label instead
        // of showing it empty.
        if (TextUtils.isEmpty(encuentro.getCanalTv())) {
            canalTv.setVisibility(View.GONE);
        } else {
            canalTv.setText(encuentro.getCanalTv());
            canalTv.setVisibility(View.VISIBLE);
        }

        // Hidden first, so it stays hidden only when there are neither odds nor a link. Either
        // block below can show it again; for example, with no odds but a link, it shows just the
        // link.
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
                    // The cast throws ClassCastException if the holder was built with a context
                    // that is not an Activity.
                    Utils.openOnWeb((Activity) mContext, itemView, encuentro.getCuotasLink());
                }
            });
        }else {
            mCuotasLink.setVisibility(View.GONE);
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL the tap does nothing. The label joins fecha and hora with " - ".
                if (!TextUtils.isEmpty(encuentro.getUrl()))
                    mListener.onPartidoFutbolClick(encuentro.getUrl(), encuentro.getFecha() + " - " + encuentro.getHora());
            }
        });


    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself, and uses the
     * parent's context for both the views and the holder.
     */
    public static EncuentroProximoViewHolder onCreate(ViewGroup parent, String competicion) {
        return new EncuentroProximoViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.resultados_encuentro_proximo_item, parent, false), competicion);
    }

}
