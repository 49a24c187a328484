/*
 * Wraps one gallery image in a CMS cell so a detail list can hold it next to its other rows. The
 * image is set once in the constructor and only read after that.
 */
package com.ue.projects.framework.uecoreeditorial.celltype;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;

/**
 * One picture of a gallery detail.
 */
public class ElementAlbum extends CMSCell {

    private final MultimediaImage multimediaImagen;

    public ElementAlbum(MultimediaImage multimediaImagen) {
        this.multimediaImagen = multimediaImagen;
    }

    public MultimediaImage getMultimediaImagen() {
        return multimediaImagen;
    }
}
