/*
 * Builds a debug settings screen whose switches read and write boolean flags in the default
 * SharedPreferences, plus a text field for overriding the master URL. Each switch starts from its
 * stored value in onViewCreated and writes back through apply() on every toggle. The feed-mode
 * switch also passes its new value straight to the application instance. The interstitial
 * singleton's interaction-area flag is set in onCreate and cleared in onDestroy, so it spans the
 * fragment's whole lifetime rather than only its view.
 */
package com.telnoto.marca.fragments.ajustes

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import com.telnoto.marca.R
import com.telnoto.marca.application.UEApplication
import com.telnoto.marca.fragments.BaseFragment
import com.ue.projects.framework.dfplibrary.dfp.interstitial.InterstitialDFPSingleton

class DebugModeFragment  : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() : DebugModeFragment{
            return DebugModeFragment()
        }
    }

    override fun analiticaStart() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the reset in onDestroy; the flag stays set even while the view is destroyed
        // and recreated.
        InterstitialDFPSingleton.getInstance().setInteractionArea(true)
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        return inflater.inflate(R.layout.fragment_debug_mode,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All values here live in the app-wide default preferences, so any other code reading the
        // same keys sees these changes once apply() has written them.
        val sharedPreferences= PreferenceManager.getDefaultSharedPreferences(view.context)
        var loginObligatorioSwitch=view.findViewById<SwitchCompat>(R.id.login_obligatorio_debug_switch)
        // A missing key reads as false, so on a fresh install every switch starts off.
        val prefUseLogin=sharedPreferences.getBoolean("use_mandatory_login_v2", false)
        loginObligatorioSwitch.isChecked=prefUseLogin
        // The listener is attached after isChecked is set, so restoring the stored state does not
        // cause a redundant write.
        loginObligatorioSwitch.setOnCheckedChangeListener{ _: CompoundButton, b: Boolean ->
            sharedPreferences.edit().putBoolean("use_mandatory_login_v2",b).apply()
        }

        val taboolaSwitch=view.findViewById<SwitchCompat>(R.id.taboola_feed_debug_switch)
        val prefUseTaboola=sharedPreferences.getBoolean("USE_FEED_MODE", false)
        taboolaSwitch.isChecked=prefUseTaboola
        taboolaSwitch.setOnCheckedChangeListener{ _: CompoundButton, b: Boolean ->
            sharedPreferences.edit().putBoolean("USE_FEED_MODE",b).apply()
            // Besides persisting the flag, the application is told at once, so the change does not
            // wait for the preference to be read again.
            UEApplication.getInstance().setTaboolaFeedEnabled(b)
        }

        val analiticaSwitch=view.findViewById<SwitchCompat>(R.id.analitica_debug_switch)
        val prefUseAnaliticaDebug=sharedPreferences.getBoolean("use_analitica_debug", false)
        analiticaSwitch.isChecked=prefUseAnaliticaDebug
        analiticaSwitch.setOnCheckedChangeListener{ _: CompoundButton, b: Boolean ->
            sharedPreferences.edit().putBoolean("use_analitica_debug",b).apply()
        }

        val publiSwitch=view.findViewById<SwitchCompat>(R.id.publi_debug_switch)
        val prefUsePubliDebugMode=sharedPreferences.getBoolean("use_publi_debug", false)
        publiSwitch.isChecked=prefUsePubliDebugMode
        publiSwitch.setOnCheckedChangeListener{ _: CompoundButton, b: Boolean ->
            sharedPreferences.edit().putBoolean("use_publi_debug",b).apply()
        }

        val masterUrlButton=view.findViewById<Button>(R.id.master_debug_button)
        val masterUrlEdittext=view.findViewById<EditText>(R.id.master_debug_edittext)
        // An absent key comes back as an empty string here.
        val prefMasterUrlDebug=sharedPreferences.getString("master_url_debug","")
        // The field is prefilled only with a custom URL; an absent, empty or default value leaves
        // it empty, matching the save rule below.
        if(!prefMasterUrlDebug.isNullOrEmpty() && prefMasterUrlDebug != "https://cdn.example/master/app-master-android.json" ){
            masterUrlEdittext.setText(prefMasterUrlDebug)
        }
        masterUrlButton.setOnClickListener {
            val s = masterUrlEdittext.text.toString()
            // An empty field stores the default master URL, so after a press the key holds a
            // non-empty value; text made only of spaces is not empty and is stored as typed.
            val use = if (s.isEmpty()) "https://cdn.example/master/app-master-android.json" else s
            sharedPreferences.edit().putString("master_url_debug", use).apply()
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy to undo what onCreate set.
        InterstitialDFPSingleton.getInstance().setInteractionArea(false)
        super.onDestroy()
    }
}
