/*
 * Turns the fragment_registro_email layout into typed view references. inflate builds the view
 * tree and always ends in bind. bind looks up 26 views by id, casts the root to LinearLayout and
 * passes everything to the private constructor. Each instance therefore holds all 26 views as
 * non-null public final fields, with the root reachable through getRoot. Instances share no state,
 * and each bind call makes a new object over the views it is given. If a view cannot be found,
 * bind throws a NullPointerException naming its resource id, so no field is ever left null.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;
import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;

public final class FragmentRegistroEmailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the accessor the ViewBinding interface defines
   * for the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView botonFacebookRegistroUnico;

  @NonNull
  public final Button botonIniciarSesionRegistroUnico;

  @NonNull
  public final CardView botonLinkedinRegistroUnico;

  @NonNull
  public final Button botonPrincipalRegistroUnico;

  @NonNull
  public final CheckBox checkboxMayorEdad;

  @NonNull
  public final CheckBox checkboxSuscripMarca;

  @NonNull
  public final TextView checkboxesErrorText;

  @NonNull
  public final RelativeLayout customGoogleSignInBtn;

  @NonNull
  public final TextView deacuerdoErrorText;

  @NonNull
  public final TextView fhNacErrorText;

  @NonNull
  public final TextView generoErrorText;

  @NonNull
  public final TextView iniciarSessionBtn;

  @NonNull
  public final UEEditMailLayout inputMailRegistroUnico;

  @NonNull
  public final UEEditPasswordLayout inputPasswordRegistroUnico;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView legalText1b;

  @NonNull
  public final TextView legalText2;

  @NonNull
  public final RadioButton radiobtnNo;

  @NonNull
  public final RadioButton radiobtnSi;

  @NonNull
  public final RadioGroup radiogroupDeacuerdo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout suscripcionMarcaCheckboxLay;

  @NonNull
  public final TextView textMayorEdad;

  @NonNull
  public final TextView textSuscripMarca;

  @NonNull
  public final TextView txtRegistroSocialTitle;

  @NonNull
  public final LinearLayout ventajasRegistroLayout;

  /**
   * Private, so instances come only from bind, which checks every view for null first. The
   * constructor itself only stores references and performs no checks.
   */
  private FragmentRegistroEmailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView botonFacebookRegistroUnico,
      @NonNull Button botonIniciarSesionRegistroUnico, @NonNull CardView botonLinkedinRegistroUnico,
      @NonNull Button botonPrincipalRegistroUnico, @NonNull CheckBox checkboxMayorEdad,
      @NonNull CheckBox checkboxSuscripMarca, @NonNull TextView checkboxesErrorText,
      @NonNull RelativeLayout customGoogleSignInBtn, @NonNull TextView deacuerdoErrorText,
      @NonNull TextView fhNacErrorText, @NonNull TextView generoErrorText,
      @NonNull TextView iniciarSessionBtn, @NonNull UEEditMailLayout inputMailRegistroUnico,
      @NonNull UEEditPasswordLayout inputPasswordRegistroUnico, @NonNull TextView legalText,
      @NonNull TextView legalText1b, @NonNull TextView legalText2, @NonNull RadioButton radiobtnNo,
      @NonNull RadioButton radiobtnSi, @NonNull RadioGroup radiogroupDeacuerdo,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout suscripcionMarcaCheckboxLay,
      @NonNull TextView textMayorEdad, @NonNull TextView textSuscripMarca,
      @NonNull TextView txtRegistroSocialTitle, @NonNull LinearLayout ventajasRegistroLayout) {
    this.rootView = rootView;
    this.botonFacebookRegistroUnico = botonFacebookRegistroUnico;
    this.botonIniciarSesionRegistroUnico = botonIniciarSesionRegistroUnico;
    this.botonLinkedinRegistroUnico = botonLinkedinRegistroUnico;
    this.botonPrincipalRegistroUnico = botonPrincipalRegistroUnico;
    this.checkboxMayorEdad = checkboxMayorEdad;
    this.checkboxSuscripMarca = checkboxSuscripMarca;
    this.checkboxesErrorText = checkboxesErrorText;
    this.customGoogleSignInBtn = customGoogleSignInBtn;
    this.deacuerdoErrorText = deacuerdoErrorText;
    this.fhNacErrorText = fhNacErrorText;
    this.generoErrorText = generoErrorText;
    this.iniciarSessionBtn = iniciarSessionBtn;
    this.inputMailRegistroUnico = inputMailRegistroUnico;
    this.inputPasswordRegistroUnico = inputPasswordRegistroUnico;
    this.legalText = legalText;
    this.legalText1b = legalText1b;
    this.legalText2 = legalText2;
    this.radiobtnNo = radiobtnNo;
    this.radiobtnSi = radiobtnSi;
    this.radiogroupDeacuerdo = radiogroupDeacuerdo;
    this.scrollView = scrollView;
    this.suscripcionMarcaCheckboxLay = suscripcionMarcaCheckboxLay;
    this.textMayorEdad = textMayorEdad;
    this.textSuscripMarca = textSuscripMarca;
    this.txtRegistroSocialTitle = txtRegistroSocialTitle;
    this.ventajasRegistroLayout = ventajasRegistroLayout;
  }

  /**
   * The narrowed return type lets callers use the root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not applied.
   * The view comes back detached, and the caller must add it somewhere.
   */
  @NonNull
  public static FragmentRegistroEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistroEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach still lets it build LayoutParams
    // that match the parent's type. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_registro_email, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if a required id is missing, the exception is thrown
    // with the view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry these ids, not only one from inflate. The lookups
   * search under the root's children, so the root is never matched by its own id. A root that is
   * not a ViewGroup makes every lookup return null, so boton_facebook_registro_unico is reported.
   */
  @NonNull
  public static FragmentRegistroEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // The block never completes normally: it either returns a binding or breaks out. The code
    // after it therefore runs only when a view is missing.
    missingId: {
      // Example: if this card is found but the next button is not, id holds
      // R.id.boton_iniciar_sesion_registro_unico at the break, and the message names that id.
      id = R.id.boton_facebook_registro_unico;
      // The generic lookup is cast to the requested type on assignment. A view with this id that
      // is not a CardView fails here with ClassCastException, not with the missing-view message.
      CardView botonFacebookRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonFacebookRegistroUnico == null) {
        break missingId;
      }

      id = R.id.boton_iniciar_sesion_registro_unico;
      Button botonIniciarSesionRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonIniciarSesionRegistroUnico == null) {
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

      // Lookups run in this fixed order. When several views are missing, only the first one in the
      // sequence is ever reported.
      id = R.id.checkbox_mayor_edad;
      CheckBox checkboxMayorEdad = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMayorEdad == null) {
        break missingId;
      }

      id = R.id.checkbox_suscrip_marca;
      CheckBox checkboxSuscripMarca = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSuscripMarca == null) {
        break missingId;
      }

      id = R.id.checkboxes_error_text;
      TextView checkboxesErrorText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesErrorText == null) {
        break missingId;
      }

      id = R.id.customGoogleSignInBtn;
      RelativeLayout customGoogleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (customGoogleSignInBtn == null) {
        break missingId;
      }

      id = R.id.deacuerdo_error_text;
      TextView deacuerdoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (deacuerdoErrorText == null) {
        break missingId;
      }

      id = R.id.fh_nac_error_text;
      TextView fhNacErrorText = ViewBindings.findChildViewById(rootView, id);
      if (fhNacErrorText == null) {
        break missingId;
      }

      id = R.id.genero_error_text;
      TextView generoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (generoErrorText == null) {
        break missingId;
      }

      id = R.id.iniciar_session_btn;
      TextView iniciarSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (iniciarSessionBtn == null) {
        break missingId;
      }

      id = R.id.input_mail_registro_unico;
      UEEditMailLayout inputMailRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRegistroUnico == null) {
        break missingId;
      }

      id = R.id.input_password_registro_unico;
      UEEditPasswordLayout inputPasswordRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordRegistroUnico == null) {
        break missingId;
      }

      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.legal_text_1b;
      TextView legalText1b = ViewBindings.findChildViewById(rootView, id);
      if (legalText1b == null) {
        break missingId;
      }

      id = R.id.legal_text_2;
      TextView legalText2 = ViewBindings.findChildViewById(rootView, id);
      if (legalText2 == null) {
        break missingId;
      }

      id = R.id.radiobtn_no;
      RadioButton radiobtnNo = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnNo == null) {
        break missingId;
      }

      id = R.id.radiobtn_si;
      RadioButton radiobtnSi = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnSi == null) {
        break missingId;
      }

      id = R.id.radiogroup_deacuerdo;
      RadioGroup radiogroupDeacuerdo = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupDeacuerdo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The scroll container must carry its own id somewhere under the root for this lookup to
      // succeed.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.suscripcion_marca_checkbox_lay;
      LinearLayout suscripcionMarcaCheckboxLay = ViewBindings.findChildViewById(rootView, id);
      if (suscripcionMarcaCheckboxLay == null) {
        break missingId;
      }

      id = R.id.text_mayor_edad;
      TextView textMayorEdad = ViewBindings.findChildViewById(rootView, id);
      if (textMayorEdad == null) {
        break missingId;
      }

      id = R.id.text_suscrip_marca;
      TextView textSuscripMarca = ViewBindings.findChildViewById(rootView, id);
      if (textSuscripMarca == null) {
        break missingId;
      }

      id = R.id.txtRegistroSocialTitle;
      TextView txtRegistroSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistroSocialTitle == null) {
        break missingId;
      }

      id = R.id.ventajas_registro_layout;
      LinearLayout ventajasRegistroLayout = ViewBindings.findChildViewById(rootView, id);
      if (ventajasRegistroLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all 26 lookups succeed, so a wrong root type shows
      // up as ClassCastException and never hides a missing view.
      return new FragmentRegistroEmailBinding((LinearLayout) rootView, botonFacebookRegistroUnico,
          botonIniciarSesionRegistroUnico, botonLinkedinRegistroUnico, botonPrincipalRegistroUnico,
          checkboxMayorEdad, checkboxSuscripMarca, checkboxesErrorText, customGoogleSignInBtn,
          deacuerdoErrorText, fhNacErrorText, generoErrorText, iniciarSessionBtn,
          inputMailRegistroUnico, inputPasswordRegistroUnico, legalText, legalText1b, legalText2,
          radiobtnNo, radiobtnSi, radiogroupDeacuerdo, scrollView, suscripcionMarcaCheckboxLay,
          textMayorEdad, textSuscripMarca, txtRegistroSocialTitle, ventajasRegistroLayout);
    }
    // Turns the numeric id into its full resource name, for example
    // <package>:id/checkbox_mayor_edad. This call throws Resources.NotFoundException for an id
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example "Missing required view with ID:
    // <package>:id/legal_text_2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
