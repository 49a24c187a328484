/*
 * Binds the fragment_login_recuperacion_password layout, rooted in a RelativeLayout, to a button,
 * an email input and a text layout from the shared component library. inflate produces the tree
 * and passes it to bind. bind resolves the three ids in order and returns the holder, or throws
 * naming the first id that is absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;

public final class FragmentLoginRecuperacionPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonPrincipalRegistroUnico;

  @NonNull
  public final UEEditMailLayout inputMailRegistroUnico;

  /**
   * Typed as UETextViewLayout, so the element with this id must be of that type or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UETextViewLayout parrafoTextoRegistroUnico;

  private FragmentLoginRecuperacionPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button botonPrincipalRegistroUnico,
      @NonNull UEEditMailLayout inputMailRegistroUnico,
      @NonNull UETextViewLayout parrafoTextoRegistroUnico) {
    this.rootView = rootView;
    this.botonPrincipalRegistroUnico = botonPrincipalRegistroUnico;
    this.inputMailRegistroUnico = inputMailRegistroUnico;
    this.parrafoTextoRegistroUnico = parrafoTextoRegistroUnico;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRecuperacionPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRecuperacionPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attachment to the addView below, which runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_recuperacion_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRecuperacionPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.boton_principal_registro_unico;
      Button botonPrincipalRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (botonPrincipalRegistroUnico == null) {
        break missingId;
      }

      id = R.id.input_mail_registro_unico;
      UEEditMailLayout inputMailRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (inputMailRegistroUnico == null) {
        break missingId;
      }

      id = R.id.parrafo_texto_registro_unico;
      UETextViewLayout parrafoTextoRegistroUnico = ViewBindings.findChildViewById(rootView, id);
      if (parrafoTextoRegistroUnico == null) {
        break missingId;
      }

      // Only reached when all three views were found; the cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentLoginRecuperacionPasswordBinding((RelativeLayout) rootView,
          botonPrincipalRegistroUnico, inputMailRegistroUnico, parrafoTextoRegistroUnico);
    }
    // id is the last id assigned before the break, so a missing parrafo_texto_registro_unico is
    // reported even though the two earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
