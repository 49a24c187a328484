/*
 * onCreate inflates the section layout, and the constructor keeps its header text view. onBind
 * resolves the colour resource through ContextCompat on every bind and then sets the title.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.ueeventosdeportivos.R;

/**
 * Section header row of a match day: the date, on a background colour given as a resource.
 */
public class MatchDaySectionViewHolder extends RecyclerView.ViewHolder {

    private TextView header;

    public MatchDaySectionViewHolder(View v) {
        super(v);
        header = (TextView) v.findViewById(R.id.header);
    }

    /**
     * color must be a colour resource id, not a resolved ARGB value, because
     * ContextCompat.getColor looks it up in the app's resources.
     */
    public void onBind(@ColorRes int color, String title) {
        header.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), color));
        header.setText(title);
    }

    public static MatchDaySectionViewHolder onCreate(ViewGroup parent) {
        return new MatchDaySectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.resultado_section_tenis, parent, false));
    }
}
