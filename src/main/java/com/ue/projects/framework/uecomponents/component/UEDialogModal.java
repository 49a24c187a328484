/*
 * An AlertDialog that starts cancelable and has one positive button, labelled with the platform's
 * OK string, which dismisses it; setTextTitle and setText only forward to setTitle and setMessage.
 */
package com.ue.projects.framework.uecomponents.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Aviso modal con título, texto y un botón para cerrarlo.
 */
public class UEDialogModal extends AlertDialog {

    public UEDialogModal(Context context) {
        super(context);
        setCancelable(true);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> dialog.dismiss());
    }

    public void setTextTitle(String title) {
        setTitle(title);
    }

    public void setText(String text) {
        setMessage(text);
    }
}
