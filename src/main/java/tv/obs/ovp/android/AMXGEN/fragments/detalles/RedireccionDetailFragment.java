/*
 * Shows a CMS item that redirects elsewhere, building on the framework's redirect detail screen.
 * getNewFragment picks a child detail fragment (opinion, news or album) by the item's type. Image
 * and favourite callbacks from that child go to a listener bound in onAttach, either the parent
 * fragment or the activity. When the error view is shown, a card for the item is drawn into a
 * padded container, and when the fragment becomes active with that error view visible, Omniture
 * analytics are sent. Links open in a Chrome Custom Tab, with openUri as the fallback.
 */
package tv.obs.ovp.android.AMXGEN.fragments.detalles;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.ueanalitica.omniture.UEOmnitureTracker;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UEPortadillaViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.utils.chrometab.CustomTabActivityHelper;

import java.util.Map;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.AlbumItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.NoticiaItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.OpinionItemViewHolder;

/**
 * Implements both detail listener interfaces so child detail fragments can report to it, and
 * forwards each callback unchanged to the listener bound in onAttach.
 */
public class RedireccionDetailFragment extends com.ue.projects.framework.uecoreeditorial.noticias.RedireccionDetailFragment implements NoticiaDetailFragment.OnNoticiaDetailListener, AlbumDetailFragment.OnAlbumDetailListener, CustomTabActivityHelper.CustomTabFallback {

    /**
     * Set in onAttach and cleared in onDetach; the forwarding methods call these without a null
     * check, so callbacks must only arrive while the fragment is attached.
     */
    private NoticiaDetailFragment.OnNoticiaDetailListener mOnNoticiaDetailListener;
    private AlbumDetailFragment.OnAlbumDetailListener mOnAlbumDetailListener;
    /**
     * Null until onViewCreated finds it; showErrorView checks for null before filling it with the
     * item card.
     */
    private ViewGroup mRedireccionErrorCMSItemContainer;

    /**
     * View-type ids passed to the portadilla view holders' onCreate in showErrorView, one per card
     * kind.
     */
    public static final int TYPE_NOTICIA = 0;
    public static final int TYPE_OPINION = 1;
    public static final int TYPE_ALBUM = 2;

