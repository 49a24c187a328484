/*
 * Binds the fragment_resultados_futbol layout: inflate builds the tree and always ends in bind.
 * bind looks up nine children by id in a fixed order and passes them, with the root cast to
 * LinearLayout, to the private constructor. Seven of them are kept as views. The error and
 * progress children are wrapped in nested bindings as soon as each is found. Every child is
 * required, and the first one absent stops bind with a NullPointerException naming its id.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

public final class FragmentResultadosFutbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dfpBannerContainer;

  /**
   * The ids behind the classification fields contain a double underscore that the field names
   * drop. Search for the two-underscore id when editing the layout.
   */
  @NonNull
  public final UeCmsItemErrorBinding fragmentClassificationErrorView;

  @NonNull
  public final UeCmsListProgressBinding fragmentClassificationProgressView;

  @NonNull
  public final SwipeRefreshLayout fragmentClassificationRefreshContainer;

  @NonNull
  public final RecyclerView fragmentClassificationRw;

  @NonNull
  public final FrameLayout resultadoHeader;

  @NonNull
  public final ImageView resultadoHeaderJornadaAnterior;

  @NonNull
  public final TextView resultadoHeaderJornadaNombre;

  @NonNull
  public final ImageView resultadoHeaderJornadaSiguiente;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type (two
   * FrameLayouts, two ImageViews), so a swap would compile and silently mix up fields.
   */
  private FragmentResultadosFutbolBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dfpBannerContainer,
      @NonNull UeCmsItemErrorBinding fragmentClassificationErrorView,
      @NonNull UeCmsListProgressBinding fragmentClassificationProgressView,
      @NonNull SwipeRefreshLayout fragmentClassificationRefreshContainer,
      @NonNull RecyclerView fragmentClassificationRw, @NonNull FrameLayout resultadoHeader,
      @NonNull ImageView resultadoHeaderJornadaAnterior,
      @NonNull TextView resultadoHeaderJornadaNombre,
      @NonNull ImageView resultadoHeaderJornadaSiguiente) {
    this.rootView = rootView;
    this.dfpBannerContainer = dfpBannerContainer;
    this.fragmentClassificationErrorView = fragmentClassificationErrorView;
    this.fragmentClassificationProgressView = fragmentClassificationProgressView;
    this.fragmentClassificationRefreshContainer = fragmentClassificationRefreshContainer;
    this.fragmentClassificationRw = fragmentClassificationRw;
    this.resultadoHeader = resultadoHeader;
    this.resultadoHeaderJornadaAnterior = resultadoHeaderJornadaAnterior;
    this.resultadoHeaderJornadaNombre = resultadoHeaderJornadaNombre;
    this.resultadoHeaderJornadaSiguiente = resultadoHeaderJornadaSiguiente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultadosFutbolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultadosFutbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching happens below, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_resultados_futbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultadosFutbolBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.dfp_banner_container;
      // The cycling results binding looks up this same id. Each bind call searches only under its
      // own root, so the two layouts do not interfere.
      FrameLayout dfpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dfpBannerContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__error_view;
      // Kept as a plain View, because only the nested binding built from it is stored in a field.
      View fragmentClassificationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationErrorView == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining lookups, so if it throws, no later
      // id is checked.
      UeCmsItemErrorBinding binding_fragmentClassificationErrorView = UeCmsItemErrorBinding.bind(fragmentClassificationErrorView);

      id = R.id.fragment_classification__progress_view;
      View fragmentClassificationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationProgressView == null) {
        break missingId;
      }
      UeCmsListProgressBinding binding_fragmentClassificationProgressView = UeCmsListProgressBinding.bind(fragmentClassificationProgressView);

      id = R.id.fragment_classification__refresh_container;
      SwipeRefreshLayout fragmentClassificationRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRefreshContainer == null) {
        break missingId;
      }

      id = R.id.fragment_classification__rw;
      RecyclerView fragmentClassificationRw = ViewBindings.findChildViewById(rootView, id);
      if (fragmentClassificationRw == null) {
        break missingId;
      }

      id = R.id.resultado_header;
      // The two image views and the text below are looked up from the root, not from this header.
      // They only need to sit somewhere under the root.
      FrameLayout resultadoHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultadoHeader == null) {
        break missingId;
      }

      id = R.id.resultado_header_jornada_anterior;
      ImageView resultadoHeaderJornadaAnterior = ViewBindings.findChildViewById(rootView, id);
      if (resultadoHeaderJornadaAnterior == null) {
        break missingId;
      }

      id = R.id.resultado_header_jornada_nombre;
      TextView resultadoHeaderJornadaNombre = ViewBindings.findChildViewById(rootView, id);
      if (resultadoHeaderJornadaNombre == null) {
        break missingId;
      }

      id = R.id.resultado_header_jornada_siguiente;
      // Example: if only this last view is missing, eight lookups and both nested binds have run.
      // id holds R.id.resultado_header_jornada_siguiente, and that name is reported.
      ImageView resultadoHeaderJornadaSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (resultadoHeaderJornadaSiguiente == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all nine lookups succeed. A different root
      // type then fails with ClassCastException.
      return new FragmentResultadosFutbolBinding((LinearLayout) rootView, dfpBannerContainer,
          binding_fragmentClassificationErrorView, binding_fragmentClassificationProgressView,
          fragmentClassificationRefreshContainer, fragmentClassificationRw, resultadoHeader,
          resultadoHeaderJornadaAnterior, resultadoHeaderJornadaNombre,
          resultadoHeaderJornadaSiguiente);
    }
    // Turns the numeric id into its package:id/name form so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
