/*
 * Gives typed access to the views of the fragment_debug_mode layout. The layout holds four label
 * and SwitchCompat pairs, a master_debug text view with an EditText and a Button, and a
 * LinearLayout container. inflate builds the tree and delegates to bind. bind finds all twelve
 * children by id, failing on the first absent one, and passes them to the private constructor.
 * Instances hold only references set at construction.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class FragmentDebugModeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewCustomFont analiticaDebug;

  @NonNull
  public final SwitchCompat analiticaDebugSwitch;

  @NonNull
  public final TextViewCustomFont loginObligatorioDebug;

  @NonNull
  public final SwitchCompat loginObligatorioDebugSwitch;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView masterDebug;

  @NonNull
  public final Button masterDebugButton;

  @NonNull
  public final EditText masterDebugEdittext;

  @NonNull
  public final TextViewCustomFont publiDebug;

  @NonNull
  public final SwitchCompat publiDebugSwitch;

  @NonNull
  public final TextViewCustomFont taboolaFeedDebug;

  @NonNull
  public final SwitchCompat taboolaFeedDebugSwitch;

  private FragmentDebugModeBinding(@NonNull ScrollView rootView,
      @NonNull TextViewCustomFont analiticaDebug, @NonNull SwitchCompat analiticaDebugSwitch,
      @NonNull TextViewCustomFont loginObligatorioDebug,
      @NonNull SwitchCompat loginObligatorioDebugSwitch, @NonNull LinearLayout mainContainer,
      @NonNull TextView masterDebug, @NonNull Button masterDebugButton,
      @NonNull EditText masterDebugEdittext, @NonNull TextViewCustomFont publiDebug,
      @NonNull SwitchCompat publiDebugSwitch, @NonNull TextViewCustomFont taboolaFeedDebug,
      @NonNull SwitchCompat taboolaFeedDebugSwitch) {
    this.rootView = rootView;
    this.analiticaDebug = analiticaDebug;
    this.analiticaDebugSwitch = analiticaDebugSwitch;
    this.loginObligatorioDebug = loginObligatorioDebug;
    this.loginObligatorioDebugSwitch = loginObligatorioDebugSwitch;
    this.mainContainer = mainContainer;
    this.masterDebug = masterDebug;
    this.masterDebugButton = masterDebugButton;
    this.masterDebugEdittext = masterDebugEdittext;
    this.publiDebug = publiDebug;
    this.publiDebugSwitch = publiDebugSwitch;
    this.taboolaFeedDebug = taboolaFeedDebug;
    this.taboolaFeedDebugSwitch = taboolaFeedDebugSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and nothing attached, so the root's layout params come from the
    // layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own ScrollView. Otherwise the
    // inflater would hand back the parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_debug_mode, parent, false);
    // Adding the view afterwards gives the attached result without losing the root reference. A
    // null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that is missing.
    int id;
    // Each null lookup breaks out of this block to the throw below. The return inside is reached
    // only when all twelve views are found.
    missingId: {
      // The order of lookups decides which id is reported. With both publi_debug and
      // main_container absent, main_container fails first and is the one named.
      id = R.id.analitica_debug;
      TextViewCustomFont analiticaDebug = ViewBindings.findChildViewById(rootView, id);
      if (analiticaDebug == null) {
        break missingId;
      }

      id = R.id.analitica_debug_switch;
      SwitchCompat analiticaDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (analiticaDebugSwitch == null) {
        break missingId;
      }

      id = R.id.login_obligatorio_debug;
      TextViewCustomFont loginObligatorioDebug = ViewBindings.findChildViewById(rootView, id);
      if (loginObligatorioDebug == null) {
        break missingId;
      }

      id = R.id.login_obligatorio_debug_switch;
      SwitchCompat loginObligatorioDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginObligatorioDebugSwitch == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.master_debug;
      TextView masterDebug = ViewBindings.findChildViewById(rootView, id);
      if (masterDebug == null) {
        break missingId;
      }

      id = R.id.master_debug_button;
      Button masterDebugButton = ViewBindings.findChildViewById(rootView, id);
      if (masterDebugButton == null) {
        break missingId;
      }

      id = R.id.master_debug_edittext;
      EditText masterDebugEdittext = ViewBindings.findChildViewById(rootView, id);
      if (masterDebugEdittext == null) {
        break missingId;
      }

      id = R.id.publi_debug;
      TextViewCustomFont publiDebug = ViewBindings.findChildViewById(rootView, id);
      if (publiDebug == null) {
        break missingId;
      }

      id = R.id.publi_debug_switch;
      SwitchCompat publiDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publiDebugSwitch == null) {
        break missingId;
      }

      id = R.id.taboola_feed_debug;
      TextViewCustomFont taboolaFeedDebug = ViewBindings.findChildViewById(rootView, id);
      if (taboolaFeedDebug == null) {
        break missingId;
      }

      id = R.id.taboola_feed_debug_switch;
      SwitchCompat taboolaFeedDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (taboolaFeedDebugSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentDebugModeBinding((ScrollView) rootView, analiticaDebug,
          analiticaDebugSwitch, loginObligatorioDebug, loginObligatorioDebugSwitch, mainContainer,
          masterDebug, masterDebugButton, masterDebugEdittext, publiDebug, publiDebugSwitch,
          taboolaFeedDebug, taboolaFeedDebugSwitch);
    }
    // id still holds the value from the failed lookup, and getResourceName converts it into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
