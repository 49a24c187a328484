/*
 * Works out once, at construction, which kind of device the app runs on, from the build model, the
 * manufacturer, a system feature and the UI mode, and keeps the result in platform.
 */
package com.welredor.android.context

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

internal class PlatformProviderImpl(
    val context: Context
): PlatformProvider {
    override val platform: Platform
    init {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // The checks run top to bottom and the first match wins. An Amazon "KF" device counts as
        // FIRE only if it lacks the fire_tv feature, and TV mode gives ANDROID_TV only when no
        // Amazon check matched.
        platform = when {
            manufacturer.contains("Amazon") && model.contains("AFT") -> {
                Platform.FIRE_TV
            }

            context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") -> {
                Platform.FIRE_TV
            }

            manufacturer.contains("Amazon") && model.contains("KF") -> {
                Platform.FIRE
            }

            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> {
                Platform.ANDROID_TV
            }

            else -> Platform.ANDROID
        }
    }
}
