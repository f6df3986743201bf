/*
 * Wraps a list of ImgEntityList items together with an integer total, and carries both through a
 * Parcel: content is written first as a generic list and total second, and they are read back in
 * that order.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LibraryImgList(val content: List<ImgEntityList>,
                          val total: Int) : Parcelable {
    /**
     * Rebuilds the elements with ImgEntityList's class loader, then casts the returned ArrayList
     * to the declared list type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readArrayList(ImgEntityList::class.java.classLoader) as MutableList<ImgEntityList>,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(content)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LibraryImgList> {
        override fun createFromParcel(parcel: Parcel): LibraryImgList {
            return LibraryImgList(parcel)
        }

        override fun newArray(size: Int): Array<LibraryImgList?> {
            return arrayOfNulls(size)
        }
    }

}
