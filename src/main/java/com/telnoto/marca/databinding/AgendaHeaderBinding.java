/*
 * Binds the agenda_header layout, whose LinearLayout root must contain one TextView with id
 * agenda_section. Either inflate overload creates the tree and passes its root to bind. bind looks
 * up the text view and throws NullPointerException naming the id if it is absent; otherwise the
 * private constructor stores both references in final fields.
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

public final class AgendaHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agendaSection;

  private AgendaHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView agendaSection) {
    this.rootView = rootView;
    this.agendaSection = agendaSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the view is attached by hand, so bind works on the layout
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.agenda_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.agenda_section;
      TextView agendaSection = ViewBindings.findChildViewById(rootView, id);
      if (agendaSection == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing agenda_section is reported
      // before a wrong root type would be.
      return new AgendaHeaderBinding((LinearLayout) rootView, agendaSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
