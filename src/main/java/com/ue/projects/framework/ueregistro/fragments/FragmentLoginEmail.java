/*
 * The first login screen. It checks the email and moves to the password step, or opens account
 * creation, pushing each step onto the activity's back stack. It shows the Google button only when
 * the manager allows social login, and passes clicks on it to the host activity. Registration
 * events go to the manager's listener when one is set.
 */
package com.ue.projects.framework.ueregistro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.fragments.register.FragmentRegistroMail;
import com.ue.projects.framework.ueregistro.listener.GoogleSignInInterface;
import com.ue.projects.framework.ueregistro.listener.OnRegistroEventListener;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

/**
 * First step of login: the user's email, then the password step; from here the user can also
 * create an account or sign in with Google. Facebook and LinkedIn sign-in are not available in
 * this build and say so.
 */
public class FragmentLoginEmail extends FragmentWithTitle {

    public static final String TAG = "FragmentLoginEmail";

    private UEEditMailLayout inputMail;

    public static FragmentLoginEmail getInstance() {
        return new FragmentLoginEmail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_email, container, false);
        // The listener is read once per view. onEventLoginOpened fires on each onCreateView, so it
        // fires again when the view is rebuilt after a step is popped.
        final OnRegistroEventListener eventos = UERegistroManager.getInstance().getRegistroEventInterface();
        if (eventos != null) {
            eventos.onEventLoginOpened();
        }
        inputMail = view.findViewById(R.id.input_mail_registro_unico);

        view.findViewById(R.id.boton_principal_registro_unico).setOnClickListener(v -> {
            if (eventos != null) {
                eventos.onEventLoginNextClicked();
            }
            String mail = inputMail.getText();
            // A null or invalid email shows the message on the field and stays on this screen; a
            // valid one clears any earlier error before moving on.
            if (mail == null || !UtilUERegistro.isValidEmail(mail)) {
                inputMail.setError("Por favor, introduce el email para continuar");
            } else {
                inputMail.removeError();
                goToFragment(FragmentLoginPassword.getInstance(mail, null, false), FragmentLoginPassword.TAG);
            }
        });
        view.findViewById(R.id.boton_crear_cuenta_registro_unico).setOnClickListener(v -> {
            if (eventos != null) {
                eventos.onEventLoginCreateAccountClicked();
            }
            goToFragment(FragmentRegistroMail.getInstance(), FragmentRegistroMail.TAG);
        });

        // The Google button and the social title are shown or hidden together.
        boolean social = UERegistroManager.getInstance().isEnableSocialLogin(getContext());
        view.findViewById(R.id.customGoogleSignInBtn).setVisibility(social ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.txtRegistroSocialTitle).setVisibility(social ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.customGoogleSignInBtn).setOnClickListener(v -> {
            // The click does nothing unless the host activity implements GoogleSignInInterface;
            // RegistroActivity does.
            if (getActivity() instanceof GoogleSignInInterface) {
                ((GoogleSignInInterface) getActivity()).onSignInClicked();
            }
        });
        // These buttons only open a dialog named after the network and never start a sign-in.
        view.findViewById(R.id.boton_facebook_registro_unico).setOnClickListener(v -> noDisponible("Facebook"));
        view.findViewById(R.id.boton_linkedin_registro_unico).setOnClickListener(v -> noDisponible("LinkedIn"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume, so it comes back after a later step that set another
        // title is popped.
        if (getActivity() != null) {
            setFragmentTitle(getString(R.string.iniciar_sesi_n));
        }
    }

    private void noDisponible(String redSocial) {
        UtilUERegistro.showErrorDialog(getContext(), redSocial, "El inicio de sesión con " + redSocial + " no está disponible.");
    }

    /**
     * This uses the same container, animations and back-stack naming as
     * RegistroActivity.irAFragment, so back behaves alike from either path. It does nothing once
     * the fragment is detached.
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
