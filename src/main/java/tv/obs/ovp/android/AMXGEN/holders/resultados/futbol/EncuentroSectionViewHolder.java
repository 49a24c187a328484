package tv.obs.ovp.android.AMXGEN.holders.resultados.futbol;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

/**
 * Section header row whose background colour comes from a section id or a numeric type.
 */
public class EncuentroSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView header;
    private Context mContext;

    public EncuentroSectionViewHolder(Context context, View v) {
        super(v);
        mContext = context;
        header = (TextView)v.findViewById(R.id.resultados_encuentro_item_header);
    }

    /**
     * A type of -1 means "use the section id for the colour"; any other value picks the colour
     * from the type.
     */
    public void onBind(int type, String sectionId, String title) {
        if (type == -1) {
            header.setBackgroundColor(mContext.getResources().getColor(Utils.getColorFromSection(sectionId)));
        } else {
            header.setBackgroundColor(mContext.getResources().getColor(Utils.getColorFromType(type)));
        }
        header.setText(title);
    }

    public static EncuentroSectionViewHolder onCreate(ViewGroup parent) {
        return new EncuentroSectionViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.resultados_encuentro_section,parent,false));
    }
}
