package com.telnoto.marca.notifications;

/**
 * What a push message carries for its local notification: id, text, link and image.
 */
public class DatosAdjuntosNotification {

    private final String id;
    private final String mensaje;
    private final String url;
    private final String imagen;

    /**
     * The fields are final and there are no setters, so values are fixed at construction. Nulls
     * are stored as given.
     */
    public DatosAdjuntosNotification(String id, String mensaje, String url, String imagen) {
        this.id = id;
        this.mensaje = mensaje;
        this.url = url;
        this.imagen = imagen;
    }

    public String getId() {
        return id;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getUrl() {
        return url;
    }

    public String getImagen() {
        return imagen;
    }
}
