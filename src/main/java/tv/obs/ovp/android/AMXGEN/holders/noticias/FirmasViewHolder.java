/*
 * Binds a news detail's signature block. For each signature it inflates a row with the name and an
 * optional location, then sets the date and hour text. For non-album cells with a link, it builds
 * comment URLs from the edition's comments base URL, fetches the comment count over Volley, and
 * wires a click that hands the comments URL to an OnCommentsItemListener. onCreateViewHolderFirmas
 * inflates the cell and calls the constructor, onBindViewHolderFirmas fills it, and recycleHolder
 * clears the hour and count text before reuse. When resizing is on, text sizes are the captured
 * base size plus the user's size modifier.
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
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

import org.jetbrains.annotations.NotNull;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;

public class FirmasViewHolder extends com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder {

    /**
     * Base hour text size in pixels, read from the view in each constructor. Because it is static,
     * all instances share the last captured value. Bind adds the preference modifier to this base
     * rather than to the current size, so repeated binds never make the hour text grow.
     */
    protected static float initialHourTextSizeFont;
    private TextView mHourText;
    private View mFirmaLine;
    private TextView mNumComentarios;
    private Context mContext;

    public FirmasViewHolder(Context context, final View itemView) {
        super(itemView);

        mContext = context;
        // The hour and comment-count views may be absent from the layout, so later uses of them
        // are null-checked.
        mHourText = (TextView) itemView.findViewById(R.id.ue_cms_item_detail_hour);
        mFirmaLine = itemView.findViewById(R.id.ue_cms_item_detail_firmas_line);
        mNumComentarios = (TextView) itemView.findViewById(R.id.noticia_detail_firma_cell_item_number_comments);

        // Captured before any resize so the layout's own size stays the baseline.
        if (mHourText != null) {
            initialHourTextSizeFont = mHourText.getTextSize();
        }

    }

    @Override
    public void recycleHolder() {
        super.recycleHolder();
        if (mHourText != null) {
            // Both views are cleared so a reused holder shows nothing from the previous item until
            // bind, or the async count request, writes new values.
            mHourText.clearComposingText();
            mHourText.setText(null);
        }
        if (mNumComentarios != null) {
            mNumComentarios.clearComposingText();
            mNumComentarios.setText(null);
        }
    }

    /**
     * item must be an ElementFirmas or the cast fails. dateFormat and hourFormat are shown exactly
     * as given. link is the news URL the comment URLs are derived from. cellType "album" turns
     * comments off, and listener may be null.
     */
    public void onBindViewHolderFirmas(int position, CMSCell item, String dateFormat, String hourFormat, final String link, String cellType, final OnCommentsItemListener listener) {

        ElementFirmas firmasItem = (ElementFirmas)item;

        //Firmas
        if (mSignaturesContainer != null && firmasItem.getFirmas() != null) {
            // A non-null but empty list hides the divider line and the container. A null list
            // leaves both untouched.
            if (firmasItem.getFirmas().size() > 0) {
                // Rows from an earlier bind are removed first, so a reused holder shows only this
                // item's signatures.
                mSignaturesContainer.removeAllViews();
                for (int i = 0; i < firmasItem.getFirmas().size(); i++) {
                    LayoutInflater inflater = LayoutInflater.from(mSignaturesContainer.getContext());
                    // Inflated with no parent, so the row's root layout params come from the
                    // container when addView attaches it.
                    View itemFirma = inflater.inflate(R.layout.noticia_detail_firmas_cell_item, null);

                    TextViewCustomFont textViewFirma = (TextViewCustomFont) itemFirma.findViewById(R.id.ue_cms_item_detail_author);
                    TextViewCustomFont textViewLocation = itemFirma.findViewById(R.id.ue_cms_item_detail_location);
                    textViewFirma.setText(((FirmaItem) firmasItem.getFirmas().get(i)).getName());
                    String location = ((FirmaItem) firmasItem.getFirmas().get(i)).getLocation();
                    // The location follows the name after a separator, e.g. "Madrid" becomes " |
                    // Madrid". When it is empty, the freshly inflated row keeps its layout text.
                    if (!TextUtils.isEmpty(location)) {
                        location = " | " + location;
                        textViewLocation.setText(location);
                    }

                    // LinkMovementMethod makes link spans in the name and location clickable.
                    textViewFirma.setMovementMethod(LinkMovementMethod.getInstance());
                    textViewLocation.setMovementMethod(LinkMovementMethod.getInstance());


                    //Text size depending on preferences
                    if (hasToResizeTextSize()) {
                        // Both views grow from initialAuthorTextFontSize plus the sp modifier
                        // converted to pixels. For example, a base of 42px with a modifier of 2sp
                        // at density 3 gives 42 + 6 = 48px.
                        textViewFirma.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialAuthorTextFontSize + Utils.spToPx(textViewFirma.getContext(), UEViewHolder.getTextSizeMod()));
                        textViewLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialAuthorTextFontSize + Utils.spToPx(textViewFirma.getContext(), UEViewHolder.getTextSizeMod()));
                    }
                    mSignaturesContainer.addView(itemFirma);
                }
            }
            else {
                mFirmaLine.setVisibility(View.GONE);
                mSignaturesContainer.setVisibility(View.GONE);
            }
        }

        if (mDateText != null) {
            mDateText.setText(dateFormat);
        }

        if (mHourText != null) {
            mHourText.setText(hourFormat);

            //Text size depending on preferences
            if (hasToResizeTextSize()) {
                mHourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialHourTextSizeFont + Utils.spToPx(mHourText.getContext(), UEViewHolder.getTextSizeMod()));
            }
        }

        // Comments appear only when the cell is not "album", the count view exists and the link is
        // non-empty. Otherwise the count view is hidden with GONE.
        if (!TextUtils.equals(cellType, "album") && mNumComentarios != null && !TextUtils.isEmpty(link)) {
            String urlComments = "";
            String urlListNumberComments = "";
            String interactionBaseUrl = UEMaster.getMaster(getContext()).getEdition().getCommentsBaseUrl();
            if (!TextUtils.equals(interactionBaseUrl, link) &&
                    (link.startsWith(interactionBaseUrl) || link.startsWith(interactionBaseUrl.replaceFirst("https", "http")))) {
                urlListNumberComments = interactionBaseUrl + String.format("movil/numero_comentarios.html?e=1&noticia=%s",
                        link.replace(interactionBaseUrl, "").replace(interactionBaseUrl.replaceFirst("https", "http"), "").replaceAll("http.?://.*\\.marca\\.com/(.*)", ""));
                urlComments = interactionBaseUrl + String.format("movil/comentarios.html?e=1&noticia=%s",
                        link.replace(interactionBaseUrl, "").replace(interactionBaseUrl.replaceFirst("https", "http"), "").replaceAll("http.?://.*\\.marca\\.com/(.*)", ""));
            }
            final String finalUrlComments = urlComments;
            final String finalUrlNumComentarios = urlListNumberComments;
            // onSuccess shows the response body as the count, or "0" when the body is empty.
            // onError hides the view but keeps its space, and reports to StatsTracker only when
            // Volley has an HTTP response to take the status from.
            VolleyConnection.Companion.getInstance(this.getContext()).createGetRequest(finalUrlNumComentarios, true, new VolleyConnectionListener() {
                @Override
                public void onSuccess(@NotNull String response) {
                    mNumComentarios.setText(TextUtils.isEmpty(response) ? "0" : response);
                    mNumComentarios.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(@NotNull VolleyError volleyError) {
                    mNumComentarios.setVisibility(View.INVISIBLE);
                    if (volleyError.networkResponse != null) {
                        StatsTracker.trackFallaFichero("detalle noticia", finalUrlNumComentarios, volleyError.networkResponse.statusCode);
                    }
                }
            });

            // A click handler is set only when a comments URL was built, and it does nothing if no
            // listener was given.
            if (!TextUtils.isEmpty(urlComments)) {
                mNumComentarios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCommentsItemClickListener(finalUrlComments);
                        }
                    }
                });
            }
        }
        else {
            if (mNumComentarios != null) {
                mNumComentarios.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inflates against the parent without attaching, since RecyclerView adds item views itself,
     * and passes the parent's context to the holder.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderFirmas(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.noticia_detail_firmas_cell, parent, false);
        return new FirmasViewHolder(parent.getContext(),view);
    }

    public TextView getHourText() {
        return mHourText;
    }

    /**
     * Receives the comments page URL built during bind.
     */
    public interface OnCommentsItemListener {

        void onCommentsItemClickListener(String url);

    }

}
