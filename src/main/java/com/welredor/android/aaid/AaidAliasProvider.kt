package com.welredor.android.aaid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.welredor.android.identity.AliasProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class AaidAliasProvider(private val context: Context): AliasProvider(TAG) {

    init {
        // The advertising ID lookup blocks, so it runs on the io scheduler instead of the
        // constructing thread.
        Single.fromCallable {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        }.subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    // Error getting the AAID - e.g. there is no Google Play for this user.
                    // No alias will be added.
                    // We still want to know about errors we didn't expect.
                    if (it !is IOException &&
                        it !is GooglePlayServicesNotAvailableException &&
                        it !is GooglePlayServicesRepairableException) {
                        reportError(it)
                    }
                },
                onSuccess = {
                    if (it.isLimitAdTrackingEnabled) {
                        // If AAID is opted out, remove the alias.
                        clearAlias()
                    } else {
                        setAlias(it.id)
                    }
                }
            )
    }

    companion object {
        private const val TAG = "aaid"
    }
}
