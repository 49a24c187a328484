/*
 * Header row of the motor calendar list holding a circuit label; onCreate inflates it and onBind
 * shows or hides that label.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.motor;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;

public class CalendarioMotorSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView circuito;

    public CalendarioMotorSectionViewHolder(View itemView) {
        super(itemView);

        circuito = itemView.findViewById(R.id.calendario_motor_section_header_circuito);
    }

    public static CalendarioMotorSectionViewHolder onCreate(ViewGroup parent) {
        return new CalendarioMotorSectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendario_motor_header, parent, false));
    }

    /**
     * The string only decides visibility: empty or null hides the label, anything else shows it.
     * Its text is not written here.
     */
    public void onBind(String circuito){
        this.circuito.setVisibility(TextUtils.isEmpty(circuito) ? View.GONE : View.VISIBLE);
    }

}
