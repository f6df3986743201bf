/*
 * Result of a web-side call: a success flag plus optional raw JSON and optional parsed garden.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class JsWebEntity(
        val success: Boolean,
        val jsonData: String?,
        val gardenWebEntity: GardenWebEntity?
) {
}
