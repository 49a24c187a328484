/*
 * Shows a comment's reference text in a dialog with no title bar and a single button that closes
 * it. Callers build it through newInstance, which stores the text in the arguments bundle.
 * onCreateView reads the text back, fills the text view and wires the button, or dismisses at once
 * when the text is missing or empty. The instance is retained across configuration changes, and
 * onDestroyView detaches the dismiss listener so that the retained dialog stays open.
 */
package com.telnoto.marca.fragments.comentarios;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telnoto.marca.R;

import java.util.Objects;

/**
 * Custom {@link DialogFragment} a través del cual mostraremos el texto de referencia de cada comentario
 */
public class ComentariosDetailDialogFragment extends DialogFragment {

    public static final String REFERENCIA_TEXT_KEY = "referencia_text_key";
    public static final int NUMERO_NOTICIAS = 30;

    private ProgressDialog dialog;


    public static ComentariosDetailDialogFragment newInstance(String referenciaText) {
        ComentariosDetailDialogFragment fragment = new ComentariosDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString(REFERENCIA_TEXT_KEY, referenciaText);
        fragment.setArguments(args);
        return fragment;
    }

    public ComentariosDetailDialogFragment() {
        //required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the layout is inflated into the dialog's
        // window, because the platform rejects feature requests once content has been added.
        Window dialog = getDialog().getWindow();
        Objects.requireNonNull(dialog);
        dialog.requestFeature(Window.FEATURE_NO_TITLE);

        String referenciaText = "";
        if (getArguments() != null) {
            // The empty default means a missing key or a null value falls into the dismiss branch
            // below, instead of showing a blank dialog.
            referenciaText = getArguments().getString(REFERENCIA_TEXT_KEY, "");
        }
        View view = inflater.inflate(R.layout.dialog_fragment_comentarios_detail_referencia, container);

        if (!TextUtils.isEmpty(referenciaText)) {
            ((TextView) view.findViewById(R.id.dialog_fragment_comentarios_detail_referencia_text)).setText(referenciaText);
            view.findViewById(R.id.fav_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            dismiss();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // With the instance retained, the dialog is torn down along with the view on a
        // configuration change; clearing its dismiss listener stops that teardown from dismissing
        // the fragment itself.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }
}
