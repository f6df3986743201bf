/*
 * Location record of four non-null strings: city, country, province and region.
 */
package com.minovex.bussiness.common.privacy

import androidx.annotation.Keep

@Keep
data class Geography(
    val city: String,
    val country: String,
    val province: String,
    val region: String
)
