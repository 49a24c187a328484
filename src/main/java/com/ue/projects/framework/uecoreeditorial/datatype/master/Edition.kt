/*
 * Holds one edition's settings (country, URLs, logos, identifiers, nested widget and
 * recommendation configs, a string map, flags and a block id list) and lets Android pass them
 * through a Parcel. writeToParcel writes every property in a fixed order. The nested Creator
 * rebuilds an Edition by reading values back in that same order straight into the constructor's
 * positional parameters. Nullable nested objects and the map are each preceded by an int marker
 * that the reader checks before reading their body. Adding, removing or reordering a property
 * needs the same change in the writer, the reader and the constructor order.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

/**
 * All parameters have defaults, so an empty Edition() is valid. The order of parameters is what
 * createFromParcel relies on, because it passes values by position.
 */
class Edition (
        var countryCode: String? = null,
        var countryName: String? = null,
        var urlMenu: String? = null,
        var urlAudio: String? = null,
        var urlDfp: String? = null,
        var logo: String? = null,
        var logoDark: String? = null,
        var idSite: String? = null,
        var urlPublisher: String? = null,
        var urlPublisherThumb: String? = null,
        var urlPublisherThumbCache: String? = null,
        var urlMediaPro: String? = null,
        var urlParser: String? = null,
        var urlNotifServices: String? = null,
        var urlApiDirectoEditorial: String? = null,
        var idNotifications: String? = null,
        var prefijoNoticias: String? = null,
        var prefijoDirectos: String? = null, var
        commentsBaseUrl: String? = null,
        var widgetOptaConfig: UEWidgetOptaConfig? = null,
        var recommendation: UERecommendation? = null,
        var configuration: Map<String, String>? = null,
        var isUseAtomos: Boolean = false,
        var isUseAtomosAds: Boolean = false,
        var isUseDirectosHibridos: Boolean = false,
        var isActiveSignwall: Boolean = false,
        val analyticsMonitoryUrl: String? = null,
        var listBlockIdsAvailable: List<String>? = null,
) : Parcelable{
    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the nineteen strings first, then the two nested objects, the map, the four flags,
     * analyticsMonitoryUrl and the list, matching the order of reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(urlMenu)
        parcel.writeString(urlAudio)
        parcel.writeString(urlDfp)
        parcel.writeString(logo)
        parcel.writeString(logoDark)
        parcel.writeString(idSite)
        parcel.writeString(urlPublisher)
        parcel.writeString(urlPublisherThumb)
        parcel.writeString(urlPublisherThumbCache)
        parcel.writeString(urlMediaPro)
        parcel.writeString(urlParser)
        parcel.writeString(urlNotifServices)
        parcel.writeString(urlApiDirectoEditorial)
        parcel.writeString(idNotifications)
        parcel.writeString(prefijoNoticias)
        parcel.writeString(prefijoDirectos)
        parcel.writeString(commentsBaseUrl)

        // The 0 or 1 marker lets the reader return null without reading a nested object; writing
        // the object without the marker would shift every later read.
        if (widgetOptaConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            widgetOptaConfig!!.writeToParcel(parcel, flags)
        }

        if (recommendation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommendation!!.writeToParcel(parcel, flags)
        }

        // A map with two entries is written as 1, 2, key1, value1, key2, value2; a null map is
        // written as a single 0.
        if (configuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(configuration!!.size)
            for ((key, value) in configuration!!) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        // Each flag takes one int, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isUseAtomos) 1 else 0)
        parcel.writeInt(if (isUseAtomosAds) 1 else 0)
        parcel.writeInt(if (isUseDirectosHibridos) 1 else 0)
        parcel.writeInt(if (isActiveSignwall) 1 else 0)
        parcel.writeString(analyticsMonitoryUrl)
        // writeStringList handles a null list, and createStringArrayList on the reading side gives
        // it back as null.
        parcel.writeStringList(listBlockIdsAvailable)
    }
    /**
     * Reads in the writer's order, and each readInt marker is used before the value it guards.
     */
    class Creator : Parcelable.Creator<Edition> {
        override fun createFromParcel(parcelIn: Parcel): Edition {
            return Edition(
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    if (parcelIn.readInt() == 0) null else UEWidgetOptaConfig.CREATOR.createFromParcel(parcelIn),
                    if (parcelIn.readInt() == 0) null else UERecommendation.CREATOR.createFromParcel(parcelIn),
                    if (parcelIn.readInt() == 0)
                        null
                    else {
                        // The entry count comes after the presence marker and sizes the map up
                        // front.
                        val items = parcelIn.readInt()
                        // Entries are stored as read, without rejecting null keys or values
                        val map: MutableMap<String?, String?> = LinkedHashMap(items)

                        // Each pass reads the key first, then the value, matching the writer's
                        // key-then-value order; LinkedHashMap keeps the written order.
                        for (i in 0 until items) {
                            map[parcelIn.readString()] = parcelIn.readString()
                        }

                        // The cast is unchecked, so the map's declared type does not rule out the
                        // nulls stored above.
                        @Suppress("UNCHECKED_CAST")
                        (map as Map<String, String>)
                    },
                    parcelIn.readInt() != 0,
                    parcelIn.readInt() != 0,
                    parcelIn.readInt() != 0,
                    parcelIn.readInt() != 0,
                    parcelIn.readString(),
                    parcelIn.createStringArrayList(),
            )
        }

        /**
         * Gives an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<Edition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Edition> = Creator()
    }
}
