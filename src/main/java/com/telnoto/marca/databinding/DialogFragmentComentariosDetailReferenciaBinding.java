/*
 * Gives typed access to the dialog_fragment_comentarios_detail_referencia layout: two
 * TextViewCustomFont views under a LinearLayout root. inflate creates the tree and passes it to
 * bind, which resolves both views by id and builds the instance through the private constructor.
 * Callers reach the views only through the returned binding.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class DialogFragmentComentariosDetailReferenciaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont dialogFragmentComentariosDetailReferenciaText;

  /**
   * Shares the fav_ok id name with the binding for the limite favoritos dialog, where the view is
   * a plain TextView. Each binding searches only the root it is given, so the two never mix.
   */
  @NonNull
  public final TextViewCustomFont favOk;

  private DialogFragmentComentariosDetailReferenciaBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont dialogFragmentComentariosDetailReferenciaText,
      @NonNull TextViewCustomFont favOk) {
    this.rootView = rootView;
    this.dialogFragmentComentariosDetailReferenciaText = dialogFragmentComentariosDetailReferenciaText;
    this.favOk = favOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentComentariosDetailReferenciaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentComentariosDetailReferenciaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching lets the inflater derive layout params yet still
    // return the inflated root. bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_comentarios_detail_referencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentComentariosDetailReferenciaBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The long text view is searched before fav_ok. If both are missing, id holds
    // R.id.dialog_fragment_comentarios_detail_referencia_text when the block exits, and the
    // message names that view.
    missingId: {
      id = R.id.dialog_fragment_comentarios_detail_referencia_text;
      TextViewCustomFont dialogFragmentComentariosDetailReferenciaText = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentComentariosDetailReferenciaText == null) {
        break missingId;
      }

      id = R.id.fav_ok;
      TextViewCustomFont favOk = ViewBindings.findChildViewById(rootView, id);
      if (favOk == null) {
        break missingId;
      }

      return new DialogFragmentComentariosDetailReferenciaBinding((LinearLayout) rootView,
          dialogFragmentComentariosDetailReferenciaText, favOk);
    }
    // Runs only after a break, turning the id left by the failed lookup into its resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