    /**
     * Crear instancia del detalle redirección
     *
     * @param cmsItem       elemento a mostrar
     * @param nextTitle     siguiente tema a mostrar
     * @param previousTitle tema anterior
     * @param section       sección del tema
     * @return              el fragmento con la instancia
     */
    public static RedireccionDetailFragment newInstance(CMSItem cmsItem, String nextTitle, String previousTitle, String section, boolean isShowingSocialBar, String seccionTitle, String subSeccionTitle) {
        RedireccionDetailFragment fragment = new RedireccionDetailFragment();
        // getBundleArgs packs all seven values; storing them with setArguments lets Android hand
        // them back when it recreates the fragment.
        Bundle args = getBundleArgs(cmsItem, nextTitle, previousTitle, section, isShowingSocialBar, seccionTitle, subSeccionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getDimension returns pixels as a float and the cast truncates it, so 24.75 px becomes
        // 24.
        int statusBarHeight = (int) getResources().getDimension(getTopPaddingResource());

        // The layout from getLayoutToLoad must contain this id; otherwise findViewById returns
        // null and the setPadding call below throws.
        mRedireccionErrorCMSItemContainer = (ViewGroup) view.findViewById(R.id.redireccion_portadilla_noticia_item);
        // Adds to the container's existing top padding rather than replacing it, so 8 px of layout
        // padding plus a 24 px offset gives 32 px. This is done before the super call.
        mRedireccionErrorCMSItemContainer.setPadding(mRedireccionErrorCMSItemContainer.getPaddingLeft(),
                mRedireccionErrorCMSItemContainer.getPaddingTop() + statusBarHeight,
                mRedireccionErrorCMSItemContainer.getPaddingRight(),
                mRedireccionErrorCMSItemContainer.getPaddingBottom());

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is tried first, and it must implement both interfaces. A parent that
        // implements only one falls through to the activity check, which also needs both.
        if (getParentFragment() != null && getParentFragment() instanceof NoticiaDetailFragment.OnNoticiaDetailListener
                && getParentFragment() instanceof AlbumDetailFragment.OnAlbumDetailListener) {
            mOnNoticiaDetailListener = (NoticiaDetailFragment.OnNoticiaDetailListener) getParentFragment();
            mOnAlbumDetailListener = (AlbumDetailFragment.OnAlbumDetailListener) getParentFragment();
        } else if (context instanceof NoticiaDetailFragment.OnNoticiaDetailListener
                && context instanceof AlbumDetailFragment.OnAlbumDetailListener) {
            mOnNoticiaDetailListener = (NoticiaDetailFragment.OnNoticiaDetailListener) context;
            mOnAlbumDetailListener = (AlbumDetailFragment.OnAlbumDetailListener) context;
        } else {
            // Reached when neither the parent fragment nor the context implements both interfaces,
            // so attaching fails at once instead of at the first callback.
            throw new ClassCastException(context.toString() + " must implement NoticiaDetailFragment.OnNoticiaDetailListener and AlbumDetailFragment.OnAlbumDetailListener");
        }
    }

    @Override
    public void onDetach() {
        mOnNoticiaDetailListener = null;
        mOnAlbumDetailListener = null;
        super.onDetach();
    }

    @Override
    public void onClickOpenLink(View v) {
        // Prefers cmsItemURL; if that is null or empty and an item exists, the item's redirect
        // link is used instead.
        String url = cmsItemURL;
        if (TextUtils.isEmpty(url) && cmsItem != null) {
            url = cmsItem.getLinkRedireccion();
        }
        // Portal links open with the primary colour and this fragment as fallback. Any other link
        // goes through the app's own helper with the flag set to false.
        if (isFromPortal()) {
            Utils.openOnChromeCustomTab(getActivity(), url, R.color.colorPrimary, this);
        } else {
            tv.obs.ovp.android.AMXGEN.utils.Utils.openOnChromeCustomTab(getActivity(), url, false);
        }
    }

    @Override
    protected boolean isFromPortal() {
        // Decided only from cmsItemURL, so when onClickOpenLink falls back to the redirect link,
        // the check still looks at the empty URL.
        return tv.obs.ovp.android.AMXGEN.utils.Utils.isFromPortal(cmsItemURL);
    }

    @Override
    protected Fragment getNewFragment() {
        // A NoticiaItem of type "opinion" gets an opinion fragment, any other NoticiaItem a news
        // fragment, and an AlbumItem an album fragment. A null item or any other type drops to the
        // empty news fragment below.
        if (cmsItem != null) {
            if (cmsItem instanceof NoticiaItem) {
                if (TextUtils.equals(cmsItem.getType(), "opinion")) {
                    return OpinionDetailFragment.newInstance((NoticiaItem) cmsItem, nextTitle, previousTitle, false, mSeccion, null);
                } else {
                    return NoticiaDetailFragment.newInstance((NoticiaItem) cmsItem, nextTitle, previousTitle, false, mSeccion, null);
                }
            } else if (cmsItem instanceof AlbumItem) {
                return AlbumDetailFragment.newInstance((AlbumItem) cmsItem, nextTitle, previousTitle, false, mSeccion, null);
            }
        }
        // The cast to NoticiaItem selects the single-argument newInstance overload with no item.
        return NoticiaDetailFragment.newInstance((NoticiaItem) null);
    }

    @Override
    public void onNoticiaImageClick(View imageView, MultimediaImagen multimediaImagen) {
        // Pure pass-through to the bound listener; the remaining callback methods below follow the
        // same pattern.
        mOnNoticiaDetailListener.onNoticiaImageClick(imageView, multimediaImagen);
    }

    @Override
    public void onAlbumImageClick(View imageView, MultimediaImagen multimediaImagen) {
        mOnAlbumDetailListener.onAlbumImageClick(imageView, multimediaImagen);
    }

    @Override
    public void onNoticiaShowFavSnackBar(View view) {
        mOnNoticiaDetailListener.onNoticiaShowFavSnackBar(view);
    }

    @Override
    public void onAlbumShowFavSnackBar(View view) {
        mOnAlbumDetailListener.onAlbumShowFavSnackBar(view);
    }

    @Override
    public void onAlbumFavClick(CMSItem cmsItem, String section) {
        mOnAlbumDetailListener.onAlbumFavClick(cmsItem, section);
    }

    @Override
    public void onNoticiaFavClick(CMSItem cmsItem, String section) {
        mOnNoticiaDetailListener.onNoticiaFavClick(cmsItem, section);
    }


    @Override
    public void fragmentBecomeActive(String titulo, String subtitulo) {
        super.fragmentBecomeActive(titulo, subtitulo);

        // Analytics are sent here only when the redirect error card is visible, an activity is
        // present and an item is loaded.
        if (errorView.getVisibility() == View.VISIBLE && getActivity() != null && cmsItem != null) {
            analiticaStart();
        }
    }


    /**
     * Enviar analítica
     */
    protected void analiticaStart() {
        // getActivity is null while detached, and in that case nothing is gathered or sent.
        Context context = getActivity();
        if (context != null) {
            String[] sections = getAnaliticaSections();
            String authors = getAnaliticaFirmas();
            String tags = getAnaliticaTags();
            sendAnalitica(sections, authors, tags);
        }
    }

    /**
     * Enviar analítica
     */
    private void sendAnalitica(String[] sections, String authors, String tags) {
        // A null tracker means no Omniture tracker is available from the manager, and then nothing
        // is tracked.
        UEOmnitureTracker mOmnitureTracker = UETrackingManager.getInstance().getOmnitureTracker();
        if (mOmnitureTracker != null) {
            //Enviar datos sólo si es un tracker válido
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String appVersion = tv.obs.ovp.android.AMXGEN.utils.Utils.getAppVersionName(getContext());
            // The page name is the item id, and the category is fixed to "noticia" whatever the
            // item's actual type.
            String pageName = cmsItem.getId();
            String pageTitle = cmsItem.getTitulo();
            String contentCategory = "noticia";
            String contentModuleId = cmsItem.getModel();
            // Parameters passed as null or false are slots this screen does not fill.
            Map<String, String> customAnaliticParams = mOmnitureTracker.createTrackParams(preferences, appVersion, sections, pageName, pageTitle, tags, null, contentCategory,
                    contentModuleId, null, null, null, authors, false, false);
            mOmnitureTracker.trackData(customAnaliticParams);
        }
    }

    /**
     * Getter de tags
     *
     * @return lista de tags separados por , o vacío
     */
    private String getAnaliticaTags() {
        String resultado = "";
        // The loop re-checks getTags() for null on each pass. Tags "A" and "B" build "A,B,".
        for (int i = 0; cmsItem.getTags() != null && i < cmsItem.getTags().size(); i++) {
            Tag tag = (Tag) cmsItem.getTags().get(i);
            resultado += tag.getNameTag() + ",";
        }

        //Quitar la última coma
        if (!TextUtils.isEmpty(resultado) && resultado.endsWith(",")) {
            resultado = resultado.substring(0, resultado.length() - 1);
        }

        return resultado;
    }

    /**
     * Getter de firmas
     *
     * @return lista de firmas separadas por , o vacío
     */
    private String getAnaliticaFirmas() {
        String resultado = "";
        // Same build as the tags. Every name is followed by a comma, so any non-empty result ends
        // with one.
        for (int i = 0; cmsItem.getFirmas() != null && i < cmsItem.getFirmas().size(); i++) {
            FirmaItem firma = (FirmaItem) cmsItem.getFirmas().get(i);
            resultado += firma.getName() + ",";
        }

        //Quitar la última coma
        if (!TextUtils.isEmpty(resultado)) {
            resultado = resultado.substring(0, resultado.length() - 1);
        }

        return resultado;
    }

    /**
     * Getter de secciones
     *
     * @return hasta 7 niveles de la sección separados por /
     */
    private String[] getAnaliticaSections() {
        // Always seven slots, with unused ones left null. "deportes/futbol" gives
        // ["deportes","futbol", then 5 nulls]; segments past the seventh are dropped, and a
        // leading slash gives an empty first element.
        String[] sections = new String[7];
        String sectionId = cmsItem.getSectionId();
        if (!TextUtils.isEmpty(sectionId)) {
            String[] parts = sectionId.split("/");
            for (int i = 0; i < parts.length; i++) {
                if (i < sections.length) {
                    sections[i] = parts[i];
                }
            }
        }
        return sections;
    }

    @Override
    protected void showErrorView() {
        // Cleared first so repeated calls replace the card instead of stacking copies; when the
        // container is still null no card is drawn and only super runs.
        if (mRedireccionErrorCMSItemContainer != null) {
            mRedireccionErrorCMSItemContainer.removeAllViews();

            UEPortadillaViewHolder noticiaItemViewHolder;
            // Type dispatch mirrors getNewFragment. The opinion holder's onBind also takes a
            // Context, and every card is bound at position 0.
            if (cmsItem instanceof NoticiaItem && TextUtils.equals(cmsItem.getType(), "opinion")) {
                noticiaItemViewHolder = OpinionItemViewHolder.onCreate(mRedireccionErrorCMSItemContainer, TYPE_OPINION, false);
                ((OpinionItemViewHolder) noticiaItemViewHolder).onBind(getContext(), 0, cmsItem, null);
            } else if (cmsItem instanceof AlbumItem) {
                noticiaItemViewHolder = AlbumItemViewHolder.onCreate(mRedireccionErrorCMSItemContainer, TYPE_ALBUM, false);
                ((AlbumItemViewHolder) noticiaItemViewHolder).onBind(0, cmsItem, null, null);
            } else {
                noticiaItemViewHolder = NoticiaItemViewHolder.onCreate(mRedireccionErrorCMSItemContainer, TYPE_NOTICIA, false);
                ((NoticiaViewHolder) noticiaItemViewHolder).onBind(0, cmsItem, null, null);
            }

            mRedireccionErrorCMSItemContainer.addView(noticiaItemViewHolder.itemView);
            // The card is made visible here, while the error view itself is left to
            // super.showErrorView below.
            mRedireccionErrorCMSItemContainer.setVisibility(View.VISIBLE);
        }
        super.showErrorView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected ViewOutlineProvider createImageOutlineProvider() {
        // Gives views a rounded-rectangle outline with 4 dp corners (8 px at density 2.0) sized to
        // the view's current width and height.
        return new ViewOutlineProvider() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void getOutline(View view, Outline outline) {
                float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        };
    }

    @Override
    public void openUri(Activity activity, Uri uri) {
        // Ignores the uri argument and resolves the URL the same way as onClickOpenLink, then
        // always uses the app helper without a portal check.
        String url = cmsItemURL;
        if (TextUtils.isEmpty(url) && cmsItem != null) {
            url = cmsItem.getLinkRedireccion();
        }
        tv.obs.ovp.android.AMXGEN.utils.Utils.openOnChromeCustomTab(getActivity(), url, false);
    }

    private int getPlayIconResource() {
        return R.drawable.ic_icon_video;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_redireccion;
    }

    @Override
    public void refreshDataChildren() {
        // After the base refresh, initCMSItem is run again so the item is set up from the
        // refreshed data.
        super.refreshDataChildren();
        initCMSItem();
    }
}
