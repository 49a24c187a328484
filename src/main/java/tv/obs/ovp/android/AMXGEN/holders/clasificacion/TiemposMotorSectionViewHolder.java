package tv.obs.ovp.android.AMXGEN.holders.clasificacion;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventType;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores.Piloto;

/**
 * Header row for motor timing lists. Its columns change with modo and the event type, and any of
 * its views may be missing from the layout, hence the null checks.
 */
public class TiemposMotorSectionViewHolder extends RecyclerView.ViewHolder {

    private View mHeaderContainer;
    private TextView mQualifyingText;
    private View mBoxHeader;

    public TiemposMotorSectionViewHolder(View itemView) {
        super(itemView);

        mHeaderContainer = itemView.findViewById(R.id.directo_detalle_motor_section_header);
        mQualifyingText = itemView.findViewById(R.id.clasificacion_motor_item_header_qualifying);
        mBoxHeader = itemView.findViewById(R.id.clasificacion_motor_item_header_paradas);
    }

    public static TiemposMotorSectionViewHolder onCreate(ViewGroup parent) {
        return new TiemposMotorSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.directo_detalle_motor_clasificacion_item_header, parent, false));
    }

    /**
     * The title block is shown only at position 0; later headers show just the column labels.
     */
    public void onBind(int position, Piloto piloto, String modo, int tipoEventoId) {
        if (mHeaderContainer != null)
            if (position == 0)
                mHeaderContainer.setVisibility(View.VISIBLE);
            else
                mHeaderContainer.setVisibility(View.GONE);

        // In modo "5" there is no pit-stop column, and the qualifying label names the latest
        // session that has a time: Q3, then Q2, then Q1.
        if ("5".equals(modo)) {
            if (mBoxHeader != null)
                mBoxHeader.setVisibility(View.GONE);

            if (mQualifyingText != null) {
                mQualifyingText.setVisibility(View.VISIBLE);
                if (piloto.getEstadisticas() != null) {
                    // If no session has a time, the label keeps whatever text it already had,
                    // which may come from a recycled row.
                    if (!TextUtils.isEmpty(piloto.getEstadisticas().getTiempoQ3()))
                        mQualifyingText.setText(R.string.directo_motor_calificacion_q3);
                    else if (!TextUtils.isEmpty(piloto.getEstadisticas().getTiempoQ2()))
                        mQualifyingText.setText(R.string.directo_motor_calificacion_q2);
                    else if (!TextUtils.isEmpty(piloto.getEstadisticas().getTiempoQ1()))
                        mQualifyingText.setText(R.string.directo_motor_calificacion_q1);
                }
            }

        } else if (EventType.FORMULA1.contains(tipoEventoId)) {
            // Pit-stop column only for event types listed in EventType.FORMULA1.
            if (mBoxHeader != null)
                mBoxHeader.setVisibility(View.VISIBLE);
            if (mQualifyingText != null)
                mQualifyingText.setVisibility(View.GONE);
        } else {
            if (mBoxHeader != null)
                mBoxHeader.setVisibility(View.GONE);
            if (mQualifyingText != null)
                mQualifyingText.setVisibility(View.GONE);
        }
    }
}
