package com.ue.projects.framework.uecoreeditorial.noticias;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Página de un elemento que redirige a otra URL. Si la URL es de un elemento del CMS, lo descarga y
 * muestra su detalle ({@link #getNewFragment()}) dentro de esta página; si no, muestra el error
 * con el enlace para abrirla en la web ({@link #onClickOpenLink}).
 */
public abstract class RedireccionDetailFragment extends UECMSItemDetailFragment<Object> {

    /**
     * The tag names the single child fragment that each populateCMSItem replaces.
     */
    private static final String TAG_NEW_FRAGMENT = "redireccion_new_fragment";

    /** El detalle del elemento de destino */
    protected abstract Fragment getNewFragment();

    public static Bundle getBundleArgs(CMSItem cmsItem, String cmsItemURL, String nextTitle, String previousTitle,
                                       boolean autoLoad, String seccion, String from) {
        return UECMSItemDetailFragment.getBundleArgs(cmsItem, cmsItemURL, nextTitle, previousTitle, autoLoad, seccion, from);
    }

    /** Descarga el destino de la redirección (de getJSONFromUrl()); un elemento ya completo se muestra sin descargar */
    @Override
    protected void initCMSItem() {
        // A URL takes precedence over an item already held. A held item that is itself a
        // redirection cannot be shown, so it leads to the error view, as does having neither.
        if (!TextUtils.isEmpty(cmsItemURL)) {
            showProgressView();
            launchCMSItemTask(getJSONFromUrl());
        } else if (cmsItem != null && !cmsItem.isRedireccion()) {
            populateCMSItem();
        } else {
            showErrorView();
        }
    }

    /** Muestra el detalle del elemento de destino */
    @Override
    protected void populateCMSItem() {
        // The download finishes asynchronously and may end after the fragment has been detached.
        // Without this guard the child fragment manager would be used with no host.
        if (!isAdded() || cmsItem == null) {
            return;
        }
        // The download can finish after onSaveInstanceState. commitAllowingStateLoss avoids an
        // exception there, at the cost of losing the child if the state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.redireccion_fragment_content, getNewFragment(), TAG_NEW_FRAGMENT)
                .commitAllowingStateLoss();
        onPopulateCMSItemFinish();
    }

    /** Añade al contenedor del error el aviso con el enlace para abrir la URL en la web */
    @Override
    protected void showErrorView() {
        // A new error notice is appended on each call. Nothing is added when the layout has no
        // container.
        ViewGroup container = contentView != null ? contentView.findViewById(R.id.redireccion_portadilla_noticia_item) : null;
        if (container != null) {
            View error = inflate(container, R.layout.ue_cms_redireccion_item_error);
            View link = error.findViewById(R.id.ue_cms_item_link_error_text);
            if (link != null) {
                link.setOnClickListener(this::onClickOpenLink);
            }
            container.addView(error);
            container.setVisibility(View.VISIBLE);
        }
        // Runs after the notice is added, so the base error handling still applies.
        super.showErrorView();
    }

    /** Abre en la web la URL de la redirección */
    protected void onClickOpenLink(View view) {
        // Chooses the link to open in this order: the fragment's URL, then the item's redirection
        // link, then its plain link.
        String url = cmsItemURL;
        if (TextUtils.isEmpty(url) && cmsItem != null) {
            url = TextUtils.isEmpty(cmsItem.getLinkRedireccion()) ? cmsItem.getLink() : cmsItem.getLinkRedireccion();
        }
        if (!TextUtils.isEmpty(url) && getActivity() != null) {
            Utils.openOnChromeCustomTab(getActivity(), url, null);
        }
    }

    /** Si la URL es del propio portal */
    protected boolean isFromPortal() {
        return false;
    }

    @Override
    public void onRefresh() {
        // The content belongs to the child detail, so a refresh goes to the child fragments.
        refreshDataChildren();
    }

    @Override
    public View getContentView() {
        return contentView != null ? contentView.findViewById(R.id.redireccion_fragment_content) : null;
    }

    @Override
    public List<CMSCell> getCellsList() {
        // The cells are the child detail's, so this list, the counts below and the adapter are all
        // empty.
        return new ArrayList<>();
    }

    @Override
    public int getCountBeforeElements() {
        return 0;
    }

    @Override
    public int getCountBeforeTitleLine() {
        return 0;
    }

    @Override
    protected void setCountBeforeElements(int count) {
    }

    @Override
    protected void setCountBeforeTitleLine(int count) {
    }

    /** Las celdas son las del detalle de destino */
    @Override
    protected CMSArrayAdapter instanciateArrayAdapter() {
        return null;
    }

    @Override
    protected void fillListWith(RecyclerView.Adapter adapter) {
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
    }
}
