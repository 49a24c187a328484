/*
 * Binds the alignment_data_layout layout, holding its LinearLayout root plus three TextViews and
 * one ImageView with ids coachNameTextView, escudoImageView, formationTextView and
 * teamNameTextView. The inflate overloads create the tree and hand the root to bind, which looks
 * up the four children in that order. If any child is absent, bind throws NullPointerException
 * with the name of the first missing id. Otherwise it passes the views to the private constructor,
 * which keeps them in final fields.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class AlignmentDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coachNameTextView;

  @NonNull
  public final ImageView escudoImageView;

  @NonNull
  public final TextView formationTextView;

  @NonNull
  public final TextView teamNameTextView;

  /**
   * Private, so instances exist only after bind has confirmed all four children.
   */
  private AlignmentDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coachNameTextView, @NonNull ImageView escudoImageView,
      @NonNull TextView formationTextView, @NonNull TextView teamNameTextView) {
    this.rootView = rootView;
    this.coachNameTextView = coachNameTextView;
    this.escudoImageView = escudoImageView;
    this.formationTextView = formationTextView;
    this.teamNameTextView = teamNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlignmentDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlignmentDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root, not the parent, is what bind gets. A true
    // attachToParent adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.alignment_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlignmentDataLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. For example, if escudoImageView is absent,
    // coachNameTextView is found first, the break leaves id as R.id.escudoImageView, and the last
    // two ids are never searched.
    missingId: {
      id = R.id.coachNameTextView;
      TextView coachNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (coachNameTextView == null) {
        break missingId;
      }

      id = R.id.escudoImageView;
      ImageView escudoImageView = ViewBindings.findChildViewById(rootView, id);
      if (escudoImageView == null) {
        break missingId;
      }

      id = R.id.formationTextView;
      TextView formationTextView = ViewBindings.findChildViewById(rootView, id);
      if (formationTextView == null) {
        break missingId;
      }

      id = R.id.teamNameTextView;
      TextView teamNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTextView == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root of another type throws
      // ClassCastException at this point.
      return new AlignmentDataLayoutBinding((LinearLayout) rootView, coachNameTextView,
          escudoImageView, formationTextView, teamNameTextView);
    }
    // The id from the failed lookup is converted to its resource name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
