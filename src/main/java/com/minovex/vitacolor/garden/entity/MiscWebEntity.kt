/*
 * Bundles assorted values for the garden web page: device tier, garden entry count, guide flags by
 * key, current time, and safe and back-button areas.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

//misc,包含一些杂七杂碎的参数

@Keep
data class MiscWebEntity(
        val deviceTier: Int,
        val enterGardenCount: Int,
        val guideData: Map<String,Int>,
        val nowTime: Long,
        val safeArea: SafeAreaWebEntity,
        val backBtnArea: BackBtnAreaWebEntity
) {
    companion object {
        private const val RAM_LOW_SIZE= 2048

        /**
         * Tier levels: low is 1, high is 2.
         */
        private const val DEVICE_TIER_LOW = 1
        private const val DEVICE_TIER_HIGH = 2
    }
}
