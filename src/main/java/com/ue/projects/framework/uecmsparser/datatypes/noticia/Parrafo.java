package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevista;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParrafoElement;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parrafo implements Parcelable {

    public static final Creator<Parrafo> CREATOR = new Creator<Parrafo>() {
        @Override
        public Parrafo createFromParcel(Parcel in) {
            return new Parrafo(in);
        }

        @Override
        public Parrafo[] newArray(int size) {
            return new Parrafo[size];
        }
    };
    private int numParrafo;
    private String mTexto;
    private ArrayList<ParrafoElement> mElements;
    /**
     * Tag names used to split paragraph HTML; each becomes one alternative in the regex built in
     * diviceBySpecialElements.
     */
    private String[] specialTags = new String[]{"section", "iframe", "ul", "ol", "blockquote", "h2", "h3", "img", "figure", "snippet", "aside"};


    /**
     * Read order must match writeToParcel: number, element list, then text.
     */
    protected Parrafo(Parcel in) {
        numParrafo = in.readInt();
        mElements = in.readArrayList(ParrafoElement.class.getClassLoader());
        mTexto = in.readString();
    }

    /**
     * Always splits the text; texto must not be null or splitting fails.
     */
    @Deprecated
    public Parrafo(String texto, int numParrafo) {
        this.mTexto = texto;
        this.numParrafo = numParrafo;
        this.mElements = diviceBySpecialElements(this.mTexto);
    }

    /**
     * With divide false mElements stays null, so toString, setElements(ParrafoElement) and equals
     * throw until a list is set.
     */
    public Parrafo(String texto, int numParrafo, boolean divide) {
        this.mTexto = texto;
        this.numParrafo = numParrafo;
        if (divide){
            this.mElements = diviceBySpecialElements(this.mTexto);
        }
    }

    public Parrafo(int numParrafo) {
        this.numParrafo = numParrafo;
        this.mElements = new ArrayList<>();
    }

    /**
     * Splits texto into special-tag elements and the plain text between them, keeping document
     * order. Plain stretches that are blank after trimming are dropped. Matching is lazy and does
     * not handle nested tags of the same name: "<ul><ul></ul></ul>" ends at the first "</ul>".
     */
    private ArrayList<ParrafoElement> diviceBySpecialElements(String texto) {
        ArrayList<ParrafoElement> output = new ArrayList<>();
        StringBuilder sbRegex = new StringBuilder();
        int index = 0;
        int indexNext = 2;
        // Each tag alternative adds three groups, so the closing back-reference points to the tag name group
        while (index < specialTags.length) {
            if (index == 0) {
                // For index 0 this yields "(<(section)).*?(<\/\2>)"; the next alternative uses \5.
                // Without DOTALL, "." stops at line breaks, so a tag spanning lines is not matched
                // as one element.
                sbRegex.append(String.format("(<(%s)).*?(<\\/\\%d>)", specialTags[index], indexNext));
            } else {
                sbRegex.append(String.format("|(<(%s)).*?(<\\/\\%d>)", specialTags[index], indexNext));
            }
            index++;
            indexNext += 3;
        }
        Pattern patronSpecialElement = Pattern.compile(sbRegex.toString());
        Matcher matcher = patronSpecialElement.matcher(texto);
        int indexInitial = 0;
        int indexFinal;
        while (matcher.find()) {
            indexFinal = matcher.start();
            // Skips empty gaps when two special elements are adjacent.
            if (indexInitial != indexFinal) {
                String cadena = texto.substring(indexInitial, indexFinal);
                if (!TextUtils.isEmpty(cadena.trim())) {
                    ParrafoElement parrafoElement = ParrafoElement.newInstance(cadena, numParrafo);
                    output.add(parrafoElement);
                }
            }
            String elementEncontrado = matcher.group();
            ParrafoElement parrafoElementSpecial = ParrafoElement.newInstance(elementEncontrado, numParrafo);
            output.add(parrafoElementSpecial);
            indexInitial = matcher.end();
        }
        // Keeps any text after the last match, or the whole text when nothing matched.
        if (indexInitial < texto.length()) {
            String cadena = texto.substring(indexInitial);
            if (!TextUtils.isEmpty(cadena.trim())) {
                ParrafoElement parrafoElement = ParrafoElement.newInstance(cadena, numParrafo);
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

    public ArrayList<ParrafoElement> getElements() {
        return mElements;
    }

    public void setElements(ArrayList<ParrafoElement> elements) {
        this.mElements = elements;
    }

    /**
     * Interviews are flattened into their individual entries instead of being added as one
     * element.
     */
    public void setElements(ParrafoElement parrafoElement) {
        if (parrafoElement instanceof ElementEntrevista) {
            this.mElements.addAll(((ElementEntrevista) parrafoElement).getEntrevistas());
        } else {
            this.mElements.add(parrafoElement);
        }
    }

    public int getElementsCount() {
        int count = 0;
        if (mElements != null) {
            count = mElements.size();
        }
        return count;
    }

    public int getNumParrafo() {
        return numParrafo;
    }

    public void setNumParrafo(int numParrafo) {
        this.numParrafo = numParrafo;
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
        dest.writeInt(this.numParrafo);
        dest.writeList(this.mElements);
        dest.writeString(this.mTexto);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Parrafo)) {
            return false;
        }
        Parrafo cast = (Parrafo) obj;
        // Element lists are compared with ParrafoElement.equals, which checks only the paragraph
        // number.
        return numParrafo == cast.numParrafo
                && TextUtils.equals(mTexto, cast.mTexto)
                && mElements.equals(cast.mElements);

    }
}
