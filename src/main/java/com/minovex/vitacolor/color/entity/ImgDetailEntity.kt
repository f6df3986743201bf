/*
 * Holds one image's colouring record: timestamps, coloured and filled numbers, progress and the
 * image entity, named for Gson through SerializedName. It is Parcelable, and the parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.minovex.vitacolor.color.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.minovex.vitacolor.home.library.entity.ImgEntity

@Keep
data class ImgDetailEntity(
    @SerializedName("id")
    var id: String,
    @SerializedName("c_time")
    var c_time: Long,
    @SerializedName("u_time")
    var u_time: Long,
    @SerializedName("coloredNumbers")
    var coloredNumbers: MutableList<Int> = arrayListOf(),// 已经涂色的数字
    @SerializedName("progress")
    var progress: Float = 0F,// 进度
    @SerializedName("completeNum")
    var completeNum: MutableList<Int> = arrayListOf(), // 涂满的数字
    @SerializedName("img_entity")
    var imgEntity: ImgEntity

) : Parcelable {

    /**
     * Lists are read back as ArrayLists through an unchecked cast, and readString()!! throws if no
     * string was written for id.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readArrayList(Int::class.java.classLoader) as MutableList<Int>,
        parcel.readFloat(),
        parcel.readArrayList(Int::class.java.classLoader) as MutableList<Int>,
        parcel.readValue(ImgEntity::class.java.classLoader) as ImgEntity
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(c_time)
        parcel.writeLong(u_time)
        parcel.writeList(coloredNumbers)
        parcel.writeFloat(progress)
        parcel.writeList(completeNum)
        // readValue on the reading side needs ImgEntity's class loader to rebuild this object.
        parcel.writeValue(imgEntity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it; newArray returns an array of null
     * slots.
     */
    companion object CREATOR : Parcelable.Creator<ImgDetailEntity> {
        override fun createFromParcel(parcel: Parcel): ImgDetailEntity {
            return ImgDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<ImgDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
