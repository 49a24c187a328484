/*
 * Shows an email form, checks the address locally, then posts it with the portal code to the
 * portal domain plus getRutaServicio(), with a progress dialog tagged "dialogFragment" on screen
 * while the request runs. The four protected getters supply the path and the texts, so a subclass
 * reuses the whole flow against another service by overriding only them. The reply is parsed into
 * a UEResponse. "OK" shows a confirmation whose button goes back. A "descripcion" in data becomes
 * the field error, and anything else shows a generic error.
 */
package com.ue.projects.framework.ueregistro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface;
import com.ue.projects.framework.ueregistro.dialog.UERegistroDialogFragment;
import com.ue.projects.framework.ueregistro.model.UEResponse;
import com.ue.projects.framework.ueregistro.utils.UtilParser;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pide el correo de la cuenta y solicita al portal que envíe el correo para crear una contraseña
 * nueva. Si el portal acepta, lo avisa y vuelve a la pantalla anterior; si no, muestra su motivo
 * en el campo del correo.
 */
public class FragmentLoginRecuperarPassword extends FragmentWithTitle {

    private UEEditMailLayout inputMail;
    private UERegistroDialogFragment dialogFragment;

    public static FragmentLoginRecuperarPassword getInstance() {
        return new FragmentLoginRecuperarPassword();
    }

    /** Ruta del servicio, tras el dominio del portal. */
    protected String getRutaServicio() {
        return "/registro/recuperar-password";
    }

    protected String getTitulo() {
        return "Recuperar contraseña";
    }

    protected String getTextoExplicacion() {
        return "Introduce el correo electrónico de tu cuenta y te enviaremos un enlace para crear una contraseña nueva.";
    }

    protected String getTextoEnviado() {
        return "Te hemos enviado un correo electrónico con un enlace para crear una contraseña nueva.";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_recuperacion_password, container, false);
        inputMail = view.findViewById(R.id.input_mail_registro_unico);
        ((UETextViewLayout) view.findViewById(R.id.parrafo_texto_registro_unico)).setText(getTextoExplicacion());
        view.findViewById(R.id.boton_principal_registro_unico).setOnClickListener(v -> enviar());
        // After a recreation, a progress dialog left by the previous instance is still in the
        // fragment manager. The new instance's dialogFragment field is null, so no callback of
        // this instance would ever dismiss it.
        if (savedInstanceState != null) {
            Fragment restaurado = getParentFragmentManager().findFragmentByTag("dialogFragment");
            if (restaurado instanceof UERegistroDialogFragment) {
                ((UERegistroDialogFragment) restaurado).dismissAllowingStateLoss();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is only set while attached to an activity, and setFragmentTitle also needs an
        // AppCompatActivity with an action bar.
        if (getActivity() != null) {
            setFragmentTitle(getTitulo());
        }
    }

    private void enviar() {
        String mail = inputMail.getText();
        // A null or invalid address stops here before any request. The error stays on the field
        // until the next valid attempt clears it with removeError.
        if (mail == null || !UtilUERegistro.isValidEmail(mail)) {
            inputMail.setError("Por favor, introduce el email para continuar");
            return;
        }
        inputMail.removeError();
        JSONObject payload = new JSONObject();
        try {
            payload.put("email", mail);
            payload.put("portal", UERegistroManager.getInstance().getCodPortal());
        } catch (JSONException e) {
            UtilUERegistro.showGenericError(getContext());
            return;
        }
        // The tag must match the one onCreateView looks up, so a recreated screen can find and
        // close this dialog.
        dialogFragment = new UERegistroDialogFragment();
        dialogFragment.show(getParentFragmentManager(), "dialogFragment");
        String url = UtilUERegistro.obtenerDominioPortal() + getRutaServicio();
        UERegistroManager.getInstance().getConnectionDataInterface().postJSONRequest(url, payload, true, new ConnectionsResponseJSONInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                // The dialog is dismissed only while still added, since it may already be gone,
                // for example after a recreation.
                if (dialogFragment.isAdded()) dialogFragment.dismissAllowingStateLoss();
                UEResponse ueResponse = UtilParser.getUeResponse(response);
                // Comparing from the literal side makes a null status fall through to the other
                // branches instead of throwing.
                if ("OK".equals(ueResponse.getStatus())) {
                    UtilUERegistro.showRegistroDialog(getActivity(), getTitulo(), getTextoEnviado(), v -> {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    });
                } else if (ueResponse.getData() != null && ueResponse.getData().has("descripcion")) {
                    inputMail.setError(ueResponse.getData().optString("descripcion"));
                } else {
                    UtilUERegistro.showGenericError(getContext());
                }
            }

            @Override
            public void onError(String error) {
                if (dialogFragment.isAdded()) dialogFragment.dismissAllowingStateLoss();
                UtilUERegistro.showGenericError(getContext());
            }
        });
    }
}
