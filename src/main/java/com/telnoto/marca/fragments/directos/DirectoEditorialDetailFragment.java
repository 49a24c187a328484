/*
 * Shows the detail of a live editorial blog as a news detail screen that adds narration entries
 * and action buttons to the parent's list. Content is fetched from the live-blog API URL built
 * from the item's link, parsed by JSONDirectoParser into a CMSItem, and that result replaces the
 * shared cmsItem field that later binding reads for signatures, link and section. Two view types
 * are appended after the parent's, so getViewTypeCountCustomization, getItemViewTypeCustomization,
 * onCreateViewHolderItem and onBindViewHolderItem must stay in step. A host activity that
 * implements UECMSDetailUpdatedListener is held from attach to detach and told when the
 * update-narration button is pressed.
 */
package com.telnoto.marca.fragments.directos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.directos.Comentario;
import com.telnoto.marca.datatypes.directos.DirectoEditorial;
import com.telnoto.marca.fragments.detalles.NoticiaDetailFragment;
import com.telnoto.marca.holders.narracion.ButtonCMSItemViewHolder;
import com.telnoto.marca.holders.narracion.NarrationViewHolder;
import com.telnoto.marca.holders.noticias.UEButtonCMSItem;
import com.telnoto.marca.holders.noticias.UENarrationCMSItem;
import com.telnoto.marca.parser.directos.detalle.JSONDirectoParser;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecoreeditorial.interfaces.UECMSDetailUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class DirectoEditorialDetailFragment extends NoticiaDetailFragment {
    /**
     * Returned by both getAdModel and getContentType, so ads and content typing use the same key.
     */
    private final static String AD_MODEL_DIR = "directo";
    /**
     * Set once in the constructor to the parent's view type count, so it is the first number free
     * after the parent's own types.
     */
    protected int TYPE_NARRATION_CMS_ITEM_CELL;
    protected int TYPE_BUTTON_CMS_ITEM_CELL;
    /**
     * Held only while attached, and only if the host context implements the interface; null
     * otherwise, in which case button taps do nothing.
     */
    private UECMSDetailUpdatedListener mCMSDetailUpdatedListener;

    public static DirectoEditorialDetailFragment newInstance(NoticiaItem item, String nextTitle,
                                                             String previousTitle, boolean autoLoad, String idSection, String from) {
        // Delegates with a null htmlURL, so callers without an HTML address get the same argument
        // bundle.
        return DirectoEditorialDetailFragment.newInstance(item, null, nextTitle, previousTitle,
                autoLoad, idSection, from);
    }

    public static DirectoEditorialDetailFragment newInstance(NoticiaItem item, String htmlURL,
                                                             String nextTitle, String previousTitle, boolean autoLoad, String idSection, String from) {
        DirectoEditorialDetailFragment fragment = new DirectoEditorialDetailFragment();
        fragment.setArguments(getBundleArgs(item, htmlURL, nextTitle, previousTitle,
                autoLoad, idSection, from));
        return fragment;
    }

    public DirectoEditorialDetailFragment() {
        super();

        // view types follow the ones defined by the parent
        TYPE_NARRATION_CMS_ITEM_CELL = super.getViewTypeCountCustomization();
        // With a parent count of N, narration cells use N and buttons N + 1, which is why the
        // total count below adds exactly 2.
        TYPE_BUTTON_CMS_ITEM_CELL = TYPE_NARRATION_CMS_ITEM_CELL + 1;
    }

    @Override
    public String getJSONFromUrl() {
        String baseUrl = cmsItem.getLink();
        // Expects cmsItem to be set, since its link is the base from which Utils builds the
        // live-blog API address.
        return Utils.getCMSDirectoAPIUrl(getContext(), baseUrl);
    }

    /** The full version of a lite live blog comes from the live-blog API (getJSONFromUrl()), not from the article's .json. */
    @Override
    public void refreshDataChildren(Bundle bundle) {
        // A full item needs no reload; only a lite one triggers a fetch, and nothing happens
        // before cmsItem exists.
        if (cmsItem != null && cmsItem.isLiteVersion()) {
            launchCMSItemTask(getJSONFromUrl());
        }
    }

    @Override
    protected int getViewTypeCountCustomization() {
        return super.getViewTypeCountCustomization() + 2;
    }

    @Override
    protected int getItemViewTypeCustomization(CMSCell item, int position) {
        // Anything that is neither a narration nor a button falls through to the parent's mapping.
        if (item instanceof UENarrationCMSItem) {
            return TYPE_NARRATION_CMS_ITEM_CELL;
        } else if (item instanceof UEButtonCMSItem) {
            return TYPE_BUTTON_CMS_ITEM_CELL;
        } else {
            return super.getItemViewTypeCustomization(item, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        // Must use the same numbers returned by getItemViewTypeCustomization, or the parent would
        // receive view types it does not know.
        if (viewType == TYPE_NARRATION_CMS_ITEM_CELL) {
            return onCreateViewHolderNarrationCMSItem(parent);
        } else if (viewType == TYPE_BUTTON_CMS_ITEM_CELL) {
            return onCreateViewHolderButtonCMSItem(parent);
        } else {
            return super.onCreateViewHolderItem(parent, viewType);
        }
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, final int position, final CMSCell item) {
        if (holder instanceof NarrationViewHolder) {
            if (item instanceof UENarrationCMSItem) {
                // The narration cell wraps one Comentario, which supplies time, icon, narrator,
                // text and the highlight and pin flags.
                Comentario comentario = ((UENarrationCMSItem) item).getComentario();
                // hora
                String hora = (TextUtils.isEmpty(comentario.getHora())) ? " " :
                        (TextUtils.isDigitsOnly(comentario.getHora())) ? (comentario.getHora() + "'") : comentario.getHora();
                // narrator is one of the article's signatures
                boolean isEdicon = false;
                //comentarista
                String nombreComentarista = (comentario.getNarrador() != null) ?
                        comentario.getNarrador().getName() :
                        null;
                // A narrator whose name equals any of the article's signatures is treated as house
                // staff; the loop keeps going after a match, which only sets the flag again.
                List<FirmaItem> firmas = cmsItem.getFirmas();
                if (nombreComentarista != null && !TextUtils.isEmpty(nombreComentarista) &&
                        firmas != null) {
                    for (FirmaItem firmaItem : firmas) {
                        if (TextUtils.equals(firmaItem.getName(), nombreComentarista)) {
                            isEdicon = true;
                        }
                    }
                }
                // Commentator styling is used only when the narrator is not a signature and the
                // comment asks to show the commentator. The time shown is a single space when
                // empty, a digit-only value gets a minute mark ("45" becomes "45'"), and any other
                // text such as "HT" is kept as is.
                boolean isComentarista = !isEdicon && comentario.isShowComentarista() == Boolean.TRUE;
                ((NarrationViewHolder) holder)
                        .onBind(this, hora,
                                comentario.getIcono(), comentario.getNarrador(),
                                comentario.getTexto(), isComentarista,
                                comentario.isDestacado(),
                                comentario.isPinned(),
                                cmsItem.getLink(),
                                cmsItem.getSectionId(), this);
            } else if (item instanceof ParagraphElement) {
                // A bare paragraph element has no Comentario, so it is wrapped in a one-element
                // Paragraph list and bound with an empty time and icon, no narrator and every flag
                // false.
                List<Paragraph> paragraphList = new ArrayList<>();
                List<ParagraphElement> list = new ArrayList<>();
                Paragraph paragraph = new Paragraph("", 1, true);
                list.add((ParagraphElement) item);
                paragraph.setElements(list);
                paragraphList.add(paragraph);
                ((NarrationViewHolder) holder)
                        .onBind(this, "", "",
                                null, paragraphList, false, false,
                                false,
                                cmsItem.getLink(),
                                cmsItem.getSectionId(), this);
            }
        } else if (holder instanceof ButtonCMSItemViewHolder) {
            ((ButtonCMSItemViewHolder) holder).onBindViewHolderButtonCMSItems(item, stringId -> {
                // A local copy means the null check and the call use the same reference even if
                // the fragment detaches meanwhile.
                UECMSDetailUpdatedListener listener = mCMSDetailUpdatedListener;
                // Only the update-narration string id reaches the host; any other button id is
                // ignored here.
                if (listener != null && stringId == R.string.actualiza_narracion) {
                    listener.onCMSDetailUpdated();
                }
            });
        } else {
            super.onBindViewHolderItem(holder, position, item);
        }
    }

    private RecyclerView.ViewHolder onCreateViewHolderNarrationCMSItem(ViewGroup parent) {
        return NarrationViewHolder.onCreateEditorial(parent);
    }

    private RecyclerView.ViewHolder onCreateViewHolderButtonCMSItem(ViewGroup parent) {
        return ButtonCMSItemViewHolder.onCreate(parent);
    }

    @Override
    protected CMSItem parseItem(String json, String url, String defaultJsonUrl) {
        // The cast assumes parseNarracion returns a DirectoEditorial for this JSON.
        DirectoEditorial directoEditorial = (DirectoEditorial) JSONDirectoParser.getInstance()
                .parseNarracion(json, defaultJsonUrl, true, true);
        // Before the first load cmsItem is null, so the requested URL cmsItemURL is used as the
        // link instead.
        CMSItem directoNoticiaItem = JSONDirectoParser.getDirectoNoticiaItem(directoEditorial, (cmsItem != null) ? cmsItem.getLink() : cmsItemURL);

        if (directoNoticiaItem != null && cmsItem != null) {
            // if the parsed cintillo is null/empty, keep the one already set from the news list
            if (TextUtils.isEmpty(directoNoticiaItem.getCintillo())) {
                directoNoticiaItem.setCintillo(cmsItem.getCintillo());
            }
        }
        // The field is overwritten with the parsed result even when it is null, and later binding
        // reads signatures and link from it.
        cmsItem = directoNoticiaItem;
        return cmsItem;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Hosts that don't implement the listener are accepted and simply never get update
        // callbacks.
        if (activity instanceof UECMSDetailUpdatedListener) {
            mCMSDetailUpdatedListener = ((UECMSDetailUpdatedListener) activity);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        mCMSDetailUpdatedListener = null;
    }

    @Override
    protected int getLastPositionToPreload() {
        int superValue = super.getLastPositionToPreload();
        // Positive positions are pushed two further, so 5 becomes 7, while 0 or a negative value
        // is returned unchanged.
        return superValue > 0 ? superValue + 2 : superValue;
    }

    @Override
    protected String getAdModel() {
        return AD_MODEL_DIR;
    }

    @Override
    protected String getContentType() {
        return AD_MODEL_DIR;
    }
}
