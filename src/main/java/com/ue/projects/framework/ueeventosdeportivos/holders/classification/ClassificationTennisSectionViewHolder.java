/*
 * Tennis round header: onCreate inflates the fixed header layout, and there is no onBind because
 * the holder binds no data.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.classification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.ueeventosdeportivos.R;

public class ClassificationTennisSectionViewHolder extends RecyclerView.ViewHolder {

    public ClassificationTennisSectionViewHolder(View itemView) {
        super(itemView);
    }

    public static ClassificationTennisSectionViewHolder onCreate(ViewGroup parent) {
        return new ClassificationTennisSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ronda_tenis_item_header, parent, false));
    }

}
