/*
 * Builds the email-and-password account creation screen of the registration flow, checks its
 * fields in a fixed order, and submits them to a portal backend in two requests. onCreateView
 * wires the views and shows or hides optional sections (social sign-in, brand subscription, gender
 * and birth date) based on UERegistroManager settings. The create button runs checkMail, whose
 * chain of checks ends in registerMail; that method asks the server whether the email is free and
 * only on an OK status calls register to post the account. A successful post saves the returned
 * token, stores gender and birth date in default SharedPreferences, pops this screen and pushes
 * the confirmation fragment. Email and mobile text survive pauses and recreation through the mail
 * and movil fields, and extras on the activity intent carry flags between this screen and
 * RegistroActivity.
 */
package com.ue.projects.framework.ueregistro.fragments.register;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.component.UEDialogModal;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;
import com.ue.projects.framework.uecomponents.view.UEEditMobileLayout;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;
import com.ue.projects.framework.uecomponents.view.UEEditTextLayout;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseJSONInterface;
import com.ue.projects.framework.ueregistro.conectividad.interfaces.ConnectionsResponseStringInterface;
import com.ue.projects.framework.ueregistro.dialog.UEDialogFragmenSeleccionFecha;
import com.ue.projects.framework.ueregistro.dialog.UERegistroDialogFragment;
import com.ue.projects.framework.ueregistro.fragments.FragmentWithTitle;
import com.ue.projects.framework.ueregistro.listener.GoogleSignInInterface;
import com.ue.projects.framework.ueregistro.listener.OnRegistroEventListener;
import com.ue.projects.framework.ueregistro.model.UEResponse;
import com.ue.projects.framework.ueregistro.utils.UtilParser;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FragmentWithTitle so that onResume can set the screen title through setFragmentTitle.
 */
public class FragmentRegistroMail extends FragmentWithTitle {

    /**
     * Value placed in the raw date field before any date is picked; checkMail treats it the same
     * as empty, so a user who never opens the picker fails the birth-date check.
     */
    public static final  String FH_NAC_DEFAULT_VALUE = "-";
    public static final String TAG = "FragmentRegistroMail";

    private UEEditMailLayout inputMailRegistroUnico;
    private UEEditMobileLayout inputMovilRegistroUnico;
    private RadioGroup mRadioGroupDeAcuerdo;
    private UEEditPasswordLayout inputPasswordRegistroUnico;
    private CheckBox mCheckboxMayorEdad;
    private CheckBox mCheckboxSuscrMarca;
    private UERegistroDialogFragment dialogFragment;
    /**
     * Set from the GO_CREAR_CUENTA intent extra; every handler here that leaves the screen (back
     * to login, the existing-account dialog, confirmation) then writes RETURN_APP back to false.
     */
    private boolean mForzedCreaCuenta;
    private NestedScrollView mScrollView;
    /**
     * Last known email text, captured in onPause or restored from saved state, and written back
     * into the input in onResume.
     */
    private String mail;
    /**
     * Last known mobile text, kept without the part before the first '-', e.g. "612345678" rather
     * than "0034-612345678".
     */
    private String movil;
    private LinearLayout ventaja_registro_layout;
    private AppCompatRadioButton input_sexo_hombre_registro_unico, input_sexo_mujer_registro_unico;
    private UEEditTextLayout texto_fecha_registro_unico;
    /**
     * Holds the date string exactly as the picker returned it; this is the value checked in
     * checkMail and stored by guardarDatosAdicionales, while texto_fecha_registro_unico shows a
     * reformatted copy.
     */
    private TextView texto_fecha_registro_unico_toSend;
    private TextView mCheckboxesErrorView;
    private TextView mGeneroErrorView;
    private TextView mFhNacErrorView;
    private View mDeAcuerdoErrorView;

