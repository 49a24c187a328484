package com.ue.projects.framework.uecoreeditorial.holders.portadillas;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

/**
 * Base de las filas de una portadilla. Guarda si la fila es la seleccionada.
 */
public class UEPortadillaViewHolder extends UEViewHolder {

    /**
     * Kept next to the view's own activated state, so it can be read without the view.
     */
    private boolean activated;

    public UEPortadillaViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
        itemView.setActivated(activated);
    }

    /**
     * Pone en el icono el recurso de vídeo o de álbum según el hasIcon de la imagen.
     *
     * @return true si la imagen lleva icono
     */
    protected boolean asignResourceFromHasIcon(ImageView icon, String hasIcon) {
        // A null icon or an empty hasIcon returns false and leaves the icon untouched.
        if (icon == null || TextUtils.isEmpty(hasIcon)) {
            return false;
        }
        // The match is a case-insensitive substring. "video" is checked first, so a value
        // containing both words gets the video icon. "galer" matches forms such as "galería".
        if (hasIcon.toLowerCase().contains("video")) {
            icon.setImageResource(R.drawable.ic_video);
            return true;
        }
        if (hasIcon.toLowerCase().contains("album") || hasIcon.toLowerCase().contains("galer")) {
            icon.setImageResource(R.drawable.ic_albumes);
            return true;
        }
        return false;
    }

    @Override
    public void recycleHolder() {
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
