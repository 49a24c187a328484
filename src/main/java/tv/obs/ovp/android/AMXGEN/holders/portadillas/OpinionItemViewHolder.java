/*
 * Binds opinion entries in section lists on top of the base OpinionViewHolder. It adds a click
 * handler, the title and an always-visible image container, and it hides the top separator for
 * MiEquipo lists. onCreate selects the header or standard layout from the view type and passes the
 * MiEquipo flag.
 */
package tv.obs.ovp.android.AMXGEN.holders.portadillas;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.portadillas.PortadillaListFragment;

public class OpinionItemViewHolder extends OpinionViewHolder {
    protected TextView section;
    protected View imageContainer;
    protected View lineSeparator;
    protected boolean mIsMiEquipo;

    public OpinionItemViewHolder(View view) {
        super(view);
        imageContainer = view.findViewById(R.id.ue_cms_list_item_imagen_container);
        section = (TextView) view.findViewById(R.id.portadilla_item_section_text);
        lineSeparator = view.findViewById(R.id.portadilla_item_top_line);
    }

    /**
     * Looks up only the image container and separator, so section stays null for holders built by
     * onCreate.
     */
    public OpinionItemViewHolder(View view, boolean pIsMiEquipo) {
        super(view);
        imageContainer = view.findViewById(R.id.ue_cms_list_item_imagen_container);
        lineSeparator = view.findViewById(R.id.portadilla_item_top_line);
        mIsMiEquipo = pIsMiEquipo;
    }

    public static OpinionViewHolder onCreate(ViewGroup parent, int viewType, boolean pIsMiEquipo) {
        // TYPE_HEADER_OPINION picks the header layout; all other view types get the standard row.
        if (viewType == PortadillaListFragment.TYPE_HEADER_OPINION)
            return new OpinionItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_header_opinion_item, parent, false), pIsMiEquipo);
        else
            return new OpinionItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.portadilla_opinion_item, parent, false), pIsMiEquipo);

    }


    /**
     * Nothing is bound when the item view has no context; otherwise the base binding runs first
     * and the views below are written after it.
     */
    @Override
   public void onBind(final int position, CMSItem item, @Nullable ViewOutlineProvider roundedOutlineProvider, @Nullable final UECMSListInteractionListener mListener) {
        Context context = itemView.getContext();
        if (context != null) {
            super.onBind(position, item, roundedOutlineProvider, mListener);

            // A tap goes to onNoticiaClick with the position captured at bind time; no handler is
            // set when the listener is null.
            if (mListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onNoticiaClick(position, itemView);
                    }
                });
            }
            // Forced visible on every bind, whatever the base binding did.
            if (imageContainer != null) {
                imageContainer.setVisibility(View.VISIBLE);
            }

            if (title != null) {
                title.setText(Html.fromHtml(item.getTitulo()));
            }

            if (lineSeparator != null) {
                // Only MiEquipo lists touch the separator, hiding it; otherwise its state is left
                // unchanged.
                if (mIsMiEquipo) {
                    lineSeparator.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Ignores the context argument and calls the base binding with no outline provider, bypassing
     * the click, title and separator logic of the override above.
     */
    public void onBind(Context context, final int position, CMSItem item, @Nullable final UECMSListInteractionListener mListener) {
        super.onBind(position, item, null, mListener);
    }

}
