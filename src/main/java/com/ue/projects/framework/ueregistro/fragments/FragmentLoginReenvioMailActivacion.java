package com.ue.projects.framework.ueregistro.fragments;

/**
 * Pide el correo de una cuenta sin confirmar y solicita al portal que reenvíe el correo de
 * activación; el mismo formulario que la recuperación de la contraseña, con otro servicio.
 */
public class FragmentLoginReenvioMailActivacion extends FragmentLoginRecuperarPassword {

    public static FragmentLoginReenvioMailActivacion getInstance() {
        // Returns this subclass so its route and texts are used.
        return new FragmentLoginReenvioMailActivacion();
    }

    @Override
    protected String getRutaServicio() {
        // Only the route and texts change; validation, payload and response handling come from the
        // password-recovery form.
        return "/registro/reenvio-activacion";
    }

    @Override
    protected String getTitulo() {
        return "Confirmar cuenta";
    }

    @Override
    protected String getTextoExplicacion() {
        return "Introduce el correo electrónico de tu cuenta y te volveremos a enviar el correo para confirmarla.";
    }

    @Override
    protected String getTextoEnviado() {
        return "Te hemos vuelto a enviar el correo para confirmar tu cuenta.";
    }
}
