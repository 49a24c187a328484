/*
 * Base for live-match fragments, each supplying its own action bar title.
 */
package tv.obs.ovp.android.AMXGEN.fragments.directos;

import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;

public abstract class BaseDirectoFragment extends BaseFragment {

    public abstract String getActionBarTitle();
}
