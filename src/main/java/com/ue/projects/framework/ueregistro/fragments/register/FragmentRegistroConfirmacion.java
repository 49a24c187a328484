/*
 * Shows the last step of account creation: a confirmation text that includes the email passed in,
 * and a main button that leaves the screen through the activity's back handling. Build it with
 * getInstance so that the "mailUser" argument is set, because onCreateView reads that argument
 * back and onResume sets the title.
 */
package com.ue.projects.framework.ueregistro.fragments.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;
import com.ue.projects.framework.ueregistro.fragments.FragmentWithTitle;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

public class FragmentRegistroConfirmacion extends FragmentWithTitle {

    public static final String TAG = "FragmentRegistroConfirmacion";

    protected String mMailUser;


    public static FragmentRegistroConfirmacion getInstance(String mailUser) {

        FragmentRegistroConfirmacion fragment = new FragmentRegistroConfirmacion();

        Bundle args = new Bundle();
        args.putString("mailUser", mailUser);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_registro_confirmacion_mail, container, false);

        UETextViewLayout textoConfirmacion = (UETextViewLayout) view.findViewById(R.id.ue_reg_confirmar_cuenta_tv);
        Button botonPrincipalRegistroUnico = view.findViewById(R.id.boton_principal_registro_unico);

        UtilUERegistro.iluminarLogoPieFragment(view);

        // Without arguments or the "mailUser" key, the layout's default text stays and mMailUser
        // stays null.
        if (getArguments() != null && getArguments().containsKey("mailUser")) {
            mMailUser = getArguments().getString("mailUser");
            textoConfirmacion.setText(getString(R.string.title_confirmar_cuenta, mMailUser));
        }

        // The lambda can run after the fragment is detached, so a null activity ends the click
        // without doing anything.
        botonPrincipalRegistroUnico.setOnClickListener(v -> {
            if (getActivity() == null)
                return;

            getActivity().onBackPressed();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is only set while attached.
        if (getActivity() != null)
            setFragmentTitle("Crear cuenta");
    }
}
