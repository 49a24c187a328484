/*
 * Renders one narration comment: its time, an optional icon looked up by name, and a body built by
 * stacking child holders into a LinearLayout. Each bind clears the body and, for every element of
 * every paragraph, picks a type code, creates a fresh child holder, binds it and appends its view,
 * so child holders are never reused. The protected create and bind hooks for each type let a
 * subclass swap any child holder. The action listener passed to onBind is stored and handed to the
 * video and image binders.
 */
package tv.obs.ovp.android.AMXGEN.holders.narracion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Parrafo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementDailymotion;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTwitterTweet;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.DailymotionCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TextCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.YoutubeCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.holders.noticias.ImagenItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TextItemViewHolder;
import tv.obs.ovp.android.AMXGEN.holders.noticias.TwitterTweetCMSItemViewHolder;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;

public class NarracionViewHolder extends UEViewHolder {
    private Context mContext;
    private TextView minuto;
    private ImageView icono;
    private LinearLayout textoContainer;

    /**
     * Local codes that choose which child holder to create for a body element.
     */
    protected final int TYPE_ELEMENT_TEXT = 0;
    protected final int TYPE_ELEMENT_YOUTUBE = 1;
    protected final int TYPE_ELEMENT_IMAGEN = 2;
    protected final int TYPE_ELEMENT_TWITTER_TWEET = 3;
    protected final int TYPE_ELEMENT_DAILYMOTION = 4;

    /**
     * Set at the start of each onBind, before any child is bound, so the binders that read it see
     * the current listener.
     */
    private UECMSItemDetailFragment.OnCMSHolderActionListener mListener;

