/*
 * ListView adapter that places a header row before each item that starts a new section, as decided
 * by isTheSameSection. updatePositions builds dataPositions from the item list. getCount, getItem,
 * getItemViewType and getView all read that map, so it must be rebuilt through
 * notifyDataSetChanged whenever the list changes. The header view type comes right after the item
 * view types.
 */
package com.ue.projects.framework.uecollections.adapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador de {@link android.widget.ListView} que intercala una cabecera de sección delante de
 * cada elemento que no es de la misma sección que el anterior.
 */
public abstract class SectionablePublicidadAdapter<T, V> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> objects;
    /** Posición en la lista de cada elemento y su índice en objects (-1 en las cabeceras) */
    private final SparseIntArray dataPositions = new SparseIntArray();
    private int sectionCount;

    public SectionablePublicidadAdapter(Context context, int textViewResourceId, List<T> objects, Class<T> itemType,
                                        Class<V> huecoType) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and updatePositions never meet null.
        this.objects = objects != null ? objects : new ArrayList<>();
        updatePositions();
    }

    private void updatePositions() {
        dataPositions.clear();
        sectionCount = 0;
        T prev = null;
        int position = 0;
        for (int i = 0; i < objects.size(); i++) {
            T item = objects.get(i);
            if (!isTheSameSection(prev, item)) {
                // A header stores -1 - i so that item 0's header (-1) stays apart from item 0
                // itself. For example, A,A,B with one section per letter gives 0→-1, 1→0, 2→1,
                // 3→-3, 4→2, and a count of 5.
                dataPositions.put(position++, -1 - i);
                sectionCount++;
            }
            dataPositions.put(position++, i);
            prev = item;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        updatePositions();
        super.notifyDataSetChanged();
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        return objects.size() + sectionCount;
    }

    public boolean isSection(int position) {
        // A position missing from the map defaults to 0, so it reads as an item, not a header.
        return dataPositions.get(position, 0) < 0;
    }

    /** Índice en la lista de datos del elemento en una posición; -1 en una cabecera */
    public int getOriginalItemPosition(int position) {
        int data = dataPositions.get(position, -1);
        return data >= 0 ? data : -1;
    }

    @Override
    public Object getItem(int position) {
        // The sentinel has to be MIN_VALUE because header entries are negative. Then -1 - data
        // recovers the item index, for example -3 → 2.
        int data = dataPositions.get(position, Integer.MIN_VALUE);
        if (data == Integer.MIN_VALUE) {
            return null;
        }
        return objects.get(data >= 0 ? data : -1 - data);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCountCustomization() {
        return 1;
    }

    public int getItemViewTypeCustomization(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return getViewTypeCountCustomization() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers take type n, one past the item types 0..n-1, which matches getViewTypeCount
        // returning n + 1.
        return isSection(position) ? getViewTypeCountCustomization() : getItemViewTypeCustomization(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int data = dataPositions.get(position);
        if (data < 0) {
            // The section number is the count of headers before this position, found by a linear
            // scan on every call. In the example, position 3 gives section 1.
            int section = 0;
            for (int i = 0; i < position; i++) {
                if (isSection(i)) {
                    section++;
                }
            }
            return getSectionView(section, objects.get(-1 - data), convertView, parent);
        }
        return getItemView(position, data, objects.get(data), convertView, parent);
    }

    public abstract boolean isTheSameSection(T previous, T item);

    public abstract View getItemView(int position, int dataPosition, T item, View convertView, ViewGroup parent);

    public abstract View getSectionView(int section, T sectionItem, View convertView, ViewGroup parent);

    public abstract View getHuecoView(int position, V hueco, ViewGroup parent);

    public abstract void pauseHueco(View huecoView);

    public abstract void resumeHueco(View huecoView);
}
