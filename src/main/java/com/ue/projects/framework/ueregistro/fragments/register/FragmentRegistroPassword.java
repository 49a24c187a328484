/*
 * Collects a password and the required consent checkboxes for a new account, posts the
 * registration to the portal's server, and on success stores the returned token and opens
 * FragmentRegistroConfirmacion. getInstance puts the email and phone in the arguments, and
 * onCreateView reads them into the email label and the telefono field and wires the buttons. The
 * next button checks the password, then checkbox 0, then checkbox 1, before calling register.
 * register builds the JSON body, shows the loading dialog and hands the request to the connection
 * interface held by UERegistroManager. The callback closes the dialog, then navigates, shows a
 * field error or shows a generic error.
 */
package com.ue.projects.framework.ueregistro.fragments.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.component.UEListCheckBoxLayout;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface;
import com.ue.projects.framework.ueregistro.dialog.UERegistroDialogFragment;
import com.ue.projects.framework.ueregistro.fragments.FragmentWithTitle;
import com.ue.projects.framework.ueregistro.model.UEResponse;
import com.ue.projects.framework.ueregistro.utils.UtilParser;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRegistroPassword extends FragmentWithTitle {

    public static final String TAG = "FragmentRegistroPassword";

    /**
     * These views are bound in onCreateView, so register, isValidPassword and setErrorRegistro
     * must only run after the view exists.
     */
    private UETextViewLayout textoEmailRegistroUnico;
    private UEEditPasswordLayout inputPasswordRegistroUnico;
    private UEListCheckBoxLayout listCheckBoxRegistroUnico;

    /**
     * Filled only from the "telefono" argument, so it stays null when that key is missing.
     */
    private String telefono;

    /**
     * Created lazily by showLoading and reused on later calls; dismissLoading closes the same
     * instance.
     */
    private UERegistroDialogFragment dialogFragment;

    public static FragmentRegistroPassword getInstance(String mailUser, String telefono) {

        FragmentRegistroPassword fragment = new FragmentRegistroPassword();

        Bundle args = new Bundle();
        args.putString("mailUser", mailUser);
        args.putString("telefono", telefono);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_registro_password, container, false);

        textoEmailRegistroUnico = view.findViewById(R.id.texto_email_registro_unico);
        inputPasswordRegistroUnico = view.findViewById(R.id.input_password_registro_unico);
        listCheckBoxRegistroUnico = view.findViewById(R.id.list_checkbox_registro_unico);
        Button botonSiguienteRegistro = view.findViewById(R.id.boton_principal_registro_unico);
        Button botonAtrasRegistro = view.findViewById(R.id.boton_atras_registro_unico);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        Button botonPreferenciasPublicidadRegistro = view.findViewById(R.id.boton_preferencias_publicidad_registro_unico);

        // Ocultamos el botón de preferencias de publicidad
        botonPreferenciasPublicidadRegistro.setVisibility(View.GONE);

        ((RegistroActivity) getActivity()).setSupportActionBar(toolbar);

        if (getArguments() != null && getArguments().containsKey("mailUser")) {
            String mailUser = getArguments().getString("mailUser");
            textoEmailRegistroUnico.setText(mailUser);
        }

        if (getArguments() != null && getArguments().containsKey("telefono")) {
            telefono = getArguments().getString("telefono");
        }

        UtilUERegistro.iluminarLogoPieFragment(view);
        UtilUERegistro.configuraBotonesLegal((RegistroActivity) getActivity(), view);

        // The header text is built at runtime with the portal name from UtilUERegistro.
        listCheckBoxRegistroUnico.setTextHead("Por favor, acepta las condiciones de " + UtilUERegistro.obtenerNombrePortal() + ":");

        // For portal code "2" a different checklist array is used, and
        // obtainAceptaSuscripcionMarca reads option index 2 under the same condition, so the two
        // must stay in step.
        if ("2".equals(UERegistroManager.getInstance().getCodPortal()))
            listCheckBoxRegistroUnico.setListOptions(R.array.ue_registro_password_checklist_marca);

        botonSiguienteRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check shows its message. The password is checked, then
                // option 0, then option 1, and the earlier checkbox error is cleared before
                // register runs.
                if (isValidPassword()) {
                    if (!listCheckBoxRegistroUnico.isOptionChecked(0)) {
                        listCheckBoxRegistroUnico.setTextError("Por favor, confirma que eres mayor de 16 años");
                    } else if (!listCheckBoxRegistroUnico.isOptionChecked(1)) {
                        listCheckBoxRegistroUnico.setTextError("Por favor, acepta las condiciones para continuar");
                    } else {
                        listCheckBoxRegistroUnico.setTextError("");
                        register();
                    }
                }
            }
        });

        botonAtrasRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the back stack, which returns to whichever fragment was shown before this
                // one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null)
            setFragmentTitle(getString(R.string.crear_cuenta));
    }

    /**
     * Clears the old error first, then fails on a null, empty or short password with the same
     * message. For example, "abc1234" (7 characters) fails and "abc12345" (8 characters) passes.
     */
    private boolean isValidPassword() {
        inputPasswordRegistroUnico.removeError();

        String password = inputPasswordRegistroUnico.getText();

        boolean response = !TextUtils.isEmpty(password);

        if (!response)
            inputPasswordRegistroUnico.setError("La contraseña debe tener al menos 8 caracteres");
        else if (password.length() < 8) {
            inputPasswordRegistroUnico.setError("La contraseña debe tener al menos 8 caracteres");
            response = false;
        } else
            inputPasswordRegistroUnico.removeError();

        return response;
    }

    /**
     * True only for portal "2" with the third checklist option ticked. register sends it as the
     * string "true" or "false", not as a JSON boolean.
     */
    public boolean obtainAceptaSuscripcionMarca() {
        return ("2".equals(UERegistroManager.getInstance().getCodPortal()) && listCheckBoxRegistroUnico.isOptionChecked(2));
    }

    /**
     * A null or empty message clears the password field's error instead of setting one.
     */
    public void setErrorRegistro(String error) {
        if (!TextUtils.isEmpty(error))
            inputPasswordRegistroUnico.setError(error);
        else
            inputPasswordRegistroUnico.removeError();
    }

    private void register() {
        // Validates again so that a direct call cannot send an invalid password.
        if (!isValidPassword())
            return;

        showLoading();

        // The endpoint is the portal domain followed by the path held in a string resource.
        String urlRegisterUser = UtilUERegistro.obtenerDominioPortal() + getString(R.string.url_post_registro_usuario);
        final String eMailUser = textoEmailRegistroUnico.getText().toString();
        String codPortal = UERegistroManager.getInstance().getCodPortal();
        String codCSP = UERegistroManager.getInstance().getCodCSP();

        JSONObject jsonObject = new JSONObject();

        try {
            JSONArray settingsArray = new JSONArray();

            // A null or empty preference list leaves settingsArray empty, so
            // "comunicacionesComerciales" is still sent as [].
            ArrayList<String> preferencias = UERegistroManager.getInstance().getPreferenciasPublicidadUsuarioNoEmpty();
            if (preferencias != null && !preferencias.isEmpty())
                for (String preferencia : preferencias)
                    settingsArray.put(preferencia);

            jsonObject.put("email", eMailUser);
            jsonObject.put("movil", telefono);
            jsonObject.put("pass", inputPasswordRegistroUnico.getText());
            jsonObject.put("portal", codPortal);
            // Both consent flags are fixed to true, because the click handler only reaches
            // register after checkboxes 0 and 1 are ticked.
            jsonObject.put("aceptaCondicionesLegales", true);
            jsonObject.put("aceptaEsMayorDeDieciseis", true);
            jsonObject.put("comunicacionesComerciales", settingsArray);
            jsonObject.put("aceptaSuscripcionMasMarca", Boolean.toString(obtainAceptaSuscripcionMarca()));

            // The csp field is added only when a code exists, and it is sent as a number parsed
            // from the string.
            if (!TextUtils.isEmpty(codCSP)) {
                jsonObject.put("csp", Integer.parseInt(codCSP));
            }
        } catch (JSONException je) {
            dismissLoading();
            je.printStackTrace();
            UtilUERegistro.showGenericError(getContext());
            return;
        }

        UERegistroManager.getInstance().getConnectionDataInterface().postJSONRequest(urlRegisterUser, jsonObject, true, new ConnectionsResponseJSONInterface() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                dismissLoading();

                UEResponse response = UtilParser.getUeResponse(jsonResult.toString());

                // The token is saved before the status is checked, so a non-OK response that
                // carries a token still stores it. A response with no token gets the generic error
                // whatever its status.
                if (response != null && response.getToken() != null) {
                    UERegistroManager.getInstance().saveToken(getContext(), response.getToken());
                    Log.v("UERegistro", "Token recibido");

                    if ("OK".equals(response.getStatus())) {
                        irRegistroConfirmacion(eMailUser);
                    } else {
                        showErrorRegisterPassword(response);
                    }
                } else {
                    UtilUERegistro.showGenericError(getContext());
                    Log.e("UERegistro", "No se ha recibido ningun token para estar logado...");
                }
            }

            @Override
            public void onError(String message) {
                dismissLoading();

                UtilUERegistro.showGenericError(getContext());
            }
        });
    }

    /**
     * Replaces the content of frameLayoutUERegistro and adds to the back stack, so with default
     * back handling the confirmation's button returns to this screen.
     */
    public void irRegistroConfirmacion(String mailUser) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out,
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(R.id.frameLayoutUERegistro, FragmentRegistroConfirmacion.getInstance(mailUser), FragmentRegistroConfirmacion.TAG)
                .addToBackStack(FragmentRegistroConfirmacion.TAG)
                .commit();
    }

    /**
     * An "ERR" status, or data without "codigo", shows the generic error. Otherwise the code
     * chooses a message on the password field, and the server's "descripcion" is preferred over
     * each fixed fallback. For example, codigo 99 with no descripcion gives "Datos incorrectos.
     * 99".
     */
    private void showErrorRegisterPassword(UEResponse response) {
        if (response != null && "ERR".equals(response.getStatus())) {
            UtilUERegistro.showGenericError(getContext());
            return;
        } else if (response != null && response.getData() != null && response.getData().has("codigo")) {
            int codigo = response.getData().optInt("codigo");
            switch (codigo) {
                case 176:
                    setErrorRegistro(response.getData().optString("descripcion", "Ya existe un usuario con ese mail"));
                    break;
                case 1:
                    setErrorRegistro(response.getData().optString("descripcion", "Los datos de entrada no son correctos"));
                    break;
                case 41:
                    setErrorRegistro(response.getData().optString("descripcion", "El usuario está dado de baja"));
                    break;
                default:
                    setErrorRegistro("Datos incorrectos. " + response.getData().optString("descripcion", Integer.toString(codigo)));
                    break;
            }
        } else {
            UtilUERegistro.showGenericError(getContext());
        }
    }

    /**
     * Shows the same dialog instance each time with the tag "dialogFragment" on the activity's
     * fragment manager.
     */
    private void showLoading() {
        if (dialogFragment == null)
            dialogFragment = new UERegistroDialogFragment();

        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
    }

    /**
     * Does nothing if showLoading was never called.
     */
    private void dismissLoading() {
        if (dialogFragment != null)
            dialogFragment.dismiss();
    }
}
