/*
 * Holds one record per image id: two optional integer counts, an optional picture type and a set
 * of nullable boolean flags. Gson maps each property to the snake_case or camelCase key in its
 * @SerializedName, and Parcelable lets the record pass between Android components. writeToParcel
 * and CREATOR.createFromParcel must handle fields in exactly the same order, because a Parcel is
 * read by position and not by name.
 */
package com.minovex.vitacolor.common.analyze

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImageEventEntity(

    @SerializedName("imgId")
    @JvmField val imgId: String,

    @SerializedName("cost_time")
    @JvmField var costTime: Int?,

    @SerializedName("cost_hint")
    @JvmField var costHint: Int?,

    @SerializedName("first_clk_color")
    @JvmField var firstClkColor: Boolean?,

    @SerializedName("first_enter_color")
    @JvmField var firstEnterColor: Boolean?,

    @SerializedName("first_enter_complete")
    @JvmField var firstEnterComplete: Boolean?,

    @SerializedName("first_enter_preview")
    @JvmField var firstEnterPreview: Boolean?,

    @SerializedName("picType")
    @JvmField val picType: String?,

    @SerializedName("first_download")
    @JvmField var firstDownload: Boolean?,

    @SerializedName("first_download_video")
    @JvmField var firstDownloadVideo: Boolean?,

    @SerializedName("first_share")
    @JvmField var firstShare: Boolean?,

    @SerializedName("first_share_video")
    @JvmField var firstShareVideo: Boolean?,

    @SerializedName("first_pic_start")
    @JvmField var firstPicStart: Boolean?,

    @SerializedName("first_pic_end")
    @JvmField var firstPicEnd: Boolean?,

    @SerializedName("first_loading")
    @JvmField var firstLoading: Boolean?

) : Parcelable {

    /**
     * Order written is imgId, costTime, costHint, four flags, picType, then seven flags; any field
     * added or moved here must be moved the same way in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgId)
        // writeValue stores a type tag ahead of the value, so a null Int or Boolean is written as
        // null and read back as null.
        parcel.writeValue(costTime)
        parcel.writeValue(costHint)
        parcel.writeValue(firstClkColor)
        parcel.writeValue(firstEnterColor)
        parcel.writeValue(firstEnterComplete)
        parcel.writeValue(firstEnterPreview)
        // picType may be null; writeString and readString keep that null in this same slot.
        parcel.writeString(picType)
        parcel.writeValue(firstDownload)
        parcel.writeValue(firstDownloadVideo)
        parcel.writeValue(firstShare)
        parcel.writeValue(firstShareVideo)
        parcel.writeValue(firstPicStart)
        parcel.writeValue(firstPicEnd)
        parcel.writeValue(firstLoading)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    // Labels the values with their serialized key names.
    override fun toString(): String {
        return "ImageEventEntity(imgId=" + imgId + ", cost_time=" + costTime + ", cost_hint=" + costHint +
                ", first_clk_color=" + firstClkColor + ", first_enter_color=" + firstEnterColor +
                ", first_enter_complete=" + firstEnterComplete + ", first_enter_preview=" + firstEnterPreview +
                ", picType=" + picType + ", first_download=" + firstDownload +
                ", first_download_video=" + firstDownloadVideo + ", first_share=" + firstShare +
                ", first_share_video=" + firstShareVideo + ", first_pic_start=" + firstPicStart +
                ", first_pic_end=" + firstPicEnd + ", first_loading=" + firstLoading + ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEventEntity> = object : Parcelable.Creator<ImageEventEntity> {
            // Arguments follow the write order. The as? cast gives null both for a stored null and
            // for a value of some other type, instead of throwing.
            override fun createFromParcel(source: Parcel): ImageEventEntity = ImageEventEntity(
                source.readString()!!,
                source.readValue(Int::class.java.classLoader) as? Int,
                source.readValue(Int::class.java.classLoader) as? Int,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readString(),
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean,
                source.readValue(Boolean::class.java.classLoader) as? Boolean
            )

            // Array used by Android to unparcel lists and arrays of this type.
            override fun newArray(size: Int): Array<ImageEventEntity?> = arrayOfNulls(size)
        }
    }
}
