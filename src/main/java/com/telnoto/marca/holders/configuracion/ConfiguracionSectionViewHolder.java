/*
 * Builds and fills a section header row in a RecyclerView settings list. The static onCreate
 * inflates the section layout without attaching it to the parent, because RecyclerView attaches
 * rows itself. The constructor looks up the title view once. onBind then writes the given section
 * name into it on every bind.
 */
package com.telnoto.marca.holders.configuracion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;

public class ConfiguracionSectionViewHolder extends RecyclerView.ViewHolder {
    private TextView nombreTV;

    public static ConfiguracionSectionViewHolder onCreate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.configuracion_section, parent, false);
        return new ConfiguracionSectionViewHolder(view);
    }

    private ConfiguracionSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        nombreTV = itemView.findViewById(R.id.configuracion_section_title);
    }

    public void onBind(String sectionName) {
        nombreTV.setText(sectionName);
    }
}
