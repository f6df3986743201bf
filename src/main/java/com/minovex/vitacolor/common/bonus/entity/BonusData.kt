/*
 * Holds a bonus identified by id and type, a mutable time value and an optional ImgEntity, made
 * Parcelable through a secondary constructor that reads fields in the order writeToParcel writes
 * them. @Keep keeps the class and its members from being removed or renamed by code shrinking.
 */
package com.minovex.vitacolor.common.bonus.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.minovex.vitacolor.home.library.entity.ImgEntity

@Keep
data class BonusData(

    val bonusId: String,
    val bonusType: String,
    var time: Long,

    @SerializedName("imgEntity")
    val imgEntity: ImgEntity? = null

) : Parcelable {

    /**
     * Reads bonusId, bonusType, time and imgEntity in write order. The hard cast throws
     * ClassCastException if the slot holds a non-null value of another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readValue(ImgEntity::class.java.classLoader) as ImgEntity?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bonusId)
        parcel.writeString(bonusType)
        parcel.writeLong(time)
        parcel.writeValue(imgEntity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four properties take part, so two bonuses with the same id but different time are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BonusData) return false

        if (bonusId != other.bonusId) return false
        if (bonusType != other.bonusType) return false
        if (time != other.time) return false
        if (imgEntity != other.imgEntity) return false

        return true
    }

    /**
     * Combines the same four properties with the multiplier 31, and a null imgEntity adds 0.
     * Because time is a var, changing it changes the hash, so an instance should not be changed
     * while it sits in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = bonusId.hashCode()
        result = 31 * result + bonusType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (imgEntity?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR gives Java a static CREATOR field, which Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<BonusData> {
        override fun createFromParcel(parcel: Parcel): BonusData {
            return BonusData(parcel)
        }

        override fun newArray(size: Int): Array<BonusData?> {
            return arrayOfNulls(size)
        }
    }



}
