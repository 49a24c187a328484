/*
 * Builds the settings list from a view binding and sends each row's click either to a sub-screen
 * or to a system intent. onAttach requires the host activity to implement SettingsFragmentListener
 * and reports to it the MenuItem that newInstance stored in the arguments. onCreateView makes this
 * fragment the click listener of every row, and onClick tells the rows apart by view id.
 * Sub-screens replace this fragment in its parent container and go on the back stack, the legal
 * pages open in WebViewActivity, and sharing, rating and contact go out as intents.
 */
package com.telnoto.marca.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.WebViewActivity;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.databinding.FragmentConfiguracionBinding;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.fragments.ajustes.ConfiguracionAparienciaFragment;
import com.telnoto.marca.fragments.ajustes.DebugModeFragment;
import com.telnoto.marca.fragments.ajustes.EditionConfigFragment;
import com.telnoto.marca.receivers.SharingBroadCastReceiver;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEUsuarioContactoConfig;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import io.didomi.sdk.Didomi;

/**
 * Settings screen: appearance, edition, consent, sharing, contact, rating, the legal pages and,
 * in debug mode, the debug settings. Appearance, edition and debug open over this screen in the
 * same container.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the menu item and onAttach reads it back.
     */
    private static final String ARG_VIEW_ITEM = "viewitem";
    /**
     * Shared-preferences key that the debug row sets to true on every tap; being public, it can be
     * read from outside this class.
     */
    public static final String PREF_DEBUG_MODE_ENABLED = "DEBUG_MODE_ENABLED";

    /**
     * The host activity, held from onAttach until onDetach.
     */
    private SettingsFragmentListener mListener;
    /**
     * Stays null when the fragment has no arguments, and is then reported to the host as null.
     */
    private MenuItem menuItem;
    private FragmentConfiguracionBinding mBinding;

    /**
     * The host is told when the screen is attached, with its menu item.
     */
    public interface SettingsFragmentListener {
        void onConfiguracionFragmentAttached(MenuItem mItem);
    }

    /**
     * The menu item goes into the arguments Bundle rather than a field because arguments survive
     * the fragment being recreated by the system.
     */
    public static SettingsFragment newInstance(MenuItem menuItem) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIEW_ITEM, menuItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a message naming the context, rather than with a bare cast error on
        // the next line.
        if (!(context instanceof SettingsFragmentListener)) {
            throw new ClassCastException(context + " must implement SettingsFragmentListener");
        }
        mListener = (SettingsFragmentListener) context;
        if (getArguments() != null) {
            menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
        }
        // The host is told on every attach, including re-attaches after recreation.
        mListener.onConfiguracionFragmentAttached(menuItem);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no reference to a detached activity is kept.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentConfiguracionBinding.inflate(inflater, container, false);
        // All clickable rows share the single onClick below; a row added to the layout only
        // responds if it is also listed here.
        View[] items = {mBinding.ajustesApariencia, mBinding.ajustesIdioma, mBinding.ajustesConsentimiento,
                mBinding.ajustesCompartir, mBinding.ajustesContacta, mBinding.ajustesValorar,
                mBinding.ajustesPolitica, mBinding.ajustesTerminos, mBinding.ajustesDebug};
        for (View item : items) {
            item.setOnClickListener(this);
        }
        // The notification test row is always hidden on this screen.
        mBinding.notificacionTest.setVisibility(View.GONE);
        // Version label as name followed by code in brackets, e.g. name 5.2.0 and code 520 give
        // "5.2.0 (520)".
        mBinding.ajustesVersion.setText(String.format("%s (%s)", Utils.getAppVersionName(getContext()),
                Utils.getAppVersionCode(getContext())));
        return mBinding.getRoot();
    }

    /**
     * Left empty: opening this screen sends no analytics from here.
     */
    @Override
    public void analiticaStart() {
    }

    @Override
    public void onClick(View v) {
        // A click that arrives after detach has no context and is ignored.
        Context context = getContext();
        if (context == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ajustes_apariencia) {
            open(new ConfiguracionAparienciaFragment());
        } else if (id == R.id.ajustes_idioma) {
            open(new EditionConfigFragment());
        } else if (id == R.id.ajustes_debug) {
            // Opening the debug screen also switches debug mode on persistently; nothing in this
            // class switches it off.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_DEBUG_MODE_ENABLED, true).apply();
            open(DebugModeFragment.Companion.newInstance());
        } else if (id == R.id.ajustes_consentimiento) {
            // The consent preferences need an activity to show in, so the tap does nothing without
            // one.
            if (getActivity() != null) {
                Didomi.getInstance().showPreferences(getActivity());
            }
        } else if (id == R.id.ajustes_compartir) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the app name followed by its store page, built from this app's
            // package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
            startActivity(SharingBroadCastReceiver.createChooser(context, sendIntent, null));
        } else if (id == R.id.ajustes_contacta) {
            contact(context);
        } else if (id == R.id.ajustes_valorar) {
            // A device with no app for the market scheme throws ActivityNotFoundException; it is
            // only logged and the tap has no visible effect.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ajustes_politica) {
            // Both legal pages are paths under UEApplication.WEB_ROOT, shown inside the app's
            // WebViewActivity.
            openWeb(UEApplication.WEB_ROOT + "/corporativo/proteccion-datos.html");
        } else if (id == R.id.ajustes_terminos) {
            openWeb(UEApplication.WEB_ROOT + "/corporativo/aviso-legal.html");
        }
    }

    private void open(Fragment fragment) {
        // The sub-screen takes this fragment's place in its parent view, so that view must exist
        // and be a ViewGroup; otherwise the tap is dropped.
        if (getView() == null || !(getView().getParent() instanceof ViewGroup)) {
            return;
        }
        // addToBackStack lets Back undo the replace and bring the settings list back.
        getParentFragmentManager().beginTransaction()
                .replace(((ViewGroup) getView().getParent()).getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openWeb(String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.ARG_URL, url);
        startActivity(intent);
    }

    /**
     * A mail to the apps team of the master's contact config, with the app and device data.
     */
    private void contact(Context context) {
        // A master without a config leaves contactConfig null, which ends in no address below.
        UEUsuarioContactoConfig contactConfig = UEMaster.getMaster(context).getmConfig() != null
                ? UEMaster.getMaster(context).getmConfig().getUsuarioContactoConfig() : null;
        // Prefers the mobile team's address and falls back to customer care when it is empty; e.g.
        // an empty mobile-team value and a set customer-care address mail customer care.
        String to = contactConfig != null ? (!TextUtils.isEmpty(contactConfig.getEquipoMoviles())
                ? contactConfig.getEquipoMoviles() : contactConfig.getAtencionCliente()) : null;
        // With no address from either field the tap does nothing.
        if (TextUtils.isEmpty(to)) {
            return;
        }
        // ACTION_SENDTO with a mailto Uri limits the choice to apps that handle mail.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // Two empty lines leave room for the user's text above the app name, the device model with
        // its SDK level (e.g. a model name then " - 33") and the version name.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n" + getString(R.string.app_name) + "\n"
                + Build.MODEL + " - " + Build.VERSION.SDK_INT + "\n" + Utils.getAppVersionName(context));
        startActivity(Intent.createChooser(emailIntent, null));
    }
}
