/*
 * Binds the RelativeLayout cell from the noticia_detail_ranking_cell layout to one inner
 * LinearLayout container. Both inflate overloads end in bind, which finds that container beneath
 * the root and returns a holder whose fields never change, or throws naming its id when it is
 * absent.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class NoticiaDetailRankingCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout because bind casts the found view, so a view of another type under
   * this id throws ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final LinearLayout noticiaDetailRankingCellContainer;

  private NoticiaDetailRankingCellBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noticiaDetailRankingCellContainer) {
    this.rootView = rootView;
    this.noticiaDetailRankingCellContainer = noticiaDetailRankingCellContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetailRankingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetailRankingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated for the parent's layout params but not attached. addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.noticia_detail_ranking_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetailRankingCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noticia_detail_ranking_cell_container;
      LinearLayout noticiaDetailRankingCellContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticiaDetailRankingCellContainer == null) {
        break missingId;
      }

      return new NoticiaDetailRankingCellBinding((RelativeLayout) rootView,
          noticiaDetailRankingCellContainer);
    }
    // Reached only after the container lookup broke out, so the message always names the container
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
