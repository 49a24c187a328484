/*
 * Holds a ranking read from HTML as a title plus three lists kept in step, one slot per entry:
 * entry text, entry heading and entry picture. The HTML constructor fills them with regex matches,
 * and the Parcel pair writes and reads the parent's fields, the title, then the three lists in one
 * fixed order.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking: its entries in order, each with an optional heading and picture.
 */
public class ElementRanking extends ParagraphElement {

    private String title;
    private List<String> texts;
    private List<String> ladillos;
    private List<MultimediaImage> mMultimediaImages;

    /**
     * This constructor leaves the title and all three lists null until their setters are called.
     */
    public ElementRanking() {
    }

    /** Takes the entries of the ranking's HTML: one per li, with its heading and first picture. */
    public ElementRanking(String html) {
        // The title is the first heading anywhere in the HTML, so with no heading outside the
        // entries it is the first entry's heading; with no heading at all it is "".
        this.title = Utils.stripTags(Utils.firstGroup(html, "<h\\d[^>]*>(.*?)</h\\d>"));
        this.texts = new ArrayList<>();
        this.ladillos = new ArrayList<>();
        this.mMultimediaImages = new ArrayList<>();
        for (String entry : Utils.findAll(html, "<li[^>]*>(.*?)</li>")) {
            ladillos.add(Utils.stripTags(Utils.firstGroup(entry, "<h\\d[^>]*>(.*?)</h\\d>")));
            String src = Utils.firstGroup(entry, "<img[^>]*src=\"([^\"]*)\"");
            // A null is added for an entry without a picture so index i still points at entry i in
            // all three lists; e.g. <li><h3>Uno</h3><img src="a.jpg"><p>Dos</p></li> gives heading
            // "Uno", image a.jpg and text "<p>Dos</p>".
            mMultimediaImages.add(src.isEmpty() ? null : new MultimediaImage(src));
            // The (?s) flag lets a heading that spans lines be removed, since replaceAll has no
            // DOTALL flag of its own.
            texts.add(entry.replaceAll("(?s)<h\\d[^>]*>.*?</h\\d>|<img[^>]*>", "").trim());
        }
    }

    protected ElementRanking(Parcel in) {
        super(in);
        title = in.readString();
        texts = in.createStringArrayList();
        ladillos = in.createStringArrayList();
        // writeTypedList marks null entries and createTypedArrayList restores them as null, so
        // entries without a picture keep their place.
        mMultimediaImages = in.createTypedArrayList(MultimediaImage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeStringList(texts);
        dest.writeStringList(ladillos);
        dest.writeTypedList(mMultimediaImages);
    }

    public static final Creator<ElementRanking> CREATOR = new Creator<ElementRanking>() {
        @Override
        public ElementRanking createFromParcel(Parcel in) {
            return new ElementRanking(in);
        }

        @Override
        public ElementRanking[] newArray(int size) {
            return new ElementRanking[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public List<String> getLadillos() {
        return ladillos;
    }

    public void setLadillos(List<String> ladillos) {
        this.ladillos = ladillos;
    }

    public List<MultimediaImage> getmMultimediaImages() {
        return mMultimediaImages;
    }

    public void setMMultimediaImages(List<MultimediaImage> mMultimediaImages) {
        this.mMultimediaImages = mMultimediaImages;
    }
}
