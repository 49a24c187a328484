/*
 * Gives typed access to the fragment_elige_equipo layout: a RecyclerView, a content LinearLayout,
 * a header text view, a SegmentedGroup with two RadioButtons, and two included layouts for error
 * and progress. Each inflate overload inflates the layout and hands the root to bind. bind
 * resolves the eight children in field order, wraps the two includes in their own bindings, and
 * throws on the first ID it cannot find. When every lookup succeeds it returns an instance built
 * around the FrameLayout root.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class FragmentEligeEquipoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView eligeEquipoContainer;

  @NonNull
  public final LinearLayout eligeEquipoContent;

  /**
   * This field and eligeEquipoProgress below hold nested bindings for included layouts rather than
   * the included views themselves.
   */
  @NonNull
  public final UeCmsItemErrorBinding eligeEquipoError;

  @NonNull
  public final TextViewCustomFont eligeEquipoHeader;

  /**
   * The two RadioButtons are looked up on their own IDs, separately from the SegmentedGroup that
   * appears in the same layout.
   */
  @NonNull
  public final RadioButton eligeEquipoPrimera;

  @NonNull
  public final UeCmsListProgressBinding eligeEquipoProgress;

  @NonNull
  public final SegmentedGroup eligeEquipoSegmented;

  @NonNull
  public final RadioButton eligeEquipoSegunda;

  /**
   * This constructor is private, so every instance comes from bind with all nine views already
   * checked as non-null.
   */
  private FragmentEligeEquipoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView eligeEquipoContainer, @NonNull LinearLayout eligeEquipoContent,
      @NonNull UeCmsItemErrorBinding eligeEquipoError,
      @NonNull TextViewCustomFont eligeEquipoHeader, @NonNull RadioButton eligeEquipoPrimera,
      @NonNull UeCmsListProgressBinding eligeEquipoProgress,
      @NonNull SegmentedGroup eligeEquipoSegmented, @NonNull RadioButton eligeEquipoSegunda) {
    this.rootView = rootView;
    this.eligeEquipoContainer = eligeEquipoContainer;
    this.eligeEquipoContent = eligeEquipoContent;
    this.eligeEquipoError = eligeEquipoError;
    this.eligeEquipoHeader = eligeEquipoHeader;
    this.eligeEquipoPrimera = eligeEquipoPrimera;
    this.eligeEquipoProgress = eligeEquipoProgress;
    this.eligeEquipoSegmented = eligeEquipoSegmented;
    this.eligeEquipoSegunda = eligeEquipoSegunda;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEligeEquipoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEligeEquipoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_elige_equipo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEligeEquipoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID it searched for. For
    // example, if the first four children are found but elige_equipo_primera is missing, the
    // exception names elige_equipo_primera and the last three IDs are never searched.
    missingId: {
      id = R.id.elige_equipo_container;
      RecyclerView eligeEquipoContainer = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoContainer == null) {
        break missingId;
      }

      id = R.id.elige_equipo_content;
      LinearLayout eligeEquipoContent = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoContent == null) {
        break missingId;
      }

      id = R.id.elige_equipo_error;
      // The error include is fetched as a plain View and then wrapped by
      // UeCmsItemErrorBinding.bind before the remaining lookups continue.
      View eligeEquipoError = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoError == null) {
        break missingId;
      }
      UeCmsItemErrorBinding binding_eligeEquipoError = UeCmsItemErrorBinding.bind(eligeEquipoError);

      id = R.id.elige_equipo_header;
      TextViewCustomFont eligeEquipoHeader = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoHeader == null) {
        break missingId;
      }

      id = R.id.elige_equipo_primera;
      RadioButton eligeEquipoPrimera = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoPrimera == null) {
        break missingId;
      }

      id = R.id.elige_equipo_progress;
      // The progress include follows the same pattern, wrapped by UeCmsListProgressBinding.bind.
      View eligeEquipoProgress = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoProgress == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_eligeEquipoProgress = UeCmsListProgressBinding.bind(eligeEquipoProgress);

      id = R.id.elige_equipo_segmented;
      SegmentedGroup eligeEquipoSegmented = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoSegmented == null) {
        break missingId;
      }

      id = R.id.elige_equipo_segunda;
      RadioButton eligeEquipoSegunda = ViewBindings.findChildViewById(rootView, id);
      if (eligeEquipoSegunda == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentEligeEquipoBinding((FrameLayout) rootView, eligeEquipoContainer,
          eligeEquipoContent, binding_eligeEquipoError, eligeEquipoHeader, eligeEquipoPrimera,
          binding_eligeEquipoProgress, eligeEquipoSegmented, eligeEquipoSegunda);
    }
    // The missing ID is resolved to its resource name so the NullPointerException message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
