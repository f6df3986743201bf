/*
 * Describes one community item with every field nullable. The two type values are defined as
 * constants in the companion object.
 */
package com.minovex.vitacolor.home.community.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CommunityContentEntity(
    val id: String?,
    val type: String?,
    val title: String?,
    val desc: String?,
    val nickname: String?,
    val avatar: String?,
    val picture: String?,
    val start_time: String?,
    val end_time: String?,
    val facebook_link: String?
){
    companion object{
        const val TYPE_USER = "USER"
        const val TYPE_SYSTEM = "SYSTEM"
    }
}
