/*
 * Holds one match's display values as nullable strings (teams, results, sub-results, sets, crest
 * URLs, period, state, time), plus a UEAdMarcador and two nullable flags, and makes them
 * Parcelable. Both the CREATOR and writeToParcel use the same fixed field order, so adding or
 * reordering a property means editing both in step.
 */
package com.telnoto.marca.datatypes.portadilla

import android.os.Parcel
import android.os.Parcelable

import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdMarcador

data class DirectoPatrocinado(
	var id : String? = null,
	var channelTv : String? = null,
	var teamLocal : String? = null,
	var teamVisit : String? = null,
	var resultLocal : String? = null,
	var resultVisit : String? = null,
	var subResultLocal : String? = null,
	var subResultVisit : String? = null,
	var resultSetsLocal : String? = null,
	var resultSetsVisit : String? = null,
	var escudoLocalUrl : String? = null,
	var shieldVisitUrl : String? = null,
	var patrocinio : UEAdMarcador? = null,
	var periodo : String? = null,
	var estado : String? = null,
	var hora : String? = null,
	var isLocalService : Boolean? = false,
	var isVisitService : Boolean? = false) : Parcelable {

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<DirectoPatrocinado> {
		override fun createFromParcel(parcel: Parcel): DirectoPatrocinado {
			// Arguments are positional, so each read must match the write order exactly. For each
			// Boolean, a first int of 0 gives null, and otherwise a second int gives the value.
			return DirectoPatrocinado(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readParcelable(DirectoPatrocinado::class.java.classLoader),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if(parcel.readInt() == 0) null else parcel.readInt() != 0,
				if(parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<DirectoPatrocinado?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(channelTv)
		parcel.writeString(teamLocal)
		parcel.writeString(teamVisit)
		parcel.writeString(resultLocal)
		parcel.writeString(resultVisit)
		parcel.writeString(subResultLocal)
		parcel.writeString(subResultVisit)
		parcel.writeString(resultSetsLocal)
		parcel.writeString(resultSetsVisit)
		parcel.writeString(escudoLocalUrl)
		parcel.writeString(shieldVisitUrl)
		// The nested ad object is written in its own parcelable form, and the CREATOR reads it
		// back with this class's class loader.
		parcel.writeParcelable(patrocinio, flags)
		parcel.writeString(periodo)
		parcel.writeString(estado)
		parcel.writeString(hora)
		// Each nullable Boolean is written as a presence int, then a value int only when present.
		// For example, null writes 0, true writes 1,1 and false writes 1,0.
		isLocalService?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		isVisitService?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
	}
}
