/*
 * Groups image entries under a shared logic part and a type string. Category keeps these groups in
 * its imgEntityLists. Parcelling uses writeList and readArrayList for detail, writeValue and
 * readValue for logic, and a nullable string for type, all read back in writing order. The list
 * returns as a fresh ArrayList, or null if none was written.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImgEntityList(
        val detail: List<ImgEntity>?,
        val logic: Logic?,
        val type: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readArrayList(ImgEntity::class.java.classLoader) as MutableList<ImgEntity>?,
            parcel.readValue(Logic::class.java.classLoader) as Logic?,
            parcel.readString()
        )

        override fun toString(): String {
            return "ImgEntityList(detail=$detail, logic=$logic, type=$type)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeList(detail)
            parcel.writeValue(logic)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }



        companion object CREATOR : Parcelable.Creator<ImgEntityList> {
            override fun createFromParcel(parcel: Parcel): ImgEntityList {
                return ImgEntityList(parcel)
            }

            override fun newArray(size: Int): Array<ImgEntityList?> {
                return arrayOfNulls(size)
            }
        }

    /**
     * List equality compares entries pairwise and in order using ImgEntity.equals. The same
     * entries in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImgEntityList) return false

        if (detail != other.detail) return false
        if (logic != other.logic) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Null parts hash as 0, combined with the usual 31 multiplier, so equal groups always give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = detail?.hashCode() ?: 0
        result = 31 * result + (logic?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}
