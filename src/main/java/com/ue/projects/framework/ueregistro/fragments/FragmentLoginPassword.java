/*
 * Asks for the password of an email already entered and decides where the main button leads. With
 * no migration period, it logs in directly through RegistroActivity.goLoginAction with "off", the
 * shown email and the password. With a period, it only checks that a password was typed and moves
 * on to FragmentLoginNuevasCondiciones, forwarding the period and the phone flag. The side buttons
 * open the resend-activation and password-recovery screens through goToFragment. The activity
 * reports login failures back through setErrorLogin, which also decides whether the resend button
 * is shown.
 */
package com.ue.projects.framework.ueregistro.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.listener.OnRegistroEventListener;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

public class FragmentLoginPassword extends FragmentWithTitle {

	public static final String TAG = "FragmentLoginPassword";

	private TextView textoEmailRegistroUnico;
	private UEEditPasswordLayout inputPasswordRegistroUnico;
	private Button botonReenvioMailConfirmacionRegistroUnico;
	/**
	 * Read from the arguments in onCreateView. A null or empty value selects the direct-login path
	 * of the main button.
	 */
	private String migracionPeriodo;
	/**
	 * Stays false when the argument is absent and is forwarded unchanged to the conditions screen.
	 */
	private boolean pedirTelefono;

	public String getInputPasswordText() {
		return inputPasswordRegistroUnico.getText();
	}

	/**
	 * mailUser is the user's email, migracionPeriodo the migration period and pedirTelefono
	 * whether to ask for a phone number; pedirTelefono is stored as "datosAdicionales" and read
	 * back into the field of the same name.
	 */
	public static FragmentLoginPassword getInstance(String mailUser, String migracionPeriodo, boolean pedirTelefono) {

		FragmentLoginPassword fragmentLoginPassword = new FragmentLoginPassword();

		Bundle args = new Bundle();
		args.putString("mailUser", mailUser);
		args.putString("migracionPeriodo", migracionPeriodo);
		args.putBoolean("datosAdicionales", pedirTelefono);
		fragmentLoginPassword.setArguments(args);

		return fragmentLoginPassword;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login_password, container, false);
		// The listener is optional, and each event call below checks it for null. The lambdas
		// capture this final reference, so they use the listener that was set when the view was
		// created.
		final OnRegistroEventListener registroEventInterface = UERegistroManager.getInstance().getRegistroEventInterface();
		if (registroEventInterface != null){
			registroEventInterface.onEventLoginPasswordOpened();
		}
		
        textoEmailRegistroUnico = view.findViewById(R.id.texto_email_registro_unico);
		inputPasswordRegistroUnico = view.findViewById(R.id.input_password_registro_unico);
		botonReenvioMailConfirmacionRegistroUnico = view.findViewById(R.id.boton_reenvio_mail_confirmacion_registro_unico);

		Button botonRecordarPassword = view.findViewById(R.id.boton_recordar_password_registro_unico);

		Button botonPrincipal = view.findViewById(R.id.boton_principal_registro_unico);

		// Without arguments the view is returned early. No email, no button handlers and no
		// password toggle are set up.
		if (getArguments() == null) {
			return view;
		}

		UtilUERegistro.iluminarLogoPieFragment(view);
		if (getArguments().containsKey("mailUser")) {
			String mailUser = getArguments().getString("mailUser");
            textoEmailRegistroUnico.setText(mailUser);
		}

		if (getArguments().containsKey("migracionPeriodo")) {
			migracionPeriodo = getArguments().getString("migracionPeriodo");
		}

		if (getArguments().containsKey("datosAdicionales")){
			pedirTelefono = getArguments().getBoolean("datosAdicionales");
		}

		// The direct path also needs a RegistroActivity host, because its handler casts to it.
		// With an empty period and any other host, the code falls into the migration branch.
		if(TextUtils.isEmpty(migracionPeriodo) && getActivity() instanceof RegistroActivity){
			botonPrincipal.setOnClickListener(v -> {
				if (registroEventInterface != null) {
					registroEventInterface.onEventLoginPasswordInitSessionClicked();
				}
				((RegistroActivity) getActivity()).goLoginAction("off", textoEmailRegistroUnico.getText().toString(), getInputPasswordText());
			});
		}else {
			botonPrincipal.setText("SIGUIENTE");
			botonPrincipal.setOnClickListener(v -> {
				if (registroEventInterface != null) {
					registroEventInterface.onEventLoginPasswordInitSessionClicked();
				}
				// Only emptiness is checked here. The password typed on this screen is not passed
				// to FragmentLoginNuevasCondiciones, which later logs in with the mobile only.
				if (isPasswordValid()) {
					FragmentLoginNuevasCondiciones fragmentLoginNuevasCondiciones = FragmentLoginNuevasCondiciones.getInstance(migracionPeriodo, pedirTelefono);
					goToFragment(fragmentLoginNuevasCondiciones, FragmentLoginNuevasCondiciones.TAG);
				}
			});
		}

		botonReenvioMailConfirmacionRegistroUnico.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentLoginReenvioMailActivacion fragment = FragmentLoginReenvioMailActivacion.getInstance();
				goToFragment(fragment, "FragmentLoginReenvioMailActivacion");
			}
		});
		botonRecordarPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentLoginRecuperarPassword recuperarPassword = FragmentLoginRecuperarPassword.getInstance();
				goToFragment(recuperarPassword, FragmentLoginPassword.TAG);
			}
		});
		// The back control is optional in the layout, hence the null check before attaching the
		// handler.
		View uereg_volver = view.findViewById(R.id.ue_reg_volver);
		if (uereg_volver != null){
			uereg_volver.setOnClickListener(v -> {
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			});
		}

		// Expects the password component to contain an inner TextInputLayout with id
		// ue_text_input_layout. The end icon mode turns it into a show/hide password toggle.
		TextInputLayout textInputLayout = inputPasswordRegistroUnico.findViewById(R.id.ue_text_input_layout);
		textInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			setFragmentTitle("Iniciar sesión");
		}
	}

	/**
	 * A non-empty message is shown under the password, and an empty or null one clears any error.
	 * An errorId of 17 shows the resend-confirmation button, and any other id hides it.
	 */
	public void setErrorLogin(String errorMessage, int errorId) {
		if (!TextUtils.isEmpty(errorMessage)) {
			inputPasswordRegistroUnico.setError(errorMessage);
		} else {
			inputPasswordRegistroUnico.removeError();
		}

		if (errorId == 17){
			botonReenvioMailConfirmacionRegistroUnico.setVisibility(View.VISIBLE);
		} else {
			botonReenvioMailConfirmacionRegistroUnico.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the error first so an earlier failure does not stay visible. An empty field sets a
	 * generic message and returns false, while any text returns true.
	 */
	private boolean isPasswordValid() {
		boolean isPasswordValid = true;
		inputPasswordRegistroUnico.removeError();

		if (TextUtils.isEmpty(inputPasswordRegistroUnico.getText())) {
			isPasswordValid = false;
			inputPasswordRegistroUnico.setError("Datos incorrectos");
		} else {
			inputPasswordRegistroUnico.removeError();
		}
		return isPasswordValid;
	}

	/**
	 * Forward navigation slides in from the right; popping back uses the platform slide
	 * animations. Nothing happens when the fragment is not attached to an activity.
	 */
	private void goToFragment(Fragment fragment, String tag) {
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
					.replace(R.id.frameLayoutUERegistro, fragment, tag)
					.addToBackStack(tag)
					.commit();
		}
	}

}
