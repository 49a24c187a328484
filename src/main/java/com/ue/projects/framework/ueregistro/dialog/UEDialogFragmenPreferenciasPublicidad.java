/*
 * Builds a multi-choice dialog from the registration's commercial preferences, keeping only the
 * visible ones and checking those whose code the user already accepted. The checks live in a
 * boolean array that the item listener updates. OK rebuilds the accepted code list and stores it
 * in the manager; cancel leaves it unchanged.
 */
package com.ue.projects.framework.ueregistro.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.model.PreferenciaComercial;

import java.util.ArrayList;
import java.util.List;

/**
 * Preferencias de publicidad: las preferencias comerciales visibles del registro, marcadas las que
 * el usuario acepta. Al aceptar, los códigos marcados pasan a ser las preferencias de publicidad
 * del usuario que se envían con el login y el registro.
 */
public class UEDialogFragmenPreferenciasPublicidad extends DialogFragment {

    /**
     * The title is kept only in this field and is read when the dialog is built.
     */
    private String mTitulo;

    public void setTitulo(String titulo) {
        mTitulo = titulo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UERegistroManager manager = UERegistroManager.getInstance();
        List<String> aceptadas = manager.getPreferenciasPublicidadUsuarioNoEmpty();
        List<PreferenciaComercial> visibles = new ArrayList<>();
        // A null preference list gives a dialog with no items.
        if (manager.getPreferenciasComercialesRegistro() != null) {
            for (PreferenciaComercial preferencia : manager.getPreferenciasComercialesRegistro()) {
                if (preferencia.isVisible()) {
                    visibles.add(preferencia);
                }
            }
        }
        String[] textos = new String[visibles.size()];
        boolean[] marcadas = new boolean[visibles.size()];
        for (int i = 0; i < visibles.size(); i++) {
            textos[i] = visibles.get(i).getDescripcion();
            // An item is checked when its code is in the user's accepted list.
            marcadas[i] = aceptadas.contains(visibles.get(i).getCodigo());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(mTitulo)
                .setMultiChoiceItems(textos, marcadas, (dialog, which, isChecked) -> marcadas[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The list starts from the earlier accepted codes, so codes of hidden
                    // preferences are kept. For example, accepted [A, H] with visible [A, B],
                    // where the user unchecks A and checks B, becomes [H] and then [H, B].
                    ArrayList<String> codigos = new ArrayList<>(aceptadas);
                    for (int i = 0; i < visibles.size(); i++) {
                        codigos.remove(visibles.get(i).getCodigo());
                        if (marcadas[i]) {
                            codigos.add(visibles.get(i).getCodigo());
                        }
                    }
                    manager.setPreferenciasPublicidadUsuario(codigos);
                })
                .create();
    }
}
