/*
 * Builds a section news list for one team's page. The factory methods turn a Competidor's news
 * URL, web URL and ad id into a MenuItem, then put it into the fragment's arguments with the
 * content type and auto-load flag. When this fragment sits inside a MyTeamFragment, it takes that
 * fragment's visibility. Its analytics send only a GfK impression for the list's section, and its
 * sticky manager is tied to the parent fragment's view.
 */
package com.telnoto.marca.fragments.myteam;

import android.os.Bundle;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.portadillas.PortadillaListFragment;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

public class MyTeamPortadillaListFragment extends PortadillaListFragment {

    public static MyTeamPortadillaListFragment newInstance(String idSeccion, String moduloHome, Competidor competidor, String titulo, boolean isContentInTab,
                                                           String analyticType, String contentType, boolean autoLoad) {
        // The empty defaults let the MenuItem be built when competidor is null; its URLs and ad id
        // then stay empty.
        String noticiasUrl = "";
        String idPubli = "";
        String urlWeb = "";
        if (competidor != null) {
            noticiasUrl = competidor.getNoticiasUrl();
            idPubli = competidor.getIdPubli();
            urlWeb = competidor.getUrlWeb();
        }
        // The first argument is "tabs" only when the content is shown inside a tab, and empty
        // otherwise.
        MenuItem menuItem = new MenuItem(isContentInTab ? "tabs" : "", 15, titulo, -1, -1, -1, null, idSeccion, moduloHome, analyticType, "", urlWeb, noticiasUrl, "", isContentInTab);
        return newInstance(menuItem, contentType, idPubli, autoLoad);
    }
    /**
     * Puts everything into the fragment's argument Bundle so the values survive when Android
     * recreates the fragment.
     */
    public static MyTeamPortadillaListFragment newInstance(MenuItem menuItem, String contentType, String myTeamIdPubli, boolean isAutoload) {
        MyTeamPortadillaListFragment fragment = new MyTeamPortadillaListFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_menu_item", menuItem);
        args.putString("ARG_CONTENT_TYPE", contentType);
        args.putString("ARG_ID_PUBLI_MY_TEAM", myTeamIdPubli);
        args.putBoolean("arg_auto_load", isAutoload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getUserVisibleHint() {
        // Inside a MyTeamFragment this fragment reports the parent's hint, so it counts as visible
        // only when that parent is visible.
        if(getParentFragment() instanceof MyTeamFragment){
            return getParentFragment().getUserVisibleHint();
        }
        return super.getUserVisibleHint();
    }

    @Override
    public void sendAnalytics() {
        UEAnalyticInterface analyticInterface = UECoreManager.Companion.getInstance().getAnalyticInterface();
        // Skips tracking when no analytics interface is registered or no list has been loaded yet.
        if (analyticInterface == null || mCMSList == null) return;
        analyticInterface.trackGfkImpression(mCMSList.getIdSeccion());
    }

    @Override
    protected IStickyManager getStickyManager() {
        // Created only once. If the parent has no view yet, init is skipped and never retried,
        // because mStickyManager is no longer null on later calls.
        if (mStickyManager == null) {
            mStickyManager = StickyManager.newInstance();
            if(getParentFragment() != null && getParentFragment().getView() != null) {
                mStickyManager.init(getParentFragment().getView());
            }
        }
        return mStickyManager;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_marca_cms_list_miequipo;
    }
}
