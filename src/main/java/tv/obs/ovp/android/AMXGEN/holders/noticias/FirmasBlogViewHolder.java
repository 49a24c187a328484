/*
 * Fills a blog post's byline cell: one row per signer with name and location, then the date and
 * hour, then a comment count fetched over the network. The factory passes the parent's context,
 * which the constructor keeps for the Volley connection. When the page address lies under the
 * edition's comments base address, the count address and the comments page address are both
 * rebuilt from the page path. A tap on the count then opens the comments page through the
 * listener. Hour and author fonts grow by the user's text size offset, always measured from stored
 * initial sizes and not the current ones.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

import tv.obs.ovp.android.AMXGEN.R;

public class FirmasBlogViewHolder extends FirmasViewHolder {
    /**
     * Static, so it is shared by every instance and holds the hour size read by the most recently
     * built holder.
     */
    protected static float initialHourTextSizeFont;

    private View mFirmaLine;
    private TextView mHourText;
    private TextView mNumComentarios;

    /**
     * Context of the parent list, used to get the Volley connection for the comment count.
     */
    private Context mContext;

    public FirmasBlogViewHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        mHourText = (TextView) itemView.findViewById(R.id.ue_cms_item_detail_hour);

        mFirmaLine = itemView.findViewById(R.id.ue_cms_item_detail_firmas_line);
        mNumComentarios = (TextView) itemView.findViewById(R.id.noticia_detail_firma_cell_item_number_comments);

        if (mHourText != null) {
            initialHourTextSizeFont = mHourText.getTextSize();
        }
    }

    public void onBindViewHolderFirmas(int pos, CMSCell item, String formatedDate, String formatedHour, String pageURL, String catName, final OnCommentsItemListener listener) {
        final ElementFirmas firma = (ElementFirmas)item;
        // When the container or the signer list is null, nothing in the signer area changes, but
        // the date, hour and comments are still bound.
        if (mSignaturesContainer != null && firma.getFirmas() != null) {

            // Firmantes
            if (firma.getFirmas().size() > 0) {

                // Rows from an earlier bind are removed first, so a reused holder shows only this
                // item's signers.
                mSignaturesContainer.removeAllViews();
                for (int i = 0; i < firma.getFirmas().size(); i++) {

                    // Infla el layout de la firma
                    View signatureEventView = LayoutInflater.from(mSignaturesContainer.getContext()).inflate(R.layout.noticia_detail_firmas_cell_item, null);

                    // Lee los campos
                    TextViewCustomFont author = (TextViewCustomFont) signatureEventView.findViewById(R.id.ue_cms_item_detail_author);
                    TextViewCustomFont location = (TextViewCustomFont) signatureEventView.findViewById(R.id.ue_cms_item_detail_location);

                    // Rellena el área de autor
                    author.setText(firma.getFirmas().get(i).getName());
                    String loc = firma.getFirmas().get(i).getLocation();

                    // Rellena el área de localización
                    if (!TextUtils.isEmpty(loc)) {
                        // A location is shown after a separator, so "Madrid" becomes " | Madrid".
                        // With no location, the freshly inflated view keeps its layout text.
                        loc = " | " + loc;
                        location.setText(loc);
                    }

                    // Para activar los links de los textviews
                    author.setMovementMethod(LinkMovementMethod.getInstance());
                    location.setMovementMethod(LinkMovementMethod.getInstance());

                    // Resize del tamaño de textos
                    if (hasToResizeTextSize()) {
                        author.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                initialAuthorTextFontSize + Utils.spToPx(author.getContext(), UEViewHolder.getTextSizeMod()));

                        // The location uses the author's initial size, so both texts of a signer
                        // stay the same size.
                        location.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                initialAuthorTextFontSize + Utils.spToPx(author.getContext(), UEViewHolder.getTextSizeMod()));
                    }

                    // Añade firma al contenedor de firmas
                    mSignaturesContainer.addView(signatureEventView);
                }
            } else {
                // Oculta la linea de firmantes y el contenedor
                mFirmaLine.setVisibility(View.GONE);
                mSignaturesContainer.setVisibility(View.GONE);
            }
        }

        // Fecha
        if (mDateText != null) {
            mDateText.setText(formatedDate);
        }

        // Hora
        if (mHourText != null) {
            mHourText.setText(formatedHour);

            if (hasToResizeTextSize()) {
                // Measured from the size read at construction, so rebinding does not add the
                // offset again. For example, 30px plus 2sp at scaled density 2 gives 34px.
                mHourText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        initialHourTextSizeFont + Utils.spToPx(mHourText.getContext(), UEViewHolder.getTextSizeMod()));
            }
        }

        // Comentarios
        if (mNumComentarios != null) {
            String urlForNumComentarios = pageURL;
            // Stays empty unless the page lies under the base address, and only then is a click
            // listener set on the count.
            String urlComentarios = "";

            // The base address comes from the master configuration's current edition for this
            // holder's context.
            String beginUrl = UEMaster.getMaster(getContext()).getEdition().getCommentsBaseUrl();

            // An address equal to the base is excluded, since it would give an empty page path.
            // Otherwise the page address itself is requested for the count.
            if (!TextUtils.equals(beginUrl, pageURL) && pageURL.startsWith(beginUrl)) {
                // The page path goes in as the query value; e.g. base + "a/b" gives
                // "...numero_comentarios_blogs.html?e=1&noticia=a/b".
                urlForNumComentarios = beginUrl + String.format("movil/numero_comentarios_blogs.html?e=1&noticia=%s", pageURL.replace(beginUrl, ""));
                urlComentarios = beginUrl + String.format("movil/comentarios_blogs.html?e=1&noticia=%s", pageURL.replace(beginUrl, ""));
            }

            // The count is requested through Volley, off the main thread and with its cache, and
            // set when the answer arrives. An empty or failed response shows "0", and the count is
            // always made visible.
            VolleyConnection.Companion.getInstance(mContext).createGetRequest(urlForNumComentarios, true, new VolleyConnectionListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    // The response body is shown as the count exactly as received.
                    mNumComentarios.setText(TextUtils.isEmpty(jsonStr)? "0" : jsonStr);
                    mNumComentarios.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(VolleyError error) {
                    mNumComentarios.setText("0");
                    mNumComentarios.setVisibility(View.VISIBLE);
                }
            });

            // Copied to a final local so that the click listener can capture it.
            final String finalUrlComentarios = urlComentarios;
            if (!TextUtils.isEmpty(finalUrlComentarios)) {
                mNumComentarios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The listener gets the comments page address, not the count address.
                            listener.onCommentsItemClickListener(finalUrlComentarios);
                        }
                    }
                });
            }
        }
    }

    public static RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent's context becomes mContext, which the comment count request later uses.
        FirmasBlogViewHolder holder = new FirmasBlogViewHolder(context, inflater.inflate(R.layout.noticia_detail_firmas_cell, parent, false));
        return holder;
    }

    public TextView getHourText(){
        return mHourText;
    }
}
