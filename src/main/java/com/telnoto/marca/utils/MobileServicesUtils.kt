/*
 * Wraps Firebase setup and messaging. init starts FirebaseApp, and getMessagingToken asks
 * FirebaseMessaging for the token and passes a non-empty one to FCMServer.fcmRegister.
 * isHmsAvailable reports false for any context.
 */
package com.telnoto.marca.utils

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.telnoto.marca.notifications.FCMServer
import com.telnoto.marca.notifications.MessagingCallback

class MobileServicesUtils {

    companion object {
        fun isHmsAvailable(context : Context?) : Boolean {
            return false
        }

        fun init(context: Context) {
            FirebaseApp.initializeApp(context)
        }

        fun getMessagingToken(context : Context?, callback : MessagingCallback? = null) {
            context?.let {
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    // The callback fires only when the task succeeded, including when reading the
                    // result throws RuntimeExecutionException. A failed task or a null context
                    // never calls it.
                    if(it.isComplete) {
                        if(it.isSuccessful) {
                            try {
                                val token = it.result
                                if (!TextUtils.isEmpty(token)) {
                                    FCMServer.fcmRegister(context, token)
                                }
                            } catch (e: RuntimeExecutionException) {
                                e.printStackTrace()
                            }
                            callback?.onComplete()
                        }
                    }
                }
            }
        }
    }
}
