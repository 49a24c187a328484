/*
 * Binds the calendario_motor_header layout, a LinearLayout root with a single required text view.
 * The inflate overloads build the tree and delegate to bind, which resolves that child or throws
 * with its resource name.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class CalendarioMotorHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarioMotorSectionHeaderCircuito;

  private CalendarioMotorHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarioMotorSectionHeaderCircuito) {
    this.rootView = rootView;
    this.calendarioMotorSectionHeaderCircuito = calendarioMotorSectionHeaderCircuito;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarioMotorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarioMotorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if given, only supplies layout parameters, and the
    // explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.calendario_motor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarioMotorHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, this is the only id that can end up in the error message.
      id = R.id.calendario_motor_section_header_circuito;
      TextView calendarioMotorSectionHeaderCircuito = ViewBindings.findChildViewById(rootView, id);
      if (calendarioMotorSectionHeaderCircuito == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CalendarioMotorHeaderBinding((LinearLayout) rootView,
          calendarioMotorSectionHeaderCircuito);
    }
    // Reached only when the text view is absent. The resource name makes the message identify it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
