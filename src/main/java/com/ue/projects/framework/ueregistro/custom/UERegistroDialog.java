package com.ue.projects.framework.ueregistro.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Aviso del registro con título, texto y hasta dos botones. El primero cierra el aviso (y avisa a
 * su listener, si lo hay); el segundo solo aparece cuando se le da texto y avisa al listener del
 * constructor.
 */
public class UERegistroDialog extends AlertDialog {

    private final View.OnClickListener mSecondButtonListener;
    private View.OnClickListener mFirstButtonListener;

    public UERegistroDialog(Context context) {
        this(context, null);
    }

    public UERegistroDialog(Context context, View.OnClickListener secondButtonListener) {
        super(context);
        mSecondButtonListener = secondButtonListener;
        setCancelable(true);
        // Every dialog starts with an OK first button; calling this again only replaces its text.
        setUeDialogModalBotonUno(context.getString(android.R.string.ok));
    }

    public void setTextTitle(String title) {
        setTitle(title);
    }

    public void setText(String text) {
        setMessage(text);
    }

    public void setmFirstButtonListener(View.OnClickListener listener) {
        mFirstButtonListener = listener;
    }

    public void setUeDialogModalBotonUno(String text) {
        // The listener is read at click time, so setmFirstButtonListener also works after the
        // button is set.
        setButton(DialogInterface.BUTTON_NEGATIVE, text, (dialog, which) -> avisar(mFirstButtonListener, which));
    }

    public void setUeDialogModalBotonDos(String text) {
        // The positive button exists only once this is called.
        setButton(DialogInterface.BUTTON_POSITIVE, text, (dialog, which) -> avisar(mSecondButtonListener, which));
    }

    private void avisar(View.OnClickListener listener, int which) {
        if (listener != null) {
            // getButton(which) passes the clicked Button as the View the listener receives.
            listener.onClick(getButton(which));
        }
    }
}
