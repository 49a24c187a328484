/*
 * Binds narracion_section_item, whose layout root is a single TextViewCustomFont and needs no
 * child lookups. bind casts the given view and passes it to the constructor twice, so getRoot and
 * narracionAutor return the same object.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

import java.util.Objects;

public final class NarracionSectionItemBinding implements ViewBinding {
  @NonNull
  private final TextViewCustomFont rootView;

  @NonNull
  public final TextViewCustomFont narracionAutor;

  private NarracionSectionItemBinding(@NonNull TextViewCustomFont rootView,
      @NonNull TextViewCustomFont narracionAutor) {
    this.rootView = rootView;
    this.narracionAutor = narracionAutor;
  }

  @Override
  @NonNull
  public TextViewCustomFont getRoot() {
    return rootView;
  }

  @NonNull
  public static NarracionSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true throws a NullPointerException at addView.
   */
  @NonNull
  public static NarracionSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.narracion_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarracionSectionItemBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null view produces a NullPointerException with the
    // message rootView, not a missing-id report.
    Objects.requireNonNull(rootView, "rootView");
    // A root of any other class fails this cast with ClassCastException.
    TextViewCustomFont rootView_ = (TextViewCustomFont) rootView;

    return new NarracionSectionItemBinding((TextViewCustomFont) rootView, rootView_);
  }
}
