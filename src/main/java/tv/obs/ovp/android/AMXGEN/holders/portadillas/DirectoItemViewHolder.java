/*
 * Binds live-coverage news entries. After the base NoticiaViewHolder binding, it shows the live
 * header only for items whose view class equals the live indicator, and it fills or hides the
 * antetitulo. onCreate chooses the header or the normal layout from the view type.
 */
package tv.obs.ovp.android.AMXGEN.holders.portadillas;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.NoticiaViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.portadilla.MarcaNoticiaItem;
import tv.obs.ovp.android.AMXGEN.fragments.portadillas.PortadillaListFragment;

public class DirectoItemViewHolder extends NoticiaViewHolder {

    /**
     * Compared with the item's view class by exact, case-sensitive equality.
     */
    private final String LIVE_VIEWCLASS_INDICATOR = "spc-live";

    protected TextView cabecera;
    protected TextView antetitulo;


    public DirectoItemViewHolder(View view) {
        super(view);
        cabecera = (TextView) view.findViewById(R.id.portadilla_item_section_cabecera_directo);
        antetitulo = (TextView) view.findViewById(R.id.portadilla_item_antetitulo_text);
    }

    /**
     *  metodo estático para embeber un layout en el viewholder
     */
    public static DirectoItemViewHolder onCreate(ViewGroup parent, int viewType) {
        // TYPE_HEADER_CRONICA selects the header layout; every other view type gets the standard
        // live row.
        if (viewType == PortadillaListFragment.TYPE_HEADER_CRONICA)
            return new DirectoItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_header_directo_item, parent, false));
        else
            return new DirectoItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_directo_item, parent, false));
    }

    /**
     * The item must be a MarcaNoticiaItem, otherwise the cast throws ClassCastException. Both
     * extra views are explicitly shown or hidden on every bind, so a recycled holder never keeps
     * the previous item's state.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onBind(final int position, final CMSItem item, @Nullable ViewOutlineProvider roundedOutlineProvider, @Nullable final UECMSListInteractionListener mListener) {
        super.onBind(position, item, roundedOutlineProvider, mListener);
        MarcaNoticiaItem noticia = (MarcaNoticiaItem) item;

        if (cabecera!=null) {
            // A null, empty or different view class hides the header.
            if (!TextUtils.isEmpty(noticia.getViewClass()) && LIVE_VIEWCLASS_INDICATOR.equals(noticia.getViewClass())) {
               cabecera.setVisibility(View.VISIBLE);
            }else{
                cabecera.setVisibility(View.GONE);
            }
        }

        if (antetitulo != null) {
            String textoAntetitulo = (noticia).getAntetitulo();

            // An empty antetitulo hides the view instead of leaving a blank line.
            if (!TextUtils.isEmpty(textoAntetitulo)) {
                antetitulo.setVisibility(View.VISIBLE);
                antetitulo.setText(Html.fromHtml(textoAntetitulo));
            } else {
                antetitulo.setVisibility(View.GONE);
            }
        }
    }
}
