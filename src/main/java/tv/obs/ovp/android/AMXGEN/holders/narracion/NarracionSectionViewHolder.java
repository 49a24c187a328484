/*
 * Binds the header row placed above a block of narration items. The runtime class of the first
 * argument picks the style: a Comentario gets a black background and the narration header text,
 * with the author appended when present; a GolVista gets the football colour and the goals title.
 * onCreate inflates the layout and keeps the parent's context for string lookups.
 */
package tv.obs.ovp.android.AMXGEN.holders.narracion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.Comentario;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.GolVista;

public class NarracionSectionViewHolder extends UEViewHolder {
    private Context mContext;
    private TextView mAutor;

    public NarracionSectionViewHolder(Context mContext, View itemView) {
        super(itemView);
        this.mContext = mContext;
        mAutor = itemView.findViewById(R.id.narracion_autor);
    }

    @Override
    public void recycleHolder() {

    }

    /**
     * For example, autor "ABC" produces the narration header string, a space, then "ABC". An empty
     * or null author shows the header alone. Any other object type leaves the row exactly as it
     * was last bound.
     */
    public void onBind(Object object, String autor) {
        if (object instanceof Comentario) {
            itemView.setBackgroundResource(R.color.black);
            if (!TextUtils.isEmpty(autor)) {
                autor = mContext.getString(R.string.narracion_header) + " " + autor;
                mAutor.setText(autor);
            } else {
                mAutor.setText(mContext.getString(R.string.narracion_header));
            }
        } else if (object instanceof GolVista) {
            itemView.setBackgroundResource(R.color.marca_futbol);
            mAutor.setText(R.string.narracion_goles);
        }
    }

    public static NarracionSectionViewHolder onCreate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.narracion_section_item, parent, false);

        return new NarracionSectionViewHolder(parent.getContext(), itemView);
    }
}
