/*
 * Each row pairs the home and away lists by index, not by name. Position n shows the name from the
 * home list at n and the values from both lists at n, and any extra entries in the longer list are
 * never shown. reloadData swaps both lists and notifies, so the list asks getCount again. Each
 * value is shown as its raw text, while number reduces it to a figure that sets the two bar
 * weights.
 */
package com.telnoto.marca.adapters.directos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

import java.util.ArrayList;

/**
 * Rows of a football match's statistics: the name, both teams' values and two bars sized by each
 * team's share of the total. A row exists only where both teams have a value.
 */
public class FutbolEstadisticasAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<Estadistica> mLocalStats;
    private ArrayList<Estadistica> mVisitorStats;

    public FutbolEstadisticasAdapter(Context context, ArrayList<Estadistica> localStats, ArrayList<Estadistica> visitorStats) {
        mContext = context;
        mLocalStats = localStats;
        mVisitorStats = visitorStats;
    }

    public void reloadData(ArrayList<Estadistica> localStats, ArrayList<Estadistica> visitorStats) {
        mLocalStats = localStats;
        mVisitorStats = visitorStats;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; lists of 12 and 10 entries give 10 rows.
        return Math.min(mLocalStats != null ? mLocalStats.size() : 0, mVisitorStats != null ? mVisitorStats.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Only the home entry is returned, since it carries the row's name.
        return mLocalStats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views. The name, both values and both weights are set again
        // below, so nothing from its earlier position stays.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.directo_detalle_futbol_estadistica_old_item, null);
        }
        String local = mLocalStats.get(position).getValor();
        String visitor = mVisitorStats.get(position).getValor();
        setText(convertView, R.id.directo_detalle_futbol_estadistica_nombre, mLocalStats.get(position).getNombre());
        setText(convertView, R.id.directo_detalle_futbol_estadistica_local_resultado, local);
        setText(convertView, R.id.directo_detalle_futbol_estadistica_visitante_resultado, visitor);

        float localValue = number(local);
        float visitorValue = number(visitor);
        float total = localValue + visitorValue;
        // Example: "55%" and "45%" give 55 and 45, a total of 100, and weights of 0.55 and 0.45.
        // When both values yield 0, each bar gets 0.5.
        setWeight(convertView, R.id.directo_detalle_futbol_estadistica_local_valor, total > 0 ? localValue / total : 0.5f);
        setWeight(convertView, R.id.directo_detalle_futbol_estadistica_visitante_valor, total > 0 ? visitorValue / total : 0.5f);
        return convertView;
    }

    /**
     * The figure of a value such as "55%" or "12"; 0 when it holds none.
     */
    private static float number(String value) {
        try {
            // Every character except digits and dots is removed before parsing, so "55%" becomes
            // "55". Text with no digits becomes empty and throws NumberFormatException, and a null
            // value throws NullPointerException; both give 0.
            return Float.parseFloat(value.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A row whose layout lacks the view is left as it is, with no error.
     */
    private static void setText(View row, int id, String text) {
        TextView view = row.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    private static void setWeight(View row, int id, float weight) {
        View bar = row.findViewById(id);
        // The weight is set only when the bar has LinearLayout params; a bar in any other layout
        // stays unchanged.
        if (bar != null && bar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.weight = weight;
            // Setting the params back asks the view for a new layout, so the changed weight takes
            // effect.
            bar.setLayoutParams(params);
        }
    }
}
