/*
 * A RecyclerView that adds nothing of its own: each of the three constructors passes its arguments
 * straight to RecyclerView, so layouts can inflate it with or without a style attribute.
 */
package com.ue.projects.framework.uecoreeditorial.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lista de las pantallas de ajustes y de detalle.
 */
public class RecyclerViewObservable extends RecyclerView {

    public RecyclerViewObservable(Context context) {
        super(context);
    }

    public RecyclerViewObservable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewObservable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
