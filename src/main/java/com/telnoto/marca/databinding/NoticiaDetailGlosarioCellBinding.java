/*
 * Binds the LinearLayout cell from the noticia_detail_glosario_cell layout to an inner
 * LinearLayout container and a custom-font title. Both inflate overloads end in bind. bind
 * searches for the container, then the title, and either wraps them with the root in a holder
 * whose fields never change or throws naming the first id not found.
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

public final class NoticiaDetailGlosarioCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout because bind casts the found view, so a view of another type under this
   * id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout noticiaDetailGlosarioCellContainer;

  @NonNull
  public final TextViewCustomFont noticiaDetailGlosarioCellTitle;

  private NoticiaDetailGlosarioCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noticiaDetailGlosarioCellContainer,
      @NonNull TextViewCustomFont noticiaDetailGlosarioCellTitle) {
    this.rootView = rootView;
    this.noticiaDetailGlosarioCellContainer = noticiaDetailGlosarioCellContainer;
    this.noticiaDetailGlosarioCellTitle = noticiaDetailGlosarioCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailGlosarioCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailGlosarioCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params. The root joins the parent solely through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.noticia_detail_glosario_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailGlosarioCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so with the container present but the title missing, the break
    // leaves id at the title's id and the message names it.
    missingId: {
      id = R.id.noticia_detail_glosario_cell_container;
      LinearLayout noticiaDetailGlosarioCellContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailGlosarioCellContainer == null) {
        break missingId;
      }

      id = R.id.noticia_detail_glosario_cell_title;
      TextViewCustomFont noticiaDetailGlosarioCellTitle =
          (TextViewCustomFont) ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailGlosarioCellTitle == null) {
        break missingId;
      }

      return new NoticiaDetailGlosarioCellBinding((LinearLayout) rootView,
          noticiaDetailGlosarioCellContainer, noticiaDetailGlosarioCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
