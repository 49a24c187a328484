/*
 * Exposes the views of the fragment_configuracion layout as typed fields, with a ScrollView as the
 * root. inflate builds the hierarchy and delegates to bind. bind looks up thirteen required
 * children by id, one after another, and passes them to the private constructor. Most of them are
 * TextViewCustomFont views; the rest are a TextView, an ImageView and a LinearLayout. If any
 * lookup fails, bind throws rather than returning a partly filled binding.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

public final class FragmentConfiguracionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextViewCustomFont ajustesApariencia;

    @NonNull
    public final TextViewCustomFont ajustesCompartir;

    @NonNull
    public final TextViewCustomFont ajustesConsentimiento;

    @NonNull
    public final TextViewCustomFont ajustesContacta;

    @NonNull
    public final TextViewCustomFont ajustesDebug;

    @NonNull
    public final TextViewCustomFont ajustesIdioma;

    @NonNull
    public final TextViewCustomFont ajustesPolitica;

    @NonNull
    public final TextViewCustomFont ajustesTerminos;

    @NonNull
    public final TextViewCustomFont ajustesValorar;

    /**
     * Declared as a plain TextView, unlike the ajustes fields around it, so bind casts the view
     * under ajustes_version only to TextView.
     */
    @NonNull
    public final TextView ajustesVersion;

    @NonNull
    public final ImageView logoMarcaAjustes;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final TextViewCustomFont notificacionTest;

    /**
     * Private: bind is the only caller and passes only views it has found.
     */
    private FragmentConfiguracionBinding(@NonNull ScrollView rootView,
            @NonNull TextViewCustomFont ajustesApariencia,
            @NonNull TextViewCustomFont ajustesCompartir,
            @NonNull TextViewCustomFont ajustesConsentimiento,
            @NonNull TextViewCustomFont ajustesContacta, @NonNull TextViewCustomFont ajustesDebug,
            @NonNull TextViewCustomFont ajustesIdioma, @NonNull TextViewCustomFont ajustesPolitica,
            @NonNull TextViewCustomFont ajustesTerminos,
            @NonNull TextViewCustomFont ajustesValorar, @NonNull TextView ajustesVersion,
            @NonNull ImageView logoMarcaAjustes, @NonNull LinearLayout mainContainer,
            @NonNull TextViewCustomFont notificacionTest) {
        this.rootView = rootView;
        this.ajustesApariencia = ajustesApariencia;
        this.ajustesCompartir = ajustesCompartir;
        this.ajustesConsentimiento = ajustesConsentimiento;
        this.ajustesContacta = ajustesContacta;
        this.ajustesDebug = ajustesDebug;
        this.ajustesIdioma = ajustesIdioma;
        this.ajustesPolitica = ajustesPolitica;
        this.ajustesTerminos = ajustesTerminos;
        this.ajustesValorar = ajustesValorar;
        this.ajustesVersion = ajustesVersion;
        this.logoMarcaAjustes = logoMarcaAjustes;
        this.mainContainer = mainContainer;
        this.notificacionTest = notificacionTest;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent; the returned root is left detached and gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater hands back the ScrollView root rather than
        // parent; the parent still supplies layout params. When attachToParent is true the root is
        // added manually, which needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_configuracion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfiguracionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All thirteen lookups share one failure exit: each writes its id into id before searching
        // and breaks on null, so after the block id holds the first missing view in this order.
        // For instance, with ajustes_debug and notificacion_test both absent, checking stops at
        // ajustes_debug and only that name is reported.
        missingId: {
            id = R.id.ajustes_apariencia;
            // findChildViewById returns the view cast to the declared type, so a view of another
            // class under this id fails with ClassCastException rather than yielding null.
            TextViewCustomFont ajustesApariencia = ViewBindings.findChildViewById(rootView, id);
            if (ajustesApariencia == null) {
                break missingId;
            }

            id = R.id.ajustes_compartir;
            TextViewCustomFont ajustesCompartir = ViewBindings.findChildViewById(rootView, id);
            if (ajustesCompartir == null) {
                break missingId;
            }

            id = R.id.ajustes_consentimiento;
            TextViewCustomFont ajustesConsentimiento = ViewBindings.findChildViewById(rootView, id);
            if (ajustesConsentimiento == null) {
                break missingId;
            }

            id = R.id.ajustes_contacta;
            TextViewCustomFont ajustesContacta = ViewBindings.findChildViewById(rootView, id);
            if (ajustesContacta == null) {
                break missingId;
            }

            id = R.id.ajustes_debug;
            TextViewCustomFont ajustesDebug = ViewBindings.findChildViewById(rootView, id);
            if (ajustesDebug == null) {
                break missingId;
            }

            id = R.id.ajustes_idioma;
            TextViewCustomFont ajustesIdioma = ViewBindings.findChildViewById(rootView, id);
            if (ajustesIdioma == null) {
                break missingId;
            }

            id = R.id.ajustes_politica;
            TextViewCustomFont ajustesPolitica = ViewBindings.findChildViewById(rootView, id);
            if (ajustesPolitica == null) {
                break missingId;
            }

            id = R.id.ajustes_terminos;
            TextViewCustomFont ajustesTerminos = ViewBindings.findChildViewById(rootView, id);
            if (ajustesTerminos == null) {
                break missingId;
            }

            id = R.id.ajustes_valorar;
            TextViewCustomFont ajustesValorar = ViewBindings.findChildViewById(rootView, id);
            if (ajustesValorar == null) {
                break missingId;
            }

            id = R.id.ajustes_version;
            TextView ajustesVersion = ViewBindings.findChildViewById(rootView, id);
            if (ajustesVersion == null) {
                break missingId;
            }

            id = R.id.logo_marca_ajustes;
            ImageView logoMarcaAjustes = ViewBindings.findChildViewById(rootView, id);
            if (logoMarcaAjustes == null) {
                break missingId;
            }

            // The search covers only views below rootView, so the ScrollView root itself can never
            // match this id.
            id = R.id.main_container;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.notificacion_test;
            TextViewCustomFont notificacionTest = ViewBindings.findChildViewById(rootView, id);
            if (notificacionTest == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a ScrollView; another type throws
            // ClassCastException here.
            return new FragmentConfiguracionBinding((ScrollView) rootView, ajustesApariencia,
                    ajustesCompartir, ajustesConsentimiento, ajustesContacta, ajustesDebug,
                    ajustesIdioma, ajustesPolitica, ajustesTerminos, ajustesValorar, ajustesVersion,
                    logoMarcaAjustes, mainContainer, notificacionTest);
        }
        // Reached only by break; getResourceName turns the numeric id into a readable name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
