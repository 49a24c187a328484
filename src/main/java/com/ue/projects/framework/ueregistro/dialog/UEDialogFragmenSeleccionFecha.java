/*
 * Shows a date picker that starts on the date in the "fecha" argument, or on today when that date
 * cannot be read. The picked date goes to the OnClickAceptarFecha listener as "yyyy-MM-dd", and
 * dates after the moment the dialog opens cannot be chosen.
 */
package com.ue.projects.framework.ueregistro.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * Selector de la fecha de nacimiento. Parte de la fecha dada ("yyyy-MM-dd"; otra cosa, como el "-"
 * de sin fecha, empieza en hoy) y devuelve la elegida en el mismo formato.
 */
public class UEDialogFragmenSeleccionFecha extends DialogFragment {

    private static final String ARG_FECHA = "fecha";

    private OnClickAceptarFecha mOnClickAceptarFecha;

    public interface OnClickAceptarFecha {
        void onClickAceptarFecha(String fecha);
    }

    public UEDialogFragmenSeleccionFecha() {
    }

    /**
     * The date is kept in the arguments Bundle, so it survives the fragment being recreated
     * through the empty constructor.
     */
    public UEDialogFragmenSeleccionFecha(String fecha) {
        Bundle args = new Bundle();
        args.putString(ARG_FECHA, fecha);
        setArguments(args);
    }

    public void setOnClickAceptarFecha(OnClickAceptarFecha onClickAceptarFecha) {
        mOnClickAceptarFecha = onClickAceptarFecha;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        String fecha = getArguments() != null ? getArguments().getString(ARG_FECHA) : null;
        String[] partes = fecha != null ? fecha.split("-") : new String[0];
        // Only text with exactly three parts separated by "-" is parsed; a lone "-" splits into no
        // parts and keeps today.
        if (partes.length == 3) {
            try {
                // Calendar months start at 0, so "1990-05-17" sets year 1990, month 4, day 17.
                // Calendar is lenient by default, so a month of 13 rolls over into January of the
                // next year.
                calendar.set(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]) - 1, Integer.parseInt(partes[2]));
            } catch (NumberFormatException e) {
                // A non-numeric part throws before set is reached, so the picker starts on today.
                calendar = Calendar.getInstance();
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            if (mOnClickAceptarFecha != null) {
                // The month is 0-based again here and gets 1 added back: year 1990, month 4, day 7
                // gives "1990-05-07".
                mOnClickAceptarFecha.onClickAceptarFecha(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The limit is taken when the dialog is built.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
