/*
 * Binds the fragment_login_email layout, rooted in a RelativeLayout, to typed fields for an email
 * input, two buttons, a title text and three containers. The inflate overloads create the tree and
 * pass it to bind. bind resolves seven ids one after another and returns a holder only if all of
 * them are present. A single missing id aborts the whole binding with an exception naming that id,
 * so every one of these views must stay present in the layout.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;

public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonCrearCuentaRegistroUnico;

  /**
   * Typed as CardView, so the element with this id must be a CardView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView botonFacebookRegistroUnico;

  @NonNull
  public final CardView botonLinkedinRegistroUnico;

  @NonNull
  public final Button botonPrincipalRegistroUnico;

  @NonNull
  public final RelativeLayout customGoogleSignInBtn;

  /**
   * The email input component; bind only locates it by id and does not look inside it.
   */
  @NonNull
  public final UEEditMailLayout inputMailRegistroUnico;

  @NonNull
  public final TextView txtRegistroSocialTitle;

  private FragmentLoginEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button botonCrearCuentaRegistroUnico,
      @NonNull CardView botonFacebookRegistroUnico, @NonNull CardView botonLinkedinRegistroUnico,
      @NonNull Button botonPrincipalRegistroUnico, @NonNull RelativeLayout customGoogleSignInBtn,
      @NonNull UEEditMailLayout inputMailRegistroUnico, @NonNull TextView txtRegistroSocialTitle) {
    this.rootView = rootView;
    this.botonCrearCuentaRegistroUnico = botonCrearCuentaRegistroUnico;
    this.botonFacebookRegistroUnico = botonFacebookRegistroUnico;
    this.botonLinkedinRegistroUnico = botonLinkedinRegistroUnico;
    this.botonPrincipalRegistroUnico = botonPrincipalRegistroUnico;
    this.customGoogleSignInBtn = customGoogleSignInBtn;
    this.inputMailRegistroUnico = inputMailRegistroUnico;
    this.txtRegistroSocialTitle = txtRegistroSocialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a given parent only informs layout params until the
    // explicit addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this order, and the first one that fails is the one reported, even if
      // later ones are absent too.
      id = R.id.boton_crear_cuenta_registro_unico;
      Button botonCrearCuentaRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonCrearCuentaRegistroUnico == null) {
        break missingId;
      }

      id = R.id.boton_facebook_registro_unico;
      CardView botonFacebookRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonFacebookRegistroUnico == null) {
        break missingId;
      }

      id = R.id.boton_linkedin_registro_unico;
      CardView botonLinkedinRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonLinkedinRegistroUnico == null) {
        break missingId;
      }

      id = R.id.boton_principal_registro_unico;
      Button botonPrincipalRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonPrincipalRegistroUnico == null) {
        break missingId;
      }

      id = R.id.customGoogleSignInBtn;
      RelativeLayout customGoogleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (customGoogleSignInBtn == null) {
        break missingId;
      }

      id = R.id.input_mail_registro_unico;
      UEEditMailLayout inputMailRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRegistroUnico == null) {
        break missingId;
      }

      id = R.id.txtRegistroSocialTitle;
      TextView txtRegistroSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistroSocialTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views, which is what lets every field
      // carry @NonNull.
      return new FragmentLoginEmailBinding((RelativeLayout) rootView,
          botonCrearCuentaRegistroUnico, botonFacebookRegistroUnico, botonLinkedinRegistroUnico,
          botonPrincipalRegistroUnico, customGoogleSignInBtn, inputMailRegistroUnico,
          txtRegistroSocialTitle);
    }
    // id still holds the value of the failed lookup; for example, if input_mail_registro_unico is
    // missing, the five lookups before it succeed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
