/*
 * Shows the new-conditions step of login: a checkbox list of legal terms the user must accept and,
 * when the arguments ask for it, a mobile number field. getInstance packs the migration period and
 * the phone flag into the arguments. onCreateView reads them back to decide which controls are
 * visible and which click handlers are attached. The exit handlers pop this fragment off the back
 * stack and then call RegistroActivity.goLoginAction with the typed mobile. They pass "on" when
 * the conditions were accepted and "off" when they were postponed.
 */
package com.ue.projects.framework.ueregistro.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.component.UEDialogModal;
import com.ue.projects.framework.uecomponents.component.UEListCheckBoxLayout;
import com.ue.projects.framework.uecomponents.view.UEEditMobileLayout;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

public class FragmentLoginNuevasCondiciones extends FragmentWithTitle {

	public static final String TAG = "FragmentLoginNuevasCondiciones";

	private UEEditMobileLayout inputMovilRegistroUnico;
	private UEListCheckBoxLayout listCheckBoxRegistroUnico;

	/**
	 * The keys "migracionPeriodo" and "pedirTelefono" must match the ones read in onCreateView.
	 * FragmentLoginPassword calls this with the values it received in its own arguments.
	 */
	public static FragmentLoginNuevasCondiciones getInstance(String migracionPeriodo, boolean pedirTelefono) {

		FragmentLoginNuevasCondiciones fragmentLoginNuevasCondiciones = new FragmentLoginNuevasCondiciones();
		Bundle args = new Bundle();
		args.putString("migracionPeriodo", migracionPeriodo);
		args.putBoolean("pedirTelefono", pedirTelefono);
		fragmentLoginNuevasCondiciones.setArguments(args);
		return fragmentLoginNuevasCondiciones;
	}


	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			setFragmentTitle("Nuevas Condiciones");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		boolean pedirTelefono;
		final View view = inflater.inflate(R.layout.fragment_login_nuevas_condiciones, container, false);
		String migracionPeriodo;
		inputMovilRegistroUnico = (UEEditMobileLayout) view.findViewById(R.id.input_movil_registro_unico);
		listCheckBoxRegistroUnico = (UEListCheckBoxLayout) view.findViewById(R.id.list_checkbox_registro_unico);
		Button botonPorQuePedimos = (Button) view.findViewById(R.id.boton_porque_pedimos_registro_unico);
		Button botonAhoraNo = (Button) view.findViewById(R.id.boton_ahora_no_registro_unico);
		Button botonPrincipal = (Button) view.findViewById(R.id.boton_principal_registro_unico);

		UtilUERegistro.iluminarLogoPieFragment(view);
		UtilUERegistro.configuraBotonesLegal((RegistroActivity) getActivity(), view);

		listCheckBoxRegistroUnico.setTextHead("Por favor, acepta las condiciones de " + UtilUERegistro.obtenerNombrePortal() + ":");

		// Missing arguments or a missing phone flag hide the mobile field, the same as
		// pedirTelefono false. The empty-mobile check on the main button is then skipped, because
		// it requires the field to be visible.
		if (getArguments() == null || !getArguments().containsKey("pedirTelefono")) {
			inputMovilRegistroUnico.setVisibility(View.GONE);
			botonPorQuePedimos.setVisibility(View.GONE);
		} else {
			pedirTelefono = getArguments().getBoolean("pedirTelefono");
			if (pedirTelefono) {
				inputMovilRegistroUnico.setVisibility(View.VISIBLE);
				botonPorQuePedimos.setVisibility(View.VISIBLE);
				botonPorQuePedimos.setOnClickListener( v -> {
					UEDialogModal dialog = new UEDialogModal(getActivity());
					dialog.setTextTitle(getResources().getString(R.string.mensaje_titulo_porque_pedir_telefono));
					dialog.setText(getResources().getString(R.string.menaje_porque_pedir_telefono));
					dialog.show();
				});

			} else {
				inputMovilRegistroUnico.setVisibility(View.GONE);
				botonPorQuePedimos.setVisibility(View.GONE);
			}
		}


		// Both click handlers are attached only when the arguments carry a migration period.
		// Period "A" lets the user postpone through a notice dialog, and "B" hides "not now". Any
		// other value leaves "not now" visible with no handler set here.
		if (getArguments() != null && getArguments().containsKey("migracionPeriodo")) {
			migracionPeriodo = getArguments().getString("migracionPeriodo");
			if ("A".equals(migracionPeriodo)) {
				botonAhoraNo.setOnClickListener(v -> {
					UEDialogModal dialog = new UEDialogModal(getActivity());
					dialog.setTextTitle("Aviso sobre las condiciones");
					dialog.setText("Estamos actualizando nuestro registro. Recuerda confirmar las nuevas condiciones la próxima vez que inicies sesión");
					// Navigation waits for the dialog to be dismissed, so the notice is shown
					// before the back stack is popped and login continues with "off". The
					// instanceof check also covers a detached fragment, where getActivity() is
					// null.
					dialog.setOnDismissListener(dialogInterface -> {
						if (getActivity() instanceof RegistroActivity) {
							getActivity().getSupportFragmentManager().popBackStack();
							((RegistroActivity) getActivity()).goLoginAction("off", obtainMovilUser());
						}
					});
					dialog.show();
				});
			} else if ("B".equals(migracionPeriodo)) {
				botonAhoraNo.setVisibility(View.INVISIBLE);
			}

			botonPrincipal.setOnClickListener(v -> {
				// Validation runs in order: an empty visible mobile field, then unchecked
				// conditions, then the Spanish-prefix format. Only the first failing rule shows
				// its error, and a hidden field skips the empty check.
				if (TextUtils.isEmpty(inputMovilRegistroUnico.getText()) && inputMovilRegistroUnico.getVisibility() == View.VISIBLE) {
					inputMovilRegistroUnico.setError("Por favor, introduce el teléfono móvil para continuar");
				} else if (!listCheckBoxRegistroUnico.fullOptionsChecked()) {
					listCheckBoxRegistroUnico.setTextError("Por favor, acepta las nuevas bases legales");
				} else {
					String movil = obtainMovilUser();
					// Only numbers starting with "0034" are checked. They must be 14 characters
					// long and start with "0034-6" or "0034-7". Example: "0034-612345678" is 4+1+9
					// = 14 characters and passes, while "0034-512345678" fails on the prefix.
					// Numbers with any other prefix pass unchecked.
					if (movil.startsWith("0034") && (movil.length() != 14 || (!movil.startsWith("0034-6") && !movil.startsWith("0034-7")))) {
						inputMovilRegistroUnico.setError("El teléfono móvil no es correcto");
					} else {
						// The fragment is popped first, then login resumes with "on" and the
						// mobile. The mobile can be whatever the hidden field holds when no phone
						// was requested.
						getActivity().getSupportFragmentManager().popBackStack();
						((RegistroActivity) getActivity()).goLoginAction("on", obtainMovilUser());
					}
				}
			});
		}

		return view;
	}

	/**
	 * Este método obtiene el movil tecleado en el input.
	 *
	 * @return movil
	 */
	public String obtainMovilUser() {
		// Reads the field text even when the field is hidden, so both exit paths call it without
		// checking visibility.
		return inputMovilRegistroUnico.getText();
	}

}
