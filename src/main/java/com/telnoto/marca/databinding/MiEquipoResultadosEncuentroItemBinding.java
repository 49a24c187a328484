/*
 * Gives typed access to the eleven child views of a row whose root is a LinearLayout: seven
 * TextViewCustomFonts, two FlagImageViews and two LinearLayouts. inflate builds the row, attaches
 * it if asked, and passes the root to bind. bind looks up every child by id, and all of them are
 * required. The first missing child stops the lookups and raises a NullPointerException naming
 * that child's id, so any binding that exists has no null fields.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.views.FlagImageView;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class MiEquipoResultadosEncuentroItemBinding implements ViewBinding {
  /**
   * The row's own root, returned by getRoot; bind fills it by casting the view it receives to this
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosItemCanalTv;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosItemHeader;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosItemHour;

  @NonNull
  public final FlagImageView miEquipoResultadosItemLocalFlag;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosItemLocalTeam;

  @NonNull
  public final LinearLayout miEquipoResultadosItemPendingContainer;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosItemResult;

  @NonNull
  public final LinearLayout miEquipoResultadosItemResultContainer;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosItemState;

  @NonNull
  public final FlagImageView miEquipoResultadosItemVisitFlag;

  @NonNull
  public final TextViewCustomFont miEquipoResultadosItemVisitTeam;

  private MiEquipoResultadosEncuentroItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCustomFont miEquipoResultadosItemCanalTv,
      @NonNull TextViewCustomFont miEquipoResultadosItemHeader,
      @NonNull TextViewCustomFont miEquipoResultadosItemHour,
      @NonNull FlagImageView miEquipoResultadosItemLocalFlag,
      @NonNull TextViewCustomFont miEquipoResultadosItemLocalTeam,
      @NonNull LinearLayout miEquipoResultadosItemPendingContainer,
      @NonNull TextViewCustomFont miEquipoResultadosItemResult,
      @NonNull LinearLayout miEquipoResultadosItemResultContainer,
      @NonNull TextViewCustomFont miEquipoResultadosItemState,
      @NonNull FlagImageView miEquipoResultadosItemVisitFlag,
      @NonNull TextViewCustomFont miEquipoResultadosItemVisitTeam) {
    this.rootView = rootView;
    this.miEquipoResultadosItemCanalTv = miEquipoResultadosItemCanalTv;
    this.miEquipoResultadosItemHeader = miEquipoResultadosItemHeader;
    this.miEquipoResultadosItemHour = miEquipoResultadosItemHour;
    this.miEquipoResultadosItemLocalFlag = miEquipoResultadosItemLocalFlag;
    this.miEquipoResultadosItemLocalTeam = miEquipoResultadosItemLocalTeam;
    this.miEquipoResultadosItemPendingContainer = miEquipoResultadosItemPendingContainer;
    this.miEquipoResultadosItemResult = miEquipoResultadosItemResult;
    this.miEquipoResultadosItemResultContainer = miEquipoResultadosItemResultContainer;
    this.miEquipoResultadosItemState = miEquipoResultadosItemState;
    this.miEquipoResultadosItemVisitFlag = miEquipoResultadosItemVisitFlag;
    this.miEquipoResultadosItemVisitTeam = miEquipoResultadosItemVisitTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiEquipoResultadosEncuentroItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiEquipoResultadosEncuentroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens on the next
    // lines, and they need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mi_equipo_resultados_encuentro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing any required
    // child fails here in both cases.
    return bind(root);
  }

  @NonNull
  public static MiEquipoResultadosEncuentroItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the missing required view.
    int id;
    // The eleven lookups run in field order, and the first one that returns null breaks out with
    // id set to its id. For example, if both flags are missing, the local flag check fails first,
    // the message names mi_equipo_resultados_item_local_flag, and the visit flag is never looked
    // up.
    missingId: {
      id = R.id.mi_equipo_resultados_item_canal_tv;
      TextViewCustomFont miEquipoResultadosItemCanalTv = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemCanalTv == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_header;
      TextViewCustomFont miEquipoResultadosItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemHeader == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_hour;
      TextViewCustomFont miEquipoResultadosItemHour = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemHour == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_local_flag;
      FlagImageView miEquipoResultadosItemLocalFlag = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemLocalFlag == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_local_team;
      TextViewCustomFont miEquipoResultadosItemLocalTeam = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemLocalTeam == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_pending_container;
      LinearLayout miEquipoResultadosItemPendingContainer = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemPendingContainer == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_result;
      TextViewCustomFont miEquipoResultadosItemResult = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemResult == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_result_container;
      LinearLayout miEquipoResultadosItemResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemResultContainer == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_state;
      TextViewCustomFont miEquipoResultadosItemState = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemState == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_visit_flag;
      FlagImageView miEquipoResultadosItemVisitFlag = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemVisitFlag == null) {
        break missingId;
      }

      id = R.id.mi_equipo_resultados_item_visit_team;
      TextViewCustomFont miEquipoResultadosItemVisitTeam = ViewBindings.findChildViewById(rootView, id);
      if (miEquipoResultadosItemVisitTeam == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; the cast requires the view given to bind to be
      // a LinearLayout and throws a ClassCastException otherwise.
      return new MiEquipoResultadosEncuentroItemBinding((LinearLayout) rootView,
          miEquipoResultadosItemCanalTv, miEquipoResultadosItemHeader, miEquipoResultadosItemHour,
          miEquipoResultadosItemLocalFlag, miEquipoResultadosItemLocalTeam,
          miEquipoResultadosItemPendingContainer, miEquipoResultadosItemResult,
          miEquipoResultadosItemResultContainer, miEquipoResultadosItemState,
          miEquipoResultadosItemVisitFlag, miEquipoResultadosItemVisitTeam);
    }
    // Turns the numeric id left by the break into its resource name, so the exception shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
