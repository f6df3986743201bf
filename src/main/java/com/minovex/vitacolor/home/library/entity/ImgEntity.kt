/*
 * Models one image entry: an id plus optional attribute, relation, resource and logic parts, made
 * Parcelable. writeValue stores a type tag ahead of each nested part, so a null part survives the
 * round trip, and readValue resolves each part through the given class loader. The Parcel
 * constructor must read the parts in exactly the order writeToParcel writes them. ImgEntityList
 * groups these entries.
 */
package com.minovex.vitacolor.home.library.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImgEntity(
    var attr: Attr?,
    var id: String,
    var releation: Relation?,
    val resource: ImgEntitySource?,
    var logic: Logic?
    ):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Attr::class.java.classLoader) as Attr?,
        parcel.readString()!!,
        parcel.readValue(Relation::class.java.classLoader) as Relation?,
        parcel.readValue(ImgEntitySource::class.java.classLoader) as ImgEntitySource?,
        parcel.readValue(Logic::class.java.classLoader) as Logic?
    )

    /**
     * Covers all five properties, the same ones equals compares. attr, id, releation and logic are
     * var, so changing one while the entity sits in a HashSet or serves as a map key makes it
     * unreachable there.
     */
    override fun hashCode(): Int {
        var result = attr?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + (releation?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (logic?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(attr)
        parcel.writeString(id)
        parcel.writeValue(releation)
        parcel.writeValue(resource)
        parcel.writeValue(logic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImgEntity> {
        override fun createFromParcel(parcel: Parcel): ImgEntity {
            return ImgEntity(parcel)
        }

        override fun newArray(size: Int): Array<ImgEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares every property in turn. Nested parts use their own equals, and null equals only
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImgEntity) return false

        if (attr != other.attr) return false
        if (id != other.id) return false
        if (releation != other.releation) return false
        if (resource != other.resource) return false
        if (logic != other.logic) return false

        return true
    }

    override fun toString(): String {
        return "ImgEntity(attr=$attr, id=$id, releation=$releation, resource=$resource, logic=$logic)"
    }


}
