/*
 * Contract for a sticky banner ad slot: bind it to a view, choose the slot from ad items, load it,
 * and query its state.
 */
package com.telnoto.marca.utils;

import android.view.View;

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;

import java.util.List;

public interface IStickyManager {
    void init(View view);
    void loadSticky();
    void setHuecoSticky(UEAdItem hueco);
    boolean isStickyInitialized();
    boolean isStickyLoaded();
    boolean isAdUnitSticky(UEAdItem hueco);
    void setFixedPosition(List<UEAdItem> listdfpItems);
}
