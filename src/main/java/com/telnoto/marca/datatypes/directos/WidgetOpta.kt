/*
 * A parcelable holder for three nullable strings: an API id, a URL and a second URL named for
 * odds. createFromParcel reads them back in the same order writeToParcel writes them.
 */
package com.telnoto.marca.datatypes.directos

import android.os.Parcel
import android.os.Parcelable

class WidgetOpta(
        var apiId: String? = null,
        var url: String? = null,
        var urlCuotas: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidgetOpta> {
            override fun createFromParcel(source: Parcel): WidgetOpta = WidgetOpta(
                    source.readString(),
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<WidgetOpta?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * The read order in CREATOR must stay apiId, url, urlCuotas, or the values will land in the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(apiId)
            writeString(url)
            writeString(urlCuotas)
        }
    }
}
