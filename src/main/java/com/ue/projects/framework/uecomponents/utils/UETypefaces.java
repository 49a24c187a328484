package com.ue.projects.framework.uecomponents.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Fuentes de los componentes, por el índice del atributo ue_font: 0 normal, 1 negrita, 2 cursiva,
 * 3 negrita cursiva.
 */
public final class UETypefaces {

    private UETypefaces() {
    }

    public static Typeface getUETypeFace(Context context, int font) {
        switch (font) {
            case 1:
                return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            case 2:
                return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
            case 3:
                return Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
            // Index 0 and any unknown index both give the default typeface; context is not used.
            default:
                return Typeface.DEFAULT;
        }
    }
}
