/*
 * Holds a tree of notification settings, made of a category name, its services and nested child
 * graphs, and flattens the whole tree into a Parcel. writeToParcel walks the tree depth first,
 * handing services to ServicioNotificaciones and children to itself. Creator reads the same layout
 * back in the same order, recursing through CREATOR for each child.
 */
package com.telnoto.marca.datatypes.ajustes

import android.os.Parcel
import android.os.Parcelable

class NotificationGraph(var categoria:String? = null, var notifications: ArrayList<ServicioNotificaciones?>?, var notificationsGraphs: ArrayList<NotificationGraph>?): Parcelable{

    /**
     * The no-argument form starts with empty lists rather than null, so its presence flags are
     * written as 1 followed by a size of 0.
     */
    constructor() : this(null, ArrayList<ServicioNotificaciones?>(), ArrayList<NotificationGraph>())

    // Each list is written as a presence flag, then its size and its items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.categoria)

        if (this.notifications == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.notifications!!.size)
            this.notifications!!.forEach {
                // Each service slot gets its own 0/1 flag so null entries survive the round trip;
                // e.g. [a, null] writes 1, 2, 1, a's three strings, 0.
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                }
            }
        }

        if (this.notificationsGraphs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.notificationsGraphs!!.size)
            this.notificationsGraphs!!.forEach {
                // Child graphs carry no per-item flag because the list type does not allow null
                // entries, and each child is written in full before the next.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<NotificationGraph>{
        override fun createFromParcel(parcel: Parcel) = NotificationGraph(
            parcel.readString(),
            {
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<ServicioNotificaciones?>(size)
                    for (i in 0 until size) {
                        if (parcel.readInt() != 0) {
                            list.add(ServicioNotificaciones.CREATOR.createFromParcel(parcel))
                        } else {
                            list.add(null)
                        }
                    }
                    list
                } else {
                    null
                }
            }(),
            {
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<NotificationGraph>(size)
                    for (i in 0 until size) {
                        list.add(NotificationGraph.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                }
            }()

        )

        override fun newArray(size: Int) = arrayOfNulls<NotificationGraph>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationGraph> = Creator()
    }

}
