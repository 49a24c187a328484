/*
 * Binds the fragment_configuracion_notificacion_equipos layout, whose root is a FrameLayout, to
 * typed fields. inflate creates the hierarchy and hands its root to bind. bind resolves eight
 * required children by id, wraps the included error and progress layouts in their own bindings,
 * and then calls the private constructor. Binding fails with an exception when any child is
 * absent, so a returned instance has all fields set.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;

public final class FragmentConfiguracionNotificacionEquiposBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView eligeEquipoContainer;

    @NonNull
    public final LinearLayout eligeEquipoContent;

    /**
     * Nested binding for the included error layout, built in bind from the view under
     * elige_equipo_error.
     */
    @NonNull
    public final UeCmsItemErrorBinding eligeEquipoError;

    @NonNull
    public final RadioButton eligeEquipoPrimera;

    @NonNull
    public final UeCmsListProgressBinding eligeEquipoProgress;

    @NonNull
    public final SegmentedGroup eligeEquipoSegmented;

    @NonNull
    public final RadioButton eligeEquipoSegunda;

    @NonNull
    public final TextView settingsNotificationSelectTeam;

    /**
     * Private; the sole caller is bind, which passes only views it has found.
     */
    private FragmentConfiguracionNotificacionEquiposBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView eligeEquipoContainer,
            @NonNull LinearLayout eligeEquipoContent,
            @NonNull UeCmsItemErrorBinding eligeEquipoError,
            @NonNull RadioButton eligeEquipoPrimera,
            @NonNull UeCmsListProgressBinding eligeEquipoProgress,
            @NonNull SegmentedGroup eligeEquipoSegmented,
            @NonNull RadioButton eligeEquipoSegunda,
            @NonNull TextView settingsNotificationSelectTeam) {
        this.rootView = rootView;
        this.eligeEquipoContainer = eligeEquipoContainer;
        this.eligeEquipoContent = eligeEquipoContent;
        this.eligeEquipoError = eligeEquipoError;
        this.eligeEquipoPrimera = eligeEquipoPrimera;
        this.eligeEquipoProgress = eligeEquipoProgress;
        this.eligeEquipoSegmented = eligeEquipoSegmented;
        this.eligeEquipoSegunda = eligeEquipoSegunda;
        this.settingsNotificationSelectTeam = settingsNotificationSelectTeam;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfiguracionNotificacionEquiposBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfiguracionNotificacionEquiposBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the FrameLayout root instead of parent, which
        // is what bind needs; attaching is done by hand next. attachToParent true with a null
        // parent makes parent.addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_configuracion_notificacion_equipos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfiguracionNotificacionEquiposBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each check sets id before searching, so a break leaves id naming the view that was not
        // found, and the checks run in the order written. For example, if elige_equipo_primera and
        // elige_equipo_segunda are both missing, the container, content and error lookups pass,
        // the block exits at elige_equipo_primera and only that id is reported.
        missingId: {
            id = R.id.elige_equipo_container;
            RecyclerView eligeEquipoContainer = ViewBindings.findChildViewById(rootView, id);
            if (eligeEquipoContainer == null) {
                break missingId;
            }

            id = R.id.elige_equipo_content;
            LinearLayout eligeEquipoContent = ViewBindings.findChildViewById(rootView, id);
            if (eligeEquipoContent == null) {
                break missingId;
            }

            id = R.id.elige_equipo_error;
            View eligeEquipoError = ViewBindings.findChildViewById(rootView, id);
            if (eligeEquipoError == null) {
                break missingId;
            }
            // Runs after the null check, so the included layout's binding is built from an
            // existing view; the progress view is handled the same way.
            UeCmsItemErrorBinding binding_eligeEquipoError = UeCmsItemErrorBinding.bind(eligeEquipoError);

            id = R.id.elige_equipo_primera;
            RadioButton eligeEquipoPrimera = ViewBindings.findChildViewById(rootView, id);
            if (eligeEquipoPrimera == null) {
                break missingId;
            }

            id = R.id.elige_equipo_progress;
            View eligeEquipoProgress = ViewBindings.findChildViewById(rootView, id);
            if (eligeEquipoProgress == null) {
                break missingId;
            }
            UeCmsListProgressBinding binding_eligeEquipoProgress = UeCmsListProgressBinding.bind(eligeEquipoProgress);

            id = R.id.elige_equipo_segmented;
            // The found view is cast to SegmentedGroup; a view of a different class under this id
            // throws ClassCastException instead of yielding null.
            SegmentedGroup eligeEquipoSegmented = ViewBindings.findChildViewById(rootView, id);
            if (eligeEquipoSegmented == null) {
                break missingId;
            }

            id = R.id.elige_equipo_segunda;
            RadioButton eligeEquipoSegunda = ViewBindings.findChildViewById(rootView, id);
            if (eligeEquipoSegunda == null) {
                break missingId;
            }

            id = R.id.settings_notification_select_team;
            TextView settingsNotificationSelectTeam = ViewBindings.findChildViewById(rootView, id);
            if (settingsNotificationSelectTeam == null) {
                break missingId;
            }

            // Assumes the layout root is a FrameLayout; a different root type fails this cast.
            return new FragmentConfiguracionNotificacionEquiposBinding((FrameLayout) rootView,
                    eligeEquipoContainer, eligeEquipoContent, binding_eligeEquipoError,
                    eligeEquipoPrimera, binding_eligeEquipoProgress, eligeEquipoSegmented,
                    eligeEquipoSegunda, settingsNotificationSelectTeam);
        }
        // Only reached through break; the resource name of id makes the error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
