/*
 * Describes a library category that Gson builds from its id, key and name fields, and lets it
 * travel as a Parcelable. The selection flag, paint items and image entity lists are runtime
 * state. Kotlin @Transient marks those fields transient, so Gson skips them, and writeToParcel
 * does not write them either. A category rebuilt from JSON or from a Parcel therefore starts
 * unselected, with empty lists.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.minovex.vitacolor.home.library.item.LibraryPaintItem

class Category(
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String
) : Parcelable {

    /**
     * Gson never fills this in, and it is left out of equals and hashCode, so toggling it does not
     * move a category inside a hash set.
     */
    @Transient
    var selected: Boolean = false

    @Transient
    var items: MutableList<LibraryPaintItem> = mutableListOf()

    @Transient
    var imgEntityLists: MutableList<ImgEntityList> = mutableListOf()

    override fun toString(): String {
        return "Category(id=$id, key=$key, name=$name)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key)
        parcel.writeString(name)
        // The selection state is not parcelled; a zero byte is written in its place
        parcel.writeByte(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses only the three fields that equals compares. Two categories that differ only in
     * selection or lists are equal and share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (id != other.id) return false
        if (key != other.key) return false
        if (name != other.name) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        /**
         * Reads in the order writeToParcel wrote. A null id, key or name in the parcel throws at
         * !!.
         */
        override fun createFromParcel(parcel: Parcel): Category {
            val category = Category(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            // Skip the placeholder byte written in place of the selection state
            parcel.readByte()
            return category
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