    /**
     * The arguments Bundle is always empty; nothing in this class reads arguments.
     */
    public static FragmentRegistroMail getInstance() {
        Bundle args = new Bundle();
        FragmentRegistroMail fragmentRegistroMail = new FragmentRegistroMail();
        fragmentRegistroMail.setArguments(args);
        return fragmentRegistroMail;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflamos el layout del fragment

        View view = inflater.inflate(R.layout.fragment_registro_email, container, false);
        // The Google button may be absent from the layout, hence the null check; the title view is
        // not null-checked, so any layout with the button must also contain
        // txtRegistroSocialTitle.
        View googleSignInBtn = view.findViewById(R.id.customGoogleSignInBtn);
        View txtRegistroSocialTitle = view.findViewById(R.id.txtRegistroSocialTitle);

        if(googleSignInBtn != null) {
            if(UERegistroManager.getInstance().isEnableSocialLogin(getContext())){
                googleSignInBtn.setVisibility(View.VISIBLE);
                txtRegistroSocialTitle.setVisibility(View.VISIBLE);
                // The tap is forwarded only when the host activity implements
                // GoogleSignInInterface; otherwise it does nothing.
                googleSignInBtn.setOnClickListener((v)-> {
                    if (getActivity() instanceof GoogleSignInInterface) {
                        ((GoogleSignInInterface)getActivity()).onSignInClicked();
                    }
                });
            }else {
                googleSignInBtn.setVisibility(View.GONE);
                txtRegistroSocialTitle.setVisibility(View.GONE);
            }
        }

        // Fetched once per view creation and captured by the click lambdas below, so the opened
        // event fires each time the view is built.
        OnRegistroEventListener registroEventInterface = UERegistroManager.getInstance().getRegistroEventInterface();
        if (registroEventInterface != null) {
            registroEventInterface.onEventCreateAccountOpened();
        }

        mScrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);

        ventaja_registro_layout = (LinearLayout) view.findViewById(R.id.ventajas_registro_layout);
        // When the mi_cuenta_customized boolean resource is true, the advantages panel gets the
        // custom activity background colour.
        if(getContext() != null && getContext().getResources().getBoolean(R.bool.mi_cuenta_customized)){
            ventaja_registro_layout.setBackgroundColor(getResources().getColor(R.color.mi_cuenta_activity_bg));
        }


        CardView linkedinButton = (CardView) view.findViewById(R.id.boton_linkedin_registro_unico);

        inputMovilRegistroUnico = (UEEditMobileLayout ) view.findViewById(R.id.input_movil_registro_unico);
        inputMailRegistroUnico = (UEEditMailLayout )view.findViewById(R.id.input_mail_registro_unico);
        mCheckboxesErrorView = view.findViewById(R.id.checkboxes_error_text);
        mGeneroErrorView = view.findViewById(R.id.genero_error_text);
        mFhNacErrorView = view.findViewById(R.id.fh_nac_error_text);
        mRadioGroupDeAcuerdo = (RadioGroup) view.findViewById(R.id.radiogroup_deacuerdo);
        mDeAcuerdoErrorView = view.findViewById(R.id.deacuerdo_error_text);
        input_sexo_hombre_registro_unico = view.findViewById(R.id.input_sexo_hombre_registro_unico);
        input_sexo_mujer_registro_unico = view.findViewById(R.id.input_sexo_mujer_registro_unico);
        texto_fecha_registro_unico = view.findViewById(R.id.texto_fecha_registro_unico);
        texto_fecha_registro_unico_toSend = view.findViewById(R.id.texto_fecha_registro_unico_toSend);

        // GO_CREAR_CUENTA is read and then written back as false on the same intent, so a later
        // onCreateView sees false; when it was true, RETURN_APP is set to true until an exit
        // handler clears it.
        if(getActivity() != null && getActivity().getIntent() != null) {
            mForzedCreaCuenta = getActivity().getIntent().getBooleanExtra("GO_CREAR_CUENTA", false);
            if(mForzedCreaCuenta) getActivity().getIntent().putExtra("RETURN_APP", true);
            getActivity().getIntent().putExtra("GO_CREAR_CUENTA", false);
        }

        // Back-to-login link: only acts inside RegistroActivity, clears RETURN_APP when forced,
        // reports the event, hides the keyboard and leaves through onBackPressed.
        view.findViewById(R.id.iniciar_session_btn).setOnClickListener(v -> {
            if (getActivity() instanceof RegistroActivity) {
                if(mForzedCreaCuenta) getActivity().getIntent().putExtra("RETURN_APP", false);
                if (registroEventInterface != null) {
                    registroEventInterface.onEventCreateAccountBackToLoginClicked();
                }
                ((RegistroActivity) getActivity()).hideKeyboard();
                getActivity().onBackPressed();
            }
        });

        inputPasswordRegistroUnico = (UEEditPasswordLayout) view.findViewById(R.id.input_password_registro_unico);

        mCheckboxMayorEdad = (CheckBox)view.findViewById(R.id.checkbox_mayor_edad);
        mCheckboxSuscrMarca = (CheckBox)view.findViewById(R.id.checkbox_suscrip_marca);

        // Tapping a label calls performClick on its checkbox, so the box toggles exactly as on a
        // direct tap.
        view.findViewById(R.id.text_mayor_edad).setOnClickListener(v -> {
            mCheckboxMayorEdad.performClick();
        });
        view.findViewById(R.id.text_suscrip_marca).setOnClickListener(v -> {
            mCheckboxSuscrMarca.performClick();
        });

