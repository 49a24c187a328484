/*
 * A paragraph element that holds three int values for a button: its text, its text color and its
 * background color. All three are fixed at construction and exposed unchanged through getters.
 */
package com.telnoto.marca.holders.noticias;

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;

public class UEButtonCMSItem extends ParagraphElement {

    protected final int mText;
    protected final int mTextColor;
    protected final int mBgColor;

    public UEButtonCMSItem(final int text, final int textColor, final int bgColor) {
        this.mText = text;
        this.mTextColor = textColor;
        this.mBgColor = bgColor;
    }

    public int getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getBgColor() {
        return mBgColor;
    }



}
