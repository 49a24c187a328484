package com.ue.projects.framework.uecollections.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adaptador seccionable que, además de elementos T, muestra vistas personalizadas S.
 */
public interface SectionableWithCustomViewRecyclerAdapter<T, S> {

    /** Como isTheSameSection, para el cálculo de secciones de una lista con vistas personalizadas */
    boolean isTheSameSectionCustomView(T previous, T item);

    /**
     * Tells whether the row at position is drawn by the custom-view methods below.
     */
    boolean isCustomView(Integer position);

    /**
     * Takes no view type, so every custom-view row gets the same kind of holder.
     */
    RecyclerView.ViewHolder onCreateViewHolderCustomView(ViewGroup parent);

    void onBindViewHolderCustomView(RecyclerView.ViewHolder holder, int position, S customView);
}
