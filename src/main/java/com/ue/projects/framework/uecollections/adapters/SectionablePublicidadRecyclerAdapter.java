package com.ue.projects.framework.uecollections.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;

/**
 * Adaptador de {@link RecyclerView} que mezcla elementos de tipo T, cabeceras de sección y huecos de
 * publicidad de tipo V. Una cabecera se añade delante de cada elemento que no es de la misma
 * sección que el anterior ({@link #isTheSameSection}); los huecos se insertan en las posiciones
 * dadas (índices de la lista mezclada de elementos y huecos, sin contar cabeceras).
 * Los tipos de vista de los elementos van de 0 a {@link #getViewTypeCount()} - 1; después vienen
 * el de los huecos y el de las secciones.
 */
public abstract class SectionablePublicidadRecyclerAdapter<T, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Lets only one caller run init at a time.
     */
    protected Semaphore s = new Semaphore(1);
    protected LayoutInflater inflater;
    protected Class<T> itemType;
    protected Class<V> huecoType;
    /** Elementos y huecos mezclados, sin cabeceras */
    protected List<Object> items = new ArrayList<>();
    protected List<T> objects;
    protected List<V> huecos;
    protected Integer[] positions;
    /** Posición en el adaptador de cada cabecera y el primer elemento de su sección */
    protected SparseArray<T> sectionPositions = new SparseArray<>();
    protected List<Integer> sectionPositionsSequence = new ArrayList<>();
    /** Posición en el adaptador de cada elemento o hueco y su índice en items */
    protected SparseIntArray itemPositions = new SparseIntArray();
    protected int viewTypeCount;
    protected int sectionTypeId;
    protected int huecoTypeId;

    private final Map<V, View> huecoViews = new IdentityHashMap<>();
    private final Map<V, Long> huecoLoadTimes = new IdentityHashMap<>();
    private final Set<V> hiddenHuecos = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    private boolean huecosStarted;
    private int refreshTimeSeconds;
    private RecyclerView recyclerView;

    protected SectionablePublicidadRecyclerAdapter() {
    }

    public SectionablePublicidadRecyclerAdapter(Context context, List<T> objects, Class<T> itemType, Class<V> huecoType) {
        init(context, objects, null, itemType, huecoType);
    }

    public SectionablePublicidadRecyclerAdapter(Context context, Class<T> itemType, Class<V> huecoType) {
        init(context, null, null, itemType, huecoType);
    }

    public SectionablePublicidadRecyclerAdapter(Context context, List<T> objects, List<V> huecos, Class<T> itemType,
                                                Class<V> huecoType, Integer... positions) {
        init(context, objects, huecos, itemType, huecoType, positions);
    }

    public SectionablePublicidadRecyclerAdapter(Context context, List<V> huecos, Class<T> itemType, Class<V> huecoType,
                                                Integer... positions) {
        init(context, null, huecos, itemType, huecoType, positions);
    }

    /**
     * (Re)inicia los datos del adaptador: mezcla los elementos con los huecos y recalcula las
     * posiciones. Los huecos solo se colocan si hay una posición para cada uno.
     */
    protected void init(Context context, List<T> objects, List<V> huecos, Class<T> itemType, Class<V> huecoType,
                        Integer... positions) {
        s.acquireUninterruptibly();
        try {
            if (context != null) {
                inflater = LayoutInflater.from(context);
            }
            List<V> sortedHuecos = new ArrayList<>();
            Integer[] sortedPositions = null;
            // Huecos are placed only when there is one position for each. Otherwise none are
            // placed and positions stays null.
            if (huecos != null && positions != null && huecos.size() == positions.length) {
                Integer[] order = new Integer[positions.length];
                for (int i = 0; i < order.length; i++) {
                    order[i] = i;
                }
                // Huecos are ordered by position, each keeping its own position, because doMix
                // needs ascending positions. Equal positions keep the given order.
                Arrays.sort(order, (a, b) -> Integer.compare(positions[a], positions[b]));
                sortedPositions = new Integer[positions.length];
                for (int i = 0; i < order.length; i++) {
                    sortedHuecos.add(huecos.get(order[i]));
                    sortedPositions[i] = positions[order[i]];
                }
            }
            this.itemType = itemType;
            this.huecoType = huecoType;
            // The caller's list is kept, not copied, so add, remove and clear also change it.
            this.objects = objects != null ? objects : new ArrayList<>();
            this.huecos = sortedHuecos;
            this.positions = sortedPositions;
            this.items = doMix(this.objects, sortedHuecos, sortedPositions);
            // Cached views of huecos no longer in the list are dropped.
            huecoViews.keySet().retainAll(sortedHuecos);
            updatePositionsCache();
        } finally {
            s.release();
        }
    }

    /**
     * Inserting in ascending order makes each position the final index in the mixed list. Items A,
     * B, C with huecos at 1 and 3 give A, h0, B, h1, C. A position past the current end appends;
     * one below 0, or at or beyond items plus huecos, is skipped.
     */
    private List<Object> doMix(List<T> objects, List<V> huecos, Integer[] positions) {
        List<Object> mixed = new ArrayList<>(objects);
        if (positions != null) {
            int totalSize = objects.size() + huecos.size();
            for (int i = 0; i < positions.length; i++) {
                int pos = positions[i];
                if (pos >= 0 && pos < totalSize) {
                    if (pos >= mixed.size()) {
                        mixed.add(huecos.get(i));
                    } else {
                        mixed.add(pos, huecos.get(i));
                    }
                }
            }
        }
        return mixed;
    }

    /**
     * Recalcula las posiciones de las cabeceras, los elementos y los huecos. Debe llamarse cada vez
     * que cambian los datos del adaptador.
     */
    protected synchronized void updatePositionsCache() {
        sectionPositions.clear();
        sectionPositionsSequence.clear();
        itemPositions.clear();

        // This runs from init, and so from the constructors, which means getViewTypeCount and
        // isTheSameSection are called before a subclass's own fields are set. With one item type,
        // items use 0, huecos 1 and headers 2.
        viewTypeCount = getViewTypeCount() + 2;
        sectionTypeId = viewTypeCount - 1;
        huecoTypeId = viewTypeCount - 2;

        T prevItem = null;
        for (int i = 0, pos = 0; i < items.size(); i++, pos++) {
            Object object = items.get(i);
            // Huecos don't end a section: the item after a hueco is compared with the item before
            // it.
            if (!isHuecoObject(object)) {
                @SuppressWarnings("unchecked") T item = (T) object;
                if (!isTheSameSection(prevItem, item)) {
                    sectionPositions.put(pos, item);
                    sectionPositionsSequence.add(pos);
                    // A header takes the adapter position before its item, so every later position
                    // shifts by one.
                    pos++;
                }
                prevItem = item;
            }
            itemPositions.put(pos, i);
        }
    }

    private boolean isHuecoObject(Object object) {
        return huecoType != null && huecoType.isInstance(object);
    }

    private boolean isSection(int position) {
        return sectionPositions.indexOfKey(position) >= 0;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Elemento en una posición del adaptador: el de la sección en una cabecera, el elemento o el
     * hueco en el resto; null fuera de rango.
     */
    public Object getItem(int position) {
        int section = sectionPositions.indexOfKey(position);
        if (section >= 0) {
            return sectionPositions.valueAt(section);
        }
        int realPos = itemPositions.get(position, -1);
        return realPos >= 0 && realPos < items.size() ? items.get(realPos) : null;
    }

    /**
     * Índice en la lista original de elementos (sin cabeceras ni huecos) del elemento en una posición
     * del adaptador; -1 si en ella hay una cabecera o un hueco.
     */
    public int getOriginalItemPosition(int position) {
        int realPos = itemPositions.get(position, -1);
        if (realPos < 0 || realPos >= items.size() || isHuecoObject(items.get(realPos))) {
            return -1;
        }
        // Each hueco before it is subtracted: with items A, h0, B, the item B gives 1.
        int original = realPos;
        for (int i = 0; i < realPos; i++) {
            if (isHuecoObject(items.get(i))) {
                original--;
            }
        }
        return original;
    }

    @Override
    public int getItemCount() {
        return getCountCustomization();
    }

    public synchronized int getCountCustomization() {
        return items.size() + sectionPositions.size();
    }

    /**
     * Número de tipos de vista de los elementos (sin contar secciones y huecos).
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewTypeCustomization(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are checked first, because their positions aren't in itemPositions.
        if (isSection(position)) {
            return sectionTypeId;
        }
        if (isHuecoObject(getItem(position))) {
            return huecoTypeId;
        }
        return getItemViewTypeCustomization(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == huecoTypeId) {
            // Each hueco row is an empty frame. The hueco's own view is cached per hueco and put
            // into whichever frame binds it.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HuecoViewHolder(container);
        }
        RecyclerView.ViewHolder holder = null;
        if (viewType == sectionTypeId) {
            holder = onCreateViewHolderSection(parent);
        }
        // Un tipo de elemento que coincide con el de las secciones se crea como elemento
        return holder != null ? holder : onCreateViewHolderItem(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSection(position)) {
            onBindViewHolderSection(holder, position, sectionPositions.get(position));
            return;
        }
        Object object = getItem(position);
        if (isHuecoObject(object)) {
            if (holder instanceof HuecoViewHolder) {
                bindHueco((FrameLayout) holder.itemView, position, (V) object);
            }
        } else {
            onBindViewHolderItem(holder, position, (T) object);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    private void bindHueco(FrameLayout container, int position, V hueco) {
        // A recycled frame may still hold another hueco's view.
        container.removeAllViews();
        if (hiddenHuecos.contains(hueco)) {
            return;
        }
        View view = getOrCreateHuecoView(position, hueco, container);
        if (view == null) {
            return;
        }
        // A view can have only one parent, so a cached view still in another frame is taken out
        // first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Before startLoadHuecos, a shown hueco is placed but not loaded.
        if (huecosStarted) {
            loadHueco(view, hueco);
        }
    }

    private View getOrCreateHuecoView(int position, V hueco, ViewGroup parent) {
        View view = huecoViews.get(hueco);
        if (view == null) {
            view = getHuecoView(position, hueco, parent);
            if (view != null) {
                huecoViews.put(hueco, view);
            }
        }
        return view;
    }

    /**
     * Carga el hueco si no está cargado; si lo está y se refresca, lo recarga cuando ha pasado el
     * tiempo de refresco desde la última carga. Sin tiempo de refresco un hueco se carga una sola
     * vez (el aviso de la carga repinta su fila y no debe volver a pedirlo).
     */
    private void loadHueco(View view, V hueco) {
        Long lastLoad = huecoLoadTimes.get(hueco);
        long now = System.currentTimeMillis();
        // A load is due when the hueco was never loaded, or when refreshing and the time has
        // passed. With 30 seconds, a load at 0 is due again from 30000 ms. The 1000L keeps the
        // product in long arithmetic.
        boolean due = lastLoad == null || refreshTimeSeconds > 0 && now - lastLoad >= refreshTimeSeconds * 1000L;
        // A hueco that started loading but isn't loaded yet is started again only once due, so
        // with no refresh time it is never started twice.
        if (lastLoad == null || !isHuecoLoaded(view, hueco)) {
            if (due) {
                huecoLoadTimes.put(hueco, now);
                startLoadHueco(view, hueco);
            }
        } else if (hasToRefresh(hueco) && due) {
            huecoLoadTimes.put(hueco, now);
            if (view instanceof ViewGroup) {
                reloadHueco((ViewGroup) view, hueco);
            }
        }
    }

    /**
     * Empieza a cargar los huecos: los ya creados y los que se precargan ({@link #hasToPreload}).
     * Desde entonces cada hueco que se muestra se carga.
     */
    public void startLoadHuecos() {
        huecosStarted = true;
        // Iterates a copy of the list. recyclerView is null while the adapter is detached, and
        // loadHuecoAhead then builds views in a detached frame.
        for (V hueco : new ArrayList<>(huecos)) {
            if (hiddenHuecos.contains(hueco)) {
                continue;
            }
            if (huecoViews.get(hueco) != null || hasToPreload(hueco)) {
                loadHuecoAhead(hueco, recyclerView);
            }
        }
    }

    /**
     * Crea la vista de un hueco (si no existe) y empieza a cargarlo antes de que se muestre.
     */
    protected void loadHuecoAhead(V hueco, ViewGroup parent) {
        if (hueco == null || hiddenHuecos.contains(hueco)) {
            return;
        }
        // With no parent, a detached frame stands in for one while the view is created. With
        // neither parent nor inflater, only a view already created is loaded.
        ViewGroup container = parent != null || inflater == null ? parent : new FrameLayout(inflater.getContext());
        // The position is -1 when the hueco isn't placed in the list.
        View view = container != null ? getOrCreateHuecoView(getAdapterPosition(hueco), hueco, container) : huecoViews.get(hueco);
        if (view != null) {
            loadHueco(view, hueco);
        }
    }

    public void pauseHuecos() {
        for (View view : new ArrayList<>(huecoViews.values())) {
            pauseHueco(view);
        }
    }

    public void resumeHuecos() {
        for (View view : new ArrayList<>(huecoViews.values())) {
            resumeHueco(view);
        }
    }

    /**
     * Oculta un hueco (por ejemplo, si no se pudo cargar): su fila queda vacía.
     */
    public void hideHueco(V hueco, View view) {
        // Once hidden, bindHueco leaves its row empty, and startLoadHuecos and loadHuecoAhead skip
        // it.
        hiddenHuecos.add(hueco);
        View huecoView = view != null ? view : huecoViews.get(hueco);
        // A view whose parent is the RecyclerView itself is a row and is not removed here.
        if (huecoView != null && huecoView.getParent() instanceof ViewGroup
                && huecoView.getParent() != recyclerView) {
            ((ViewGroup) huecoView.getParent()).removeView(huecoView);
        }
    }

    /**
     * Recarga, pasado el tiempo de refresco (en segundos), los huecos cargados que se refrescan y
     * están a la vista dentro del contenedor.
     */
    public void updateHuecosVisibility(View container, int refreshTime) {
        // The refresh time is kept even when container is null or off screen; negative values
        // count as 0.
        refreshTimeSeconds = Math.max(refreshTime, 0);
        if (container == null) {
            return;
        }
        Rect visible = new Rect();
        if (!container.getGlobalVisibleRect(visible)) {
            return;
        }
        for (Map.Entry<V, View> entry : new ArrayList<>(huecoViews.entrySet())) {
            View view = entry.getValue();
            Rect rect = new Rect();
            // Only huecos whose load was already started are considered, so this refreshes but
            // never starts a first load.
            if (view.isShown() && view.getGlobalVisibleRect(rect) && Rect.intersects(rect, visible)
                    && huecoLoadTimes.containsKey(entry.getKey())) {
                loadHueco(view, entry.getKey());
            }
        }
    }

    private int getAdapterPosition(Object object) {
        // indexOf uses equals and finds the first equal entry.
        int index = items.indexOf(object);
        int found = index < 0 ? -1 : itemPositions.indexOfValue(index);
        return found < 0 ? -1 : itemPositions.keyAt(found);
    }

    /** Posición en el adaptador de un elemento (o hueco); -1 si no está */
    public int getPositionInAdapter(Object item) {
        return getAdapterPosition(item);
    }

    /** Refresca la fila de un elemento */
    public void notifyItem(T item) {
        int position = getAdapterPosition(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void add(T item) {
        // Items are appended after any hueco. These methods don't notify the RecyclerView.
        objects.add(item);
        items.add(item);
        updatePositionsCache();
    }

    public void addAll(Collection<? extends T> newItems) {
        if (newItems != null) {
            objects.addAll(newItems);
            items.addAll(newItems);
            updatePositionsCache();
        }
    }

    public void remove(T item) {
        // Drops the first equal item from both lists.
        objects.remove(item);
        items.remove(item);
        updatePositionsCache();
    }

    public void clear() {
        objects.clear();
        items.clear();
        updatePositionsCache();
    }

    public boolean hasToPreload(V hueco) {
        return false;
    }

    /** Indica si dos elementos consecutivos (previous puede ser null) van en la misma sección */
    public abstract boolean isTheSameSection(T previous, T item);

    public abstract RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, T sectionItem);

    public abstract void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, T item);

    public abstract View getHuecoView(int position, V hueco, ViewGroup parent);

    public abstract void startLoadHueco(View huecoView, V hueco);

    public abstract boolean isHuecoLoaded(View huecoView, V hueco);

    public abstract boolean hasToRefresh(V hueco);

    public abstract void reloadHueco(ViewGroup huecoView, V hueco);

    public abstract void pauseHueco(View huecoView);

    public abstract void resumeHueco(View huecoView);

    private static class HuecoViewHolder extends RecyclerView.ViewHolder {
        HuecoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
