/*
 * Binds album entries in section lists. On top of the base AlbumViewHolder binding, it adds a
 * section label and a top separator, both tinted with the section colour, plus the title and
 * antetitulo. onCreate picks the header or normal layout from the view type and passes the
 * mIsMiEquipo flag, which hides the label and separator when true. Each extra view is
 * null-checked, since findViewById returns null when the inflated layout lacks its id.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.AlbumViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.portadillas.PortadillaListFragment;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class AlbumItemViewHolder extends AlbumViewHolder {
    protected TextView section;
    protected ImageView album_icon;
    protected View imageContainer;
    protected View lineSeparator;
    protected TextView antetitulo;
    /**
     * When true, the section label and top separator are hidden; the one-argument constructor
     * leaves it false.
     */
    protected boolean mIsMiEquipo;

    public AlbumItemViewHolder(View view) {
        super(view);
        section = (TextView) view.findViewById(R.id.portadilla_item_section_text);
        album_icon = (ImageView) view.findViewById(R.id.portadilla_item_album_image);
        imageContainer = view.findViewById(R.id.ue_cms_list_item_imagen_container);
        lineSeparator = view.findViewById(R.id.portadilla_item_top_line);
        antetitulo = (TextView) view.findViewById(R.id.portadilla_item_antetitulo_text);
    }

    public AlbumItemViewHolder(View view, boolean pIsMiEquipo) {
        super(view);
        section = (TextView) view.findViewById(R.id.portadilla_item_section_text);
        album_icon = (ImageView) view.findViewById(R.id.portadilla_item_album_image);
        imageContainer = view.findViewById(R.id.ue_cms_list_item_imagen_container);
        lineSeparator = view.findViewById(R.id.portadilla_item_top_line);
        antetitulo = (TextView) view.findViewById(R.id.portadilla_item_antetitulo_text);
        mIsMiEquipo = pIsMiEquipo;
    }

    /**
     * TYPE_HEADER_ALBUM gets the header layout; any other view type gets the normal album row.
     */
    public static AlbumViewHolder onCreate(ViewGroup parent, int viewType, boolean pIsMiEquipo) {
        if (viewType == PortadillaListFragment.TYPE_HEADER_ALBUM)
            return new AlbumItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_header_album_item, parent, false), pIsMiEquipo);
        else
            return new AlbumItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_album_item, parent, false), pIsMiEquipo);

    }

    /**
     * Binding is skipped entirely when the item view has no context; the item must be an
     * AlbumItem, otherwise the cast throws ClassCastException.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onBind(final int position, CMSItem item, @Nullable ViewOutlineProvider roundedOutlineProvider, @Nullable final UECMSListInteractionListener mListener) {
        Context context = itemView.getContext();
        if (context != null) {

            // Runs before the views below are written, so the title and labels set here are the
            // values left on screen.
            super.onBind(position, item, roundedOutlineProvider, mListener);
            AlbumItem albumItem = (AlbumItem) item;

            // Utils.getColorFromSection yields a colour resource id for the section; the resolved
            // colour tints both the label and the separator.
            int listColor = context.getResources().getColor(Utils.getColorFromSection(item.getSectionId()));

            // A tap reports the position captured at bind time to onAlbumClick; with a null
            // listener no click handler is set.
            if (mListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onAlbumClick(position, itemView);
                    }
                });
            }

            if (section != null) {
                String labelSection;
                // A non-empty cintillo wins over the section name; for an empty cintillo and
                // section name "Liga", the label becomes "LIGA".
                if (TextUtils.isEmpty(item.getCintillo()))
                    labelSection = item.getSectionName();
                else
                    labelSection = item.getCintillo();

                if (labelSection != null)
                    labelSection = labelSection.toUpperCase();
                // Shown only for non-MiEquipo lists with a non-empty label; otherwise hidden.
                if (!mIsMiEquipo && !TextUtils.isEmpty(labelSection)) {
                    section.setText(Html.fromHtml(labelSection));
                    section.setVisibility(View.VISIBLE);
                    section.setTextColor(listColor);
                } else {
                    section.setVisibility(View.GONE);
                }
            }

            if (lineSeparator != null) {
                // Outside MiEquipo the separator is only recoloured, and its visibility is left as
                // it was.
                if (!mIsMiEquipo) {
                    lineSeparator.setBackgroundColor(listColor);
                } else {
                    lineSeparator.setVisibility(View.GONE);
                }
            }

            if (title != null) {
                title.setText(Html.fromHtml(item.getTitulo()));
            }

            if (antetitulo != null) {
                String textoAntetitulo = albumItem.getAntetitulo();

                // An empty antetitulo hides the view so no blank line takes up space.
                if (!TextUtils.isEmpty(textoAntetitulo)) {
                    antetitulo.setVisibility(View.VISIBLE);
                    antetitulo.setText(Html.fromHtml(textoAntetitulo));
                } else {
                    antetitulo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Ignores the context argument and binds through the base class with no outline provider,
     * skipping the label, separator, title and antetitulo logic of the override above.
     */
    public void onBind(Context context, final int position, CMSItem item, @Nullable final UECMSListInteractionListener mListener) {
        super.onBind(position, item, null, mListener);
    }
}
