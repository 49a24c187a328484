/*
 * Binds one goal row of a live match detail: partial score, scorer name, minute and team crest.
 * onCreate inflates the row layout and passes the parent's context, which is kept for the fallback
 * drawable. The crest is loaded asynchronously through UEImageLoader, and the default crest is set
 * when that load reports an error.
 */
package tv.obs.ovp.android.AMXGEN.holders.narracion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

import java.util.Locale;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.GolVista;
import tv.obs.ovp.android.AMXGEN.interfaces.ImageListener;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class GolesViewHolder extends UEViewHolder {
    /**
     * Context is used only in the error callback to fetch the default crest drawable.
     */
    private Context mContext;
    private final TextView mParcial;
    private final TextView mJugador;
    private final TextView mMinuto;
    private final ImageView mEscudo;

    public GolesViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mParcial = itemView.findViewById(R.id.directo_detalle_futbol_gol_parcial);
        mJugador = itemView.findViewById(R.id.directo_detalle_futbol_gol_nombre);
        mMinuto = itemView.findViewById(R.id.directo_detalle_futbol_gol_minuto);
        mEscudo = itemView.findViewById(R.id.directo_detalle_futbol_gol_escudo);
    }

    @Override
    public void recycleHolder() {

    }

    public void onBind(GolVista golVista) {
        mParcial.setText(golVista.getResultadoParcial());
        mJugador.setText(golVista.getJugadorNombre());
        // The minute is formatted with the device locale plus a trailing " '", so 45 becomes "45
        // '". getMinuto must return an integral value, or %d throws
        // IllegalFormatConversionException.
        mMinuto.setText(String.format(Locale.getDefault(), "%d '", golVista.getMinuto()));
        // The success callback does nothing, so no extra handling runs after a successful load.
        UEImageLoader.loadImage(itemView.getContext(), golVista.getEscudoEquipo(), mEscudo, new ImageListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // The null check covers a layout that has no crest view, because findViewById may
                // have returned null.
                if (mEscudo != null) {
                    mEscudo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_esc_default));
                }
            }
        });
    }

    /**
     * Inflates without attaching to the parent, as the RecyclerView attaches the row itself.
     */
    public static GolesViewHolder onCreate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.directo_detalle_futbol_goles_item, parent, false);

        return new GolesViewHolder(parent.getContext(), itemView);
    }
}
