package com.telnoto.marca.fragments.directos;

import com.telnoto.marca.fragments.BaseFragment;

/**
 * Base for live-coverage fragments, each of which supplies its own action bar title.
 */
abstract public class BaseDirectoFragment extends BaseFragment {

    /**
     * Título a mostrar en la actionbar, implementado por los hijos
     *
     * @return ActionBar title
     */
    public abstract String getActionBarTitle();
}
