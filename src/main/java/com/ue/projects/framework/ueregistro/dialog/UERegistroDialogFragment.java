package com.ue.projects.framework.ueregistro.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Indicador de carga que se muestra mientras dura una petición del registro; no se puede cerrar
 * a mano.
 */
public class UERegistroDialogFragment extends DialogFragment {

    public UERegistroDialogFragment() {
        // Back presses and outside taps never close it; whoever shows it must dismiss it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(requireContext());
        // 24 dp in pixels; at density 2.0 this is 48 px.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(requireContext()).setView(progressBar).create();
    }
}
