package com.ue.projects.framework.dfplibrary.dfpparse.datatypes;

/**
 * The sponsor band shown under the news items of one sponsor: heights in dp, images and
 * background colours for the normal and the large (header) row, and the link it opens.
 */
public class UENoticiaPatrocinada {
    private final String patrocinador;
    /**
     * 0 when the file omits "height"; heightLarge likewise.
     */
    private final int height;
    private final int heightLarge;
    /**
     * String fields are null when the file omits them.
     */
    private final String imagenUrl;
    private final String imagenUrlLarge;
    /**
     * Colours are kept as the file gives them; nothing here parses them.
     */
    private final String background;
    private final String backgroundLarge;
    private final String urlLink;

    public UENoticiaPatrocinada(String patrocinador, int height, int heightLarge, String imagenUrl, String imagenUrlLarge,
            String background, String backgroundLarge, String urlLink) {
        this.patrocinador = patrocinador;
        this.height = height;
        this.heightLarge = heightLarge;
        this.imagenUrl = imagenUrl;
        this.imagenUrlLarge = imagenUrlLarge;
        this.background = background;
        this.backgroundLarge = backgroundLarge;
        this.urlLink = urlLink;
    }

    public String getPatrocinador() {
        return patrocinador;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightLarge() {
        return heightLarge;
    }

    public String getImagenUrl() {
        return imagenUrl;
    }

    public String getImagenUrlLarge() {
        return imagenUrlLarge;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundLarge() {
        return backgroundLarge;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
