package com.ue.projects.framework.uecmsparser.datatypes

import android.os.Parcel
import android.os.Parcelable

/**
 * A run of front-page items that share an assigned block (a carousel, say), shown as one entry of
 * the list. Its assignedBlock is the block's id.
 */
class UEBlock(idBlock: String?, val items: List<CMSItem>) : CMSItem(assignedBlock = idBlock) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // items go before the CMSItem fields, so CREATOR must read them first.
        dest.writeList(items)
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UEBlock> = object : Parcelable.Creator<UEBlock> {
            override fun createFromParcel(parcel: Parcel): UEBlock {
                val items = ArrayList<CMSItem>()
                parcel.readList(items, CMSItem::class.java.classLoader)
                // readFromParcel replaces the null block id with the assignedBlock stored in the
                // parcel.
                return UEBlock(null, items).apply { readFromParcel(parcel) }
            }

            override fun newArray(size: Int): Array<UEBlock?> = arrayOfNulls(size)
        }
    }
}
