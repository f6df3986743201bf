/*
 * Wraps one page of categories as Gson reads it, with the list under "content" and the count under
 * "total", and makes that page Parcelable. writeList stores each Category through its own writer,
 * and readArrayList rebuilds each one with Category's class loader. Categories that have been
 * through the round trip lose their selection state and lists, but they still compare equal.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CategoryEntityList(
    @SerializedName("content")
    val categoryList: MutableList<Category>?,
    @SerializedName("total")
    val total: Int
) : Parcelable {
    override fun toString(): String {
        return "CategoryEntityList(category_list=$categoryList, total=$total)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(categoryList)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryEntityList> {
        override fun createFromParcel(parcel: Parcel): CategoryEntityList {
            return CategoryEntityList(
                parcel.readArrayList(Category::class.java.classLoader) as MutableList<Category>?,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CategoryEntityList?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryEntityList) return false

        if (categoryList != other.categoryList) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes as 0, so it fits with equals treating two null lists as equal.
        var result = categoryList?.hashCode() ?: 0
        result = 31 * result + total.hashCode()
        return result
    }

}
