package com.ue.projects.framework.uecollections.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clase abstracta para la creación de un adaptador para listas {@link RecyclerView}
 * Un adaptador de este tipo permite la creación de listas con elementos, secciones, huecos de publicidad y/o
 * customViews. Además, si use una extensión de este a cualquier adaptar, permite que,
 * internamente, este se convierta en un sistema sectinable con huecos de publicidad.
 */
public abstract class SectionablePublicidadWithCustomViewsAdapter<T, V, S> extends
        SectionablePublicidadRecyclerAdapter<T, V> implements SectionableWithCustomViewRecyclerAdapter<T, S>, PublicidadRecyclerWithCustomViewAdapter<V> {

    /**
     * Identificador del tipo de vista de los elementos personalizados de la lista
     */
    protected int customViewTypeId;

    /**
     * Lista con las CustomViews
     */
    protected List<S> customViews;

    private Class<S> customViewType;

    /**
     * Constructor sin publicidad
     *
     * @param context    Contexto donde se inserta la lista
     * @param objects    Datos del adaptador
     * @param itemType   Tipo de los elementos del adaptador
     * @param huecoType  Tipo de clase para los huecos de publicidad
     */
    public SectionablePublicidadWithCustomViewsAdapter(Context context, List<T> objects, Class<T> itemType, Class<V> huecoType) {
        init(context, objects, null, null, itemType, huecoType, null);
    }

    /**
     * Constructor de un adaptador vacío
     *
     * @param context    Contexto donde se inserta la lista
     * @param itemType   Tipo de los elementos del adaptador
     * @param huecoType  Tipo de clase para los huecos de publicidad
     */
    public SectionablePublicidadWithCustomViewsAdapter(Context context, Class<T> itemType, Class<V> huecoType) {
        init(context, null, null, null, itemType, huecoType, null);
    }

    /**
     *
     * @param context    Contexto donde se inserta la lista
     * @param objects    Datos del adaptador
     * @param huecos     Datos con la información de los anuncios. Deben estar dispuestos en orden.
     * @param customViews     Datos con la información de los customViews.
     * @param itemType   Tipo de los elementos del adaptador
     * @param huecoType  Tipo de clase para los huecos de publicidad
     * @param customViewType  Tipo de clase para las CustomViews
     * @param positions  Enteros que indican las posiciones donde se colocan los huecos. Las posiciones se
     *                   corresponden con el array de huecos.
     */
    public SectionablePublicidadWithCustomViewsAdapter(Context context, List<T> objects, List<V> huecos, List<S> customViews,
                                                        Class<T> itemType, Class<V> huecoType, Class<S> customViewType, Integer... positions) {
        init(context, objects, huecos, customViews, itemType, huecoType, customViewType, positions);
    }

    /**
     * Constructor para un adpatador con publicidad
     *
     * @param context    Contexto donde se inserta la lista
     * @param huecos     Datos con la información de los anuncios. Deben estar dispuestos en orden.
     * @param itemType   Tipo de los elementos del adaptador
     * @param huecoType  Tipo de clase para los huecos de publicidad
     * @param positions  Enteros que indican las posiciones donde se colocan los huecos. Las posiciones se
     *                   corresponden con el array de huecos.
     */
    public SectionablePublicidadWithCustomViewsAdapter(Context context, List<V> huecos, Class<T> itemType, Class<V> huecoType, Integer... positions) {
        init(context, null, huecos, null, itemType, huecoType, null, positions);
    }


    protected void init(Context context, List<T> objects, List<V> huecos, List<S> customViews,
                        Class<T> itemType, Class<V> huecoType, Class<S> customViewType, Integer... positions) {
        try {
            // The semaphore is held for the whole setup so the mixed list and the position cache
            // are swapped in together; if acquire is interrupted the method carries on without
            // holding it.
            s.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //fijamos los valores iniciales y obtenemos el inflador
        if (context != null) {
            inflater = LayoutInflater.from(context);
        } else {
            // Without a context the inflater is left unset; the permit is released only once,
            // at the end.
        }

        //Por si me pasan los anuncios sin una posición
        List<V> mappedHuecosPos = new ArrayList<>();
        // Ads are only placed when every ad has exactly one position; otherwise mappedHuecosPos
        // stays empty and the list holds only the objects.
        if (huecos != null && positions != null && huecos.size() == positions.length) {
            //Mapeamos las posiciones y los huecos
            SparseArray<V> adsWithPos = new SparseArray<>();
            for (int i = 0; i < huecos.size(); i++) {
                // Ad i is keyed by positions[i], so after sorting each ad can still be found by
                // its slot. With two ads at the same position only one is kept and both sorted
                // entries return it.
                adsWithPos.append(positions[i], huecos.get(i));
            }

            // Sorting sorts the caller's varargs array in place. Ads are then inserted in
            // ascending order, so an earlier insert never shifts a later target slot. Example:
            // positions {5, 2} with ads {A, B} become {2, 5} with huecos {B, A}.
            Arrays.sort(positions);
            for (Integer i : positions) {
                mappedHuecosPos.add(adsWithPos.get(i));
            }
        }

        this.itemType = itemType;
        this.huecoType = huecoType;
        this.customViewType = customViewType;
        this.items = doMix(objects, mappedHuecosPos, customViews, positions);
        this.objects = objects;
        this.huecos = mappedHuecosPos;
        this.customViews = customViews;
        this.positions = positions;

        //Actualizamos la cache de las posiciones
        updatePositionsCache();

        s.release();
    }

    protected List<Object> doMix(List<T> objects, List<V> huecos, List<S> customViews, Integer... positions) {
        if (objects == null) {
            objects = new ArrayList<>();
        }

        if (huecos != null && positions != null && huecos.size() == positions.length) {
            // Positions are checked against objects plus ads only, not custom views. Example: 10
            // objects and 2 ads accept positions 0 to 11.
            int totalSize = objects.size() + huecos.size();
            //Mezclamos las listas
            List<Object> items = new ArrayList<>(objects.size() + huecos.size());
            items.addAll(objects);
            if (customViews != null) {
                // Custom views go in before the ads, so ad positions count custom views too.
                items = fillListWithCustomViews(items, customViews);
            }

            for (int i = 0; i < positions.length; i++) {
                int pos = positions[i];
                if (pos >= 0 && pos < totalSize) {
                    // A position past the current end appends the ad instead of throwing
                    // IndexOutOfBounds.
                    if (pos >= items.size()) {
                        items.add(huecos.get(i));
                    } else {
                        items.add(positions[i], huecos.get(i));
                    }
                }
            }

            return items;
        }

        // The copy is always returned, even when no ads are placed, so items never aliases the
        // caller's list.
        List<Object> items = new ArrayList<>(objects);
        if (customViews != null) {
            items = fillListWithCustomViews(items, customViews);
        }
        return items;
    }

    /**
     * Inserta en los items las CustomViews o realiza la acción que estime para insertarlos.
     * @param items Array con los datos del listado de elementos.
     * @param customViews Array con las CustomViews a insertar.
     * @return Array con los nuevos datos.
     */
    public abstract List<Object> fillListWithCustomViews(List<Object> items, List<S> customViews);

    /**
     * Actualiza la posición de las secciones y de sus elementos respecto a la mezcla de la adaptador.
     * Cada vez que se producen cambios en los datos del adaptador este método debería llamarse
     * para refrescar el mapa de posiciones.
     */
    @Override
    protected synchronized void updatePositionsCache() {
        //Limpiamos el cache de las posiciones
        sectionPositions.clear();
        sectionPositionsSequence.clear();
        itemPositions.clear();

        //validamos los items
        int numItems = items.size();
        T prevItem, item;
        Object objectItem;

        //Incrementamos el número de ViewTypes (añadimos las secciones, los huecos y las customViews)
        viewTypeCount = getViewTypeCount() + 3;
        sectionTypeId = viewTypeCount - 1;
        huecoTypeId = viewTypeCount - 2;
        customViewTypeId = viewTypeCount - 3;

        // sectionPos is the position including section headers; i is the index in items. Every
        // header found moves sectionPos one more step forward.
        for (int i = 0, sectionPos = 0; i < numItems; i++, sectionPos++) {
            // Comprobamos el tipo de Objeto que tenemos
            objectItem = items.get(i);

            if (huecoType != null && huecoType.isInstance(objectItem)) {
                //Si es un hueco de publicidad no tenemos que hacer nada más
                itemPositions.put(sectionPos, i);
            } else if (customViewType != null && customViewType.isInstance(objectItem)) {
                // Custom views, like ads, never start or close a section.
                itemPositions.put(sectionPos, i);
            } else {
                //Obtenemos el valor de los objetos adyacentes
                prevItem = null;
                for (int j = i - 1; j >= 0; j--) {
                    // The previous item skips ads and custom views.
                    if ((huecoType == null || !huecoType.isInstance(items.get(j)))
                            && (customViewType == null || !customViewType.isInstance(items.get(j)))) {
                        prevItem = (T) items.get(j);
                        break;
                    }
                }

                item = (T) items.get(i);

                // A header is added before the first item and whenever the section changes;
                // prevItem is null for the first real item.
                if (!isTheSameSectionCustomView(prevItem, item)) {
                    //Mapeamos el item
                    sectionPositions.put(sectionPos, item);
                    sectionPositionsSequence.add(sectionPos);
                    //Incrementamos la posición virtual (con las secciones)
                    sectionPos++;
                }

                //Mapeamos la posición virtual y la real
                itemPositions.put(sectionPos, i);
            }
        }
    }

    /**
     * Obtener un elemento de la lista dada su posición
     *
     * @param position Posición del elemento deseado
     * @return Elemento solicitado
     */
    @Override
    public Object getItem(int position) {
        // A header position has no entry in itemPositions, so the section's item is returned.
        if (position >= getItemCount()) {
            return null;
        }

        int realPos = itemPositions.get(position, -1);
        if (realPos < 0) {
            return sectionPositions.get(position);
        }
        if (realPos < items.size()) {
            //Devolvemos el elemento correspondiente
            Object obj = items.get(realPos);
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Comprobación de elemento personalizado
     *
     * @param position int posición del elemento en el adapter
     * @return true si el elemento personalizado, false en caso contrario
     */
    @Override
    public synchronized boolean isCustomView(Integer position) {
        // -1 marks header positions, so headers are never treated as custom views.
        int realPosition = itemPositions.get(position, -1);
        return realPosition >= 0 && customViewType != null && realPosition < items.size() && customViewType.isInstance(items.get(realPosition));
    }

    /**
     * Método para obtener el tipo de elemento por posición
     *
     * @param position int posición del elemento en la lista
     * @return int tipo del viewType
     */
    @Override
    public int getItemViewType(int position) {
        if (isCustomView(position))
            return customViewTypeId;
        else
            return super.getItemViewType(position);
    }

    /**
     * Obtener el número de tipos de vistas en el adaptador
     *
     * @return int total de tipos de vistas
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // If onCreateViewHolderCustomView returns null, creation falls back to the parent class
        // with the same view type.
        if (viewType == customViewTypeId) {
            holder = onCreateViewHolderCustomView(parent);
        }

        if (holder != null) {
            return holder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isCustomView(position)) {
            // Only reached when isCustomView passed, so the index is known to be valid and the
            // cast to S holds.
            onBindViewHolderCustomView(holder, position, (S)items.get(itemPositions.get(position)));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
