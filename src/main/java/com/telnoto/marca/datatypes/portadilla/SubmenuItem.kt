/*
 * Parcelable holder for a submenu entry: a name, an image string and a nested MenuItem.
 * createFromParcel reads back in the same order writeToParcel writes: name, menuItem, img.
 */
package com.telnoto.marca.datatypes.portadilla

import android.os.Parcel
import android.os.Parcelable

import com.ue.projects.framework.uemenu.datatypes.MenuItem

data class SubmenuItem(
		var name : String? = null,
		var menuItem : MenuItem? = null,
		var img : String? = null
) : Parcelable {

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<SubmenuItem> {
		override fun createFromParcel(parcel: Parcel): SubmenuItem {
			return SubmenuItem(
					parcel.readString(),
					parcel.readParcelable(SubmenuItem::class.java.classLoader),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<SubmenuItem?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeParcelable(menuItem, flags)
		dest.writeString(img)
	}
}
