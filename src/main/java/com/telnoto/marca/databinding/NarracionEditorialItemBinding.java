/*
 * Wraps the narracion_editorial_item layout in an object that exposes its LinearLayout root and
 * seventeen required descendant views as final fields. Callers can use either inflate overload,
 * and both end in bind, or they can pass an already inflated view straight to bind. bind finds
 * every child by id and throws a NullPointerException naming the first one that is absent. Only
 * after all lookups succeed does it run the private constructor, so a built instance never holds a
 * null field. The object keeps no other state and never changes after construction.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NarracionEditorialItemBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot. It is the same view given to bind,
   * narrowed by a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colaboratorMarginView;

  /**
   * Declared as a plain View, so any view class placed under this id is accepted. Only the id has
   * to match.
   */
  @NonNull
  public final View comentarioContinuousMomentAction;

  @NonNull
  public final TextView comentarioHora;

  @NonNull
  public final ImageView comentarioIcono;

  @NonNull
  public final FrameLayout comentarioLineContainer;

  @NonNull
  public final FrameLayout comentarioLineContainerTop;

  @NonNull
  public final TextView comentarioNarrador;

  @NonNull
  public final ImageView comentarioPunto;

  /**
   * Also a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View comentarioSeparadorAutor;

  @NonNull
  public final LinearLayout comentarioTextoContainer;

  @NonNull
  public final ImageView directoeditorialTwitterImage;

  @NonNull
  public final LinearLayout informationContainer;

  @NonNull
  public final LinearLayout narracionContainerVerticalLine;

  @NonNull
  public final LinearLayout narracionHeaderPinnedContainer;

  @NonNull
  public final TextView narracionLbHeaderTitle;

  @NonNull
  public final LinearLayout narrationCommentLayout;

  @NonNull
  public final LinearLayout narrationMainLayout;

  /**
   * Private, so bind is the only route to an instance. It stores its arguments as given and checks
   * none of them, relying on bind having rejected every null first.
   */
  private NarracionEditorialItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colaboratorMarginView, @NonNull View comentarioContinuousMomentAction,
      @NonNull TextView comentarioHora, @NonNull ImageView comentarioIcono,
      @NonNull FrameLayout comentarioLineContainer, @NonNull FrameLayout comentarioLineContainerTop,
      @NonNull TextView comentarioNarrador, @NonNull ImageView comentarioPunto,
      @NonNull View comentarioSeparadorAutor, @NonNull LinearLayout comentarioTextoContainer,
      @NonNull ImageView directoeditorialTwitterImage, @NonNull LinearLayout informationContainer,
      @NonNull LinearLayout narracionContainerVerticalLine,
      @NonNull LinearLayout narracionHeaderPinnedContainer,
      @NonNull TextView narracionLbHeaderTitle, @NonNull LinearLayout narrationCommentLayout,
      @NonNull LinearLayout narrationMainLayout) {
    this.rootView = rootView;
    this.colaboratorMarginView = colaboratorMarginView;
    this.comentarioContinuousMomentAction = comentarioContinuousMomentAction;
    this.comentarioHora = comentarioHora;
    this.comentarioIcono = comentarioIcono;
    this.comentarioLineContainer = comentarioLineContainer;
    this.comentarioLineContainerTop = comentarioLineContainerTop;
    this.comentarioNarrador = comentarioNarrador;
    this.comentarioPunto = comentarioPunto;
    this.comentarioSeparadorAutor = comentarioSeparadorAutor;
    this.comentarioTextoContainer = comentarioTextoContainer;
    this.directoeditorialTwitterImage = directoeditorialTwitterImage;
    this.informationContainer = informationContainer;
    this.narracionContainerVerticalLine = narracionContainerVerticalLine;
    this.narracionHeaderPinnedContainer = narracionHeaderPinnedContainer;
    this.narracionLbHeaderTitle = narracionLbHeaderTitle;
    this.narrationCommentLayout = narrationCommentLayout;
    this.narrationMainLayout = narrationMainLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static NarracionEditorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because the addView call below
   * dereferences it.
   */
  @NonNull
  public static NarracionEditorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. Passing parent still lets LayoutInflater build the
    // root's layout params from that parent's type.
    View root = inflater.inflate(R.layout.narracion_editorial_item, parent, false);
    if (attachToParent) {
      // Adding the view here, instead of letting inflate attach it, keeps root as the layout's own
      // top view. When LayoutInflater attaches, it returns the parent, and bind would receive the
      // wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarracionEditorialItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The labelled block works as a single exit. Any lookup that returns null breaks out with id
    // still set to the failing id, and the code after the block turns that into an error.
    missingId: {
      // Each step writes id before it searches, so id always names the lookup in progress.
      // Reordering these steps changes which view is reported when several are missing.
      id = R.id.colaborator_margin_view;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result is assigned to the declared type without a check, so a view of another class under
      // this id fails with ClassCastException instead of the missing-view error.
      LinearLayout colaboratorMarginView = ViewBindings.findChildViewById(rootView, id);
      if (colaboratorMarginView == null) {
        break missingId;
      }

      id = R.id.comentario_continuous_moment_action;
      View comentarioContinuousMomentAction = ViewBindings.findChildViewById(rootView, id);
      if (comentarioContinuousMomentAction == null) {
        break missingId;
      }

      id = R.id.comentario_hora;
      TextView comentarioHora = ViewBindings.findChildViewById(rootView, id);
      if (comentarioHora == null) {
        break missingId;
      }

      id = R.id.comentario_icono;
      ImageView comentarioIcono = ViewBindings.findChildViewById(rootView, id);
      if (comentarioIcono == null) {
        break missingId;
      }

      id = R.id.comentario_line_container;
      FrameLayout comentarioLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (comentarioLineContainer == null) {
        break missingId;
      }

      id = R.id.comentario_line_container_top;
      FrameLayout comentarioLineContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (comentarioLineContainerTop == null) {
        break missingId;
      }

      id = R.id.comentario_narrador;
      TextView comentarioNarrador = ViewBindings.findChildViewById(rootView, id);
      if (comentarioNarrador == null) {
        break missingId;
      }

      id = R.id.comentario_punto;
      ImageView comentarioPunto = ViewBindings.findChildViewById(rootView, id);
      if (comentarioPunto == null) {
        break missingId;
      }

      id = R.id.comentario_separador_autor;
      View comentarioSeparadorAutor = ViewBindings.findChildViewById(rootView, id);
      if (comentarioSeparadorAutor == null) {
        break missingId;
      }

      id = R.id.comentario_texto_container;
      LinearLayout comentarioTextoContainer = ViewBindings.findChildViewById(rootView, id);
      if (comentarioTextoContainer == null) {
        break missingId;
      }

      id = R.id.directoeditorial_twitter_image;
      ImageView directoeditorialTwitterImage = ViewBindings.findChildViewById(rootView, id);
      if (directoeditorialTwitterImage == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.narracion__container__vertical_line;
      LinearLayout narracionContainerVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (narracionContainerVerticalLine == null) {
        break missingId;
      }

      id = R.id.narracion_header_pinned_container;
      LinearLayout narracionHeaderPinnedContainer = ViewBindings.findChildViewById(rootView, id);
      if (narracionHeaderPinnedContainer == null) {
        break missingId;
      }

      id = R.id.narracion__lb__header_title;
      TextView narracionLbHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (narracionLbHeaderTitle == null) {
        break missingId;
      }

      id = R.id.narration_comment_layout;
      LinearLayout narrationCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (narrationCommentLayout == null) {
        break missingId;
      }

      id = R.id.narration_main_layout;
      LinearLayout narrationMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (narrationMainLayout == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned views. If the layout's root is not a
      // LinearLayout, the cast on rootView fails with ClassCastException even though every child
      // was found.
      return new NarracionEditorialItemBinding((LinearLayout) rootView, colaboratorMarginView,
          comentarioContinuousMomentAction, comentarioHora, comentarioIcono, comentarioLineContainer,
          comentarioLineContainerTop, comentarioNarrador, comentarioPunto, comentarioSeparadorAutor,
          comentarioTextoContainer, directoeditorialTwitterImage, informationContainer,
          narracionContainerVerticalLine, narracionHeaderPinnedContainer, narracionLbHeaderTitle,
          narrationCommentLayout, narrationMainLayout);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry. For
    // example, the name ends in id/comentario_hora when that lookup failed. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, so a layout
    // variant lacking any of these ids fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