        // legal_text keeps its own text; it only gets a movement method so that the links it
        // already has respond to taps.
        TextView legalTitle = view.findViewById(R.id.legal_text);
        legalTitle.setMovementMethod(LinkMovementMethod.getInstance());

        // Html.fromHtml turns each anchor into a URLSpan; makeTextViewLinckable then swaps these
        // for in-app dialogs chosen by the href, so no browser is opened.
        makeTextViewLinckable((TextView) view.findViewById(R.id.legal_text_1b), Html.fromHtml("Tiene derecho a acceder, rectificar y suprimir los datos, así como a revocar su consentimiento y otros derechos, como se explica en la información adicional y detallada que puede consultar en la <a href='http://privacy'>Política de Privacidad</a>."));
        makeTextViewLinckable((TextView) view.findViewById(R.id.legal_text_2), Html.fromHtml("Al registrarte declaras aceptar los <a href='http://terms'>términos y condiciones de uso</a>, así como la <a href='http://privacy'>política de privacidad</a> y la <a href='http://cookies'>política de cookies</a>."));

        Button botonPorque = (Button)view.findViewById(R.id.boton_porque_pedimos_registro_unico);

        Button botonPpal = (Button)view.findViewById(R.id.boton_principal_registro_unico);
        Button iniciarSession = (Button)view.findViewById(R.id.boton_iniciar_sesion_registro_unico);
        // The advertising preferences button is hidden whenever the layout contains it.
        Button multisesion = (Button)view.findViewById(R.id.boton_preferencias_publicidad_registro_unico);
        if (multisesion != null) {
            multisesion.setVisibility(View.GONE);
        }

        UtilUERegistro.iluminarLogoPieFragment(view);
        // The cast requires the host activity to be a RegistroActivity.
        UtilUERegistro.configuraBotonesLegal((RegistroActivity )getActivity(), view);


