/*
 * Forwards call-state changes to a lambda: each received broadcast registers the receiver's
 * callback, if one has been assigned, with the system telephony manager.
 */
package com.telnoto.marca.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

class PhoneStateServiceReceiver : BroadcastReceiver() {

    /**
     * Stays null until assigned from outside; while it is null, broadcasts register nothing.
     */
    var callback: CustomTelephonyCallback? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        registerCustomTelephonyCallback(context)
    }

    fun registerCustomTelephonyCallback(context: Context?) {
        callback?.let {
            (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.registerTelephonyCallback(
                ContextCompat.getMainExecutor(context),
                it
            )
        }
    }

    class CustomTelephonyCallback(private val func: (Int) -> Unit) : TelephonyCallback(),
        TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            func.invoke(state)
        }
    }
}
