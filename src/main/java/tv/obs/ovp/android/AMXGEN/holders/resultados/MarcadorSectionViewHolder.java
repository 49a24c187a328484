/*
 * Header row for a scoreboard list. It shows a section or sport name and paints the whole row in a
 * colour derived from that same name. The context comes from the parent at creation time and is
 * kept for colour lookups on every bind.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class MarcadorSectionViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
	private TextView deporte;
	
	public MarcadorSectionViewHolder(Context ctx, View itemView) {
		super(itemView);

        mContext = ctx;
		deporte = (TextView) itemView.findViewById(R.id.marcador_item_header_nombre);
	}
	
	public void onBind(String seccion) {
		deporte.setText(seccion);

        // The display string itself is the key for Utils.getColorFromSection. The result is
        // treated as a colour resource id and resolved through the stored context.
        int color = mContext.getResources().getColor(Utils.getColorFromSection(seccion));
        itemView.setBackgroundColor(color);
	}

	public static MarcadorSectionViewHolder onCreate(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.marcador_item_header, parent, false);
		return new MarcadorSectionViewHolder(parent.getContext(), v);
	}
}
