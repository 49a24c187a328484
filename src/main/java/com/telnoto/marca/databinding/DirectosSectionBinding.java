/*
 * Wraps the directos_section layout: two TextViewCustomFont fields and an ImageView under a
 * LinearLayout root. inflate builds the tree from that layout and hands it to bind, which finds
 * directos_header_competition, then directos_header_competition_icono, then directos_num_header. A
 * binding is constructed only once all three exist; the first one absent produces a
 * NullPointerException naming it.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

@SuppressWarnings("all")
public final class DirectosSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont directosHeaderCompetition;

  @NonNull
  public final ImageView directosHeaderCompetitionIcono;

  @NonNull
  public final TextViewCustomFont directosNumHeader;

  private DirectosSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont directosHeaderCompetition,
      @NonNull ImageView directosHeaderCompetitionIcono,
      @NonNull TextViewCustomFont directosNumHeader) {
    this.rootView = rootView;
    this.directosHeaderCompetition = directosHeaderCompetition;
    this.directosHeaderCompetitionIcono = directosHeaderCompetitionIcono;
    this.directosNumHeader = directosNumHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectosSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectosSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The tree is attached by the explicit addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.directos_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectosSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.directos_header_competition;
      TextViewCustomFont directosHeaderCompetition = ViewBindings.findChildViewById(rootView, id);
      if (directosHeaderCompetition == null) {
        break missingId;
      }

      id = R.id.directos_header_competition_icono;
      // If a view with this ID exists but is not an ImageView, this assignment fails with
      // ClassCastException instead of taking the null branch.
      ImageView directosHeaderCompetitionIcono = ViewBindings.findChildViewById(rootView, id);
      if (directosHeaderCompetitionIcono == null) {
        break missingId;
      }

      id = R.id.directos_num_header;
      TextViewCustomFont directosNumHeader = ViewBindings.findChildViewById(rootView, id);
      if (directosNumHeader == null) {
        break missingId;
      }

      return new DirectosSectionBinding((LinearLayout) rootView, directosHeaderCompetition,
          directosHeaderCompetitionIcono, directosNumHeader);
    }
    // If the icon is missing, id equals R.id.directos_header_competition_icono at this point, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