    public NarracionViewHolder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        minuto = itemView.findViewById(R.id.comentario_hora);
        icono = itemView.findViewById(R.id.comentario_icono);
        textoContainer = itemView.findViewById(R.id.comentario_texto_container);
    }

    @Override
    public void recycleHolder() {

    }

    public void onBind(String time, String icon, ArrayList<Parrafo> content, UECMSItemDetailFragment.OnCMSHolderActionListener listener) {
        mListener = listener;
        int i;
        minuto.setText(time);
        // Cleared first, so a reused holder does not keep the previous icon when the new name is
        // empty or unknown.
        icono.setImageDrawable(null);
        if (!TextUtils.isEmpty(icon)) {
            // The name is resolved as a drawable in the app package: "goal" looks up "ic_goal".
            // getIdentifier returns 0 when no such resource exists, and then the only effect is a
            // debug log, so the icon stays empty.
            int idIcono = mContext.getResources().getIdentifier(String.format("ic_%s", icon), "drawable", mContext.getPackageName());
            if (idIcono != 0) {
                icono.setImageDrawable(mContext.getResources().getDrawable(idIcono));
            } else {
                LogUtils.debug("UE", "Icono no encontrado " + icon);
            }
        }
        if (textoContainer != null) {
            // Views from the previous bind are removed, or the elements of earlier comments would
            // pile up in a reused holder.
            textoContainer.removeAllViews();
            // content must be non-null because size() is called on it; an empty list leaves the
            // body empty.
            for (i = 0; i < content.size(); i++) {
                Parrafo p = content.get(i);
                for (int j = 0; j < p.getElements().size(); j++) {
                    // Each element is typed, given a new holder, bound, and only then appended, so
                    // it is added to the container already filled in.
                    int type = this.getItemViewTypeCustomization(p.getElements().get(j));
                    RecyclerView.ViewHolder holder = this.onCreateViewHolderItem(textoContainer, type);
                    this.onBindViewHolderItem(holder, i + j, p.getElements().get(j));
                    textoContainer.addView(holder.itemView);
                }
            }
        }
    }

    public static NarracionViewHolder onCreate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.narracion_item, parent, false);

        return new NarracionViewHolder(parent.getContext(), itemView);
    }


    /**
     * The first matching class wins. Any element class not listed falls back to the text code.
     */
    protected int getItemViewTypeCustomization(CMSCell cell) {
        int result = TYPE_ELEMENT_TEXT;

        if (cell instanceof ElementTexto) {
            result = TYPE_ELEMENT_TEXT;
        } else if (cell instanceof ElementYoutube) {
            result = TYPE_ELEMENT_YOUTUBE;
        } else if (cell instanceof ElementDailymotion) {
            result = TYPE_ELEMENT_DAILYMOTION;
        } else if (cell instanceof MultimediaImagen) {
            result = TYPE_ELEMENT_IMAGEN;
        }else if (cell instanceof ElementTwitterTweet){
            result = TYPE_ELEMENT_TWITTER_TWEET;
        }

        return result;
    }

    /**
     * The holder's class picks the binder. A holder of any other class is left unbound, but its
     * view is still added by onBind.
     */
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CMSCell item) {
        if (holder instanceof TextCellViewHolder) {
            onBindViewHolderTextCell((TextItemViewHolder) holder, position, item);
        } else if (holder instanceof YoutubeCellViewHolder) {
            onBindViewHolderYoutubeCell((YoutubeCellViewHolder) holder, position, item);
        } else if (holder instanceof DailymotionCellViewHolder) {
            onBindViewHolderDailymotionCell((DailymotionCellViewHolder) holder, position, item);
        } else if (holder instanceof TwitterTweetCMSItemViewHolder) {
            onBindViewHolderTwitterTweetCell((TwitterTweetCMSItemViewHolder) holder, position, item);
        } else if (holder instanceof ImagenItemViewHolder) {
            onBindViewHolderImageCell((ImagenItemViewHolder) holder, position, item);
        }
    }

    /**
     * An unknown code also gives a text holder, so every element produces a view.
     */
    protected RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;

        if (viewType == TYPE_ELEMENT_TEXT) {
            result = onCreateViewHolderTextCell(parent);
        } else if (viewType == TYPE_ELEMENT_YOUTUBE) {
            result = onCreateViewHolderYoutubeCell(parent);
        } else if (viewType == TYPE_ELEMENT_DAILYMOTION) {
            result = onCreateViewHolderDailymotionCell(parent, viewType);
        } else if (viewType == TYPE_ELEMENT_TWITTER_TWEET) {
            result = onCreateViewHolderTwitterTweetCell(parent, viewType);
        } else if (viewType == TYPE_ELEMENT_IMAGEN) {
            result = onCreateViewHolderImageCell(parent, viewType);
        } else {
            result = onCreateViewHolderTextCell(parent);
        }

        return result;
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent) {
        return TextItemViewHolder.onCreateViewHolderTextCellForNarracion(parent);
    }

    protected void onBindViewHolderTextCell(TextItemViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderTextCell(position, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderYoutubeCell(ViewGroup parent) {
        return YoutubeCellViewHolder.onCreateViewHolderYoutubeCell(parent);
    }

    /**
     * The video and image binders ignore position and pass the stored action listener instead.
     */
    protected void onBindViewHolderYoutubeCell(YoutubeCellViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderYoutubeCell(item, mListener);
    }

    /**
     * viewType is accepted for symmetry with the other hooks, but it is not passed to the factory.
     */
    protected RecyclerView.ViewHolder onCreateViewHolderDailymotionCell(ViewGroup parent, int viewType) {
        return DailymotionCellViewHolder.onCreateViewHolderDailymotionCell(parent);
    }

    protected void onBindViewHolderDailymotionCell(DailymotionCellViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderDailymotionCell(item, mListener);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderTwitterTweetCell(ViewGroup parent, int viewType) {
        return TwitterTweetCMSItemViewHolder.onCreateViewHolderTwitterTweetCell(parent, viewType);
    }

    /**
     * The tweet binder receives the position but not the action listener.
     */
    protected void onBindViewHolderTwitterTweetCell(TwitterTweetCMSItemViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderTwitterTweetCell(position, item);
    }

    protected RecyclerView.ViewHolder onCreateViewHolderImageCell(ViewGroup parent, int viewType) {
        return ImagenItemViewHolder.onCreateViewHolderImagenCell(parent, viewType);
    }

    protected void onBindViewHolderImageCell(ImagenItemViewHolder holder, int position, CMSCell item) {
        holder.onBindViewHolderImagenCell(item, mListener);
    }
}
