/*
 * Loader row at the end of a paginated list. Each bind asks the listener for the next page. The
 * private constructor forces creation through onCreate, which inflates the progress layout.
 */
package com.ue.projects.framework.uecoreeditorial.holders.portadillas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecoreeditorial.R;

/**
 * Fila de carga al final de una lista paginada: al mostrarse pide la página siguiente.
 */
public class BlankViewHolder extends RecyclerView.ViewHolder {

    private BlankViewHolder(View itemView) {
        super(itemView);
    }

    public static BlankViewHolder onCreate(ViewGroup parent) {
        return new BlankViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ue_cms_list_progress, parent, false));
    }

    /**
     * Fires on every bind, so a row rebound after scrolling asks again. With a null listener it is
     * only a spinner.
     */
    public void onBind(UECMSListContinuousNavigatioRefreshListener listener) {
        if (listener != null) {
            listener.onContinuousNavigationRefresh();
        }
    }
}
