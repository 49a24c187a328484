package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An interview as a whole: its question and answer pairs. Built from HTML, each dt is a
 * question and the dd after it the answer. A paragraph that takes it gets the pairs.
 */
public class ElementEntrevista extends ParagraphElement {

    private List<ElementEntrevistaPreguntaRespuesta> entrevistas;

    /**
     * The list starts empty, so HTML with no matching pairs yields an empty list, not null.
     */
    public ElementEntrevista(String html) {
        this.entrevistas = new ArrayList<>();
        // A dt counts only when a dd follows it with nothing but whitespace between. An unpaired
        // dt or dd is skipped. (?s) lets either element span lines.
        Matcher matcher = Pattern.compile("(?s)<dt[^>]*>(.*?)</dt>\\s*<dd[^>]*>(.*?)</dd>").matcher(html);
        while (matcher.find()) {
            // The question goes through stripTags. The answer keeps its HTML and is only trimmed.
            entrevistas.add(new ElementEntrevistaPreguntaRespuesta(Utils.stripTags(matcher.group(1)), matcher.group(2).trim()));
        }
    }

    protected ElementEntrevista(Parcel in) {
        super(in);
        // Each pair is rebuilt through its own CREATOR, matching writeTypedList in writeToParcel.
        entrevistas = in.createTypedArrayList(ElementEntrevistaPreguntaRespuesta.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(entrevistas);
    }

    public static final Creator<ElementEntrevista> CREATOR = new Creator<ElementEntrevista>() {
        @Override
        public ElementEntrevista createFromParcel(Parcel in) {
            return new ElementEntrevista(in);
        }

        @Override
        public ElementEntrevista[] newArray(int size) {
            return new ElementEntrevista[size];
        }
    };

    public List<ElementEntrevistaPreguntaRespuesta> getEntrevistas() {
        return entrevistas;
    }
}
