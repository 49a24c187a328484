/*
 * Binds the clasificacion_ciclismo_item_header layout, a LinearLayout root holding three text
 * views. Callers inflate through the overloads or bind an existing tree. bind resolves each text
 * view in a fixed order and returns an immutable holder only when all three are present. Otherwise
 * it throws an exception naming the first absent id.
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

public final class ClasificacionCiclismoItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the private constructor and never reassigned, like every other field here.
   */
  @NonNull
  public final TextView classificationHeaderName;

  @NonNull
  public final TextView classificationHeaderPoints;

  @NonNull
  public final TextView classificationHeaderTeam;

  private ClasificacionCiclismoItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classificationHeaderName,
      @NonNull TextView classificationHeaderPoints, @NonNull TextView classificationHeaderTeam) {
    this.rootView = rootView;
    this.classificationHeaderName = classificationHeaderName;
    this.classificationHeaderPoints = classificationHeaderPoints;
    this.classificationHeaderTeam = classificationHeaderTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasificacionCiclismoItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasificacionCiclismoItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; when attaching is requested, the root is added explicitly
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.clasificacion_ciclismo_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasificacionCiclismoItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three lookups one shared exit to the error path, with id
    // identifying the failure.
    missingId: {
      id = R.id.classification_header_name;
      TextView classificationHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (classificationHeaderName == null) {
        break missingId;
      }

      id = R.id.classification_header_points;
      TextView classificationHeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (classificationHeaderPoints == null) {
        break missingId;
      }

      id = R.id.classification_header_team;
      TextView classificationHeaderTeam = ViewBindings.findChildViewById(rootView, id);
      if (classificationHeaderTeam == null) {
        break missingId;
      }

      // Reached only when name, points and team views were all found. A root that is not a
      // LinearLayout fails at this cast.
      return new ClasificacionCiclismoItemHeaderBinding((LinearLayout) rootView,
          classificationHeaderName, classificationHeaderPoints, classificationHeaderTeam);
    }
    // The resource name of the failing id goes into the message. If the name view is missing, it
    // is reported before any missing points or team view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
