/*
 * Groups category names with two optional tag lists and makes them Parcelable, writing category,
 * content_tag and operation_tag in that fixed order.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Relation(
        val category: MutableList<String>,
        val content_tag: List<String>?,
        val operation_tag: List<String>?) : Parcelable {

    /**
     * category goes through the generic writeList/readArrayList pair with the String class loader
     * and is cast back to MutableList; the two tag lists use the string-list methods, which keep a
     * null list null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readArrayList(String::class.java.classLoader) as MutableList<String>,
            parcel.createStringArrayList(),
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(category)
        parcel.writeStringList(content_tag)
        parcel.writeStringList(operation_tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Relation> {
        override fun createFromParcel(parcel: Parcel): Relation {
            return Relation(parcel)
        }

        override fun newArray(size: Int): Array<Relation?> {
            return arrayOfNulls(size)
        }
    }

}
