/*
 * Turns the portadilla_block_carousel layout into an object with one typed field per required
 * child view. inflate builds the view tree from that layout and passes its root to bind. bind
 * looks up six children by id and either constructs the holder or throws, naming the id it could
 * not find. The private constructor runs only after every lookup succeeds, so each public field is
 * non-null for the life of an instance, and all of them sit under the root returned by getRoot.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class PortadillaBlockCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group marcatvGroupHeader;

  @NonNull
  public final ImageView marcatvImgHeader;

  @NonNull
  public final TextView marcatvLbShowAll;

  @NonNull
  public final RecyclerView marcatvRwContent;

  @NonNull
  public final View marcatvViewDivider;

  @NonNull
  public final View marcatvViewDividerHeader;

  private PortadillaBlockCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group marcatvGroupHeader, @NonNull ImageView marcatvImgHeader,
      @NonNull TextView marcatvLbShowAll, @NonNull RecyclerView marcatvRwContent,
      @NonNull View marcatvViewDivider, @NonNull View marcatvViewDividerHeader) {
    this.rootView = rootView;
    this.marcatvGroupHeader = marcatvGroupHeader;
    this.marcatvImgHeader = marcatvImgHeader;
    this.marcatvLbShowAll = marcatvLbShowAll;
    this.marcatvRwContent = marcatvRwContent;
    this.marcatvViewDivider = marcatvViewDivider;
    this.marcatvViewDividerHeader = marcatvViewDividerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortadillaBlockCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static PortadillaBlockCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params while inflate still
    // returns the layout's own root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.portadilla_block_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortadillaBlockCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so after a break id names the view that failed. For
    // example, if only the header image is absent, id holds R.id.marcatv__img__header and the four
    // later lookups never run.
    missingId: {
      id = R.id.marcatv__group__header;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id.
      Group marcatvGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (marcatvGroupHeader == null) {
        break missingId;
      }

      id = R.id.marcatv__img__header;
      ImageView marcatvImgHeader = ViewBindings.findChildViewById(rootView, id);
      if (marcatvImgHeader == null) {
        break missingId;
      }

      id = R.id.marcatv__lb__show_all;
      TextView marcatvLbShowAll = ViewBindings.findChildViewById(rootView, id);
      if (marcatvLbShowAll == null) {
        break missingId;
      }

      id = R.id.marcatv__rw__content;
      RecyclerView marcatvRwContent = ViewBindings.findChildViewById(rootView, id);
      if (marcatvRwContent == null) {
        break missingId;
      }

      id = R.id.marcatv__view__divider;
      View marcatvViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (marcatvViewDivider == null) {
        break missingId;
      }

      id = R.id.marcatv__view__divider_header;
      View marcatvViewDividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (marcatvViewDividerHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new PortadillaBlockCarouselBinding((ConstraintLayout) rootView, marcatvGroupHeader,
          marcatvImgHeader, marcatvLbShowAll, marcatvRwContent, marcatvViewDivider,
          marcatvViewDividerHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
