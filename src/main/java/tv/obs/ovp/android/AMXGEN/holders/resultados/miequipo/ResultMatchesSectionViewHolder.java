/*
 * Section header row for the my-team results list, showing either the last-matches or the
 * next-matches title. onCreate keeps the parent's context so onBind can look up the string.
 */
package tv.obs.ovp.android.AMXGEN.holders.resultados.miequipo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tv.obs.ovp.android.AMXGEN.R;

public class ResultMatchesSectionViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private TextView header;

    public ResultMatchesSectionViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        header = itemView.findViewById(R.id.mi_equipo_resultados_header);
    }

    /**
     * true selects the last-match title, false the next-match title.
     */
    public void onBind(boolean lastMatches) {
        header.setText(lastMatches ? mContext.getString(R.string.my_team_last_match_header) : mContext.getString(R.string.my_team_next_match_header));
    }

    /**
     * The row is inflated without attaching to the parent; RecyclerView attaches it itself.
     */
    public static ResultMatchesSectionViewHolder onCreate(ViewGroup parent) {
        return new ResultMatchesSectionViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mi_equipo_resultados_section, parent, false));
    }

}
