/*
 * Binds the tooltip_partidazo_cope layout: a RelativeLayout root, also exposed as
 * tooltipRadioMarca, holding two ImageViews (cancel, tool) and two TextViewCustomFont views
 * (title_name, title_radio). inflate creates the root unattached and optionally adds it to parent.
 * bind then looks up the four children by id in a fixed order. The first child not found aborts
 * binding with a NullPointerException naming its id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class TooltipPartidazoCopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextViewCustomFont titleName;

  @NonNull
  public final TextViewCustomFont titleRadio;

  @NonNull
  public final ImageView tool;

  @NonNull
  public final RelativeLayout tooltipRadioMarca;

  private TooltipPartidazoCopeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull TextViewCustomFont titleName, @NonNull TextViewCustomFont titleRadio,
      @NonNull ImageView tool, @NonNull RelativeLayout tooltipRadioMarca) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.titleName = titleName;
    this.titleRadio = titleRadio;
    this.tool = tool;
    this.tooltipRadioMarca = tooltipRadioMarca;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipPartidazoCopeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is paired with false, so no addView call is made on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipPartidazoCopeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the RelativeLayout root that bind casts, rather than parent.
    View root = inflater.inflate(R.layout.tooltip_partidazo_cope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipPartidazoCopeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order cancel, title_name, title_radio, tool. When cancel and title_name
    // exist but title_radio does not, the break leaves id as R.id.title_radio, and the message
    // names that view.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextViewCustomFont titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_radio;
      TextViewCustomFont titleRadio = ViewBindings.findChildViewById(rootView, id);
      if (titleRadio == null) {
        break missingId;
      }

      id = R.id.tool;
      ImageView tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The root needs no lookup. It is cast and passed twice, as both root and tooltipRadioMarca,
      // and a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout tooltipRadioMarca = (RelativeLayout) rootView;

      return new TooltipPartidazoCopeBinding((RelativeLayout) rootView, cancel, titleName,
          titleRadio, tool, tooltipRadioMarca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
