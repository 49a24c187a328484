/*
 * Models one numbered paragraph of article HTML and, when asked, splits its text into an ordered
 * list of elements. Each special block (section, iframe, ul, ol, blockquote, h2, h3, img, figure,
 * snippet, aside) becomes its own element. The non-blank text between blocks becomes separate
 * elements. All of them are built by ParagraphElement.newInstance with the paragraph number. The
 * list can instead be supplied or extended through the setters, and the object round-trips through
 * a Parcel as number, element list and text, in that order.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevista;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Paragraph implements Parcelable {

    public static final Creator<Paragraph> CREATOR = new Creator<Paragraph>() {
        @Override
        public Paragraph createFromParcel(Parcel in) {
            return new Paragraph(in);
        }

        @Override
        public Paragraph[] newArray(int size) {
            return new Paragraph[size];
        }
    };
    private int numParagraph;
    private String mTexto;
    private List<ParagraphElement> mElements;
    /**
     * The order of these names sets the order of the regex alternatives and their group numbers in
     * diviceBySpecialElements; each added tag adds three groups.
     */
    private String[] specialTags = new String[]{"section", "iframe", "ul", "ol", "blockquote", "h2", "h3", "img", "figure", "snippet", "aside"};


    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misreads the parcel.
     */
    protected Paragraph(Parcel in) {
        numParagraph = in.readInt();
        mElements = in.readArrayList(ParagraphElement.class.getClassLoader());
        mTexto = in.readString();
    }

    @Deprecated
    public Paragraph(String texto, int numParagraph) {
        this.mTexto = texto;
        this.numParagraph = numParagraph;
        // Always splits, so a null texto throws from the matcher.
        this.mElements = diviceBySpecialElements(this.mTexto);
    }

    /**
     * With divide false mElements stays null, so toString, setElements(ParagraphElement) and equals
     * throw until a list is set.
     */
    public Paragraph(String texto, int numParagraph, boolean divide) {
        this.mTexto = texto;
        this.numParagraph = numParagraph;
        if (divide){
            this.mElements = diviceBySpecialElements(this.mTexto);
        }
    }

    /**
     * Starts with an empty mutable list and null text, so setElements(ParagraphElement) and
     * toString work at once.
     */
    public Paragraph(int numParagraph) {
        this.numParagraph = numParagraph;
        this.mElements = new ArrayList<>();
    }

    private List<ParagraphElement> diviceBySpecialElements(String texto) {
        List<ParagraphElement> output = new ArrayList<>();
        StringBuilder sbRegex = new StringBuilder();
        int index = 0;
        int indexNext = 2;
        // Each tag alternative adds three groups, so the closing back-reference points to the tag name group
        while (index < specialTags.length) {
            if (index == 0) {
                // For the first two tags this yields
                // (<(section)).*?(<\/\2>)|(<(iframe)).*?(<\/\5>). Groups 1-3 belong to section and
                // 4-6 to iframe, so indexNext runs 2, 5, 8 and so on.
                sbRegex.append(String.format("(<(%s)).*?(<\\/\\%d>)", specialTags[index], indexNext));
            } else {
                sbRegex.append(String.format("|(<(%s)).*?(<\\/\\%d>)", specialTags[index], indexNext));
            }
            index++;
            indexNext += 3;
        }
        Pattern patronSpecialElement = Pattern.compile(sbRegex.toString());
        // The body .*? is lazy and, without DOTALL, does not cross line breaks. A block therefore
        // closes at its first matching end tag, and a block spanning a newline is left inside
        // plain text.
        Matcher matcher = patronSpecialElement.matcher(texto);
        int indexInitial = 0;
        int indexFinal;
        while (matcher.find()) {
            indexFinal = matcher.start();
            // Text skipped since the previous match, such as "a" in "a<h2>T</h2>b", is kept only
            // if it is not blank. The match itself, "<h2>T</h2>", is always added.
            if (indexInitial != indexFinal) {
                String cadena = texto.substring(indexInitial, indexFinal);
                if (!TextUtils.isEmpty(cadena.trim())) {
                    ParagraphElement parrafoElement = ParagraphElement.newInstance(cadena, numParagraph);
                    output.add(parrafoElement);
                }
            }
            String elementEncontrado = matcher.group();
            ParagraphElement parrafoElementSpecial = ParagraphElement.newInstance(elementEncontrado, numParagraph);
            output.add(parrafoElementSpecial);
            indexInitial = matcher.end();
        }
        // Adds the tail after the last match, here "b". When nothing matches, the whole text
        // becomes one element unless it is blank.
        if (indexInitial < texto.length()) {
            String cadena = texto.substring(indexInitial);
            if (!TextUtils.isEmpty(cadena.trim())) {
                ParagraphElement parrafoElement = ParagraphElement.newInstance(cadena, numParagraph);
                output.add(parrafoElement);
            }
        }
        return output;
    }

    @Override
    public String toString() {
        StringBuilder sbOut = new StringBuilder();
        for(int i = 0; i < mElements.size(); i++){
            sbOut.append(mElements.get(i).toString());
        }

        return sbOut.toString();
    }

    public List<ParagraphElement> getElements() {
        return mElements;
    }

    public void setElements(List<ParagraphElement> elements) {
        this.mElements = elements;
    }

    /**
     * An ElementEntrevista is not stored itself; the entries from its getEntrevistas are appended
     * in its place.
     */
    public void setElements(ParagraphElement parrafoElement) {
        if (parrafoElement instanceof ElementEntrevista) {
            this.mElements.addAll(((ElementEntrevista) parrafoElement).getEntrevistas());
        } else {
            this.mElements.add(parrafoElement);
        }
    }

    /**
     * Treats a null list as zero elements instead of throwing.
     */
    public int getElementsCount() {
        int count = 0;
        if (mElements != null) {
            count = mElements.size();
        }
        return count;
    }

    public int getNumParagraph() {
        return numParagraph;
    }

    public void setNumParagraph(int numParagraph) {
        this.numParagraph = numParagraph;
    }

    public String getTexto() {
        return mTexto;
    }

    public void setTexto(String texto) {
        this.mTexto = texto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numParagraph);
        dest.writeList(this.mElements);
        dest.writeString(this.mTexto);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Paragraph)) {
            return false;
        }
        // TextUtils.equals counts two null texts as equal, and the paragraph numbers must match
        // too.
        Paragraph cast = (Paragraph) obj;
        // Element lists are compared entry by entry with each element's own equals.
        return numParagraph == cast.numParagraph
                && TextUtils.equals(mTexto, cast.mTexto)
                && mElements.equals(cast.mElements);

    }
}
