/*
 * Holds a day number, an optional release date string and an optional tag list, and writes them to
 * a Parcel in that order; the parcel constructor reads them back in the same order.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Logic(val day: Int,
                 val release_date: String?,
                 val tag_list: List<String>?) : Parcelable {
    /**
     * createStringArrayList returns null when writeStringList wrote a null list, so a missing
     * tag_list stays null after the round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeString(release_date)
        parcel.writeStringList(tag_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Logic> {
        override fun createFromParcel(parcel: Parcel): Logic {
            return Logic(parcel)
        }

        override fun newArray(size: Int): Array<Logic?> {
            return arrayOfNulls(size)
        }
    }
}
