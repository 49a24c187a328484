/*
 * Binds fragment_registro_confirmacion_mail, a LinearLayout root holding a Button and a
 * UETextViewLayout, both required. inflate builds the tree and passes it to bind, which looks the
 * two up in order and throws NullPointerException naming the first one absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;

public final class FragmentRegistroConfirmacionMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button botonPrincipalRegistroUnico;

  @NonNull
  public final UETextViewLayout ueRegConfirmarCuentaTv;

  private FragmentRegistroConfirmacionMailBinding(@NonNull LinearLayout rootView,
      @NonNull Button botonPrincipalRegistroUnico,
      @NonNull UETextViewLayout ueRegConfirmarCuentaTv) {
    this.rootView = rootView;
    this.botonPrincipalRegistroUnico = botonPrincipalRegistroUnico;
    this.ueRegConfirmarCuentaTv = ueRegConfirmarCuentaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistroConfirmacionMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistroConfirmacionMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only sets the root's layout params; attaching is done explicitly below
    // so the result is always the layout root.
    View root = inflater.inflate(R.layout.fragment_registro_confirmacion_mail, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistroConfirmacionMailBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the throw.
    missingId: {
      id = R.id.boton_principal_registro_unico;
      Button botonPrincipalRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonPrincipalRegistroUnico == null) {
        break missingId;
      }

      id = R.id.ue_reg_confirmar_cuenta_tv;
      UETextViewLayout ueRegConfirmarCuentaTv = ViewBindings.findChildViewById(rootView, id);
      if (ueRegConfirmarCuentaTv == null) {
        break missingId;
      }

      // Both views exist at this point; rootView must be a LinearLayout for this cast.
      return new FragmentRegistroConfirmacionMailBinding((LinearLayout) rootView,
          botonPrincipalRegistroUnico, ueRegConfirmarCuentaTv);
    }
    // If the button is missing, id is still R.id.boton_principal_registro_unico, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
