/*
 * Binds the fragment_login_password layout, rooted in a RelativeLayout, to typed fields for a
 * password input, an email text, three buttons and a LinearLayout. Callers either inflate a fresh
 * tree through the inflate overloads or wrap an existing one with bind, and both paths end in
 * bind. bind resolves six ids in a fixed order. The returned holder has every field set; any
 * absent id instead raises a NullPointerException that names it.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;

public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonPrincipalRegistroUnico;

  @NonNull
  public final Button botonRecordarPasswordRegistroUnico;

  @NonNull
  public final Button botonReenvioMailConfirmacionRegistroUnico;

  @NonNull
  public final UEEditPasswordLayout inputPasswordRegistroUnico;

  @NonNull
  public final TextView textoEmailRegistroUnico;

  @NonNull
  public final LinearLayout ueRegVolver;

  private FragmentLoginPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button botonPrincipalRegistroUnico,
      @NonNull Button botonRecordarPasswordRegistroUnico,
      @NonNull Button botonReenvioMailConfirmacionRegistroUnico,
      @NonNull UEEditPasswordLayout inputPasswordRegistroUnico,
      @NonNull TextView textoEmailRegistroUnico, @NonNull LinearLayout ueRegVolver) {
    this.rootView = rootView;
    this.botonPrincipalRegistroUnico = botonPrincipalRegistroUnico;
    this.botonRecordarPasswordRegistroUnico = botonRecordarPasswordRegistroUnico;
    this.botonReenvioMailConfirmacionRegistroUnico = botonReenvioMailConfirmacionRegistroUnico;
    this.inputPasswordRegistroUnico = inputPasswordRegistroUnico;
    this.textoEmailRegistroUnico = textoEmailRegistroUnico;
    this.ueRegVolver = ueRegVolver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView below rather than by the inflater, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The same id name appears in other login bindings; here it is looked up only beneath this
      // layout's root, so views in other trees are not picked up.
      id = R.id.boton_principal_registro_unico;
      Button botonPrincipalRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonPrincipalRegistroUnico == null) {
        break missingId;
      }

      id = R.id.boton_recordar_password_registro_unico;
      Button botonRecordarPasswordRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonRecordarPasswordRegistroUnico == null) {
        break missingId;
      }

      id = R.id.boton_reenvio_mail_confirmacion_registro_unico;
      // Success also relies on the element being a Button: findChildViewById returns whatever view
      // carries the id, and the assignment casts it.
      Button botonReenvioMailConfirmacionRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonReenvioMailConfirmacionRegistroUnico == null) {
        break missingId;
      }

      id = R.id.input_password_registro_unico;
      UEEditPasswordLayout inputPasswordRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordRegistroUnico == null) {
        break missingId;
      }

      id = R.id.texto_email_registro_unico;
      TextView textoEmailRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (textoEmailRegistroUnico == null) {
        break missingId;
      }

      id = R.id.ue_reg_volver;
      LinearLayout ueRegVolver = ViewBindings.findChildViewById(rootView, id);
      if (ueRegVolver == null) {
        break missingId;
      }

      // All six lookups passed, so the holder is fully populated; the root must be a
      // RelativeLayout for the cast.
      return new FragmentLoginPasswordBinding((RelativeLayout) rootView, botonPrincipalRegistroUnico,
          botonRecordarPasswordRegistroUnico, botonReenvioMailConfirmacionRegistroUnico,
          inputPasswordRegistroUnico, textoEmailRegistroUnico, ueRegVolver);
    }
    // If, say, ue_reg_volver is the only view missing, the first five lookups pass, id ends as
    // R.id.ue_reg_volver, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
