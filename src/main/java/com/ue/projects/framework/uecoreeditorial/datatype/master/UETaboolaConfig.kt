/*
 * Carries Taboola settings as a mutable data class, and @Parcelize generates its Parcelable code,
 * so an instance can be written to a Parcel together with its nested test settings.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only usaTaboola has a default; every other parameter is nullable but must still be passed, even
 * as null.
 */
@Parcelize
data class UETaboolaConfig(
    var usaTaboola: Boolean = false,
    var mode: String?,
    var publisher: String?,
    var publisherEn: String?,
    var pageType: String?,
    var placement: String?,
    var placementFeed: String?,
    var modeSubs: String?,
    var placementSubs: String?,
    var targetType: String?,
    var articleCount: Int?,
    var articleSize: Int?,
    var numItemsNative: Int?,
    var numItemsNativeFeed: Int?,
    var taboolaTestAB: UETaboolaTestAB?
) : Parcelable
