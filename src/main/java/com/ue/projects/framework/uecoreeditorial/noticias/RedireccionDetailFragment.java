package com.ue.projects.framework.uecoreeditorial.noticias;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Detalle de un elemento que redirige a otra URL. Descarga la URL de destino: si es un elemento
 * del CMS lo muestra con el detalle que da {@link #getNewFragment()}; si no, muestra el error con
 * la opción de abrir el enlace ({@link #onClickOpenLink(View)}).
 */
public abstract class RedireccionDetailFragment extends UECMSItemDetailFragment<Object> {

    public static Bundle getBundleArgs(CMSItem cmsItem, String urlCMSItem, String nextCMSItemTitle, String prevCMSItemTitle,
                                       boolean autoLoad, String idSection, String from) {
        return UECMSItemDetailFragment.getBundleArgs(cmsItem, urlCMSItem, nextCMSItemTitle, prevCMSItemTitle, autoLoad,
                idSection, from);
    }

    /** Detalle nativo del elemento de destino */
    protected abstract Fragment getNewFragment();

    /** Abre el enlace de destino fuera del detalle */
    public abstract void onClickOpenLink(View view);

    /** Indica si el enlace es del portal de la publicación */
    protected boolean isFromPortal() {
        return false;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_redireccion;
    }

    @Override
    public List<CMSCell> getCellsList() {
        return new ArrayList<>();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
    }

    /** El destino es un elemento del CMS: se muestra su detalle */
    @Override
    protected void populateCMSItem() {
        if (getView() != null && getView().findViewById(R.id.redireccion_fragment_content) != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.redireccion_fragment_content, getNewFragment())
                    .commitAllowingStateLoss();
        }
        onPopulateCMSItemFinish();
    }

    @Override
    protected void showErrorView() {
        super.showErrorView();
        View row = getView() != null ? getView().findViewById(R.id.redireccion_portadilla_noticia_item) : null;
        if (row != null) {
            row.setOnClickListener(this::onClickOpenLink);
        }
    }
}
