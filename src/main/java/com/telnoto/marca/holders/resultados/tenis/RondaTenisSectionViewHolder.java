/*
 * Header row for the tennis round list; it only inflates its layout and binds no data, so every
 * such row shows the same layout content.
 */
package com.telnoto.marca.holders.resultados.tenis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;

public class RondaTenisSectionViewHolder extends RecyclerView.ViewHolder {

    private RondaTenisSectionViewHolder(View itemView) {
        super(itemView);
    }

    public static RondaTenisSectionViewHolder onCreate(ViewGroup viewGroup) {
        return new RondaTenisSectionViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ronda_tenis_item_header, viewGroup, false));
    }
}
