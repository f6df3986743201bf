/*
 * Tracks one water ball locally: claim status, kind, water amount, and when it was given and
 * claimed. canClaim resets a once-a-day ball to unclaimed once a new calendar day begins, so read
 * eligibility through it, not status.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

import java.util.Calendar

@Keep
data class WaterBallLocalEntity(
        val id: String,
        var status: Int,    //0: unClaim 1: claim
        val type: Int,
        val water: Int,
        var addTime: Long = System.currentTimeMillis(),     //宝箱给出的时间
        var claimTime: Long = 0     //0: never
) {

    /**
     * This can change status as a side effect, even on a read-only check.
     */
    fun canClaim(): Boolean {
        //每天一次的水滴跨天后重置为未领取
        if (type == TYPE_ONCE_DAY && canUpdateOnceDayWaterBallStatus()) {
            status = STATUS_UN_CLAIM
        }
        return status == STATUS_UN_CLAIM
    }

    fun canUpdateOnceDayWaterBallStatus(): Boolean {
        // A claimTime of 0 maps to the 1970 epoch day, so a never-claimed ball always counts as a
        // new day.
        val localTime = claimTime
        val curTime = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = localTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val localTimeForCal = calendar.timeInMillis
        calendar.timeInMillis = curTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val curTimeForCal = calendar.timeInMillis
        // Both times are cut to local midnight; rounding absorbs 23- or 25-hour daylight-saving
        // days. Example: claimed 23:00 yesterday, now 00:10 gives 1 day.
        var days = Math.round((curTimeForCal - localTimeForCal) / (1000.0 * 60 * 60 * 24)).toInt()
        return days > 0
    }

    companion object {
        const val TYPE_DISPOSABLE = 1//一次性，唯一识别id
        const val TYPE_ONCE_DAY = 2//每天一次

        const val STATUS_UN_CLAIM = 0
        const val STATUS_CLAIM = 1
    }
}
