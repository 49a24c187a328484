/*
 * Resolves the fourteen child views of the fragment_marcamotor_coches_motos layout and keeps them
 * as final public fields: filter and content containers, navigation image and frame, a segmented
 * group with three radio buttons, two spinners and three text views. The inflate overloads create
 * the tree and always delegate to bind. bind checks each id in a fixed order and either returns a
 * fully populated binding or throws before any object exists. The constructor is private and
 * called only from bind after every null check, so no field is null on a returned instance.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;

public final class FragmentMarcamotorCochesMotosBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final ImageView imageBotonNavigation;

  @NonNull
  public final FrameLayout imageBotonNavigationLay;

  @NonNull
  public final FrameLayout marcaMotorContainer;

  @NonNull
  public final LinearLayout marcamotorContent;

  @NonNull
  public final RadioButton marcamotorMarcas;

  /**
   * The assignment in bind only succeeds if the view with this id is a SegmentedGroup or a
   * subclass; any other view type fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final SegmentedGroup marcamotorSegmented;

  @NonNull
  public final RadioButton marcamotorTipos;

  @NonNull
  public final RadioButton marcamotorTodos;

  @NonNull
  public final Spinner spinnerA;

  @NonNull
  public final Spinner spinnerB;

  @NonNull
  public final TextView textMarcamotorCategory;

  @NonNull
  public final TextView textMarcamotorIcon;

  @NonNull
  public final TextView textMarcamotorSubcategory;

  /**
   * Private, so an instance can only be obtained through bind, which passes in only views it has
   * already checked for null.
   */
  private FragmentMarcamotorCochesMotosBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout filterContainer, @NonNull ImageView imageBotonNavigation,
      @NonNull FrameLayout imageBotonNavigationLay, @NonNull FrameLayout marcaMotorContainer,
      @NonNull LinearLayout marcamotorContent, @NonNull RadioButton marcamotorMarcas,
      @NonNull SegmentedGroup marcamotorSegmented, @NonNull RadioButton marcamotorTipos,
      @NonNull RadioButton marcamotorTodos, @NonNull Spinner spinnerA, @NonNull Spinner spinnerB,
      @NonNull TextView textMarcamotorCategory, @NonNull TextView textMarcamotorIcon,
      @NonNull TextView textMarcamotorSubcategory) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.imageBotonNavigation = imageBotonNavigation;
    this.imageBotonNavigationLay = imageBotonNavigationLay;
    this.marcaMotorContainer = marcaMotorContainer;
    this.marcamotorContent = marcamotorContent;
    this.marcamotorMarcas = marcamotorMarcas;
    this.marcamotorSegmented = marcamotorSegmented;
    this.marcamotorTipos = marcamotorTipos;
    this.marcamotorTodos = marcamotorTodos;
    this.spinnerA = spinnerA;
    this.spinnerB = spinnerB;
    this.textMarcamotorCategory = textMarcamotorCategory;
    this.textMarcamotorIcon = textMarcamotorIcon;
    this.textMarcamotorSubcategory = textMarcamotorSubcategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarcamotorCochesMotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarcamotorCochesMotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params, and
    // inflate returns the root itself instead of the parent; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_marcamotor_coches_motos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarcamotorCochesMotosBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break leaves this block with id holding the id just tried, so the
    // exception names the first missing view in this order; if filter_container and
    // imageBotonNavigation exist but imageBotonNavigationLay does not, that last id is the one
    // reported.
    missingId: {
      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others in this method, and must be referenced
      // exactly as R.id.imageBotonNavigation.
      id = R.id.imageBotonNavigation;
      ImageView imageBotonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (imageBotonNavigation == null) {
        break missingId;
      }

      id = R.id.imageBotonNavigationLay;
      FrameLayout imageBotonNavigationLay = ViewBindings.findChildViewById(rootView, id);
      if (imageBotonNavigationLay == null) {
        break missingId;
      }

      id = R.id.marca_motor_container;
      FrameLayout marcaMotorContainer = ViewBindings.findChildViewById(rootView, id);
      if (marcaMotorContainer == null) {
        break missingId;
      }

      id = R.id.marcamotor_content;
      LinearLayout marcamotorContent = ViewBindings.findChildViewById(rootView, id);
      if (marcamotorContent == null) {
        break missingId;
      }

      id = R.id.marcamotor_marcas;
      RadioButton marcamotorMarcas = ViewBindings.findChildViewById(rootView, id);
      if (marcamotorMarcas == null) {
        break missingId;
      }

      id = R.id.marcamotor_segmented;
      SegmentedGroup marcamotorSegmented = ViewBindings.findChildViewById(rootView, id);
      if (marcamotorSegmented == null) {
        break missingId;
      }

      id = R.id.marcamotor_tipos;
      RadioButton marcamotorTipos = ViewBindings.findChildViewById(rootView, id);
      if (marcamotorTipos == null) {
        break missingId;
      }

      id = R.id.marcamotor_todos;
      RadioButton marcamotorTodos = ViewBindings.findChildViewById(rootView, id);
      if (marcamotorTodos == null) {
        break missingId;
      }

      id = R.id.spinner_a;
      Spinner spinnerA = ViewBindings.findChildViewById(rootView, id);
      if (spinnerA == null) {
        break missingId;
      }

      id = R.id.spinner_b;
      Spinner spinnerB = ViewBindings.findChildViewById(rootView, id);
      if (spinnerB == null) {
        break missingId;
      }

      id = R.id.text_marcamotor_category;
      TextView textMarcamotorCategory = ViewBindings.findChildViewById(rootView, id);
      if (textMarcamotorCategory == null) {
        break missingId;
      }

      id = R.id.text_marcamotor_icon;
      TextView textMarcamotorIcon = ViewBindings.findChildViewById(rootView, id);
      if (textMarcamotorIcon == null) {
        break missingId;
      }

      id = R.id.text_marcamotor_subcategory;
      TextView textMarcamotorSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (textMarcamotorSubcategory == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; a view tree with a different root
      // type fails here with ClassCastException after every child lookup has already passed.
      return new FragmentMarcamotorCochesMotosBinding((FrameLayout) rootView, filterContainer,
          imageBotonNavigation, imageBotonNavigationLay, marcaMotorContainer, marcamotorContent,
          marcamotorMarcas, marcamotorSegmented, marcamotorTipos, marcamotorTodos, spinnerA,
          spinnerB, textMarcamotorCategory, textMarcamotorIcon, textMarcamotorSubcategory);
    }
    // Reached only through a break; getResourceName turns the numeric id into a resource name, so
    // the message points at the missing layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
