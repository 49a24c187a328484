/*
 * Binds standard news entries in section lists on top of the base NoticiaViewHolder. It fills a
 * section label tinted with the section colour, the title, the antetitulo, a coloured top
 * separator and a live header. Views are looked up once in init, which both constructors share,
 * and each is null-checked at bind time because findViewById returns null for ids the inflated
 * layout lacks. mIsMiEquipo hides the section label and the separator.
 */
package tv.obs.ovp.android.AMXGEN.holders.portadillas;

import android.content.Context;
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
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class NoticiaItemViewHolder extends NoticiaViewHolder {
    private final String LIVE_VIEWCLASS_INDICATOR = "spc-live";

    protected View lineSeparator;
    protected TextView antetitulo;
    protected TextView cabecera;
    protected View imageContainer;
    /**
     * Left false by the one-argument constructor.
     */
    protected boolean mIsMiEquipo;

    public NoticiaItemViewHolder(View view) {
        super(view);
        init(view);
    }

    public NoticiaItemViewHolder(View view, boolean pIsMiEquipo) {
        super(view);
        init(view);
        // Assigned after init, so an overriding init still sees it as false.
        mIsMiEquipo = pIsMiEquipo;
    }

    /**
     * Init protected variables
     *
     * @param view
     */
    protected void init(View view) {
        // section is not declared in this class, so this assigns the base holder's field from this
        // layout's own id.
        section = (TextView) view.findViewById(R.id.portadilla_item_section_text);
        imageContainer = view.findViewById(R.id.ue_cms_list_item_imagen_container);
        antetitulo = (TextView) view.findViewById(R.id.portadilla_item_antetitulo_text);
        lineSeparator = view.findViewById(R.id.portadilla_item_top_line);
        cabecera = (TextView) view.findViewById(R.id.portadilla_item_section_cabecera_directo);
    }

    /**
     * metodo estático para embeber un layout en el viewholder
     */
    public static NoticiaViewHolder onCreate(ViewGroup parent, int viewType, boolean pIsMiEquipo) {
        // TYPE_HEADER_NOTICIA gets the header layout; any other view type gets the standard row.
        if (viewType == PortadillaListFragment.TYPE_HEADER_NOTICIA)
            return new NoticiaItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_header_noticia_item, parent, false), pIsMiEquipo);
        else
            return new NoticiaItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_noticia_item, parent, false), pIsMiEquipo);
    }

    /**
     * Skips binding when the item view has no context; the item must be a MarcaNoticiaItem,
     * otherwise the cast throws ClassCastException.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onBind(final int position, final CMSItem item, @Nullable ViewOutlineProvider roundedOutlineProvider, @Nullable final UECMSListInteractionListener mListener) {
        Context context = itemView.getContext();
        if (context != null) {
            super.onBind(position, item, roundedOutlineProvider, mListener);
            MarcaNoticiaItem noticia = (MarcaNoticiaItem) item;

            int listColor = context.getResources().getColor(Utils.getColorFromSection(item.getSectionId()));
            if (section != null) {
                // Hidden first and shown only when allowed, so a previous item's label does not
                // linger on a recycled holder.
                section.setVisibility(View.GONE);
                String labelSection;
                // For example, cintillo "Fichajes" gives "FICHAJES" whatever the section name is;
                // an empty cintillo falls back to the section name.
                if (TextUtils.isEmpty(item.getCintillo()))
                    labelSection = item.getSectionName();
                else
                    labelSection = item.getCintillo();

                if (labelSection != null)
                    labelSection = labelSection.toUpperCase();
                if (!mIsMiEquipo && !TextUtils.isEmpty(labelSection)) {
                    section.setText(Html.fromHtml(labelSection));
                    section.setVisibility(View.VISIBLE);
                    section.setTextColor(listColor);
                }
            }

            if (title != null) {
                title.setText(Html.fromHtml(item.getTitulo()));
            }

            if (antetitulo != null) {
                String textoAntetitulo = noticia.getAntetitulo();

                // An empty antetitulo hides the view so no blank line takes up space.
                if (!TextUtils.isEmpty(textoAntetitulo)) {
                    antetitulo.setVisibility(View.VISIBLE);
                    antetitulo.setText(Html.fromHtml(textoAntetitulo));
                } else {
                    antetitulo.setVisibility(View.GONE);
                }
            }

            if (lineSeparator != null) {
                // Outside MiEquipo only the colour changes, and visibility stays as it was.
                if (!mIsMiEquipo) {
                    lineSeparator.setBackgroundColor(listColor);
                } else {
                    lineSeparator.setVisibility(View.GONE);
                }
            }
            if (cabecera!=null) {
                // The live header appears only on an exact match with the live indicator.
                if (!TextUtils.isEmpty(noticia.getViewClass()) && LIVE_VIEWCLASS_INDICATOR.equals(noticia.getViewClass())) {
                    cabecera.setVisibility(View.VISIBLE);
                } else {
                    cabecera.setVisibility(View.GONE);
                }
            }
        }
    }
}
