/*
 * Holds two optional string attributes of an image entry and carries them through an Android
 * Parcel. ImgEntity nests it. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Attr(
    val purchase: String?,
    val render_type: String?
) : Parcelable {
    /**
     * Either string can come back null, because writeString keeps nulls across the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchase)
        parcel.writeString(render_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attr> {
        override fun createFromParcel(parcel: Parcel): Attr {
            return Attr(parcel)
        }

        override fun newArray(size: Int): Array<Attr?> {
            return arrayOfNulls(size)
        }
    }
}