        // Portal code "2" controls three things: this subscription row, the LinkedIn button hidden
        // just below, and the aceptaSuscripcionMasMarca field added in register.
        if ("2".equals(UERegistroManager.getInstance().getCodPortal())) {
            view.findViewById(R.id.suscripcion_marca_checkbox_lay).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.suscripcion_marca_checkbox_lay).setVisibility(View.GONE);
        }

        String codPortal = UERegistroManager.getInstance().getCodPortal();

        if (!TextUtils.isEmpty(codPortal) && "2".equals(codPortal)) {
            linkedinButton.setVisibility(View.GONE);
        }

        if (botonPorque != null) {
            botonPorque.setOnClickListener(v -> {
                UEDialogModal dialog = new UEDialogModal(getActivity());
                dialog.setTextTitle(getResources().getString(R.string.mensaje_titulo_porque_pedir_telefono));
                dialog.setText(getResources().getString(R.string.menaje_porque_pedir_telefono));
                dialog.show();
            });
        }

        // Create account: reports the click, runs the validation chain (which may start the
        // network requests), then reapplies the resize soft-input mode.
        botonPpal.setOnClickListener(v -> {
            if (registroEventInterface != null) {
                registroEventInterface.onEventCreateAccountClicked();
            }
            checkMail();
            if (getActivity() != null) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });
        iniciarSession.setOnClickListener(v -> {
            if (getActivity() instanceof RegistroActivity) {
                if(mForzedCreaCuenta) getActivity().getIntent().putExtra("RETURN_APP", false);
                if (registroEventInterface != null) {
                    registroEventInterface.onEventCreateAccountBackToLoginClicked();
                }
                ((RegistroActivity) getActivity()).hideKeyboard();
                getActivity().onBackPressed();
            }
        });

        // Saved values only fill the mail and movil fields here; onResume writes them into the
        // inputs.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mailUser")) {
                mail = savedInstanceState.getString("mailUser");
            }
            if (savedInstanceState.containsKey("numeroUser")) {
                movil = savedInstanceState.getString("numeroUser");
            }
        }

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Gender and birth date appear only when the manager enables them and the data interface
        // has a non-empty additional-data service id. Otherwise every related view is hidden,
        // which also turns off their checks in checkMail and the saving in
        // guardarDatosAdicionales, since both test visibility.
        if(UERegistroManager.getInstance().hasToShowGeneroFecha()
                && UERegistroManager.getInstance().getDataInterface() != null
                && !TextUtils.isEmpty(UERegistroManager.getInstance().getDataInterface().getIdServiceAditionalData())) {
            texto_fecha_registro_unico_toSend.setText(FH_NAC_DEFAULT_VALUE);
            // Opens the picker seeded with the current raw text ("-" on first use); the accepted
            // date comes back through setFecha.
            texto_fecha_registro_unico_toSend.setOnClickListener(v -> {
                UEDialogFragmenSeleccionFecha seleccionFechaDialog = new UEDialogFragmenSeleccionFecha(texto_fecha_registro_unico_toSend.getText().toString());
                seleccionFechaDialog.setOnClickAceptarFecha(this::setFecha);
                if (getActivity() != null)
                    seleccionFechaDialog.show(getActivity().getSupportFragmentManager(), "Seleccionar fecha");
            });
        } else {
            input_sexo_hombre_registro_unico.setVisibility(View.GONE);
            input_sexo_mujer_registro_unico.setVisibility(View.GONE);
            texto_fecha_registro_unico.setVisibility(View.GONE);
            view.findViewById(R.id.radiogroup_genero).setVisibility(View.GONE);
            view.findViewById(R.id.radiogroup_genero_label).setVisibility(View.GONE);
            View lytFechaNac = view.findViewById(R.id.ue_fecha_nac_layout);
            if (lytFechaNac != null) {
                lytFechaNac.setVisibility(View.GONE);
            }
        }

        ((TextInputLayout) inputPasswordRegistroUnico.findViewById(R.id.ue_text_input_layout)).setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

        return view;
    }

    /**
     * Shows a picked date with its dash-separated parts reversed and joined by slashes, e.g.
     * "1990-05-17" becomes "17/05/1990"; a value with fewer than three parts is shown unchanged.
     * The raw value is always stored, even null, which a TextView shows as empty, so checkMail
     * then reports a missing date.
     */
    private void setFecha(String fecha){
        if(fecha != null) {
            String[] fechaSplit = fecha.split("-");
            if(fechaSplit.length > 2 ) {
                texto_fecha_registro_unico.setText(fechaSplit[2] + "/" + fechaSplit[1] + "/" + fechaSplit[0]);
            } else {
                texto_fecha_registro_unico.setText(fecha);
            }
        }
        texto_fecha_registro_unico_toSend.setText(fecha);
    }

    /**
     * The mobile number is saved with its prefix removed: "0034-612345678" is saved as
     * "612345678", and an empty value is saved as it is.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("mailUser", inputMailRegistroUnico.getText());
        if (inputMovilRegistroUnico != null) {
            String numero = inputMovilRegistroUnico.getText();
            outState.putString("numeroUser", TextUtils.isEmpty(numero) ? numero : numero.split("-")[1]);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the title, then puts back any email and mobile text captured earlier by onPause or
     * restored state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            setFragmentTitle(getString(R.string.crear_cuenta));
        }

        if (!TextUtils.isEmpty(mail)) {
            inputMailRegistroUnico.setText(mail);
        }
        if (inputMovilRegistroUnico != null && !TextUtils.isEmpty(movil)) {
            inputMovilRegistroUnico.setText(movil);
        }
    }

    /**
     * Captures the inputs so onResume can restore them; the mobile text is cut after its first '-'
     * in the same way as in onSaveInstanceState.
     */
    @Override
    public void onPause() {
        super.onPause();
        mail = inputMailRegistroUnico.getText();
        if (inputMovilRegistroUnico != null) {
            movil = inputMovilRegistroUnico.getText();
        }
        if (!TextUtils.isEmpty(movil)) {
            movil = movil.split("-")[1];
        }
    }

    public String obtainMailUser() {
        return inputMailRegistroUnico.getText();
    }

    /**
     * Returns "" when the layout has no mobile input, so callers never receive null from a missing
     * view.
     */
    public String obtainNumeroUser() {
        if (inputMovilRegistroUnico == null) {
            return "";
        }
        return inputMovilRegistroUnico.getText();
    }

    /**
     * The email passes only if it matches Patterns.EMAIL_ADDRESS and is at most 60 characters
     * long; a well-formed 61-character address still fails. On failure the message is shown and
     * the field is scrolled into view.
     */
    private boolean isMailValido() {
        inputMailRegistroUnico.removeError();
        boolean bMail = Patterns.EMAIL_ADDRESS.matcher(inputMailRegistroUnico.getText()).matches();

        boolean longitudMailValido = bMail && inputMailRegistroUnico.getText().length() <= 60;
        if (!longitudMailValido) {
            inputMailRegistroUnico.setError("Por favor, introduce el email para continuar");
            scrollToView(inputMailRegistroUnico);
            return false;
        }
        inputMailRegistroUnico.removeError();
        return true;
    }

    /**
     * Empty text and text shorter than 8 characters both fail with the same message, e.g.
     * "abc1234" (7 characters) returns false; for any other text bExisteDato is true, so the
     * method returns true.
     */
    private boolean isValidPassword() {
        inputPasswordRegistroUnico.removeError();
        boolean bExisteDato = !TextUtils.isEmpty(inputPasswordRegistroUnico.getText());
        if (!bExisteDato) {
            inputPasswordRegistroUnico.setError("La contraseña debe tener al menos 8 caracteres");
            scrollToView(inputPasswordRegistroUnico);
        } else if (inputPasswordRegistroUnico.getText().length() < 8){
            inputPasswordRegistroUnico.setError("La contraseña debe tener al menos 8 caracteres");
            scrollToView(inputPasswordRegistroUnico);
            return false;
        } else {
            inputPasswordRegistroUnico.removeError();
        }

        return bExisteDato;
    }

    /**
     * The number must be non-empty and match Patterns.PHONE. Numbers starting with "0034" must
     * also be exactly 14 characters and start with "0034-6" or "0034-7": "0034-612345678" (4+1+9 =
     * 14) passes, while "0034-512345678" fails. Any other prefix passes once the pattern matches.
     */
    private boolean isNumeroValido() {
        inputMovilRegistroUnico.removeError();
        String numeroUser = inputMovilRegistroUnico.getText();
        boolean bExisteNumero = !TextUtils.isEmpty(numeroUser);
        if (!bExisteNumero) {
            inputMovilRegistroUnico.setError("Por favor, introduce el teléfono móvil para continuar");
            scrollToView(inputMovilRegistroUnico);
        } else {
            boolean bMovil = Patterns.PHONE.matcher(numeroUser).matches();

            if (!bMovil) {
                inputMovilRegistroUnico.setError("Por favor, introduce el teléfono móvil para continuar");
                scrollToView(inputMovilRegistroUnico);
                return false;
            } else {
                if (numeroUser.startsWith("0034")) {
                    boolean longitudNumeroValido = (numeroUser.length() == 14) && ((numeroUser.startsWith("0034-6")) || (numeroUser.startsWith("0034-7")));

                    if (longitudNumeroValido) {
                        inputMovilRegistroUnico.removeError();
                        return true;
                    } else {
                        inputMovilRegistroUnico.setError("El teléfono móvil no es correcto");
                        scrollToView(inputMovilRegistroUnico);
                        return false;
                    }
                } else {
                    inputMovilRegistroUnico.removeError();
                    return true;
                }
            }
        }

        return bExisteNumero;
    }

    /**
     * An empty or null message clears the email error instead of setting one.
     */
    private void setErrorMail(String error) {
        if (!TextUtils.isEmpty(error)) {
            inputMailRegistroUnico.setError(error);
            scrollToView(inputMailRegistroUnico);
        } else {
            inputMailRegistroUnico.removeError();
        }
    }


    /**
     * Clears every error view, then checks email, password, the age checkbox, birth date and
     * gender (each only when shown) and the agreement radio group, in that order. The first
     * failure shows its own error and stops the chain, and registerMail runs only when all pass.
     * The && short-circuit means the password is not checked while the email is invalid.
     */
    private void checkMail() {
        // Resetear errores
        mCheckboxesErrorView.setText("");
        mCheckboxesErrorView.setVisibility(View.GONE);
        if(mGeneroErrorView != null) {
            mGeneroErrorView.setVisibility(View.GONE);
        }
        if(mFhNacErrorView != null) {
            mFhNacErrorView.setVisibility(View.GONE);
        }
        mDeAcuerdoErrorView.setVisibility(View.GONE);
        if (isMailValido() && isValidPassword()) {
            if (!mCheckboxMayorEdad.isChecked()) {
                // mostrar error
                mCheckboxesErrorView.setText(getString(R.string.ue_registro_crear_cuenta_error_edad));
                mCheckboxesErrorView.setVisibility(View.VISIBLE);
                scrollToView(mCheckboxesErrorView);

            } else if( texto_fecha_registro_unico.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(texto_fecha_registro_unico_toSend.getText().toString()) || texto_fecha_registro_unico_toSend.getText().toString().equals(FH_NAC_DEFAULT_VALUE))) {
                if(mFhNacErrorView != null) {
                    mFhNacErrorView.setVisibility(View.VISIBLE);
                    scrollToView(mFhNacErrorView);
                }
            } else if (input_sexo_hombre_registro_unico.getVisibility() == View.VISIBLE && !input_sexo_hombre_registro_unico.isChecked() && !input_sexo_mujer_registro_unico.isChecked()) {
                if(mGeneroErrorView != null) {
                    mGeneroErrorView.setVisibility(View.VISIBLE);
                    scrollToView(mGeneroErrorView);
                }
            } else {
                // RadioGroup returns -1 when no button is checked; either answer lets registration
                // go on, and the choice only changes the list sent in register.
                if (mRadioGroupDeAcuerdo.getCheckedRadioButtonId() == -1) {
                    mDeAcuerdoErrorView.setVisibility(View.VISIBLE);
                    scrollToView(mDeAcuerdoErrorView);
                } else {
                    registerMail();
                }
            }
        }
    }


    /**
     * Comprueba si el mail que ha introducido el usuario ya está registrado.
     * Si no lo está, continúa con el registro.
     */
    private void registerMail() {
        // The loading dialog opened here is dismissed in both callbacks before the response is
        // handled.
        showLoading();

        String mail = obtainMailUser();
        String numeroUser = obtainNumeroUser();
        String codPortal = UERegistroManager.getInstance().getCodPortal();
        String configUrl = UtilUERegistro.obtenerDominioPortal();
        // The check URL is the portal domain followed by a formatted string resource filled with
        // the email and portal code.
        String urlRD = configUrl + getString(R.string.url_get_registro_check_mail, mail,codPortal);

        UERegistroManager.getInstance().getConnectionDataInterface().getStringRequest(urlRD, true, new ConnectionsResponseStringInterface() {
            @Override
            public void onSuccess(String resultado) {
                dismissLoading();
                // An unparseable reply is replaced by the fallback response from
                // getRespuestaIfNotExists and shown as an email error; only status "OK" continues
                // to register, and any other status goes to showErrorRegisterMail.
                UEResponse response = UtilParser.getUeResponse(resultado);
                if (response == null) {
                    response = UtilUERegistro.getRespuestaIfNotExists(null, getContext());
                    showErrorRegisterMail(response);
                } else {
                    if ("OK".equals(response.getStatus())) {
                        register();
                    } else {
                        showErrorRegisterMail(response);
                    }
                }
            }

            @Override
            public void onError(String error) {
                dismissLoading();
                UtilUERegistro.showGenericError(getContext());
            }
        });
    }

    /**
     * Reuses a single dialog instance across calls; getActivity is not null-checked, so the
     * fragment must be attached when this runs.
     */
    private void showLoading() {
        if (dialogFragment == null) {
            dialogFragment = new UERegistroDialogFragment();
        }
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
    }

    private void dismissLoading() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Status "ERR" shows the generic error. Otherwise the numeric "codigo" in data picks the
     * message: 41 sets a fixed email error, and 176 opens a dialog with the server description and
     * a login button. Any other code, or a reply without data or codigo, sets "Datos incorrectos"
     * on the email field. optInt gives 0 for a non-numeric codigo, which falls to the default
     * case.
     */
    private void showErrorRegisterMail(UEResponse response) {
        int codigoError;
        String errorMailDesc;
        if ((response != null) && ("ERR".equals(response.getStatus()))) {
            UtilUERegistro.showGenericError(getContext());

        } else {
            if ((response != null) && (response.getData() != null) && (response.getData().has("codigo"))) {

                codigoError = response.getData().optInt("codigo");
                errorMailDesc = response.getData().optString("descripcion");

                switch (codigoError) {
                    case 41:
                        setErrorMail("El correo electrónico no es válido. Si necesitas ayuda, contacta con Atención al cliente.");
                        break;
                    case 176:
                        if (getActivity() != null) {
                            UtilUERegistro.showRegistroDialog(getActivity()
                                , getString(R.string.title_ya_tiene_una_cuenta)
                                , errorMailDesc
                                , getString(R.string.iniciar_sesi_n)
                                , v -> {
                                    // The dialog button leaves like the back-to-login link,
                                    // clearing RETURN_APP first when the screen was forced.
                                    if (getActivity() != null && getActivity() instanceof RegistroActivity) {
                                        if(mForzedCreaCuenta) getActivity().getIntent().putExtra("RETURN_APP", false);
                                        getActivity().onBackPressed();
                                    }
                                });
                        }
                        break;
                    default:
                        setErrorMail("Datos incorrectos. Por favor, revísalos.");
                        break;
                }

            } else {
                setErrorMail("Datos incorrectos. Por favor, revísalos.");
            }
        }

    }

    /**
     * The password is checked again before the second request; if it fails, nothing is sent and
     * the field error is shown.
     */
    private void register() {
        if (isValidPassword()) {
            showLoading();
            String configUrl = UtilUERegistro.obtenerDominioPortal();
            String urlRD = configUrl + getString(R.string.url_post_registro_usuario);

            final String eMailUser = inputMailRegistroUnico.getText();
            String codPortal = UERegistroManager.getInstance().getCodPortal();
            String codCSP = UERegistroManager.getInstance().getCodCSP();

            JSONObject params = new JSONObject();
            try {
                JSONArray comunicacionesComerciales = new JSONArray();

                // The "yes" radio sends ten ids and any other state sends the first nine; the two
                // lists differ only in the final "11". Each loop bound must equal its array
                // length.
                if(mRadioGroupDeAcuerdo.getCheckedRadioButtonId() == R.id.radiobtn_si) {
                    String[] comunicacionesVF = {"2", "3", "1", "4", "5", "6", "7", "8", "9", "11"};
                    for(int id = 0; id < 10 ;id ++) {
                        comunicacionesComerciales.put(comunicacionesVF[id]);
                    }
                } else {
                    String[] comunicacionesVF = {"2", "3", "1", "4", "5", "6", "7", "8", "9"};
                    for(int id = 0; id < 9 ;id ++) {
                        comunicacionesComerciales.put(comunicacionesVF[id]);
                    }
                }
                // The mobile is sent as the full input text, prefix included, unlike the stripped
                // value kept in movil.
                params.put("email", eMailUser);
                params.put("movil", inputMovilRegistroUnico != null ? inputMovilRegistroUnico.getText() : "");
                params.put("pass", inputPasswordRegistroUnico.getText());
                params.put("portal", codPortal);
                // Both legal flags are always true; checkMail only reaches this point after the
                // age checkbox and the agreement choice pass.
                params.put("aceptaCondicionesLegales", true);
                params.put("aceptaEsMayorDeDieciseis", true);
                params.put("comunicacionesComerciales", comunicacionesComerciales);
                if ("2".equals(UERegistroManager.getInstance().getCodPortal())) {
                    // Sent as the string "true" or "false", not as a JSON boolean.
                    params.put("aceptaSuscripcionMasMarca", Boolean.toString(obtainAceptaSuscripcionMarca()));
                }
                if(!TextUtils.isEmpty(codCSP)) {
                    // codCSP must be numeric text; Integer.parseInt throws NumberFormatException
                    // otherwise, and the catch below only handles JSONException.
                    params.put("csp", Integer.parseInt(codCSP));
                }
            } catch (JSONException e) {
                dismissLoading();
                e.printStackTrace();
                UtilUERegistro.showGenericError(getContext());
                return;
            }

            UERegistroManager.getInstance().getConnectionDataInterface().postJSONRequest(urlRD, params,true, new ConnectionsResponseJSONInterface() {
                @Override
                public void onSuccess(JSONObject resultado) {
                    dismissLoading();
                    UEResponse response = UtilParser.getUeResponse(resultado.toString());
                    // A token is required even to show a server error: without one the generic
                    // error appears. With a token, it is saved before the status is checked, so a
                    // non-OK reply that carries a token still stores it.
                    if ((response == null) || (response.getToken() == null)) {
                        UtilUERegistro.showGenericError(getContext());
                        Log.e("UERegistro", "No se ha recibido ningun token para estar logado...");
                    } else {
                        UERegistroManager.getInstance().saveToken(getContext(), response.getToken());
                        Log.v("UERegistro", "Token recibido");

                        // On "OK" the registered event fires and the flow moves to confirmation;
                        // any other status is shown on the password field through
                        // showErrorRegisterPassword.
                        if ("OK".equals(response.getStatus())) {
                            OnRegistroEventListener registroEventInterface = UERegistroManager.getInstance().getRegistroEventInterface();
                            if (registroEventInterface != null) {
                                registroEventInterface.onEventRegistered();
                            }
                            irRegistroConfirmacion(eMailUser);
                        } else {
                            showErrorRegisterPassword(response);
                        }
                    }

                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    UtilUERegistro.showGenericError(getContext());
                }
            });
        }
    }

    /**
     * True only for portal code "2" with the subscription box checked; for other portals the
     * checkbox state is ignored.
     */
    public boolean obtainAceptaSuscripcionMarca() {
        return "2".equals(UERegistroManager.getInstance().getCodPortal())&& mCheckboxSuscrMarca.isChecked();
    }

    /**
     * Saves the optional data, clears RETURN_APP when forced, and leaves the new email in the
     * intent extras. It then calls onBackPressed and afterwards replaces frameLayoutUERegistro
     * with the confirmation fragment, adding that transaction to the back stack. Nothing happens
     * when the fragment is detached.
     */
    public void irRegistroConfirmacion(String eMail) {
        if (getActivity() != null) {
            guardarDatosAdicionales();
            if (mForzedCreaCuenta) {
                getActivity().getIntent().putExtra("RETURN_APP", false);
            }
            if (getActivity().getIntent() != null) {
                getActivity().getIntent().putExtra("EMAIL_USER_RECIEN_GISTRADO", eMail);
            }
            getActivity().onBackPressed();

            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.frameLayoutUERegistro, FragmentRegistroConfirmacion.getInstance(eMail), "FragmentRegistroConfirmacion")
                    .addToBackStack("FragmentRegistroConfirmacion").commit();
        }
    }

    /**
     * Stores data only when both the gender and date views are visible. The date is stored raw as
     * FEC_NACIMIENTO, and SEXO is "H", "M" or null when neither is checked (checkMail requires one
     * of them).
     */
    private void guardarDatosAdicionales() {
        if(getActivity() != null) {
            if( input_sexo_hombre_registro_unico.getVisibility() == View.VISIBLE &&  texto_fecha_registro_unico.getVisibility() == View.VISIBLE ) {
                String fh_nac = texto_fecha_registro_unico_toSend.getText().toString();
                SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                sPref.edit().putString("FEC_NACIMIENTO", fh_nac).apply();
                String sexo = null;
                if(input_sexo_hombre_registro_unico.isChecked()) {
                    sexo = "H";
                } else {
                    if(input_sexo_mujer_registro_unico.isChecked()) {
                        sexo = "M";
                    }
                }
                sPref.edit().putString("SEXO", sexo).apply();
            }
        }
    }

    /**
     * Status "ERR", or a reply without data or codigo, shows the generic error. Codes 1, 176 and
     * 41 use the server description or a fixed fallback. Any other code gets the "Datos
     * incorrectos. " prefix followed by the description or, without one, the number, e.g. code 99
     * gives "Datos incorrectos. 99". Every message lands on the password field.
     */
    private void showErrorRegisterPassword(UEResponse response) {
        int codigoError;
        String errorPass;

        if ((response != null) && ("ERR".equals(response.getStatus()))) {
            UtilUERegistro.showGenericError(getContext());
        } else {
            if ((response != null) && (response.getData() != null) && (response.getData().has("codigo"))) {

                codigoError = response.getData().optInt("codigo");
                switch (codigoError) {
                    case 1:
                        errorPass = response.getData().optString("descripcion", "Los datos de entrada no son correctos");
                        setErrorRegistro(errorPass);
                        break;

                    case 176:
                        errorPass = response.getData().optString("descripcion", "Ya existe un usuario con ese mail");
                        setErrorRegistro(errorPass);
                        break;
                    case 41:
                        errorPass = response.getData().optString("descripcion", "El usuario está dado de baja");
                        setErrorRegistro(errorPass);
                        break;

                    default:
                        errorPass = "Datos incorrectos. " + response.getData().optString("descripcion", Integer.toString(codigoError));
                        setErrorRegistro(errorPass);
                        break;
                }
            }else{
                UtilUERegistro.showGenericError(getContext());
            }
        }
    }

    /**
     * An empty or null message clears the password error instead of setting one.
     */
    public void setErrorRegistro(String errorPassword) {

        if (!TextUtils.isEmpty(errorPassword)) {
            inputPasswordRegistroUnico.setError(errorPassword);
        } else {
            inputPasswordRegistroUnico.removeError();
        }
    }

    /**
     * Collects every URLSpan over the whole text and replaces each with a ClickableSpan that opens
     * the terms, privacy or cookies dialog chosen by the span's href. Unknown hrefs do nothing,
     * and so does any host other than RegistroActivity.
     */
    public void makeTextViewLinckable(TextView textView, CharSequence messageText){

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(messageText);
        int messageTextLength = messageText.length();
        URLSpan[] urls = spannableStringBuilder.getSpans(0, messageTextLength, URLSpan.class);

        for (final URLSpan span : urls) {
            makeLinkClickable(spannableStringBuilder, span, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String url = span.getURL();
                    if (getActivity() != null && getActivity() instanceof RegistroActivity) {
                        switch (url) {
                            case "http://terms":
                                UtilUERegistro.openTermYCondDialog((RegistroActivity) getActivity());
                                break;
                            case "http://privacy":
                                UtilUERegistro.openPrivacyDialog((RegistroActivity) getActivity());
                                break;
                            case "http://cookies":
                                UtilUERegistro.openCookiesDialog((RegistroActivity) getActivity());
                                break;
                        }
                    }
                }
            });
        }
        // LinkMovementMethod is needed here for the new spans to receive taps.
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The new span copies the original's start, end and flags, and the URLSpan is then removed,
     * which leaves the wrapper as the only clickable span over that range.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, ClickableSpan listener) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                listener.onClick(view);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Requests focus, then scrolls only when getLocalVisibleRect reports no visible part of the
     * view. The scroll is posted to run after the current message, and it uses view.getTop(),
     * which is measured from the view's own parent, so the target is exact only for views placed
     * directly in the scroll content.
     */
    public void scrollToView(final View view) {
        view.requestFocus();
        Rect scrollBounds = new Rect();
        mScrollView.getHitRect(scrollBounds);
        if (!view.getLocalVisibleRect(scrollBounds)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, view.getTop());
                }
            });
        }
    }

}
