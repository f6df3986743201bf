/*
 * Holds one library image entry, with Gson mapping the JSON keys onto the read-only properties,
 * plus mutable client-side state: progress, the two thumbnail URLs, the large-mode flag and the
 * display day. The whole object can travel between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel carries no field
 * names. setThumbnailUrls stores two URLs, and getCurrentThumbnail picks one of them according to
 * showingLargeMode.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

class ImgEntitySource : Parcelable {

    @SerializedName("colored") val colored: String?
    @SerializedName("thumbnail") val thumbnail: String?
    @SerializedName("zip") val zip: String?
    @SerializedName("line_type") val lineType: String?
    @SerializedName("size_type") val sizeType: String?
    @SerializedName("color_type") val colorType: String?
    @Expose
    val isTest: Boolean
    /**
     * Mutable so callers can update it after the object is built; formatProgress treats it as a
     * fraction and multiplies it by 100.
     */
    @Expose
    var progress: Float = 0f
    @SerializedName("bgmusic") val bgMusic: String?
    @SerializedName("title") val title: String?
    @SerializedName("description") val description: String?
    @SerializedName("photo_url") val photoUrl: String?
    @SerializedName("complete_url") val completeUrl: String?

    @Expose
    var showThumbnail: String? = null
    @Expose
    var showThumbnailLargeMode: String? = null

    /**
     * Selects which of the two stored URLs getCurrentThumbnail returns; setThumbnailUrls does not
     * change it.
     */
    @Expose
    var showingLargeMode = false

    @Expose
    var showDay: String? = null


    /**
     * Reads fields in exactly the order writeToParcel writes them, and any non-zero byte counts as
     * true for the two booleans, so adding or moving a field needs the same change in both places.
     */
    constructor(parcel: Parcel) {
        colored = parcel.readString()
        thumbnail = parcel.readString()
        zip = parcel.readString()
        lineType = parcel.readString()
        sizeType = parcel.readString()
        colorType = parcel.readString()
        isTest = parcel.readByte() != 0.toByte()
        progress = parcel.readFloat()
        bgMusic = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        photoUrl = parcel.readString()
        completeUrl = parcel.readString()
        showThumbnail = parcel.readString()
        showThumbnailLargeMode = parcel.readString()
        showingLargeMode = parcel.readByte() != 0.toByte()
        showDay = parcel.readString()
    }

    /**
     * The percentage is truncated toward zero before clamping: 0.004 gives 0 and prints "1%",
     * 0.456 gives 45 and prints "45%", and 1.0 gives 100 and prints "99%"; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    fun formatProgress(): String {
        //至少1%并且最大不超过99%
        val prog = when ((progress * 100).toInt()) {
            in Int.MIN_VALUE..1 -> 1
            else -> (progress * 100).toInt()
        }.let {
            when (it) {
                in 99..Int.MAX_VALUE -> 99
                else -> it
            }
        }

        return String.format(Locale.US, "%d%%", prog)
    }

    /**
     * Returns null if the selected variant was never set, for example before setThumbnailUrls has
     * been called.
     */
    fun getCurrentThumbnail(): String? {
        return if (showingLargeMode) showThumbnailLargeMode else showThumbnail
    }

    /**
     * Sets both variants at once without touching showingLargeMode, so getCurrentThumbnail can
     * serve either one afterwards.
     */
    fun setThumbnailUrls(normalUrl: String, largeModeUrl: String) {
        showThumbnail = normalUrl
        showThumbnailLargeMode = largeModeUrl
    }

    /**
     * This order is the parcel layout that the parcel constructor reads back; each boolean is
     * written as byte 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colored)
        parcel.writeString(thumbnail)
        parcel.writeString(zip)
        parcel.writeString(lineType)
        parcel.writeString(sizeType)
        parcel.writeString(colorType)
        parcel.writeByte(if (isTest) 1 else 0)
        parcel.writeFloat(progress)
        parcel.writeString(bgMusic)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(photoUrl)
        parcel.writeString(completeUrl)
        parcel.writeString(showThumbnail)
        parcel.writeString(showThumbnailLargeMode)
        parcel.writeByte(if (showingLargeMode) 1 else 0)
        parcel.writeString(showDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every property, including progress and the display fields, so mutating an entry
     * changes its equality and hash; do not mutate it while it is a HashMap key or a HashSet
     * member.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImgEntitySource) return false

        if (colored != other.colored) return false
        if (thumbnail != other.thumbnail) return false
        if (zip != other.zip) return false
        if (lineType != other.lineType) return false
        if (sizeType != other.sizeType) return false
        if (colorType != other.colorType) return false
        if (isTest != other.isTest) return false
        if (progress.compareTo(other.progress) != 0) return false
        if (bgMusic != other.bgMusic) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (photoUrl != other.photoUrl) return false
        if (completeUrl != other.completeUrl) return false
        if (showThumbnail != other.showThumbnail) return false
        if (showThumbnailLargeMode != other.showThumbnailLargeMode) return false
        if (showingLargeMode != other.showingLargeMode) return false
        if (showDay != other.showDay) return false

        return true
    }

    /**
     * Folds the same properties that equals compares, using multiplier 31, with null as 0 and
     * booleans as 1 or 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = colored?.hashCode() ?: 0
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (zip?.hashCode() ?: 0)
        result = 31 * result + (lineType?.hashCode() ?: 0)
        result = 31 * result + (sizeType?.hashCode() ?: 0)
        result = 31 * result + (colorType?.hashCode() ?: 0)
        result = 31 * result + (if (isTest) 1 else 0)
        result = 31 * result + progress.hashCode()
        result = 31 * result + (bgMusic?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (completeUrl?.hashCode() ?: 0)
        result = 31 * result + (showThumbnail?.hashCode() ?: 0)
        result = 31 * result + (showThumbnailLargeMode?.hashCode() ?: 0)
        result = 31 * result + (if (showingLargeMode) 1 else 0)
        result = 31 * result + (showDay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImgEntitySource(colored=$colored, thumbnail=$thumbnail, zip=$zip, line_type=$lineType, size_type=$sizeType, color_type=$colorType, isTest=$isTest, progress=$progress, bgMusic=$bgMusic, title=$title, description=$description, photo_url=$photoUrl, complete_url=$completeUrl, showThumbnail=$showThumbnail, showThumbnailLargeMode=$showThumbnailLargeMode, showingLargeMode=$showingLargeMode, showDay=$showDay)"
    }


    /**
     * Named CREATOR so that the Parcelable framework finds it as the static CREATOR field when
     * rebuilding instances; newArray only allocates an all-null array.
     */
    companion object CREATOR : Parcelable.Creator<ImgEntitySource> {
        override fun createFromParcel(parcel: Parcel): ImgEntitySource {
            return ImgEntitySource(parcel)
        }

        override fun newArray(size: Int): Array<ImgEntitySource?> {
            return arrayOfNulls(size)
        }
    }

}
