/*
 * Serves as the base type for article paragraph elements and as the factory that picks a concrete
 * element from the start of an HTML fragment. newInstance checks the fragment's leading tag. For
 * section, snippet, aside, blockquote and figure it also checks the class attribute. It then
 * builds the matching subclass, falling back to ElementTexto, and stamps the paragraph number on
 * the result. The base class itself carries only that number, which is all it compares and
 * parcels.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParrafoElement extends CMSCell implements Parcelable {
    /**
     * These values are compared exactly against the type taken from the class attribute in
     * newInstance; MULTIMEDIA_ITEM_KEY is the exception and is matched with contains.
     */
    private static final String CITAS_KEY = "citas";
    private static final String FICHA_KEY = "ficha";
    private static final String INTERVIEW_KEY = "interview";
    private static final String ENTREVISTAS_KEY = "entrevistas";
    private static final String ENTREVISTA_KEY = "entrevista";
    private static final String TWITTER_TWEET_KEY = "twitter-tweet";
    private static final String MULTIMEDIA_ITEM_KEY = "multimedia-item";
    private static final String GLOSARIO_KEY = "glosario";
    private static final String RANKING_KEY = "ranking";
    private static final String CLAVES_KEY = "claves";
    public static final Creator<ParrafoElement> CREATOR = new Creator<ParrafoElement>() {
        @Override
        public ParrafoElement createFromParcel(Parcel in) {
            return new ParrafoElement(in);
        }

        @Override
        public ParrafoElement[] newArray(int size) {
            return new ParrafoElement[size];
        }
    };
    private int numParrafo;

    /**
     * Checks run top to bottom and the first hit wins, so the dailymotion iframe test must stay
     * before the plain iframe test or every iframe becomes ElementYoutube. Tests use startsWith,
     * so a fragment with leading whitespace ends up as ElementTexto, and a null fragment throws.
     */
    public static ParrafoElement newInstance(String parrafoCMS, int numParrafo) {
        ParrafoElement parrafoElement;
        if (parrafoCMS.startsWith("<h3") || parrafoCMS.startsWith("<h2")) {
            parrafoElement = new ElementLadillo(parrafoCMS);
        } else if (parrafoCMS.startsWith("<iframe") && parrafoCMS.contains("dailymotion")) {
            parrafoElement = new ElementDailymotion(parrafoCMS);
        } else if (parrafoCMS.startsWith("<iframe")) {
            parrafoElement = new ElementYoutube(parrafoCMS);
        } else if (parrafoCMS.startsWith("<ul")) {
            parrafoElement = new ElementUList(parrafoCMS);
        } else if (parrafoCMS.startsWith("<ol")) {
            parrafoElement = new ElementOList(parrafoCMS);
        } else if (parrafoCMS.startsWith("<snippet") || parrafoCMS.startsWith("<aside") || parrafoCMS.startsWith("<section")) {
            // Keeps only the class value, so <aside class="claves" id="k">... gives "claves". If
            // class is not the first attribute, or its value holds non-word characters such as a
            // hyphen or space, the pattern fails. replaceAll then returns the text unchanged and
            // the fragment becomes ElementTexto. The same happens across a line break, since .*
            // stops there and the rest is kept.
            String type = parrafoCMS.replaceAll("<(\\w+) class=\"(\\w+)\".*?>.*", "$2");
            if (TextUtils.equals(type, CLAVES_KEY)) {
                parrafoElement = new ElementClaves(parrafoCMS);
            } else if (TextUtils.equals(type, GLOSARIO_KEY)) {
                parrafoElement = new ElementGlosario(parrafoCMS);
            } else if (TextUtils.equals(type, RANKING_KEY)) {
                parrafoElement = new ElementRanking(parrafoCMS);
            } else if (TextUtils.equals(type, FICHA_KEY)) {
                parrafoElement = new ElementFicha();
                ElementFicha elementFicha = (ElementFicha) parrafoElement;
                elementFicha.setText(parrafoCMS);
            } else if (TextUtils.equals(type, INTERVIEW_KEY) ||
                    TextUtils.equals(type, ENTREVISTA_KEY) ||
                    TextUtils.equals(type, ENTREVISTAS_KEY)) {
                parrafoElement = new ElementEntrevista(parrafoCMS);
            } else if (TextUtils.equals(type, CITAS_KEY)) {
                parrafoElement = new ElementCitas(parrafoCMS);
            } else {
                parrafoElement = new ElementTexto(parrafoCMS);
            }
        } else if (parrafoCMS.startsWith("<blockquote")) {
            // The lazy group stops at the first quote, so class="twitter-tweet" data-lang="es"
            // yields "twitter-tweet". A list of several classes does not equal the key and gives
            // ElementTexto.
            String type = parrafoCMS.replaceAll("<blockquote class=\"(.*?)\".*?>.*", "$1");
            if (TextUtils.equals(type, TWITTER_TWEET_KEY)) {
                // Group 2 is everything between /status/ and the closing quote, so a link ending
                // /status/123?ref=x yields "123?ref=x"; only the first such link counts.
                String patronLinkTweet = "<a href=\"https://twitter\\.com/(.*?)/status/(.*?)\"";
                Pattern onlyTweet = Pattern.compile(patronLinkTweet);
                Matcher matcherTweet = onlyTweet.matcher(parrafoCMS);
                if (matcherTweet.find()) {
                    parrafoElement = new ElementTwitterTweet(matcherTweet.group(2));
                } else {
                    //TODO ¿debe mostrarse el texto del embed si el texto no es un tweet?
                    parrafoElement = new ElementTexto(parrafoCMS);
                }
            } else {
                parrafoElement = new ElementTexto(parrafoCMS);
            }
        } else if (parrafoCMS.startsWith("<figure")) {
            String type = parrafoCMS.replaceAll("<figure class=\"(.*?)\".*?>.*", "$1");
            // Uses contains, so a class list like "multimedia-item wide" still matches. If the
            // figure pattern fails, replaceAll returns the fragment unchanged and contains
            // searches all of it.
            if (type.contains(MULTIMEDIA_ITEM_KEY)) {
                // urlImage is null when the fragment holds no img tag with a src.
                String urlImage = parseImgTag(parrafoCMS);
                parrafoElement = new MultimediaImagen(urlImage);
            } else {
                parrafoElement = new ElementTexto(parrafoCMS);
            }
        } else if (parrafoCMS.startsWith("<img")) {
            String urlImage = parseImgTag(parrafoCMS);
            parrafoElement = new MultimediaImagen(urlImage);
        } else {
            parrafoElement = new ElementTexto(parrafoCMS);
        }
        // Every branch, MultimediaImagen included, gets the paragraph number here.
        parrafoElement.setNumParrafo(numParrafo);
        return parrafoElement;
    }

    private static String parseImgTag(String src) {
        // Skips any quotes after src= and captures up to the next double quote, so <img alt=""
        // src="a.jpg"> gives a.jpg.
        String patronImgSrc = "<img.*?src=[\"]*([^\"]*)";
        Pattern pattern = Pattern.compile(patronImgSrc);
        Matcher matcher = pattern.matcher(src);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }


    public int getNumParrafo() {
        return numParrafo;
    }

    public void setNumParrafo(int numParrafo) {
        this.numParrafo = numParrafo;
    }

    /**
     * Two elements are equal whenever their paragraph numbers match, whatever their subclass or
     * content.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ParrafoElement)) {
            return false;
        }
        return numParrafo == ((ParrafoElement) obj).numParrafo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels only the paragraph number; the protected constructor reads it back, and CREATOR
     * rebuilds a plain ParrafoElement from it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numParrafo);
    }

    public ParrafoElement() {
    }

    protected ParrafoElement(Parcel in) {
        super();
        this.numParrafo = in.readInt();
    }
}
