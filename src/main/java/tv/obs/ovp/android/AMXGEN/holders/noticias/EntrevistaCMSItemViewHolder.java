/*
 * Shows one interview question and its answer. The factory inflates the cell, and each bind
 * empties the container, inflates one row from getItemLayout and fills both texts. The HTML in
 * each text is rendered with links that can be tapped, and both fonts grow by the user's text size
 * offset when resizing is on. Because the container is cleared first, rebinding leaves at most one
 * row.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaPreguntaRespuesta;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.EntrevistaCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import tv.obs.ovp.android.AMXGEN.R;

public class EntrevistaCMSItemViewHolder extends EntrevistaCellViewHolder {
    public EntrevistaCMSItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the concrete type, so callers reach the bind override without a cast.
     */
    public static EntrevistaCMSItemViewHolder onCreateViewEntrevistaCMSItem(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EntrevistaCMSItemViewHolder holder = new EntrevistaCMSItemViewHolder(inflater.inflate(R.layout.noticia_detail_entrevista_cell, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolderEntrevistaCell(int pos, CMSCell item) {
        // The cell must be a question and answer element, and any other type makes the cast throw.
        ElementEntrevistaPreguntaRespuesta entrevista = (ElementEntrevistaPreguntaRespuesta)item;

        if (mEntrevistaContainer != null) {
            // Clearing first keeps a recycled holder from showing the previous question under the
            // new one.
            mEntrevistaContainer.removeAllViews();

            String pregunta = entrevista.getQuestion();
            String respuesta = entrevista.getAnswer();

            // Inflated without a parent, so the row's root layout params from the XML are dropped
            // and the container's defaults apply when the row is added.
            View entrevistaItem = LayoutInflater.from(mEntrevistaContainer.getContext()).inflate(getItemLayout(), null);

            if (entrevistaItem != null) {
                // Pregunta
                TextView title = (TextView) entrevistaItem.findViewById(R.id.noticia_detail_entrevista_cell_item_question_text);
                if (title != null) {
                    title.setText(Html.fromHtml(pregunta), TextView.BufferType.SPANNABLE);
                    // Lets taps on links in the rendered HTML be followed, and the SPANNABLE
                    // buffer keeps the spans this needs.
                    title.setMovementMethod(LinkMovementMethod.getInstance());

                    if (hasToResizeTextSize()) {
                        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                initialItemQuestionFontSize + Utils.spToPx(title.getContext(), UEViewHolder.getTextSizeMod()));
                    }
                }

                // Respuesta
                TextView subtitle = (TextView) entrevistaItem.findViewById(R.id.noticia_detail_entrevista_cell_item_answer_text);
                if (subtitle != null) {
                    subtitle.setText(Html.fromHtml(respuesta), TextView.BufferType.SPANNABLE);
                    subtitle.setMovementMethod(LinkMovementMethod.getInstance());

                    if (hasToResizeTextSize()) {
                        // Measured from the answer size stored at creation rather than the current
                        // size, so repeated binds add the offset only once.
                        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                initialItemAnswerFontSize + Utils.spToPx(subtitle.getContext(), UEViewHolder.getTextSizeMod()));
                    }
                }

                mEntrevistaContainer.addView(entrevistaItem);
            }
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.noticia_detail_entrevista_cell_item;
    }
}
